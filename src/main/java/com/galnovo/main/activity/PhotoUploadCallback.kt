/*
 * Runs after a photo upload with the returned path and id, and updates the edit screen in one of
 * two ways. When hasLoaded is set, the path becomes the wall thumbnail and the first photo view
 * shows the local file, with its add icon hidden and edit icon shown. Otherwise a new photo entry
 * is appended to the wall's photo list and shown in the first unselected slot.
 */
package com.galnovo.main.activity

import android.view.View
import com.galnovo.common.bean.PhotoBean
import image.glide.ImageLoader2
import java.io.File

class PhotoUploadCallback(
    private val activity: MyInfoEditActivity,
    private val file: File
) : (String, String) -> Unit {

    override fun invoke(path: String, id: String) {
        if (activity.hasLoaded) {
            activity.editInfo?.wall?.thumb = path
            ImageLoader2.loadFile(activity, file, activity.photoImage1)
            activity.addIcon1.visibility = View.GONE
            activity.editIcon1.visibility = View.VISIBLE
            return
        }
        val photo = PhotoBean()
        photo.thumb = path
        photo.id = id
        // If wall itself is null, no list is created and the add is skipped. The loop below still
        // shows the photo in a slot.
        if (activity.editInfo?.wall?.photos == null) {
            activity.editInfo?.wall?.photos = ArrayList()
        }
        activity.editInfo?.wall?.photos?.add(photo)
        // Show the new photo in the first free slot
        for (slot in activity.photoSlots) {
            if (slot.selected) continue
            ImageLoader2.loadFile(activity, file, slot.imageView)
            slot.addIcon?.visibility = View.GONE
            slot.closeIcon?.visibility = View.VISIBLE
            slot.selected = true
            // When every slot is already selected, the loop ends without showing the photo,
            // although it was still added to the list.
            break
        }
    }
}
