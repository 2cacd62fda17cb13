package app.match

import app.callback.DeleteConfirmListener
import app.res3.StringIds
import com.galnovo.common.utils.DialogUitl

/**
 * Photo click handler: shows delete confirmation dialog for an existing photo.
 */
internal class ConfirmDeletePhotoAction(
    private val owner: PhotoEditFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The position is captured when the dialog opens and used unchanged when the delete runs.
        DialogUitl.showConfirmDialog(
            owner.activity,
            arrayOf(StringIds.confirm),
            true,
            DeleteConfirmListener(DeletePhotoAction(owner, position), 2)
        )
    }
}
