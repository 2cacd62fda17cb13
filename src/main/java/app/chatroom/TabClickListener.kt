package app.chatroom

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.res3.ViewIds
import com.galnovo.main.activity.CommentsNotificationActivity

/** A tapped title of the comments notification page moves its pager to that title's page. */
class TabClickListener(private val activity: CommentsNotificationActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<ViewPager>(ViewIds.visitor_appointment_activity_viewPager)?.currentItem = index
    }
}
