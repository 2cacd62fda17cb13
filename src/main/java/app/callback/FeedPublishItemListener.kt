/*
 * Handles taps in the feed publish grid. A tap previews all photos starting at the tapped
 * position, a long press previews the tapped item as a video, and the add button opens a picker
 * chosen by publishType. Type 1 opens the image picker and type 2 the video picker. Any other
 * value, including the reset to 0 when the grid is empty, shows an image-or-video option dialog
 * handled by FeedPublishCallback.
 */
package app.callback

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.feed.ui.PublishPhotoAdapter
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.FeedPreviewPhotoActivity
import com.galnovo.main.activity.FeedPreviewVideoActivity
import com.galnovo.main.activity.FeedPublishActivity
import app.res3.StringIds

class FeedPublishItemListener(private val activity: FeedPublishActivity) :
    PublishPhotoAdapter.PublishPhotoListener {
    override fun onPhotoClick(itemView: View, position: Int) {
        val intent = Intent(activity, FeedPreviewPhotoActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "BUNDLE_PATHS",
            activity.adapter?.photos
        )
        bundle.putInt("BUNDLE_CURRENT_POSITION", position)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun onAddClick(itemView: View) {
        val total = activity.adapter?.photos?.size
        // total is null when the adapter or its list is null, so only a non-null empty list resets
        // publishType.
        if (total == 0) {
            activity.publishType = 0
        }
        when (activity.publishType) {
            1 -> {
                FeedPublishActivity.openImagePicker(activity)
            }

            2 -> {
                FeedPublishActivity.openVideoPicker(activity)
            }

            else -> {
                DialogUitl.showOptionDialog(
                    activity.mContext,
                    arrayOf(
                        StringIds.dynamic_img,
                        StringIds.dynamic_video
                    ),
                    true,
                    FeedPublishCallback(activity, 1)
                )
            }
        }
    }

    override fun onPhotoLongClick(itemView: View, position: Int) {
        val intent = Intent(activity, FeedPreviewVideoActivity::class.java)
        val bundle = Bundle()
        // A null adapter or photo list puts a null path; a position outside the list throws.
        bundle.putString(
            "BUNDLE_PATHS",
            activity.adapter?.photos?.get(position)?.path
        )
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

}
