/*
 * Reacts to submitting a certification video. On success it turns the activity's loading dialog
 * into a success notice, schedules its dismissal and posts CertificationVideoPublishSuccessEvent
 * on EventBus. On a request error or a non-zero code it shows the publish-failure tip. Each branch
 * first checks isFinishing so a closing activity is not touched.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import app.res.R
import com.galnovo.common.event.CertificationVideoPublishSuccessEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.CertificationVideoPreviewActivity

/**
 * description :视频上传回调
 */
class CertificationSubmitCallback(private val activity: CertificationVideoPreviewActivity) :
    NoArrayDataHttpCallback() {

    /**
     * Request failures show the same failure tip as a non-zero code.
     */
    override fun onError() {
        super.onError()
        activity.apply {
            if (!isFinishing) {
                activity.showUploadError(getString(R.string.feed_publish_fail_tips))
            }
        }

    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {

        if (code == 0) {
            activity.apply {
                if (!isFinishing) {
                    // The dialog view changes and the delayed dismissal happen only if a loading
                    // dialog exists, while the success event is posted either way.
                    loadingDialog?.let {
                        val tips = it.findViewById<TextView>(R.id.tips)
                        tips?.text = getString(R.string.feed_publish_success_tips)
                        val loadingView = it.findViewById<View>(R.id.loadingView)
                        loadingView?.visibility = View.GONE
                        val statusIcon = it.findViewById<ImageView>(R.id.status_icon)
                        statusIcon?.setImageResource(R.drawable.icon_circle_success)
                        statusIcon?.visibility = View.VISIBLE
                        // Posting on mTopRightButton delays the dismissal by 1000 ms, so the
                        // success icon stays visible for that second.
                        mTopRightButton.postDelayed(DismissDialogRunnable(activity, 0), 1000)
                    }
                    EventBus.getDefault()
                        .post(CertificationVideoPublishSuccessEvent())
                }
            }

        } else {
            activity.apply {
                if (!isFinishing) {
                    activity.showUploadError(getString(R.string.feed_publish_fail_tips))
                }
            }

        }
    }
}
