package app.match

internal class RemovePhotoAction(
    private val owner: PhotoEditFragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        // Removes the same position from both lists so the model and adapter stay aligned.
        owner.getPhotoInfo()?.getPhotos()?.removeAt(position)
        owner.getPhotoAdapter()?.getPhotos()?.removeAt(position)
        owner.getPhotoAdapter()?.notifyDataSetChanged()
    }
}
