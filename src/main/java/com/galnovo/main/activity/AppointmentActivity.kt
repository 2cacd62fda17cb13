/*
 * Builds an appointments screen from a ViewPager of fragments and a MagicIndicator tab strip bound
 * to it. initContent fills the fragment list and the title array under the same hasSelfTab test,
 * so page i and title i always refer to the same tab. NavigatorTitleAdapter turns each title into
 * a clickable tab view and draws one fixed-width underline. main reports a handle time to
 * ServerApi, and onDestroy asks ServerApi to cancel the request named "updateMessageHandleTime"
 * before the base class tears the activity down.
 */
package com.galnovo.main.activity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import adapter.FragmentListPagerAdapter
import app.api.ServerApi
import app.callback.AuthUtil
import app.callback.EmptyHttpCallback
import app.chatroom.ActionClickListener
import app.match.AppointmentFragment
import app.match.MyAppointmentFragment
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.util2.DimenUtils
import app.util2.StringResolver
import com.galnovo.common.arch.CommonBaseActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

class AppointmentActivity : CommonBaseActivity() {

    // Decides whether the first tab (chat_subcribe_me) is shown
    val hasSelfTab = AuthUtil.isAuthorized()
    /**
     * Stays null until initContent runs; the ViewPager reads its pages from it after that.
     */
    var pagerAdapter: FragmentListPagerAdapter? = null

    override fun main() {
        super.main()
        // Sends the "appointment_handle_time" key to the server each time main runs; the reply
        // goes to an EmptyHttpCallback, and no state on this screen depends on it.
        ServerApi.updateMessageHandleTime("appointment_handle_time", EmptyHttpCallback())
    }

    override fun getLayoutId(): Int = LayoutRes.activity_visitor_appointment

    override fun getTitleRes(): Int = StringIds.appointment_activity_page_name

    override fun isStatusBarWhite(): Boolean = true

    override fun initContent() {
        super.initContent()
        // The order here must match titles[i] below. When authorized, the pages are
        // [AppointmentFragment, MyAppointmentFragment] with titles [chat_subcribe_me,
        // chat_subcribe_me_2]. Otherwise the only page is MyAppointmentFragment, titled
        // chat_subcribe_me_2.
        val fragments = ArrayList<Fragment>()
        if(hasSelfTab) {
            fragments.add(AppointmentFragment())
        }
        fragments.add(MyAppointmentFragment())
        pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, 1, fragments)
        findViewById<ViewPager>(ViewIds.visitor_appointment_activity_viewPager).adapter = pagerAdapter


        // Must have the same length as fragments, because the tab count comes from titles.size
        // while the page count comes from the adapter's list.
        var items = if(hasSelfTab) {
            arrayOf(
                StringResolver.getString(StringIds.chat_subcribe_me),
                StringResolver.getString(StringIds.chat_subcribe_me_2)
            )
        } else {
            arrayOf(
                StringResolver.getString(StringIds.chat_subcribe_me_2)
            )
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(NavigatorTitleAdapter(items, this))
        val indicator =
            findViewById<MagicIndicator>(ViewIds.visitor_appointment_activity_indicator)
        // setNavigator attaches the navigator, which creates its title container, so
        // getTitleContainer is read only after this call.
        indicator.setNavigator(commonNavigator)
        commonNavigator.getTitleContainer().apply {
            // SHOW_DIVIDER_MIDDLE draws dividers only between titles. Two tabs get one 12dp gap,
            // and a single tab gets none.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = DividerDrawable()
        }
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colors follow the swipe.
        ViewPagerHelper.bind(indicator,
            findViewById(ViewIds.visitor_appointment_activity_viewPager)
        )
    }

    override fun onDestroy() {
        ServerApi.cancelRequest("updateMessageHandleTime")
        super.onDestroy()
    }

    /**
     * Gives MagicIndicator one title view per entry in titles and a shared underline. It holds the
     * activity only to resolve colors and to build click listeners.
     */
    class NavigatorTitleAdapter(
        private val titles: Array<String>,
        private val activity: AppointmentActivity
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_EXACTLY keeps the underline at the fixed 18dp line width instead of sizing it
            // to the title text.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.setLineWidth(DimenUtils.dp(18).toFloat())
            indicator.roundRadius = DimenUtils.dp(2).toFloat()
            indicator.setColors(activity.getColor(ColorRes.color_FE3052))
            return indicator
        }

        override fun getTitleView(context: Context, i: Int): IPagerTitleView {
            // Blends from normalColor to selectedColor as the pager scrolls toward this title's
            // page.
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.normalColor = activity.getColor(ColorRes.color_74777D)
            simplePagerTitleView.selectedColor = activity.getColor(ColorRes.oye_blank)
            simplePagerTitleView.text = titles[i]
            // TextView reads this size in sp.
            simplePagerTitleView.textSize = 12f
            simplePagerTitleView.paint.isFakeBoldText = true

            // Each tab's listener carries its own index i, so index 0 is the first tab of
            // whichever layout hasSelfTab produced.
            simplePagerTitleView.setOnClickListener(
                ActionClickListener(activity, i))
            return simplePagerTitleView
        }


    }

    // Spacer between the tab titles
    class DividerDrawable : ColorDrawable() {
        /**
         * Only this intrinsic width matters for the divider; the LinearLayout uses it as a 12dp
         * gap between adjacent titles.
         */
        override fun getIntrinsicWidth(): Int {
            return DimenUtils.dp(12)
        }
    }


}
