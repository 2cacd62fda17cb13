/*
 * Starts deleting the wall photo at a position: it shows a loading dialog kept on the activity,
 * sends the delete request, and hands the local removal step to the response callback.
 */
package com.galnovo.main.activity

import app.api.ServerApi
import app.callback.EditPhotoSaveCallback
import com.galnovo.common.utils.DialogUitl

/**
 * Delete a photo from an edit wall after showing a dialog.
 */
class PhotoDeleteAction(
    private val activity: EditMyPhotoActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val photoBean = activity.editPhotoBean?.photos?.get(position)
        // Without a photo or an id nothing happens: no dialog is shown and no request is sent.
        photoBean?.id?.let { photoId ->
            val doDelete =  RemovePhotoLambda(activity, position)
            activity.loadingDialog = DialogUitl.loadingDialog(activity.mContext).apply {
                show()
            }
            ServerApi.deleteEditWall(photoId, EditPhotoSaveCallback(activity, doDelete))
        }
    }
}
