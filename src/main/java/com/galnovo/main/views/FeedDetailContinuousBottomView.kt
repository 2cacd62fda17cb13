/*
 * Builds the lower part of a continuous nested-scroll layout: a header holding a two-title
 * MagicIndicator tab strip and a ViewPager with one OhContinuousNestedBottomRecyclerView per tab.
 * Page 0 shows mCommentAdapter and page 1 shows mGiftAdapter. The pager's setPrimaryItem records
 * the visible page's recycler view and position. ContentViewPager forwards each nested-scroll
 * query and command to that recycler view, so the parent scrolls whichever tab is showing. The
 * scroll notifier handed in by the parent is stored and re-injected whenever the primary page
 * changes. onCreateContentView binds the indicator created in onCreateHeaderView, so it relies on
 * the header being built first.
 */
package com.galnovo.main.views

import app.feed.ui.FeedCommentAdapter
import app.feed.ui.GiftAdapter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galnovo.common.custom.nestedscroll.IOhContinuousNestedBottomView
import com.galnovo.common.custom.nestedscroll.IOhContinuousNestedScrollCommon
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedBottomDelegateLayout
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedBottomRecyclerView
import com.galnovo.main.R
import app.chatroom.ActionClickListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import app.util2.DensityUtils
import app.util2.StringResolver

class FeedDetailContinuousBottomView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : OhContinuousNestedBottomDelegateLayout(context, attrs, defStyleAttr) {
    private var magicIndicator: MagicIndicator? = null
    var contentPager: ContentViewPager? = null

    /**
     * Read when a page is instantiated, so they need to be assigned before the pager creates its
     * pages; assigning them later does not reach existing pages.
     */
    var mCommentAdapter: FeedCommentAdapter? = null
    var mGiftAdapter: GiftAdapter? = null

    /**
     * Indexed like the tabs; TitleNavigatorAdapter.getTitleView stores each tab's number TextView
     * here.
     */
    lateinit var mTitleNumbers: Array<TextView>

    /**
     * Recycler view of the current primary page; null until the pager first calls setPrimaryItem,
     * and the ContentViewPager fallbacks apply while it is null.
     */
    private var currentRecyclerView: OhContinuousNestedBottomRecyclerView? = null
    /**
     * Kept so that pages becoming primary later receive the same notifier.
     */
    private var scrollNotifier: IOhContinuousNestedScrollCommon.OnScrollNotifier? = null

    /**
     * -1 means no page has been primary yet; this value is written into the saved scroll state.
     */
    private var currentPosition = -1

    override fun onCreateHeaderView(): View {
        // The size 2 matches the two titles and the two pages. The unchecked cast leaves null
        // elements until getTitleView fills them.
        mTitleNumbers = arrayOfNulls<TextView>(2) as Array<TextView>
        val view = LayoutInflater.from(context).inflate(R.layout.view_feed_detail_bottom_view_header, this, false)
        magicIndicator = view.findViewById(R.id.indicator)
        val navigatorAdapter = TitleNavigatorAdapter(arrayOf(StringResolver.getString(R.string.video_comment), StringResolver.getString(R.string.im_input_gift)), this)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = navigatorAdapter
        magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Draws the splitter drawable between the two title views, inset by 16 dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dp2px(context, 16)
        titleContainer.dividerDrawable = context.getDrawable(R.drawable.feed_detail_navigator_splitter)
        return view
    }

    override fun getHeaderStickyHeight(): Int {
        // Sticky header height: 48 dp converted to pixels for the current density.
        return DensityUtils.dp2px(context, 48)
    }

