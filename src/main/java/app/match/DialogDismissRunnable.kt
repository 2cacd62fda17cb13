package app.match

/**
 * Runnable for [CertificationVideoFragment].
 *
 * Type 0: dismiss the current dialog and pass the current step to the guide callback.
 * Other types: simple dialog dismiss.
 */
internal class DialogDismissRunnable(
    private val fragment: CertificationVideoFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // A null or finishing activity skips everything, including the step callback.
                if (fragment.activity?.isFinishing == false) {
                    fragment.dialog?.dismiss()
                    // Cleared so a later run does not dismiss the same dialog again.
                    fragment.dialog = null
                    // The step is reported only after the dialog is gone.
                    fragment.guideCallback?.onStepChanged(fragment.currentStep())
                }
            }
            else -> {
                val activity = fragment.activity
                if (activity?.isFinishing == false) {
                    fragment.dialog?.dismiss()
                    fragment.dialog = null
                }
            }
        }
    }
}
