/*
 * Transparent ColorDrawable reporting a 12 dp intrinsic width, used as blank spacing between tab
 * titles.
 */
package com.galnovo.main.activity

import android.graphics.drawable.ColorDrawable
import app.util2.DimenUtils

class CommentsNotificationDivider : ColorDrawable() {
    override fun getIntrinsicWidth(): Int {
        return DimenUtils.dpToPx(12)
    }
}
