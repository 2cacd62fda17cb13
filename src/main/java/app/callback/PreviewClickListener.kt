/*
 * Click handler for the feed video preview. Action 0 just closes the preview. Any other value
 * first posts FeedPublishDeleteItemEvent with index 0 on EventBus, then closes it.
 */
package app.callback

import android.view.View
import org.greenrobot.eventbus.EventBus
import com.galnovo.common.event.FeedPublishDeleteItemEvent
import com.galnovo.main.activity.FeedPreviewVideoActivity

/**
 * description :点击监听
 */
class PreviewClickListener(private val activity:FeedPreviewVideoActivity, val action:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            else -> {
                EventBus.getDefault()
                    .post(FeedPublishDeleteItemEvent(0))
                activity.finish()
            }
        }
    }

}
