/*
 * Removes the photo at the given index from the adapter's list, redraws the list, and then
 * rechecks the next button.
 */
package app.match

internal class RemoveItemAction(
    private val owner: CertificationPhotoFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        owner.photoAdapter?.photoList?.removeAt(index)
        owner.photoAdapter?.notifyDataSetChanged()
        owner.updateNextButton()
    }
}
