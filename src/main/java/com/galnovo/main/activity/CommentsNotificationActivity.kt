/*
 * Two-tab notification page: a likes fragment and a comments fragment sit in a ViewPager, under a
 * MagicIndicator tab bar built by CommentsNotificationTitleAdapter and kept in step through
 * ViewPagerHelper. main() posts an update of "comment_handle_time" and ignores the result.
 * onDestroy cancels a request tagged "updateMessageHandleTime". The layout and view ids are those
 * of activity_visitor_appointment.
 */
package com.galnovo.main.activity

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.api.ServerApi
import app.callback.EmptyResultCallback
import app.match.CommentsNotificationFragment
import app.match.NotificationLikesFragment
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.StringResolver
import adapter.FragmentListPagerAdapter
import com.galnovo.common.arch.CommonBaseActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class CommentsNotificationActivity : CommonBaseActivity() {
    var pagerAdapter: FragmentListPagerAdapter? = null
    override fun main() {
        super.main()
        // 更新消息处理时间
        ServerApi.updateMessageHandleTime(
            "comment_handle_time",
            EmptyResultCallback()
        )
    }

    override fun getTitleRes(): Int = StringIds.comments_notification_page_name

    override fun initContent() {
        super.initContent()

        // 1. 初始化两个 Fragment
        val fragments = ArrayList<Fragment>()
        fragments.add(
            NotificationLikesFragment()
        ) // 第一个页面
        fragments.add(
            CommentsNotificationFragment()
        ) // 第二个页面
        pagerAdapter = FragmentListPagerAdapter(
            supportFragmentManager,
            1,
            fragments
        )
        val viewPager = findViewById<ViewPager>(ViewIds.visitor_appointment_activity_viewPager)
        viewPager.setAdapter(pagerAdapter)

        // 2. 绑定 MagicIndicator
        val titles = arrayOf<String?>(
            StringResolver.getString(StringIds.comments_notification_likes),
            StringResolver.getString(StringIds.comments_notification_comments)
        ) // 2 个 tab 标题

        val commonNavigator = CommonNavigator(this)
        // The adapter takes its tab count from titles and gets this activity for colors and click
        // handling.
        commonNavigator.setAdapter(CommentsNotificationTitleAdapter(titles, this))
        val indicator = findViewById<MagicIndicator>(ViewIds.visitor_appointment_activity_indicator)
        indicator.setNavigator(commonNavigator)
        // 添加分割线
        val titleContainer = commonNavigator.getTitleContainer()
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        // The divider is a transparent 12 dp gap shown only between tabs, not at the edges.
        titleContainer.setDividerDrawable(CommentsNotificationDivider())
        // Keeps the indicator's selection and scroll offset in step with page swipes.
        ViewPagerHelper.bind(indicator, viewPager) // 绑定 ViewPager
    }

    override fun isStatusBarWhite(): Boolean = true
    override fun onDestroy() {
        // 取消消息处理时间的更新请求
        ServerApi.cancelRequest("updateMessageHandleTime")
        super.onDestroy()
    }

    override fun getLayoutId(): Int = LayoutRes.activity_visitor_appointment
}
