/*
 * Shows a feed's photos full screen in a swipeable pager with an "index/total" counter and no
 * delete button. initContent reads the photo list and start index from the intent extras, fills
 * the adapter's item list and jumps straight to that page. currentPosition holds the page being
 * shown, with -1 meaning none yet. onPageSelected uses it to reset the zoom of the page being left
 * before it records the new index.
 */
package com.galnovo.main.activity

import app.feed.ui.PhotoPagerAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.base.BackClickCallback
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import app.match.ImagePreviewFragment
import com.galnovo.main.bean.FeedInfo
import app.res3.LayoutRes
import app.res3.ViewIds

class FeedPhotoPagersActivity : CommonBaseActivity(), ViewPager.OnPageChangeListener, BackClickCallback {

    companion object {
        const val DEFAULT_ID = 0
    }

    lateinit var pager: ViewPager
    lateinit var pageIndexView: TextView

    var pagerAdapter: PhotoPagerAdapter? = null
    /**
     * The value -1 means no page has been shown yet, so the first selection skips the zoom reset.
     */
    var currentPosition = -1


    override fun initContent() {
        super.initContent()

        findViewById<View>(ViewIds.btn_back).setOnClickListener(ActionClickListener(this))
        findViewById<View>(ViewIds.delete_button).setVisibility(View.GONE)
        pageIndexView = findViewById(ViewIds.page_index)
        pager = findViewById(ViewIds.pager)
        pager.addOnPageChangeListener(this)

        pagerAdapter = PhotoPagerAdapter(getSupportFragmentManager())
        pager.setAdapter(pagerAdapter)

        var extras: Bundle? = null

        extras = getIntent().getExtras()
        if (extras != null) {
            // If the extras or this list are missing, the pager stays empty and the counter keeps
            // its layout text.
            val photos = extras.getParcelableArrayList<FeedInfo.FeedPhotoInfo>("BUNDLE_PHOTO_URLS")

            if (photos != null) {
                pagerAdapter?.mItems?.addAll(photos)
                pagerAdapter?.notifyDataSetChanged()

                val posDef = 0

                // The index defaults to 0; for example, index 2 with five photos jumps to the
                // third page and shows "3/5".
                val position = extras.getInt("BUNDLE_CURRENT_POSITION", posDef)
                // While currentPosition is still -1, any onPageSelected that this jump triggers
                // skips the zoom reset.
                pager.setCurrentItem(position, false)
                pageIndexView.text = "" + (position + 1) + "/" + photos.size
                currentPosition = position
            }
        }


    }

    override fun canSwipeBack(): Boolean = false

    override fun shouldSkipSystemInsets(): Boolean = true

    override fun getLayoutId(): Int = LayoutRes.activity_feed_preview_photo

    override fun isStatusBarWhite(): Boolean = true

    override fun onBackClick() {
        finish()
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit


    override fun onPageSelected(position: Int) {
        if (currentPosition != -1 && currentPosition != position) {
            // The cast requires that the adapter returns an ImagePreviewFragment for the page
            // being left.
            val fragment = pagerAdapter?.instantiateItem(pager, currentPosition)

            (fragment as ImagePreviewFragment).resetZoom()
        }

        currentPosition = position

        pageIndexView.text = "${position + 1}/${pagerAdapter?.count}"

    }
}
