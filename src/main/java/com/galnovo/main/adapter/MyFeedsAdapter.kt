/*
 * Shows the current user's own feed posts in a RecyclerView, with three row kinds picked from each
 * post's type and image count. getItemViewType maps a post to kind 1 (single photo or text), 2
 * (several photos) or 3 (video). onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder first runs bindItem for the header, status and counters, then binds the media.
 * The data list and the optional listener are shared by every row. A like tap changes the FeedInfo
 * in place, sends the like or unlike request and rebinds the row, while the payload overload
 * refreshes only the counters and the like icon.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.BaseMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerApi
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.DrawableIds
import app.util2.DebouncedClickListener
import com.galnovo.common.CommonAppContext
import com.galnovo.common.custom.expandableTextView.EdithExpandableTextView
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.activity.TopicStoryActivity
import com.galnovo.main.bean.FeedInfo
import com.galnovo.main.views.MultipleCountImagesView
import image.glide.ImageLoader2

/**
 * Open so a subclass can override bindItem or the listener accessors; mContext is used for
 * inflation, string lookup and starting activities.
 */
open class MyFeedsAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnFeedActionListener? = null
    /**
     * Callers fill and change this list directly, and must call the notify methods themselves
     * because the adapter never does so on changes to the list.
     */
    val data = arrayListOf<FeedInfo>()
    /**
     * Returns the same list instance as data, not a copy.
     */
    val feeds: ArrayList<FeedInfo> get() = data

    /**
     * Binds the parts shared by all three holder kinds and is called before the media binding of
     * every row. Click listeners are set again on each bind because holders are recycled, so each
     * closure captures this row's feed and the position as it was at bind time.
     */
    open fun bindItem(baseViewHolder: BaseViewHolder, position: Int) {

        val feed = data[position]
        baseViewHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (listener != null) {
                    listener!!.onItemClick(feed, position)
                }
            }
        })
        // The content view gets its own click listener because it sits on top of the row and would
        // otherwise take taps meant for the item click.
        baseViewHolder.content.movementMethod = BaseMovementMethod()
        baseViewHolder.content.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (listener != null) {
                    listener!!.onItemClick(feed, position)
                }
            }
        })

        ImageLoader2.loadWithDefaultPlaceholder(
            mContext,
            feed.user.avatar_thumb,
            baseViewHolder.avatar
        )
        baseViewHolder.nickname.text = feed.user.nickname
        // 状态为 publish 的动态右上角显示 删除按钮
        // 状态为 draft 的动态右上角没有图标，且显示 审核中 字样提示
        // 状态为 reject 的动态右上角显示 删除按钮，且显示 审核失败 字样提示
        // 其他状态的动态右上角没有图标，且没有文字提示
        if ("publish" == feed.status) {
            baseViewHolder.deleteButton.visibility = View.VISIBLE
            baseViewHolder.deleteButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (listener != null) {
                        listener!!.onDeleteClick(feed, position)
                    }
                }
            })
            baseViewHolder.reviewStatus.visibility = View.GONE
            baseViewHolder.divider.visibility = View.VISIBLE
            baseViewHolder.likeAndCommentLayout.visibility = View.VISIBLE
        } else if ("draft" == feed.status) {
            baseViewHolder.deleteButton.visibility = View.GONE
            baseViewHolder.reviewStatus.visibility = View.VISIBLE
            baseViewHolder.reviewStatus.setText(mContext.getString(StringIds.my_info_edit_verify_in_pending_tips))
            baseViewHolder.divider.visibility = View.GONE
            baseViewHolder.likeAndCommentLayout.visibility = View.GONE
        } else if ("reject" == feed.status) {
            baseViewHolder.deleteButton.visibility = View.VISIBLE
            baseViewHolder.deleteButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (listener != null) {
                        listener!!.onDeleteClick(feed, position)
                    }
                }
            })
            baseViewHolder.reviewStatus.visibility = View.VISIBLE
            baseViewHolder.reviewStatus.setText(mContext.getString(StringIds.my_info_edit_verify_fail_tips))
            baseViewHolder.divider.visibility = View.GONE
            baseViewHolder.likeAndCommentLayout.visibility = View.GONE
        } else {
            baseViewHolder.deleteButton.visibility = View.GONE
            baseViewHolder.reviewStatus.visibility = View.GONE
            baseViewHolder.divider.visibility = View.VISIBLE
            baseViewHolder.likeAndCommentLayout.visibility = View.VISIBLE
        }

        // 设置文本内容为空，隐藏内容 TextView，否则显示内容
        if (!TextUtils.isEmpty(feed.content)) {
            baseViewHolder.content.visibility = View.VISIBLE
            baseViewHolder.content.bind(feed)
            // bind(feed) runs before the text is assigned, so the view has the post it belongs to
            // when the new content is set.
            baseViewHolder.content.content = feed.content
        } else {
            baseViewHolder.content.visibility = View.GONE
        }

        // Counts of zero or below hide the number, leaving only the icon; for example like_num 0
        // shows no "0".
        if (feed.like_num > 0) {
            baseViewHolder.likeCountText.text = "" + feed.like_num
            baseViewHolder.likeCountText.visibility = View.VISIBLE
        } else {
            baseViewHolder.likeCountText.visibility = View.GONE
        }

        if (feed.review_num > 0) {
            baseViewHolder.commentCountText.text = feed.review_num.toString()
            baseViewHolder.commentCountText.visibility = View.VISIBLE
        } else {
            baseViewHolder.commentCountText.visibility = View.GONE
        }
        // Only is_like equal to 1 shows the liked look; any other value shows it as not liked.
        baseViewHolder.likeIcon.isSelected = feed.is_like == 1
        // 话题处理
        if (!TextUtils.isEmpty(feed.topic) && !TextUtils.isEmpty(feed.topicname)) {
            baseViewHolder.topicText.visibility = View.VISIBLE
            baseViewHolder.topicText.text = feed.topicname
        } else {
            baseViewHolder.topicText.visibility = View.GONE
        }

        //设置礼物数量
        if (feed.gift_num > 0) {
            baseViewHolder.giftCountText.text = "" + feed.gift_num
            baseViewHolder.giftCountText.visibility = View.VISIBLE
        } else {
            baseViewHolder.giftCountText.visibility = View.GONE
        }


        // 根据用户在线状态显示状态背景
        when (feed.user.online) {
            2 -> {
                baseViewHolder.userStatusView.background =
                    CommonAppContext.instance.getDrawable(DrawableIds.user_state_taliking_bg)
                baseViewHolder.userStatusView.visibility = View.VISIBLE
            }

            3 -> {
                baseViewHolder.userStatusView.background =
                    CommonAppContext.instance.getDrawable(DrawableIds.user_state_online_bg)
                baseViewHolder.userStatusView.visibility = View.VISIBLE
            }

            else -> {
                baseViewHolder.userStatusView.visibility = View.GONE
            }
        }

        // 是否认证
        baseViewHolder.certificationIcon.visibility =
            if (1 == feed.user.isauth) View.VISIBLE else View.GONE
        // 是否VIP
        baseViewHolder.vipIcon.visibility = if (1 == feed.user.is_vip) View.VISIBLE else View.GONE

        // 设置点击事件
        baseViewHolder.commentLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.let { listener!!.onCommentClick(feed, position)
                }
                val intent = Intent(mContext, FeedDetailActivity::class.java)
                intent.putExtra("BUNDLE_INTENT_WITH", 1)
                intent.putExtra("BUNDLE_FEED_INFO", feed)
                this@MyFeedsAdapter.mContext.startActivity(intent)
            }
        })
        baseViewHolder.likeLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The like state is changed locally before the request is sent, and no result
                // callback is passed, so the local count is not rolled back when a request fails.
                // For example, is_like 0 with like_num 4 becomes is_like 1 with like_num 5; any
                // is_like other than 0 is treated as liked and decremented.
                if (feed.is_like == 0) {
                    feed.is_like = 1
                    feed.like_num++
                    ServerApi.likeFeed(feed.id, null)
                } else {
                    feed.is_like = 0
                    feed.like_num--
                    ServerApi.cancelFeedLike(feed.id, null)
                }
                listener?.let { listener!!.onLikeClick(feed, position)
                }
                // notifyItemChanged without a payload reaches the payload overload with an empty
                // list, which falls through to a full rebind of the row.
                this@MyFeedsAdapter.notifyItemChanged(position)
            }
        })
        // The gift area reports through onCommentClick as well, and differs from the comment area
        // only in passing 2 as BUNDLE_INTENT_WITH.
        baseViewHolder.giftLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.let {  listener!!.onCommentClick(feed, position)
                }
                val intent = Intent(mContext, FeedDetailActivity::class.java)
                intent.putExtra("BUNDLE_INTENT_WITH", 2)
                intent.putExtra("BUNDLE_FEED_INFO", feed)
                this@MyFeedsAdapter.mContext.startActivity(intent)
            }
        })
        // Sends the whole feed together with the topic name and id as separate extras to
        // TopicStoryActivity.
        baseViewHolder.topicText.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val intent = Intent(mContext, TopicStoryActivity::class.java)
                intent.putExtra("BUNDLE_FEED_INFO", feed)
                intent.putExtra("topicName", feed.topicname)
                intent.putExtra("topicId", feed.topic)
                this@MyFeedsAdapter.mContext.startActivity(intent)
            }
        })

    }

    /**
     * Chooses the media binding by holder class, and each branch runs bindItem first. Unlike
     * bindItem, the media click listeners read data[position] when tapped, so they see whatever
     * item is at that index at that moment.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 只显示一张图片
        if (holder is ImageViewHolder) {
            bindItem(holder, position)
            // A null image list counts as zero, so a text-only post, which also gets kind 1, shows
            // no photo.
            val imageCount = if (data[position].images == null)
                0
            else
                data[position].images.size

            if (imageCount <= 0) {
                holder.photo.visibility = View.GONE
                // Returning early skips the image load and the click listener; the listener from
                // an earlier bind stays on the now hidden photo.
                return
            } else {
                holder.photo.visibility = View.VISIBLE
            }
            // Only the first image's small version is shown in this single-photo row.
            ImageLoader2.loadWithColorPlaceholder(
                mContext,
                data[position].images[0].small,
                holder.photo
            )
            holder.photo.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (listener != null) {
                        listener!!.onImageClick(data[position], 0, position)
                    }
                }
            })

        }

        // 显示多张图片
        else if (holder is MultiImageViewHolder) {
            bindItem(holder, position)
            // The child list of imagesView is walked by index into images, so it must never hold
            // more views than images has entries after setImageCount.
            holder.imagesView.setImageCount(data[position].images.size)
            for ((index, imageView) in holder.imagesView.childImageViewList.withIndex()) {
                ImageLoader2.loadWithColorPlaceholder(
                    mContext,
                    data[position].images[index].small,
                    imageView
                )

                imageView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        if (listener != null) {
                            listener!!.onImageClick(data[position], index, position)
                        }
                    }

                })
            }
        }

        // 显示视频信息
        else if (holder is VideoViewHolder) {
            bindItem(holder, position)
            // A video row needs at least one entry in videos; only the first entry's cover is
            // loaded.
            val cover = data[position].videos[0].cover
            ImageLoader2.loadWithColorPlaceholder(mContext, cover, holder.cover)
            holder.cover.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (listener != null) {
                        listener!!.onVideoClick(data[position], position)
                    }
                }
            })
        }
    }

    /**
     * A payload of "updateBottomView" as the first element redraws only the like, comment and gift
     * counters and the like icon, without reloading images or setting listeners again. Any other
     * or empty payload goes to super, which calls the full two-argument bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // All three holder kinds extend BaseViewHolder, so the type check only narrows the type
        // for the field access.
        if (payloads.isNotEmpty() && "updateBottomView" == payloads[0] && holder is BaseViewHolder) {
            if (data[position].like_num > 0) {
                holder.likeCountText.text = "" + data[position].like_num
                holder.likeCountText.visibility = View.VISIBLE
            } else {
                holder.likeCountText.visibility = View.GONE
            }
            if (data[position].review_num > 0) {
                holder.commentCountText.text = "" + data[position].review_num
                holder.commentCountText.visibility = View.VISIBLE
            } else {
                holder.commentCountText.visibility = View.GONE
            }
            holder.likeIcon.isSelected = data[position].is_like == 1

            if (data[position].gift_num > 0) {
                holder.giftCountText.text = "" + data[position].gift_num
                holder.giftCountText.visibility = View.VISIBLE
            } else {
                holder.giftCountText.visibility = View.GONE
            }

        } else
            super.onBindViewHolder(holder, position, payloads)

    }

    /**
     * A null listener turns off the callbacks, but the comment, gift and topic taps still open
     * their activities.
     */
    open fun getListener(): OnFeedActionListener? {
        return listener
    }

    open fun setListener(listener: OnFeedActionListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Examples: type "image" with 3 images gives 2, "image" with 1 image gives 1, "video" gives 3,
     * and any other type, text posts included, gives 1. An "image" post must have a non-null
     * images list, since its size is read directly.
     */
    override fun getItemViewType(position: Int): Int {
        val feed = data[position]
        val type = feed.type

        return when (type) {
            "image" -> {
                if (data[position].images.size > 1)
                    2
                else
                    1
            }
            "video" -> 3
            else -> 1
        }
    }

    /**
     * Kinds 1 and 3 and any unknown kind share the single-photo layout; only the holder class
     * differs, and VideoViewHolder reveals the play button.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(mContext).inflate(
                    LayoutRes.item_my_feed_single_photo,
                    parent,
                    false
                )
                ImageViewHolder(view, mContext)
            }
            2 -> {
                val view = LayoutInflater.from(mContext).inflate(
                    LayoutRes.item_my_feed_multiple_photo,
                    parent,
                    false
                )
                MultiImageViewHolder(view, mContext)

            }
            3 -> {
                val view = LayoutInflater.from(mContext).inflate(
                    LayoutRes.item_my_feed_single_photo,
                    parent,
                    false
                )
                VideoViewHolder(view, mContext)
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(
                    LayoutRes.item_my_feed_single_photo,
                    parent,
                    false
                )
                ImageViewHolder(view, mContext)
            }
        }
    }

    /**
     * Looks up every shared view once per holder, so each of the three layouts must contain all
     * these ids with matching view classes, or the casts fail when the holder is created.
     */
    open class BaseViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        val avatar = itemView.findViewById(ViewIds.publisher_avatar) as ImageView
        val nickname = itemView.findViewById(ViewIds.publisher_nickname) as TextView
        val topicText = itemView.findViewById(ViewIds.tv_topic) as TextView
        val deleteButton = itemView.findViewById(ViewIds.delete_button) as ImageView
        val reviewStatus = itemView.findViewById(ViewIds.review_status) as TextView
        val moreButton = itemView.findViewById(ViewIds.more_button) as ImageView
        val content = itemView.findViewById(ViewIds.content) as EdithExpandableTextView
        val divider = itemView.findViewById(ViewIds.v_line) as View
        val likeAndCommentLayout =
            itemView.findViewById(ViewIds.like_and_comment) as ConstraintLayout
        val likeLayout = itemView.findViewById(ViewIds.ll_like) as LinearLayout
        val commentLayout = itemView.findViewById(ViewIds.ll_comment) as LinearLayout
        val giftLayout = itemView.findViewById(ViewIds.ll_gift) as LinearLayout
        val likeCountText = itemView.findViewById(ViewIds.tv_like_number) as TextView
        val commentCountText = itemView.findViewById(ViewIds.tv_comment_number) as TextView
        val giftCountText = itemView.findViewById(ViewIds.tv_gift_number) as TextView
        val likeIcon = itemView.findViewById(ViewIds.iv_like) as ImageView

        val userStatusView = itemView.findViewById(ViewIds.view_user_status) as View
        val certificationIcon = itemView.findViewById(ViewIds.certification_icon) as ImageView
        val vipIcon = itemView.findViewById(ViewIds.vip_icon) as ImageView

        init {
            // The tint is applied once at creation and stays for the holder's lifetime, because
            // binding only changes the button's visibility and listener.
            deleteButton.setColorFilter(context.getColor(ColorRes.feed_my_feeds_delete_icon_filter_color))
        }
    }

    class ImageViewHolder(itemView: View, context: Context) : BaseViewHolder(itemView, context) {
        /**
         * Bound only by the ImageViewHolder branch, which hides the photo when there are no
         * images.
         */
        val photo = itemView.findViewById(ViewIds.imageView) as ImageView
    }

    class MultiImageViewHolder(itemView: View, context: Context) :
        BaseViewHolder(itemView, context) {
        /**
         * Its child image views are created to match the count passed to setImageCount during
         * bind.
         */
        val imagesView = itemView.findViewById(ViewIds.imagesView) as MultipleCountImagesView
    }

    class VideoViewHolder(itemView: View, context: Context) : BaseViewHolder(itemView, context) {
        /**
         * Uses the same imageView id as ImageViewHolder.photo because both come from the
         * single-photo layout.
         */
        val cover = itemView.findViewById(ViewIds.imageView) as ImageView
        init {
            // Shown once at creation; a holder keeps its view type, so this view is never rebound
            // for a photo row.
            val videoButton = itemView.findViewById<View>(ViewIds.video_play_button)
            videoButton.visibility = View.VISIBLE
        }
    }

    /**
     * Every callback gets the FeedInfo and its adapter position as captured at bind or read at tap
     * time; onImageClick also gets the index of the tapped image within images.
     */
    interface OnFeedActionListener {
        fun onDeleteClick(feedInfo: FeedInfo, position: Int)
        fun onLikeClick(feedInfo: FeedInfo, position: Int)
        fun onCommentClick(feedInfo: FeedInfo, position: Int)
        fun onItemClick(feedInfo: FeedInfo, position: Int)
        fun onVideoClick(feedInfo: FeedInfo, position: Int)
        fun onImageClick(feedInfo: FeedInfo, imageIndex: Int, position: Int)
    }

}
