/*
 * Removes the same position from both the model photos and the adapter photos, keeping the two
 * lists index-aligned before redrawing.
 */
package app.match

internal class RemovePhotoAction(
    private val owner: PhotoEditFragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        owner.photoInfo?.photos?.removeAt(position)
        owner.photoAdapter?.photos?.removeAt(position)
        owner.photoAdapter?.notifyDataSetChanged()
    }
}
