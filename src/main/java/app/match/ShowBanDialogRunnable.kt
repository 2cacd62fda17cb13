/*
 * Runs one of two actions by type: 0 shows a PBanDialog in the fragment's child fragment manager
 * under the tag "PBanDialog", and any other type starts the preview.
 */
package app.match

import app.dialog2.PBanDialog

internal class ShowBanDialogRunnable(
    private val fragment: MainMatchV3PrepareFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val banDialog = PBanDialog()
                banDialog.show(fragment.childFragmentManager, "PBanDialog")
                return
            }
            else -> {
                fragment.startPreview()
            }
        }
    }
}
