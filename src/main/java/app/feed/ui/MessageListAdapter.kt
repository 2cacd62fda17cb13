/*
 * Keeps the RecyclerView in step with each change to items. setData replaces the list,
 * addItemToTop moves a row to the front, updateConversation rewrites one row and removeItem drops
 * one. Callers find a row with indexOfUserId before they update or remove it. Each bind gives new
 * click listeners the row's bean, this adapter and its position, so a stored position is only as
 * fresh as the last bind.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res3.R
import app.res3.StringIds
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.galnovo.im.bean.ImUserBean
import image.glide.ImageLoader2

/**
 * Rows of the Messages tab: the system entries (isSystem) or the IM conversations. A tap clears the
 * row's unread badge and goes to listener.onItemClick; on a conversation, the swiped-out delete
 * button removes the row and goes to listener.onLikeClick.
 */
class MessageListAdapter(
    val context: Context,
    val isSystem: Boolean,
    @JvmField val listener: MessageActionListener
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is null until setData or addItemToTop runs, and every reader treats null as an empty
     * list.
     */
    var items: MutableList<ImUserBean>? = null

    /** A system row, which has no user name, is named after the screen it opens. */
    private val systemNames = mapOf(
        "system_notification" to StringIds.im_system_msg,
        "comments_notification" to StringIds.comments_notification_page_name,
        "visitors" to StringIds.visitor_activity_page_name,
        "visitor_history" to StringIds.visitor_history_activity_page_name,
        "visitor_appointment" to StringIds.appointment_activity_page_name
    )

    interface MessageActionListener {
        fun onItemClick(item: ImUserBean?, position: Int)
        fun onLikeClick(item: ImUserBean?, position: Int)
    }

    /** Replaces the rows with list. */
    fun setData(list: MutableList<ImUserBean>) {
        items = list
        notifyDataSetChanged()
    }

    /** Puts bean on top, in place of a row with the same id. */
    fun addItemToTop(bean: ImUserBean) {
        // When there is no list yet, a new ArrayList is created and stored in items, so the first
        // push works even before setData.
        val list = items ?: ArrayList<ImUserBean>().also { items = it }
        // A row with the same id is removed first, which keeps ids unique. For example, with rows
        // A, B, C and a new B, index 1 is removed and the list becomes B, A, C.
        val index = indexOfUserId(bean.id)
        if (index >= 0) {
            list.removeAt(index)
        }
        list.add(0, bean)
        notifyDataSetChanged()
    }

    /** The row of uid, -1 if none. */
    fun indexOfUserId(uid: String?): Int {
        // Kotlin's == calls equals, so a null uid matches a row whose id is null. A missing list
        // also gives -1.
        return items?.indexOfFirst { it.id == uid } ?: -1
    }

    fun removeItem(index: Int) {
        val list = items ?: return
        // An index outside the list, such as a -1 from indexOfUserId, is ignored.
        if (index < 0 || index >= list.size) {
            return
        }
        list.removeAt(index)
        notifyItemRemoved(index)
        // The rows after the removed one shift up a place while their listeners still hold the old
        // positions, so they are all rebound. For example, removing index 1 of 4 rows rebinds
        // indices 1 and 2.
        notifyItemRangeChanged(index, list.size - index)
    }

    /** A new message in the conversation at index: its row is updated in place. */
    fun updateConversation(lastMessage: String?, lastTime: String?, lastTimestamp: Long, unReadCount: Int, index: Int) {
        // A missing list or an index past its end leaves everything untouched. The row keeps its
        // place and is not moved to the top.
        val bean = items?.getOrNull(index) ?: return
        bean.setLastMessage(lastMessage)
        bean.setLastTime(lastTime)
        bean.lastTimeStamp = lastTimestamp
        bean.setUnReadCount(unReadCount)
        notifyItemChanged(index)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_main_message_v2_conversation, parent, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MessageViewHolder
        val bean = items?.getOrNull(position) ?: return
        ImageLoader2.loadWithDefaultPlaceholder(context, bean.avatar, viewHolder.avatarView)
        // The name falls back from the nickname to the systemNames entry for the row's id, and
        // then to an empty string. For example, a row with id visitors and no nickname shows the
        // visitor page name.
        viewHolder.nameView.text = bean.userNiceName ?: systemNames[bean.id]?.let { context.getString(it) } ?: ""
        viewHolder.messageView.text = bean.lastMessage ?: ""
        viewHolder.timeView.text = bean.lastTime ?: ""
        val unread = bean.unReadCount
        if (unread > 0) {
            // The badge is capped at two digits: a count of 7 shows 7, and 150 shows 99+.
            viewHolder.unreadView.text = if (unread > 99) "99+" else unread.toString()
            viewHolder.unreadView.visibility = View.VISIBLE
        } else {
            viewHolder.unreadView.visibility = View.GONE
        }
        viewHolder.contentView.setOnClickListener(UnreadMessageClickListener(bean, this, position))
        if (isSystem) {
            viewHolder.deleteView.visibility = View.GONE
        } else {
            viewHolder.deleteView.visibility = View.VISIBLE
            viewHolder.deleteView.setOnClickListener(ImUserActionClickListener(bean, this, position))
        }
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: View = itemView.findViewById(R.id.root)
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val nameView: TextView = itemView.findViewById(R.id.name)
        val messageView: TextView = itemView.findViewById(R.id.content)
        val timeView: TextView = itemView.findViewById(R.id.time)
        val unreadView: TextView = itemView.findViewById(R.id.v_red_point)
        val deleteView: View = itemView.findViewById(R.id.btn_delete)
    }
}
