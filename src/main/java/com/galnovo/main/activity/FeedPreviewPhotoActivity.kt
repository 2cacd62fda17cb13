/*
 * Previews the photos chosen for a feed post in a swipeable pager with an "index/total" counter.
 * initContent reads FeedPublishItemData items under "BUNDLE_PATHS" and a start index, adds them to
 * the adapter's photoUris list and jumps to that page. The back and delete buttons share
 * CloseClickListener and differ only by tag, 0 for back and 1 for delete. currentPosition tracks
 * the page shown, with -1 meaning none yet. On each page change, the zoom of the page being left
 * is reset through its ImageViewTouch.
 */
package com.galnovo.main.activity

import app.feed.ui.PreviewPhotoPagerAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.base.BackClickCallback
import app.callback.CloseClickListener
import com.galnovo.common.arch.CommonBaseActivity
import app.match.ImagePreviewFragment2
import com.galnovo.main.bean.FeedPublishItemData
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import app.res3.LayoutRes
import app.res3.ViewIds

class FeedPreviewPhotoActivity : CommonBaseActivity(), ViewPager.OnPageChangeListener, BackClickCallback {

    companion object {
        const val DEFAULT_ID = 0
    }

    lateinit var pager: ViewPager

    lateinit var pageIndexView: TextView


    var pagerAdapter: PreviewPhotoPagerAdapter? = null
    /**
     * The value -1 means no page shown yet, so the first selection does not try to reset a
     * previous page.
     */
    var currentPosition = -1


    override fun initContent() {
        super.initContent()
        val backView = findViewById<View>(ViewIds.btn_back)

        backView.setOnClickListener(CloseClickListener(this, 0))

        val deleteBtn = findViewById<View>(ViewIds.delete_button)
        deleteBtn.setOnClickListener(CloseClickListener(this, 1))

        pageIndexView = findViewById(ViewIds.page_index)
        pager = findViewById(ViewIds.pager)
        pager.addOnPageChangeListener(this)

        pagerAdapter = PreviewPhotoPagerAdapter(getSupportFragmentManager())
        pager.setAdapter(pagerAdapter)

        var extras: Bundle? = null

        extras = getIntent().getExtras()
        if (extras != null) {
            val photos = extras.getParcelableArrayList<FeedPublishItemData>("BUNDLE_PATHS")

            if (photos != null) {
                // With no extras or no list, nothing is added and the pager stays empty.
                pagerAdapter?.photoUris?.addAll(photos)
                pagerAdapter?.notifyDataSetChanged()

                val posDef = 0

                // The start index defaults to 0; for example, index 0 with three photos shows
                // "1/3".
                val position = extras.getInt("BUNDLE_CURRENT_POSITION", posDef)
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
            // This looks up the fragment at the previous index so its image view can be reached.
            val fragment = pagerAdapter?.instantiateItem(pager, currentPosition)

            ((fragment as ImagePreviewFragment2).view?.findViewById<View>(ViewIds.image_view) as ImageViewTouch).resetMatrix()
        }

        currentPosition = position

        pageIndexView.text = "${position + 1}/${pagerAdapter?.count}"

    }
}
