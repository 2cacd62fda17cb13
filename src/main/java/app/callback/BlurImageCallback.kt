/*
 * Turns a loaded image into a blurred, darkened background: on success the drawable is converted
 * to a bitmap, blurred asynchronously with radius 20 and sampling 3 under a translucent black
 * tint, and drawn into imageView. A failed load leaves the view as it was.
 */
package app.callback

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util2.DrawableBitmapConverter
import com.galnovo.common.custom.blurry.Blurry
import com.galnovo.main.activity.VisitorsV2VipRechargeActivity
import image.glide.ImageLoader2

class BlurImageCallback(val activity: VisitorsV2VipRechargeActivity, val imageView: ImageView) : ImageLoader2.ImageCallback {

    override fun onLoadFailed() {
    }

    override fun onLoadSucceeded(drawable: Drawable) {
        Blurry.with(activity).radius(20).sampling(3).color(Color.parseColor("#33000000")).async().from(DrawableBitmapConverter.toBitmap(drawable)).into(imageView)
    }

}
