/*
 * Closes the photo preview screen. Mode 0 just finishes it, while any other mode first posts a
 * FeedPublishDeleteItemEvent for the current position over EventBus so a subscriber can remove
 * that item.
 */
package app.callback

import android.view.View
import org.greenrobot.eventbus.EventBus
import com.galnovo.common.event.FeedPublishDeleteItemEvent
import com.galnovo.main.activity.FeedPreviewPhotoActivity

internal class CloseClickListener(val activity: FeedPreviewPhotoActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val c = activity
                c.finish()
            }
            else -> {
                val c = activity
                // A position of -1 means there is no current photo, so nothing is posted and the
                // screen still closes.
                if (-1 != c.currentPosition) {
                    EventBus.getDefault().post(FeedPublishDeleteItemEvent(c.currentPosition))
                }
                c.finish()
            }
        }
    }
}
