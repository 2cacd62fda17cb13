/*
 * Blurs a successfully loaded image off the main thread and shows the result in the activity's
 * blur background view, behind the photo cover; a failed load leaves that view as it was.
 */
package app.welsario

import android.graphics.drawable.Drawable
import android.widget.ImageView
import image.glide.ImageLoader2
import app.res5.ResourceIds
import app.util2.DrawableBitmapConverter
import com.galnovo.common.welsario.WelsaRioPhotoActivity
import com.galnovo.common.custom.blurry.Blurry

class BlurCallback(@JvmField val activity: WelsaRioPhotoActivity) : ImageLoader2.ImageCallback {
    override fun onLoadSucceeded(drawable: Drawable) {
        Blurry.with(activity.mContext).radius(20).sampling(8).async().from(DrawableBitmapConverter.convert(drawable)).into(activity.findViewById<ImageView>(ResourceIds.burn_after_reading_photo_activity_blur_bg))
    }

    override fun onLoadFailed() {
    }
}
