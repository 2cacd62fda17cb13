package app.chatroom

import android.view.View
import androidx.viewpager.widget.ViewPager

/** A tapped pager title moves the pager to that title's page. */
class PagerTabClickListener(private val pager: ViewPager, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        pager.currentItem = index
    }
}
