/*
 * Shows a full-screen, swipeable list of photos. initContent reads the URL list and start index
 * from the launching Intent, fills a PathPagerAdapter, jumps to the start index without animation,
 * and shows an "n/total" counter. onPageSelected resets the zoom on the page being left and
 * updates the counter. lastPosition carries the previous page between calls.
 */
package com.galnovo.main.activity

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.base.BackClickCallback
import click.ActionClickListener
import app.feed.ui.PathPagerAdapter
import app.match.ImagePreviewFragment
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.common.arch.CommonBaseActivity

class PhotoPagersActivity : CommonBaseActivity(),
    ViewPager.OnPageChangeListener, BackClickCallback {

    lateinit var mPager: ViewPager
    lateinit var mPageIndex: TextView
    private var adapter: PathPagerAdapter? = null
    /**
     * -1 means no page has been recorded yet, so onPageSelected has nothing to reset.
     */
    private var lastPosition = -1

    override fun canSwipeBack(): Boolean = false

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initContent() {
        super.initContent()
        val backButton = findViewById<View>(ViewIds.btn_back)
        backButton.setOnClickListener(ActionClickListener(this))
        val deleteButton = findViewById<View>(ViewIds.delete_button)
        // The delete action is hidden on this screen.
        deleteButton.visibility = View.GONE
        mPageIndex = findViewById(ViewIds.page_index)
        mPager = findViewById(ViewIds.pager)
        mPager.addOnPageChangeListener(this)
        adapter = PathPagerAdapter(supportFragmentManager)
        mPager.adapter = adapter
        val bundle = intent.extras
        if (null != bundle) {
            val photoUrls = bundle.getStringArrayList("BUNDLE_PHOTO_URLS")
            if (null != photoUrls) {
                adapter?.mItems?.addAll(photoUrls)
                adapter?.notifyDataSetChanged()
                // The index defaults to 0 when the extra is absent. For example, index 2 with five
                // URLs shows "3/5".
                val index = bundle.getInt("BUNDLE_CURRENT_POSITION", DEFAULT_INDEX)
                mPager.setCurrentItem(index, false)
                mPageIndex.text = "${index + 1}/${photoUrls.size}"
                lastPosition = index
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_feed_preview_photo
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun onBackClick() {
        finish()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Skips the zoom reset when there is no previous page or when the same page is reselected.
        if (lastPosition != -1 && lastPosition != position) {
            // Gets the fragment for the page being left from the adapter, so its zoom can be reset
            // before that page is seen again.
            val fragment: ImagePreviewFragment =
                adapter?.instantiateItem(mPager, lastPosition) as ImagePreviewFragment
            fragment.resetZoom()
        }
        lastPosition = position
        mPageIndex.text = "${position + 1}/${adapter?.count}"
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
