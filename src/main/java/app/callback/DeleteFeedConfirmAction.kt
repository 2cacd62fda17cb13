/*
 * Confirm action for deleting a feed: it closes the dialog, then asks the server to delete feedId,
 * handing FeedDeleteCallback the activity and list position.
 */
package app.callback

import app.api.ServerApi
import com.galnovo.main.activity.MyFeedsActivity
import app.fragment.AppDialogFragment

/**
 * 删除动态确认对话框按钮点击回调
 *
 * @param activity 所属Activity实例
 * @param position 待删除项位置
 * @param feedId 待删除动态ID
 */
class DeleteFeedConfirmAction(
    private val activity: MyFeedsActivity,
    private val position: Int,
    private val feedId: String
) : (AppDialogFragment) -> Unit {
    
    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
        // 执行删除操作
        ServerApi.deleteFeed(feedId, FeedDeleteCallback(activity, position))
    }
}
