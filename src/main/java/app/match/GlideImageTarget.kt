package app.match

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Glide target: when the bitmap is ready → loads it into the holder's view.
 */
class GlideImageTarget(
    val mThumbnailCache: StoryPictureFragment.PictureAdapter,
    val mThumbnailViewHolder: StoryPictureFragment.PictureAdapter.PictureViewHolder
) : k3.c_2(Integer.MIN_VALUE, Integer.MIN_VALUE) {
    /**
     * Nothing is held that needs releasing when the load is cleared.
     */
    override fun h(drawable: Drawable?) {
    }

    /**
     * Integer.MIN_VALUE for both sizes asks Glide for the original size. The bitmap is reloaded at
     * its own width and height, high priority, into the item view.
     */
    override fun f(resource: Any?, transition: l3.b_2?) {
        val bitmap = resource as Bitmap
        n2.b_2.f(
            mThumbnailCache.context
        ).k()
            .E(bitmap)
            .a(j3.f_2.w(t2.k_2.a))
            .a(j3.f_2().j(bitmap.width, bitmap.height).m(com.bumptech.glide.a_2.HIGH).g()).C(
                mThumbnailViewHolder.itemView as ImageView?
            )
    }
}
