/*
 * Shows the user's private album as a three-column grid that reloads on each resume and opens a
 * media item's viewer by its type. PrivacyAlbumDataHelper feeds the list into a CommonRefreshView,
 * and the two top icons get PrivateAlbumClickListener with indexes 0 and 1. Taps come back through
 * onSelected, and the pending album request is cancelled when the screen is destroyed.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.custom.CommonRefreshView
import com.galnovo.main.adapter.PrivacyAlbumAdapter
import com.galnovo.main.bean.PrivacyMediaBean
import app.base.SelectionListener
import app.callback.PrivacyAlbumDataHelper
import app.callback.PrivateAlbumClickListener
import app.report.EventTracker
import app.event2.ActivityEvent
import app.api.ServerApi
import app.res3.ViewIds
import app.res3.LayoutRes

class PrivateAlbumActivity : AbsActivity(), SelectionListener<Any> {
    var albumAdapter: PrivacyAlbumAdapter? = null

    override fun getLayoutId(): Int = LayoutRes.activity_private_album
    override fun main() {
        EventTracker.recordEvent(ActivityEvent("01010050500", "enter", "", "", "", 22))
        findViewById<ImageView>(ViewIds.iv_add_album).setOnClickListener(PrivateAlbumClickListener(this, 0))
        findViewById<ImageView>(ViewIds.iv_album).setOnClickListener(PrivateAlbumClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // The layout manager and data helper are set again and the data refetched on every resume,
        // so media added or removed on another screen shows on return.
        findViewById<CommonRefreshView>(ViewIds.refreshMedia).setLayoutManager(GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false))
        findViewById<CommonRefreshView>(ViewIds.refreshMedia).setDataHelper(PrivacyAlbumDataHelper(this))
        findViewById<CommonRefreshView>(ViewIds.refreshMedia).initData()
    }

    override fun onDestroy() {
        // Cancels by the request tag before the base teardown so a late response does not reach a
        // destroyed screen.
        ServerApi.cancelRequest("getPrivacyAlbum")
        super.onDestroy()
    }

    override fun onSelected(pos: Any, event: Int) {
        // The selected object must be a PrivacyMediaBean, since any other type throws
        // ClassCastException; the event argument is ignored.
        var type = (pos as PrivacyMediaBean?)?.type
        // Type 1 opens the image viewer with the thumbnail, type 2 opens the video screen with its
        // href, and any other type or null does nothing.
        when (type) {
            1 -> {
                val intent = Intent(this, AlbumDetailActivity::class.java)
                intent.putExtra("imgPath", pos.thumb)
                intent.putExtra("id", pos.id)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(this, AlbumVideoActivity::class.java)
                intent.putExtra("id", pos.id)
                intent.putExtra("uid", pos.uid)
                intent.putExtra("href", pos.href)
                startActivity(intent)
            }
        }
    }
}
