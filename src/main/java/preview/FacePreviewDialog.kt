package preview

/**
 * The face preview dialog on screen, held statically; MainActivity clears it when it is destroyed so
 * the dialog (and the activity it was shown in) is not kept alive.
 */
object FacePreviewDialog {
    @JvmField
    var current: Any? = null
}
