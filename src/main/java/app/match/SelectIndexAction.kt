/*
 * Stores the tapped index in editIndex first, then starts the permission request.
 */
package app.match

internal class SelectIndexAction(
    private val owner: CertificationPhotoFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        owner.editIndex = index
        CertificationPhotoFragment.requestPermissions(owner, true)
    }
}
