/*
 * Renders comment notifications as one linear section inside a vlayout DelegateAdapter. Each row
 * shows the commenter's avatar, nickname, age, time, a preview of the commented moment and, unless
 * hidden, the comment text. The comments list is assigned from outside. onBindViewHolder reads
 * every nested field null-safely, chooses the moment preview from dynamicinfo.type, and attaches
 * an ItemClickListener built from this adapter, the item and its position to the avatar.
 */
package app.feed.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SelectionListener
import app.chatroom.ItemClickListener
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession
import com.alibaba.android.vlayout.LayoutHelper
import com.galnovo.main.bean.CommentsNotificationBean
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import image.glide.ImageLoader2

class CommentsNotificationAdapter(
    private val context: Context,
    private val hideContent: Boolean = false,
    val listener: SelectionListener<CommentsNotificationBean>
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property: assigning it does not notify the adapter. A null list yields zero rows.
     */
    var comments: ArrayList<CommentsNotificationBean>? = null

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val commentsNotificationViewHolder = holder as CommentsNotificationViewHolder
        // getItemCount is 0 when comments is null, so binding only happens with a list present.
        // The ?. chains guard the nested userinfo and dynamicinfo.
        val item = comments?.get(position)
        ImageLoader2.loadWithDefaultPlaceholder(
            context,
            item?.userinfo?.avatar,
            commentsNotificationViewHolder.avatar
        )
        commentsNotificationViewHolder.nickName.text = item?.userinfo?.userNiceName ?: ""
        // Selected is true only when sex equals 2. Null userinfo or any other value clears it,
        // which resets recycled rows.
        commentsNotificationViewHolder.age.isSelected = item?.userinfo?.sex == 2
        commentsNotificationViewHolder.age.text =
            UserSession.getAge(item?.userinfo?.birthday ?: "").toString()
        commentsNotificationViewHolder.time.text = item?.datetime ?: ""
        // Types 0 to 3 are handled. A null dynamicinfo or any other type skips the block, so the
        // preview views keep whatever state the recycled row had. Inside the branches, item is
        // smart-cast to non-null because the subject matched a non-null constant.
        when (item?.dynamicinfo?.type) {
            // 0为文字,1代表图文，2代表视频
            0 -> {
                commentsNotificationViewHolder.momentImage.visibility = View.GONE
                commentsNotificationViewHolder.momentText.visibility = View.VISIBLE
                // A null or empty title both end up as empty text.
                commentsNotificationViewHolder.momentText.text =
                    if (!TextUtils.isEmpty(item.dynamicinfo?.title)) item.dynamicinfo?.title else ""
            }
            1 -> {
                commentsNotificationViewHolder.momentImage.visibility = View.VISIBLE
                commentsNotificationViewHolder.momentText.visibility = View.GONE
                ImageLoader2.loadWithColorPlaceholder(
                    context,
                    item.dynamicinfo?.thumbs?.get(0),
                    commentsNotificationViewHolder.momentImage
                )
            }
            2 -> {
                commentsNotificationViewHolder.momentImage.visibility = View.VISIBLE
                commentsNotificationViewHolder.momentText.visibility = View.GONE
                ImageLoader2.loadWithColorPlaceholder(
                    context,
                    item.dynamicinfo?.video_thumb,
                    commentsNotificationViewHolder.momentImage
                )
            }
            // Type 3 shows neither an image nor a text preview.
            3 -> {
                commentsNotificationViewHolder.momentImage.visibility = View.GONE
                commentsNotificationViewHolder.momentText.visibility = View.GONE
            }
        }
        // hideContent is fixed at construction, so every row either shows or hides the comment
        // body alike.
        if (hideContent) {
            commentsNotificationViewHolder.commentContent.visibility = View.GONE
        } else {
            commentsNotificationViewHolder.commentContent.visibility = View.VISIBLE
            commentsNotificationViewHolder.commentContent.text = item?.content ?: ""
        }

        // Only the avatar is made clickable here, not the whole row.
        commentsNotificationViewHolder.avatar.setOnClickListener(
            ItemClickListener(
                this,
                item,
                position
            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            LayoutRes.item_comments_notification,
            parent,
            false
        )
        return CommentsNotificationViewHolder(view)
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount() = comments?.size ?: 0

    class CommentsNotificationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(ViewIds.comments_notification_item_avatar)
        val nickName: TextView =
            itemView.findViewById(ViewIds.comments_notification_item_nickName)
        val age: TextView = itemView.findViewById(ViewIds.comments_notification_item_age)
        val time: TextView = itemView.findViewById(ViewIds.comments_notification_item_time)
        val momentImage: ImageView =
            itemView.findViewById(ViewIds.comments_notification_item_moment_content_image)
        val momentText: TextView =
            itemView.findViewById(ViewIds.comments_notification_item_moment_content_text)
        val commentContent: TextView =
            itemView.findViewById(ViewIds.comments_notification_item_comments_content)
    }
}
