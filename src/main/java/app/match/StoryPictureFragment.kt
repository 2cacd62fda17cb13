/*
 * Shows a feed entry's images full screen as a horizontal list that snaps one image per page,
 * opening at the index from the arguments. onCreate fills feedInfo and pictureIndex from the
 * arguments, initView builds the list from them, and a double-tap likes the entry.
 */
package app.match

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.callback.MultiTouchListener
import com.bumptech.glide.Glide
import app.res3.R
import com.galnovo.main.bean.FeedInfo

class StoryPictureFragment : FeedDetailFragment() {
    var pictureIndex = 0

    class PictureAdapter(val feedInfo: FeedInfo?, val context: Context, val gestureDetector: GestureDetector) : RecyclerView.Adapter<PictureAdapter.PictureViewHolder>() {
        class PictureViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.itemrv_picture, parent, false)
            return PictureViewHolder(view)
        }

        /**
         * Zero items when the feed or its image list is null.
         */
        override fun getItemCount(): Int {
            return feedInfo?.getImages()?.size ?: 0
        }

        override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
            // Loads each image's large URL as a bitmap into GlideImageTarget, and every item gets
            // a MultiTouchListener built on this adapter.
            val request = Glide.with(context).asBitmap().load(feedInfo?.getImages()?.get(position)?.large)
            request.into(GlideImageTarget(this, holder))
            holder.itemView.setOnTouchListener(MultiTouchListener(this))
        }
    }


    override fun initView(view: View) {
        val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent?): Boolean {
                // Double-tap only likes; it does nothing when the entry is already liked.
                if (feedInfo?.getIs_like() == 0) {
                    toggleLike(true)
                }
                return super.onDoubleTap(e)
            }
        })
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        rv.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        val animator = rv.itemAnimator
        if (animator != null) {
            // With zero change duration a rebound item is replaced without a cross-fade.
            animator.changeDuration = 0
        }
        // No adapter is set when the fragment has no context.
        rv.setAdapter(if (context == null) null else PictureAdapter(feedInfo, context!!, gestureDetector))
        // Snapping makes each fling settle on one whole image.
        PagerSnapHelper().attachToRecyclerView(rv)
        rv.scrollToPosition(pictureIndex)
        super.initView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // initView reads both values to fill the list and pick the starting image.
            feedInfo = bundle.getParcelable("FEED_INFO_BEAN")
            pictureIndex = bundle.getInt("Picture_index")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_story_full_picture
    }

    override fun loadData() {

    }
}
