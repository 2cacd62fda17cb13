/*
 * Shows a fixed list of MediaBean items as square covers, with a duration label and video icon for
 * mediaType 1 and both hidden for mediaType 2. onCreateViewHolder inflates one row layout and
 * MediaViewHolder looks up its three views once. onBindViewHolder picks the image loader by type
 * and wires a row click to listener. Clicks do nothing until listener is set, either directly or
 * through setMediaCallback.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.guide.MediaCallback
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.common.custom.SquareImageView
import com.galnovo.main.bean.MediaBean
import image.glide.ImageLoader2

class ChooseMediaAdapter(
    private val context: Context,
    val mediaList: List<MediaBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: MediaCallback? = null

    fun setMediaCallback(callback: MediaCallback) {
        listener = callback
    }

    /**
     * Rows are recycled, so each branch sets both duration and videoIcon visibility itself. A
     * mediaType other than 1 or 2 changes nothing and keeps the previous row's cover, text and
     * visibility.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns MediaViewHolder.
        val mediaViewHolder = holder as MediaViewHolder
        val mediaBean = mediaList[position]
        mediaViewHolder.apply {
            if (mediaBean.mediaType == 1) {
                duration.visibility = View.VISIBLE
                ImageLoader2.loadLocalFile(itemView.context, mediaBean.videoPath, cover)
                duration.text = mediaBean.durationString
                videoIcon.visibility = View.VISIBLE
            } else if (mediaBean.mediaType == 2) {
                duration.visibility = View.GONE
                videoIcon.visibility = View.GONE
                val mImageFile = mediaBean.mImageFile
                ImageLoader2.loadFile(itemView.context, mImageFile, cover)
            }
        }

        holder.apply {
            // The position given to the callback is the index at bind time.
            itemView.setOnClickListener { listener?.onMediaSelected(mediaBean, position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(LayoutRes.item_choose_media, parent, false)
        return MediaViewHolder(view)
    }

    override fun getItemCount() = mediaList.size

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: SquareImageView = itemView.findViewById(ViewIds.siv_cover)
        val duration: TextView = itemView.findViewById(ViewIds.tv_duration)
        val videoIcon: ImageView = itemView.findViewById(ViewIds.iv_video_media)
    }

}
