/*
 * Handles the server reply to publishing a feed. Errors and non-zero codes both end in the
 * activity's showUploadFailure. Code 0 turns the loading dialog into a success state, schedules
 * FeedPublishFocusRunnable and posts FeedPublishSuccessEvent. Every UI step is skipped once the
 * activity is finishing.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res3.DrawableIds
import app.res3.StringIds
import app.res3.ViewIds
import org.greenrobot.eventbus.EventBus
import com.galnovo.common.event.FeedPublishSuccessEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedPublishActivity

/**
 * 动态发布回调
 * 处理动态发布的网络请求回调
 *
 * @param activity 所属Activity实例
 */
class FeedPublishRequestCallback(activity: FeedPublishActivity) : NoArrayDataHttpCallback() {
    /** 所属Activity */
    private val activity: FeedPublishActivity = activity

    /**
     * 请求失败回调
     */
    override fun onError() {
        // The superclass handling runs first; the failure view is shown only while the activity is
        // not finishing.
        super.onError()
        if (!activity.isFinishing) {
            activity.showUploadFailure()
        }
    }

    /**
     * 请求成功回调
     * 
     * @param code 响应码
     * @param msg 响应消息
     * @param data 响应数据
     */
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        // Only code 0 counts as success; data is never read.
        if (code == 0) {
            // 发布成功
            if (!activity.isFinishing) {
                val loadingDialog = activity.loadingDialog
                // With no loading dialog the view updates and the delayed runnable are skipped,
                // but the success event below is still posted.
                if (loadingDialog != null) {
                    // Each view is looked up as nullable and left alone if absent.
                    val tvTips = loadingDialog.findViewById<TextView?>(ViewIds.tips)
                    if (tvTips != null) {
                        tvTips.text = activity.getString(StringIds.feed_publish_success_tips)
                    }
                    val loadingView = loadingDialog.findViewById<View?>(ViewIds.loadingView)
                    if (loadingView != null) {
                        loadingView.visibility = View.GONE
                    }
                    val statusIcon = loadingDialog.findViewById<ImageView?>(ViewIds.status_icon)
                    if (statusIcon != null) {
                        statusIcon.setImageResource(DrawableIds.icon_circle_success)
                    }
                    if (statusIcon != null) {
                        statusIcon.visibility = View.VISIBLE
                    }
                    // Runs FeedPublishFocusRunnable with argument 2 on editText's queue after 1000
                    // ms.
                    activity.editText.postDelayed(
                        FeedPublishFocusRunnable(activity, 2),
                        1000
                    )
                }
                // 发送发布成功事件
                EventBus.getDefault().post(FeedPublishSuccessEvent())
            }
        } else {
            "publish error: $msg"
            if (!activity.isFinishing) {
                activity.showUploadFailure()
            }
        }
    }
}
