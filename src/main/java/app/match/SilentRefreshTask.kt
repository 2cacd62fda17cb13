/*
 * Function object that calls CertificationPhotoFragment.requestPermissions on its owner, passing
 * false.
 */
package app.match

class SilentRefreshTask(private val owner: CertificationPhotoFragment) : Function0<Unit> {
    override fun invoke() {
        CertificationPhotoFragment.requestPermissions(owner, false)
    }
}
