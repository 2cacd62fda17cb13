/*
 * Takes the bitmap that Glide loads for the user home header and shows a blurred copy of it in the
 * header background view.
 */
package app.callback

import android.graphics.Bitmap
import android.widget.ImageView
import app.res3.ViewIds
import com.galnovo.common.custom.blurry.Blurry
import com.galnovo.main.activity.UserHomeActivityV3
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HomeTopBgTarget(private val activity: UserHomeActivityV3) : SimpleTarget<Bitmap>() {
    public override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The blur is built from the loaded bitmap with sampling 2 and radius 8, run through
        // `async()`. It is written into the `iv_home_top_bg` image view looked up on the activity.
        Blurry.with(activity.mContext).sampling(2).radius(8).async().from(resource)
            .into(activity.findViewById<ImageView>(ViewIds.iv_home_top_bg))
    }
}
