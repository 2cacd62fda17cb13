package app.capture

/**
 * Where the media picker's camera puts a captured photo: shared through the FileProvider of the
 * given authority, in the given directory (public pictures when isPublic, else the app's own).
 */
class CaptureConfig(
    @JvmField val isPublic: Boolean,
    @JvmField val authority: String,
    @JvmField val directory: String?
)
