/*
 * Removes the photo at a fixed position from the edited bean's list and from the adapter, then
 * redraws the grid.
 */
package com.galnovo.main.activity

class RemovePhotoLambda(
    private val self: EditMyPhotoActivity,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        self.`editPhotoBean`?.let { it -> it.photos?.removeAt(position) }
        self.photoAdapter.photos.removeAt(position)
        self.photoAdapter.notifyDataSetChanged()
    }
}
