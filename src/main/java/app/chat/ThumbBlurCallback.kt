/*
 * Image-load callback that converts the loaded thumbnail to a bitmap and blurs it off the main
 * thread, with radius 20, downsampling by 8 and a translucent black tint, into the page's avatar
 * blur view.
 */
package app.chat

import android.graphics.Color
import android.graphics.drawable.Drawable
import app.util2.DrawableBitmapConverter
import com.galnovo.common.custom.blurry.Blurry
import image.glide.ImageLoader2

class ThumbBlurCallback(private val page: MainMeViewHolder) : ImageLoader2.ImageCallback {
    override fun onLoadSucceeded(drawable: Drawable) {
        val bitmap = DrawableBitmapConverter.toBitmap(drawable)
        Blurry.with(page.context)
                .radius(20)
                .sampling(8)
                .color(Color.parseColor("#33000000"))
                .async()
                .from(bitmap)
                .into(page.mAvatarBlurBg)
    }

    /**
     * When the load fails, the blur view keeps whatever it showed before.
     */
    override fun onLoadFailed() {
    }
}
