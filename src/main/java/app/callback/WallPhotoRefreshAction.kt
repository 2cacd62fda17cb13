/*
 * Removes a wall photo at a given index and redraws the photo slots from that index onward. Slots
 * that still have a photo show its thumbnail with a close icon. The rest become empty slots with
 * an add icon. Slots before the index are left as they are.
 */
package app.callback

import android.view.View
import app.res3.ColorRes
import app.res3.DrawableIds
import app.common.ColorIds
import com.galnovo.main.activity.MyInfoEditActivity
import image.glide.ImageLoader2

class WallPhotoRefreshAction(
    private val index: Int,
    private val activity: MyInfoEditActivity
) : Function0<Unit> {
    
    override fun invoke() {
        // An index at or past the list size, or a missing wall, removes nothing, but the slots are
        // still redrawn.
        if (index < (activity.editInfo?.wall?.photos?.size ?: 0)) {
            activity.editInfo?.wall?.photos?.removeAt(index)
        }
        // For example, with 3 photos and index 1, photo 1 is removed, slot 1 shows the old photo
        // 2, and slots from 2 onward turn empty.
        for (i in index until activity.photoSlots.size) {
            if (i >= (activity.editInfo?.wall?.photos?.size ?: 0)) {
                ImageLoader2.loadWithPlaceholders(
                    activity,
                    null,
                    activity.photoSlots[i].imageView,
                    ColorIds.color_999999,
                    ColorRes.info_edit_image_place_holder
                )
                activity.photoSlots[i].addIcon?.visibility = View.VISIBLE
                activity.photoSlots[i].closeIcon?.visibility = View.GONE
                // selected follows whether the slot holds a photo: false for empty slots, true for
                // filled ones.
                activity.photoSlots[i].selected = false
            } else {
                ImageLoader2.loadWithPlaceholder(
                    activity,
                    activity.editInfo?.wall?.photos?.get(i)?.thumb,
                    DrawableIds.image_place_holder_big,
                    activity.photoSlots[i].imageView
                )
                activity.photoSlots[i].addIcon?.visibility = View.GONE
                activity.photoSlots[i].closeIcon?.visibility = View.VISIBLE
                activity.photoSlots[i].selected = true
            }
        }
    }
}
