/*
 * Shows one album photo, loaded by Glide from the imgPath extra, and keeps the id extra in itemId.
 * The press icon and the edit icon both use AlbumDetailClickListener; its second argument, 0 or 1,
 * tells them apart.
 */
package com.galnovo.main.activity

import android.app.Dialog
import android.widget.ImageView
import app.callback.AlbumDetailClickListener
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.common.arch.AbsActivity
import com.bumptech.glide.Glide

class AlbumDetailActivity : AbsActivity() {

  @JvmField
  var itemId: String? = null
  /** The photo the page shows (the delete call reads it under this name). */
  val photoId: String? get() = itemId
  @JvmField
  var dialog: Dialog? = null

  override fun getLayoutId(): Int {
    return LayoutRes.activity_album_detail
  }

  override fun main() {
    val imgPath = intent.getStringExtra("imgPath")
    // photoId reads this field, so it has to be set here before any click.
    itemId = intent.getStringExtra("id")


    findViewById<ImageView>(ViewIds.iv_press).setOnClickListener(AlbumDetailClickListener(this, 0))

    Glide.with(this).load(imgPath).into(findViewById(ViewIds.iv))
    findViewById<ImageView>(ViewIds.iv_edit).setOnClickListener(AlbumDetailClickListener(this, 1))
  }

  // companion
  companion object {
    const val DEFAULT_VALUE = 0
  }

}
