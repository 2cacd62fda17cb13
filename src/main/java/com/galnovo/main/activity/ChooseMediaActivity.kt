/*
 * Sets up a four-column vertical grid and starts loading media through MediaLoader, using a
 * MediaChooseCallback that gets an empty list and this activity. No adapter is attached here, and
 * the back button uses ActionClickListener.
 */
package com.galnovo.main.activity

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.ImageScanner
import app.callback.MediaChooseCallback
import click.ActionClickListener
import app.faq.MediaLoader
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.custom.ItemDecoration
import com.galnovo.main.bean.MediaBean

class ChooseMediaActivity : AbsActivity() {

    @JvmField var mediaPresenter: ImageScanner? = null
    var mediaLoader: MediaLoader? = null

    override fun main() {
        val mRecyclerView: RecyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        // setHasFixedSize tells RecyclerView that changes in adapter content do not change its own
        // size, so it can skip a relayout.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager =
            GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
        val itemDecoration = ItemDecoration(mContext, 0, 1f, 1f)
        // With this flag the decoration only adds item offsets and draws nothing.
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true)
        mRecyclerView.addItemDecoration(itemDecoration)
        mediaLoader = MediaLoader()
        // This empty list is reachable only through the callback it is passed to.
        val images = ArrayList<MediaBean>()
        mediaLoader?.load(MediaChooseCallback(images, this))
        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener(ActionClickListener(this))
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_choose_media
    }
}
