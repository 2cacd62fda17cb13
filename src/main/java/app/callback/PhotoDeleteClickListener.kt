/*
 * Debounced click handler for a wall photo in MyInfoEditActivity. It shows a confirm dialog with a
 * single option; on confirm it looks up the photo at position, shows a loading dialog and sends
 * Wall.DelEditWall with the user's uid, token and the photo id. DialogDismissCallback handles the
 * reply and is given a WallPhotoRefreshAction for that position.
 */
package app.callback

import android.view.View
import app.res3.StringIds
import app.res5.UserSession
import app.util2.DebouncedClickListener
import com.galnovo.common.http.HttpClient
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.MyInfoEditActivity

class PhotoDeleteClickListener(val activity: MyInfoEditActivity, val position: Int) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        DialogUitl.showOptionsDialog(
            activity.mContext, arrayOf(StringIds.confirm),
            true,
            DeleteConfirmListener({
                // The lookup happens at confirm time, not at click time, and nothing is sent when
                // the edit info, wall, photo list, photo or its id is null.
                var bean = activity.editInfo?.wall?.photos?.get(position)
                bean?.let {
                    val id = it.id
                    id?.let {
                        val action = WallPhotoRefreshAction(position, activity)
                        activity.loadingDialog = DialogUitl.createLoadingDialog(activity.mContext)
                        activity.loadingDialog?.show()
                        val dismissCallback = DialogDismissCallback(action, activity)
                        HttpClient.getInstance().get("Wall.DelEditWall", "delEditWall")
                            .params("uid", UserSession.getInstance().getUid())
                            .params("token", UserSession.getInstance().getToken())
                            .params("wallid", it)
                            .execute(dismissCallback)
                    }
                }

            }, 1)
        )

    }
}
