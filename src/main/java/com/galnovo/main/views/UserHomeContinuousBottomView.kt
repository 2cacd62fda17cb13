/*
 * Builds the bottom part of a nested-scrolling user home screen: a tab header and a ViewPager of
 * two RecyclerView pages, feed then photos. The pager answers the bottom-view interface by
 * forwarding each scroll call to the page the adapter last reported as primary. The injected
 * scroll notifier is kept and handed again to every new primary page. Both list adapters are read
 * only when their page is created, so they must be assigned first.
 */
package com.galnovo.main.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galnovo.common.custom.nestedscroll.IOhContinuousNestedBottomView
import com.galnovo.common.custom.nestedscroll.IOhContinuousNestedScrollCommon
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedBottomDelegateLayout
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedBottomRecyclerView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import kotlinx.coroutines.Job
import app.util2.DensityUtils
import app.util2.StringResolver
import app.feed.ui.UserHomeFeedAdapter
import app.feed.ui.WallPhotoAdapter
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.report.EventTracker
import app.event2.UserBehaviorEvent
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * 个人主页  动态列表和照片列表  ViewPager.
 */
class UserHomeContinuousBottomView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    OhContinuousNestedBottomDelegateLayout(context, attrs, defStyleAttr){

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Read once when the photo page is instantiated; a later assignment does not reach an existing
     * page.
     */
    var mPhotoAdapter: WallPhotoAdapter? = null

    /**
     * Feed page adapter, read once when page 0 is created.
     */
    var mFeedAdapter : UserHomeFeedAdapter? = null

    /**
     * Set in onCreateHeaderView, bound to the pager in onCreateContentView.
     */
    private var magicIndicator : MagicIndicator? = null

    // content view
    var pager : ContinuousViewPager? = null

    fun setPhotoAdapter( photoAdapter : WallPhotoAdapter){
        this@UserHomeContinuousBottomView.mPhotoAdapter = photoAdapter
    }

    var mDynamicLayoutManager:GridLayoutManager? = null

    /**
     * The photo page's list, set when page 1 is created; null before that.
     */
    var photoRecyclerView: RecyclerView? = null

    var job: Job? = null

    /**
     * 120 dp converted to pixels.
     */
    override fun getHeaderStickyHeight(): Int {
        return DensityUtils.dp2px(context, 120)
    }

    override fun onCreateContentView(): View {
        pager = ContinuousViewPager(context)
        pager!!.apply {

            overScrollMode = View.OVER_SCROLL_NEVER

            adapter =  UserHomeVpAdapter()
        }
        // magicIndicator is assigned only in onCreateHeaderView, so the header must exist before
        // this binding for the tabs and the pager to follow each other.
        ViewPagerHelper.bind(magicIndicator,pager)

        //添加个人主页的滑动事件的统计
        //主要统计去看相册Tab的次数
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Index 1 is the photo tab; selecting it records an event with a fixed code and
            // mToUid, which is sent as an empty string when null.
            override fun onPageSelected(position: Int) {
                if(1 == position) { //相册Tab是索引1
                    EventTracker.recordEvent(
                        UserBehaviorEvent(
                            "01010070601",
                            mToUid ?: "", 28
                        )
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        return pager!!
    }

    /**
     * The title order must match the pages: dynamic at 0, photo at 1.
     */
    override fun onCreateHeaderView(): View {
        val headerView: View =
            LayoutInflater.from(context).inflate(LayoutRes.view_user_home_v4_bottom_view_header, this, false)

        magicIndicator = headerView.findViewById(ViewIds.user_home_v4_bottom_view_header_indicator)
        val titles = arrayOf(
            StringResolver.getString(StringIds.dynamic),
            StringResolver.getString(StringIds.photo)
        )

        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, ColorRes.color_BABCBE))
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, ColorRes.black))
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 16F
                simplePagerTitleView.paint.isFakeBoldText = true

