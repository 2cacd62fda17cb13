package app.callback

import android.view.View
import app.event.b_2
import com.galnovo.common.event.FeedPublishDeleteItemEvent
import com.galnovo.main.activity.FeedPreviewPhotoActivity

internal class CloseClickListener(val activity: FeedPreviewPhotoActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 only closes the screen. Other modes first send a FeedPublishDeleteItemEvent for
        // the current position.
        when (mode) {
            0 -> {
                val c = activity
                c.finish()
            }
            else -> {
                val c = activity
                // -1 means there is no current item, so nothing is deleted and the screen still
                // finishes.
                if (-1 != c.currentPosition) {
                    b_2.b().g(FeedPublishDeleteItemEvent(c.currentPosition))
                }
                c.finish()
            }
        }
    }
}
