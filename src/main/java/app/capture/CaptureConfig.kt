package app.capture

/**
 * Where the media picker saves a photo taken with the camera: in public storage or the app's own, shared through
 * the FileProvider authority, in the given directory.
 */
class CaptureConfig(val isPublic: Boolean, val authority: String?, val directory: String?)