    override fun onCreateContentView(): View {
        contentPager = ContentViewPager(context)
        contentPager?.overScrollMode = View.OVER_SCROLL_NEVER
        contentPager?.adapter = object : PagerAdapter() {

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                super.setPrimaryItem(container, position, `object`)
                // ViewPager can call this repeatedly for the same page, so the notifier may be
                // injected again. The cast holds because instantiateItem returns the recycler view
                // itself as the page object.
                currentRecyclerView = `object` as OhContinuousNestedBottomRecyclerView
                currentPosition = position
                currentRecyclerView?.injectScrollNotifier(scrollNotifier)
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun getCount(): Int {
                return 2
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recyclerView = OhContinuousNestedBottomRecyclerView(context)
                recyclerView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Position 0 gets the comment adapter and any other position gets the gift
                // adapter; getCount limits positions to 0 and 1.
                recyclerView.adapter = if (position == 0) mCommentAdapter else mGiftAdapter
                container.addView(recyclerView)
                return recyclerView
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                // The page object is the view itself, so identity comparison is enough.
                return view == o
            }

        }
        // Lets tab clicks and page swipes keep the indicator and the pager in step.
        ViewPagerHelper.bind(magicIndicator, contentPager)
        return contentPager!!
    }

    inner class ContentViewPager : ViewPager, IOhContinuousNestedBottomView {
        private val POSITION_KEY = "feed_detail_bottom_current_position"

        constructor(context: Context) : super(context)

        override fun getScrollOffsetRange(): Int {
            // With no current page, the pager's own height is reported as the scroll range.
            return currentRecyclerView?.scrollOffsetRange ?: height
        }

        override fun stopScroll() {
            currentRecyclerView?.stopScroll()
        }

        override fun getCurrentScroll(): Int {
            return currentRecyclerView?.currentScroll ?: 0
        }

        override fun getContentHeight(): Int {
            return currentRecyclerView?.contentHeight ?: 0
        }

        override fun consumeScroll(diff: Int) {
            currentRecyclerView?.consumeScroll(diff)
        }

        override fun smoothScrollYBy(scrollOffset: Int, duration: Int) {
            currentRecyclerView?.smoothScrollYBy(scrollOffset, duration)
        }

        override fun injectScrollNotifier(scrollNotifier: IOhContinuousNestedScrollCommon.OnScrollNotifier) {
            // Stored on the outer view so that setPrimaryItem can pass it to pages that become
            // current later.
            this@FeedDetailContinuousBottomView.scrollNotifier = scrollNotifier
            currentRecyclerView?.injectScrollNotifier(scrollNotifier)
        }

        override fun restoreScrollInfo(bundle: Bundle) {
            // Restores only when the saved page matches the current one. For example, state saved
            // on page 1 is ignored while page 0 is showing, and a missing key yields -1, which
            // never matches once a page is current.
            if (currentRecyclerView != null && bundle.getInt(POSITION_KEY, -1) == currentPosition) {
                currentRecyclerView?.restoreScrollInfo(bundle)
            }
        }

        override fun saveScrollInfo(bundle: Bundle) {
            // Saved alongside the recycler view's own state so that restoreScrollInfo can tell
            // which page that state belongs to.
            bundle.putInt(POSITION_KEY, currentPosition)
            currentRecyclerView?.saveScrollInfo(bundle)
        }

    }

    class TitleNavigatorAdapter(private val titles: Array<String>, private val owner: FeedDetailContinuousBottomView) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * A fixed-width line of 56 dp by 2 dp in the accent color, drawn under the selected title.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineWidth = DensityUtils.dp2px(context, 56).toFloat()
            indicator.lineHeight = DensityUtils.dp2px(context, 2).toFloat()
            indicator.setColors(context.getColor(R.color.color_FE3052))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titles = titles
            val owner = owner
            val titleView = CommonPagerTitleView(context)
            titleView.setContentView(R.layout.layout_feed_detail_pager_title)
            val titleTextView = titleView.findViewById<TextView>(R.id.title)
            titleTextView.text = titles[index]
            // Index must stay below 2, the size of mTitleNumbers, so a third title would overflow
            // the array.
            owner.mTitleNumbers[index] = titleView.findViewById<TextView>(R.id.number)
            // Each title is wired with the owning view and its tab index.
            titleView.setOnClickListener(ActionClickListener(owner, index))
            return titleView
        }

    }

}
