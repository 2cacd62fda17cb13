/*
 * Shows the user's posts in two swipeable tabs, a feed fragment and a photo fragment. initContent
 * wires the back button and builds a navigator whose two titles come from string resources. It
 * spaces the titles with a 32dp divider, installs a pager adapter that creates the fragments, and
 * binds the indicator to the pager so swipes and title taps stay in step. The title array and
 * getCount must keep the same length.
 */
package com.galnovo.main.activity

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.match.MyFeedsFragment
import app.match.PhotoEditFragment
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.DensityUtils
import app.util2.StringResolver
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import pager.BaseFragmentPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MyPostsActivity : CommonBaseActivity() {

    override fun initContent() {
        super.initContent()

        findViewById<View>(ViewIds.back_button).setOnClickListener(ActionClickListener(this))
        val viewPager = findViewById<ViewPager>(ViewIds.my_posts_activity_viewPager)
        val indicator = findViewById<MagicIndicator>(ViewIds.my_posts_activity_indicator)

        // The title order must match getFragment: index 0 is the feed, index 1 the photos.
        val titles = arrayOf(StringResolver.getString(StringIds.dynamic), StringResolver.getString(StringIds.alumb))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(MyPostsTitleAdapter(titles, viewPager))
        indicator.setNavigator(commonNavigator)

        val titleContainer = commonNavigator.getTitleContainer()
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        // The drawable keeps ColorDrawable's default color and serves only as spacing. Its
        // intrinsic width makes SHOW_DIVIDER_MIDDLE insert 32dp gaps between titles but none at
        // the ends.
        titleContainer.setDividerDrawable(object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int = DensityUtils.dpToPx(this@MyPostsActivity, 32)
        })

        viewPager.adapter = MyPostsPagerAdapter(supportFragmentManager)
        // bind forwards the pager's scroll and selection events to the indicator, so the line and
        // title colors follow swipes.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun getLayoutId(): Int = LayoutRes.activity_my_posts

    override fun isStatusBarWhite(): Boolean = true

    override fun shouldSkipSystemInsets(): Boolean = false

    class MyPostsPagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {
        /**
         * The count is fixed at two pages. Any position other than 0 yields the photo fragment.
         */
        override fun getCount(): Int = 2

        override fun getFragment(position: Int): Fragment {
            return if (position == 0) MyFeedsFragment() else PhotoEditFragment()
        }
    }

    companion object {
        const val DEFAULT_TAB: Int = 0
    }
}
