/*
 * Shows a ViewPager2 of match pages backed by pageList, which the adapter holds by reference.
 * onViewCreated adds the first page, and EventBus events change the list afterwards:
 * ExitWaitingEvent appends a page, MatchRemovePageEvent drops the page at index 1, and
 * ScrollToMatchEvent trims back to index 0. A scroll that settles on index 1 drops index 0.
 * Removed pages are unregistered from EventBus together with their matchController. Call start and
 * finish events turn swiping off and back on. The fragment registers in onViewCreated and
 * unregisters in onDestroyView, with a guarded repeat in onDestroy.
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
import app.chatroom.AuthChecker
import app.event3.ExitWaitingEvent
import app.event3.MatchRemovePageEvent
import app.event3.ScrollToMatchEvent
import app.res3.LayoutRes
import app.res3.ViewIds
import org.greenrobot.eventbus.EventBus
import com.galnovo.common.event.FinishCallEvent
import com.galnovo.common.event.LaunchCallPage
import com.galnovo.common.event.MatchChangeCameraEvent
import com.galnovo.main.bean.MatchV3SettingBean
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchLoadingFragment : Fragment() {

    /**
     * Read from the "MATCH_SETTING" argument in onViewCreated; when it is null, createPageFragment
     * uses its fallback values.
     */
    var matchSetting: MatchV3SettingBean? = null

    /**
     * The adapter wraps this same list, so each add or remove here is followed by
     * notifyDataSetChanged.
     */
    val pageList = ArrayList<MatchBaseFragment>()

    var adapter: MatchPagerAdapter? = null


    /**
     * Builds one page with the match settings in its arguments. Authenticated users get
     * MatchAudienceFragment with a deep-chat wait; others get MatchAudienceFragment2 with
     * free_match_time instead.
     */
    fun createPageFragment(isFirstPage: Boolean): MatchBaseFragment {
        if (AuthChecker.isAuthenticated()) {
            val gender = GenderType.GenderHolder.gender.genderId
            // Fallbacks: wait 15, exit wait 5, tip loop 2, deep chat 8.
            val waitTime = matchSetting?.waiting_seconds_per_match ?: 15
            val exitWaitingTime = matchSetting?.exit_waiting_seconds ?: 5
            // The tips list stays null when settings or tips are missing, and null is then put
            // into the bundle.
            val loadingGuideList = matchSetting?.tips?.toCollection(ArrayList())
            val loadingGuideLoopSecond = matchSetting?.tips_waiting_seconds ?: 2
            val deepChatWaitingSecond = matchSetting?.deep_chat_waiting_seconds ?: 8
            // The fallback is TimeUnit.MINUTES.toMillis(1), which is 60000, stored with putLong.
            val matchTypeChuangeSecond = matchSetting?.match_type_failure_delay_seconds
                ?: TimeUnit.MINUTES.toMillis(1)
            val randomAvatar = matchSetting?.anchor_random_avatars?.toCollection(ArrayList())
            val isFrontCamera = MainMatchV3PrepareFragment.frontCamera
            val matchFragment = MatchAudienceFragment()
            val bundle = Bundle()
            bundle.putInt("SELECTED_GENDER_OPTION", gender)
            bundle.putInt("WAIT_TIME", waitTime)
            bundle.putInt("EXIT_WAITING_TIME", exitWaitingTime)
            bundle.putStringArrayList("loading_guide_list", loadingGuideList)
            bundle.putInt("loading_guide_loop_second", loadingGuideLoopSecond)
            bundle.putInt("deep_chat_waiting_second", deepChatWaitingSecond)
            bundle.putLong("match_type_failure_delay_second", matchTypeChuangeSecond)
            bundle.putStringArrayList("match_loading_random_avatars", randomAvatar)
            bundle.putBoolean("isFrontCamera", isFrontCamera)
            bundle.putBoolean("isFirstPage", isFirstPage)
            matchFragment.arguments = bundle
            return matchFragment
        } else {
            val gender = GenderType.GenderHolder.gender.genderId
            val waitTime = matchSetting?.waiting_seconds_per_match ?: 15
            val exitWaitingTime = matchSetting?.exit_waiting_seconds ?: 5
            val loadingGuideList = matchSetting?.tips?.toCollection(ArrayList())
            val loadingGuideLoopSecond = matchSetting?.tips_waiting_seconds ?: 2
            val matchTypeChuangeSecond = matchSetting?.match_type_failure_delay_seconds
                ?: TimeUnit.MINUTES.toMillis(1)
            val randomAvatar = matchSetting?.anchor_random_avatars?.toCollection(ArrayList())
            // Defaults to 0 when settings are missing.
            val freeMatchTime = matchSetting?.odd_match_times ?: 0
            val isFrontCamera = MainMatchV3PrepareFragment.frontCamera
            val matchFragment = MatchAudienceFragment2()
            val bundle = Bundle()
            bundle.putInt("SELECTED_GENDER_OPTION", gender)
            bundle.putInt("WAIT_TIME", waitTime)
            bundle.putInt("EXIT_WAITING_TIME", exitWaitingTime)
            bundle.putStringArrayList("loading_guide_list", loadingGuideList)
            bundle.putInt("loading_guide_loop_second", loadingGuideLoopSecond)
            bundle.putLong("match_type_failure_delay_second", matchTypeChuangeSecond)
            bundle.putStringArrayList("match_loading_random_avatars", randomAvatar)
            bundle.putInt("free_match_time", freeMatchTime)
            bundle.putBoolean("isFrontCamera", isFrontCamera)
            bundle.putBoolean("isFirstPage", isFirstPage)
            matchFragment.arguments = bundle
            return matchFragment
        }
    }

    /**
     * Hands out the fragments already stored in the list instead of creating new ones, so each
     * page instance is shown as built by createPageFragment.
     */
    class MatchPagerAdapter(
        val list: ArrayList<MatchBaseFragment>,
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return list[position]
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Item ids come from each page's hashCode, so after a removal the adapter finds surviving
         * pages by id through containsItem and drops the fragments that are gone.
         */
        override fun getItemId(position: Int): Long {
            return list[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return list.any { it.hashCode().toLong() == itemId }
        }

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchCameraChangeEvent(event: MatchChangeCameraEvent) {
        // Updates every page currently in the list, not just the visible one.
        for (matchBaseFragment in pageList) {
            matchBaseFragment.frontCamera = event.isFrontCamera
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchRemovePageEvent(event: MatchRemovePageEvent) {
        if (activity?.isFinishing == false) {
            // Needs at least two pages and removes only index 1: with pages [A, B, C] the list
            // becomes [A, C].
            if (pageList.size >= 2) {
                val matchBaseFragment = pageList.removeAt(1)
                // The controller is released first; the null check keeps isRegistered from being
                // called with null.
                matchBaseFragment.matchController?.release()
                if (matchBaseFragment.matchController != null && EventBus.getDefault().isRegistered(matchBaseFragment.matchController)) {
                    EventBus.getDefault().unregister(matchBaseFragment.matchController)
                }
                if (EventBus.getDefault().isRegistered(matchBaseFragment)) {
                    EventBus.getDefault().unregister(matchBaseFragment)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollToMatch(event: ScrollToMatchEvent) {
        // Runs only when event.isMatching is false.
        if (!event.isMatching) {
            if (pageList.size > 0) {
                val temp = ArrayList<MatchBaseFragment>()
                var index = 0
                // The running index marks page 0. For example, with 3 pages, pages 1 and 2 are
                // released, unregistered and removed, while page 0 is only released and stays in
                // the list and registered.
                for (matchBaseFragment in pageList) {
                    val position = index++
                    if (position != 0) {
                        temp.add(matchBaseFragment)
                        matchBaseFragment.matchController?.release()
                        if (matchBaseFragment.matchController != null && EventBus.getDefault().isRegistered(matchBaseFragment.matchController)) {
                            EventBus.getDefault().unregister(matchBaseFragment.matchController)
                        }
                        if (EventBus.getDefault().isRegistered(matchBaseFragment)) {
                            EventBus.getDefault().unregister(matchBaseFragment)
                        }
                    } else {
                        matchBaseFragment.matchController?.release()
                    }
                }
                if (temp.size > 0) {
                    pageList.removeAll(temp)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_match_loading_and_show, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded because onDestroy repeats the same unregister after onDestroyView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishCallEvent(finishCallEvent: FinishCallEvent) {
        // requireView throws if there is no view; registration lasts from onViewCreated to
        // onDestroyView, which covers delivery on the main thread.
        val loadingShowViewPager =
            requireView().findViewById<ViewPager2>(ViewIds.vp2_loading_and_show)
        loadingShowViewPager.isUserInputEnabled = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchCallPage(launchCallPage: LaunchCallPage) {
        val loadingShowViewPager =
            requireView().findViewById<ViewPager2>(ViewIds.vp2_loading_and_show)
        // Turns off swiping while a call page is open; FinishCallEvent turns it back on.
        loadingShowViewPager.isUserInputEnabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchAddNextPageEventt(event: ExitWaitingEvent) {
        if (activity?.isFinishing == false) {
            // Pages added here always get isFirstPage false.
            val page = createPageFragment(false)
            pageList.add(page)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the first page exists, so events that arrive early act on an empty
        // list.
        EventBus.getDefault().register(this)
        arguments?.let {
            matchSetting = it.getParcelable("MATCH_SETTING")
        }
        val firstPageFragment = createPageFragment(true)
        pageList.add(firstPageFragment)
        // The adapter stays null if there is no activity, and the pager then gets no adapter.
        adapter = activity?.let {
            MatchPagerAdapter(pageList, it)
        }

        val loadingShowViewPager =
            requireView().findViewById<ViewPager2>(ViewIds.vp2_loading_and_show)
        loadingShowViewPager.adapter = adapter
        loadingShowViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reaching index 1 only notifies page 0 through onNextPageSelected; page 0 is
                // removed later, once scrolling is idle.
                if (position == 1) {
                    val targetFirstView = pageList[0]
                    targetFirstView.onNextPageSelected()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Waiting for idle means the list changes only after the swipe settles. With pages
                // [A, B] settled on B at index 1, A is removed, the list becomes [B], and the
                // current page is index 0 again.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (pageList.size >= 2) {
                        if (requireView().findViewById<ViewPager2>(ViewIds.vp2_loading_and_show).currentItem == 1) {
                            //删除第一个
                            val matchBaseFragment = pageList.removeAt(0)
                            if (EventBus.getDefault().isRegistered(matchBaseFragment.matchController)) {
                                EventBus.getDefault().unregister(matchBaseFragment.matchController)
                            }
                            if (EventBus.getDefault().isRegistered(matchBaseFragment)) {
                                EventBus.getDefault().unregister(matchBaseFragment)
                            }
                            // Removal is reported with a full data-set change, and the adapter
                            // then matches pages by their hashCode-based ids.
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }
}
