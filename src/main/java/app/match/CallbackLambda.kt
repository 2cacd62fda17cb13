/*
 * Wraps the fragment's startPreview call as a no-argument function for use as a callback.
 */
package app.match

class CallbackLambda(
    private val fragment: MainMatchV3PrepareFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.startPreview()
    }
}
