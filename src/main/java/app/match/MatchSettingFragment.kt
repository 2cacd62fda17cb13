/*
 * Hosts a two-page ViewPager2 for matching, with a prepare page and a loading page, and drives it
 * from EventBus events. The setting comes from the MATCH_SETTING argument and is handed to both
 * pages. The fragment registers on the bus when its view is created and unregisters when the view
 * is destroyed. That means every subscriber can safely call requireView() while it is registered.
 * Call-page events switch swiping off, and it is switched back on only when the pager is on the
 * prepare page.
 */
package app.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnovo.common.event.FinishCallEvent
import com.galnovo.common.event.LaunchCallPage
import com.galnovo.main.bean.MatchV3SettingBean
import app.event3.AutoStartMatchEvent
import app.event3.MatchExitEvent
import app.res3.LayoutRes
import app.res3.ViewIds
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchSettingFragment : Fragment() {
    /**
     * This is read from arguments in onViewCreated; while it is null the pager gets no adapter at
     * all.
     */
    var matchSetting: MatchV3SettingBean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here, with the unregister in onDestroyView, limits event delivery to the
        // time a view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        arguments?.let {
            matchSetting = it.getParcelable("MATCH_SETTING")
        }
        val ac = activity
        matchSetting?.let {
            if (ac != null) {
                // The adapter is set only when both the setting and the host activity are present;
                // otherwise the pager stays empty.
                requireView().findViewById<ViewPager2>(ViewIds.vp_match).adapter =
                    MatchPagerAdapter(it, ac)
            }
        }
        // The page-change callback is registered even when no adapter was set.
        requireView().findViewById<ViewPager2>(ViewIds.vp_match).registerOnPageChangeCallback(MatchPageChangeListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoStartMatchEvent(event: AutoStartMatchEvent) {
        // Auto-start jumps straight to page 1, the loading page, without animation.
        requireView().findViewById<ViewPager2>(ViewIds.vp_match).setCurrentItem(1, false)
    }

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View? {
        return i.inflate(LayoutRes.fragment_main_match, c, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishCallEvent(event: FinishCallEvent) {
        // Swiping is restored only on page 0; if a call ends while the loading page shows, input
        // stays disabled.
        if (requireView().findViewById<ViewPager2>(ViewIds.vp_match).currentItem == 0) {
            requireView().findViewById<ViewPager2>(ViewIds.vp_match).isUserInputEnabled = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchCallPage(event: LaunchCallPage) {
        // Blocks user swiping between pages while the call page is open.
        requireView().findViewById<ViewPager2>(ViewIds.vp_match).isUserInputEnabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchExitEvent(event: MatchExitEvent) {
        // Exiting a match returns to page 0 without animation.
        requireView().findViewById<ViewPager2>(ViewIds.vp_match).setCurrentItem(0, false)
    }

    private class MatchPagerAdapter(
        private val setting: MatchV3SettingBean,
        fa: FragmentActivity,
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Position 0 creates the prepare page and every other position creates the loading page;
         * each gets its own Bundle holding the same setting under MATCH_SETTING.
         */
        override fun createFragment(position: Int): Fragment {
            val f: Fragment
            val b = Bundle()
            if (position == 0) {
                f = MainMatchV3PrepareFragment()
                b.putParcelable("MATCH_SETTING", setting)
                f.arguments = b
            } else {
                f = MatchLoadingFragment()
                b.putParcelable("MATCH_SETTING", setting)
                f.arguments = b
            }
            return f
        }
    }

    companion object {
        var enabled: Boolean = true

    }

}
