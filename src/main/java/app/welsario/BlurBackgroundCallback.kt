/*
 * Blurs a loaded image and shows it as the background of the video screen, acting as an
 * image-loader callback bound to one activity.
 */
package app.welsario

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.res5.ResourceIds
import app.util2.DrawableBitmapConverter
import com.galnovo.common.welsario.WelsaRioVideoActivity
import com.galnovo.common.custom.blurry.Blurry
import image.glide.ImageLoader2

class BlurBackgroundCallback(
	val activity: WelsaRioVideoActivity
) : ImageLoader2.ImageCallback {

	override fun onLoadSucceeded(drawable: Drawable) {
		Blurry.with(activity.mContext)
			.radius(20)
			.sampling(8)
			.async()
			.from(DrawableBitmapConverter.toBitmap(drawable))
			.into(activity.findViewById<ImageView>(ResourceIds.burn_after_reading_video_activity_blur_bg))
	}

	/**
	 * A failed load is ignored, so the background view keeps whatever it showed before.
	 */
	override fun onLoadFailed() = Unit
}
