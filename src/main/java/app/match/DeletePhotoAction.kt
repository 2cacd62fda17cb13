package app.match

import app.api.ServerApi
import com.galnovo.common.utils.DialogUitl

/**
 * Delete photo click handler: deletes the photo by index via server API.
 */
internal class DeletePhotoAction(
    private val owner: PhotoEditFragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        val photo = owner.photoInfo?.photos?.get(position)
        // With no photo or no id at this position, no dialog is shown and nothing is sent.
        val editId = photo?.id ?: return

        // Kept on owner so it can be dismissed outside this method.
        owner.dialog = DialogUitl.createLoadingDialog(owner.activity).also { it.show() }

        // The local removal is handed to the callback rather than done here.
        ServerApi.deleteEditWall(
            editId,
            ProgressDialogCallback(owner, RemovePhotoAction(owner, position))
        )
    }
}
