/*
 * Mirrors the outer ViewPager2's paging into shared state and events. Each scroll-state change
 * sets UserSession.scrolling and posts MatchMainScrollingEvent with the same value. Each page
 * selection sets the match-tab flag, posts ScrollToMatchEvent and toggles swiping on the vp_match
 * pager, with page 1 treated as the match tab.
 */
package app.match

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import app.event3.MatchMainScrollingEvent
import app.event3.ScrollToMatchEvent
import app.res3.ViewIds
import app.res5.UserSession

internal class MatchPageChangeListener(
    private val pageFragment: MatchSettingFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // 0 is ViewPager2's idle state; dragging and settling both count as scrolling.
        if (state == 0) {
            "state--->$state"
            UserSession.getInstance().scrolling = false
            EventBus.getDefault().post(
                MatchMainScrollingEvent(false)
            )
        } else {
            "state--->$state"
            UserSession.getInstance().scrolling = true
            EventBus.getDefault().post(
                MatchMainScrollingEvent(true)
            )
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // On the match page, swiping on vp_match is turned off, and the return skips the
        // leaving-tab steps below; the cast needs the fragment's view to contain vp_match.
        if (position == 1) {
            "state--->position$position"
            UserSession.getInstance().setMatchTabSelected(true)
            EventBus.getDefault().post(
                ScrollToMatchEvent(true)
            )
            (pageFragment.view?.findViewById<View>(ViewIds.vp_match) as ViewPager2).isUserInputEnabled =
                false
            return
        }
        "state--->position$position"
        // This listener only ever sets the shared MatchSettingFragment.enabled flag to true.
        MatchSettingFragment.enabled = true
        UserSession.getInstance().setMatchTabSelected(false)
        EventBus.getDefault().post(
            ScrollToMatchEvent(false)
        )
        (pageFragment.view?.findViewById<View>(ViewIds.vp_match) as ViewPager2).isUserInputEnabled =
            true
    }
}