                // pager is read at click time, so taps only switch pages once onCreateContentView
                // has run.
                simplePagerTitleView.setOnClickListener { pager?.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineWidth = DensityUtils.dp2px(context, 14).toFloat()
                indicator.lineHeight = DensityUtils.dp2px(context, 2).toFloat()
                indicator.roundRadius = DensityUtils.dp2px(context, 1).toFloat()
                indicator.setColors(ContextCompat.getColor(context, ColorRes.color_FE3052))
                return indicator
            }
        }

        magicIndicator?.navigator = navigator
        // A ColorDrawable whose only change is a 12 dp intrinsic width sits between the titles
        // only, acting as the gap between tabs.
        val linearLayout: LinearLayout = navigator.titleContainer
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return DensityUtils.dp2px(context, 12)
            }
        }
        return headerView
    }

    /**
     * With no primary page yet, the delegated calls fall back to a no-op, 0, or the pager height.
     */
    inner class ContinuousViewPager(context: Context) : ViewPager(context),
        IOhContinuousNestedBottomView {

        /**
         * Lets restore tell whether the saved list state belongs to the tab now shown.
         */
        private val positionKey = "user_home_bottom_current_position"

        override fun consumeScroll(dy: Int) = currentRecyclerView?.consumeScroll(dy) ?: Unit
        /**
         * Never less than screen height minus 125 dp: if that is 1625 px, an 800 px list reports
         * 1625 and a 3000 px list reports 3000; returns 0 with no current page.
         */
        override fun getContentHeight(): Int {
            val recyclerHeight = currentRecyclerView?.contentHeight ?: return 0
            val minHeight = DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 125)
            return if (recyclerHeight < minHeight) {
                minHeight
            } else {
                currentRecyclerView?.contentHeight!!
            }
        }
        override fun getCurrentScroll() = currentRecyclerView?.currentScroll ?: 0
        override fun getScrollOffsetRange() = currentRecyclerView?.scrollOffsetRange ?: height
        /**
         * Kept on the outer view so setPrimaryItem can hand it to pages that become current later.
         */
        override fun injectScrollNotifier(notifier: IOhContinuousNestedScrollCommon.OnScrollNotifier) {
            this@UserHomeContinuousBottomView.scrollNotifier = notifier
            currentRecyclerView?.injectScrollNotifier(notifier)
        }

        /**
         * Restores only when the saved tab equals the current one; a missing key reads as -1,
         * which never matches a primary page's index.
         */
        override fun restoreScrollInfo(bundle: Bundle) {
            currentRecyclerView ?: return
            if(bundle.getInt(positionKey, -1) == currentPosition) currentRecyclerView?.restoreScrollInfo(bundle)
        }
        /**
         * Writes the tab index, then the current list's own state, into one bundle.
         */
        override fun saveScrollInfo(bundle: Bundle) {
            bundle.putInt(positionKey, currentPosition)
            currentRecyclerView?.saveScrollInfo(bundle)
        }
        override fun smoothScrollYBy(dy: Int, duration: Int) =
            currentRecyclerView?.smoothScrollYBy(dy, duration) ?: Unit
        override fun stopScroll() = currentRecyclerView?.stopScroll() ?: Unit
    }

    /**
     * The page last passed to setPrimaryItem and its index; null and -1 until the ViewPager
     * reports one.
     */
    private var currentRecyclerView: OhContinuousNestedBottomRecyclerView? = null
    private var currentPosition = -1
    private var scrollNotifier: IOhContinuousNestedScrollCommon.OnScrollNotifier? = null

    // ViewPager 内部的  list
    private inner class UserHomeVpAdapter : PagerAdapter() {

        override fun getCount() = 2  // 固定有动态，相册两个Tab

        /**
         * Each call creates a new list sized to screen height minus 200 dp with 1 dp side margins;
         * index 0 gets the feed adapter and any other index the photo adapter. The view itself is
         * the page key used by isViewFromObject and destroyItem.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // create a recycler view
            val recyclerView = if (position == 0){
                // 动态的列表RV
                OhContinuousNestedBottomRecyclerView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context ,200),
                    ).also {
                        it.marginStart = DensityUtils.dp2px(context, 1)
                        it.marginEnd = DensityUtils.dp2px(context, 1)
                    }
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                    overScrollMode = View.OVER_SCROLL_NEVER

                    adapter = mFeedAdapter

                }
            }else{
                // 相册的RV
                OhContinuousNestedBottomRecyclerView(context).apply {
                    // Overwritten each time the photo page is recreated.
                    photoRecyclerView = this

                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context ,200),
                    ).also {
                        it.marginStart = DensityUtils.dp2px(context, 1)
                        it.marginEnd = DensityUtils.dp2px(context, 1)
                    }
                    adapter = mPhotoAdapter

                    overScrollMode = View.OVER_SCROLL_NEVER

                    setPadding(
                        DensityUtils.dp2px(context ,16),
                        DensityUtils.dp2px(context ,16),
                        DensityUtils.dp2px(context ,16),
                        DensityUtils.dp2px(context ,16),
                    )

                    // Items without their own layout params fill the list in both directions,
                    // because this manager's default params are MATCH_PARENT.
                    layoutManager =  object : LinearLayoutManager(context) {
                        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                            return RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.MATCH_PARENT,
                            )
                        }
                    }
                }
            }


            container.addView(recyclerView)
            return recyclerView
        }

        /**
         * Removes the view that instantiateItem returned as the page key.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        /**
         * Switching currentRecyclerView here redirects every delegated scroll call to the shown
         * page; the notifier, possibly still null, is re-injected so scroll callbacks come from
         * that page. The cast holds because only OhContinuousNestedBottomRecyclerView pages are
         * created.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            currentRecyclerView = `object` as OhContinuousNestedBottomRecyclerView
            currentPosition = position
            currentRecyclerView?.injectScrollNotifier(scrollNotifier)
        }
    }

    /**
     * The viewed user's id; only the photo-tab event reads it.
     */
    var mToUid : String? = null
}
