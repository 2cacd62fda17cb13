/*
 * Builds the list for a "me" page, made of one header view followed by one row per entry in
 * `items`. Nothing shows until `userInfo` is set, and every row after the header reads `items`
 * shifted back by one position. The item's id picks the row kind: id 4 gets an album row holding a
 * nested horizontal list, id 14 gets a certification row, and any other id gets a normal row.
 * `onBindViewHolder` fills each row from its item plus `userInfo`, then makes the whole row
 * clickable through an `ActionClickListener` built from that item and this adapter. Callers set
 * `userInfo`, `items` and `listener`, then trigger a refresh themselves.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActionClickListener
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import base.PlaceholderRes
import com.galnovo.common.bean.UserItemBean
import com.galnovo.main.bean.MainMeCommonDisplayInfoBean
import com.galnovo.main.bean.MainMeUserBean
import image.glide.ImageLoader2

/**
 * The context is used for inflating rows, for image loading and for each nested album adapter.
 */
class MainMeV3Adapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater = LayoutInflater.from(context)
    /**
     * This is inflated once with no parent, and the same view instance is handed to every header
     * holder this adapter creates.
     */
    val topAvatarView = inflater.inflate(LayoutRes.item_main_me_v4_top_avatar, null)
    /** The header view, under the name the page reads. */
    val mHeadView: View get() = topAvatarView
    /**
     * While this is null the whole list is empty. Once set, it supplies the coin count, VIP flag,
     * tweet and visit counts, auth state and album entries.
     */
    var userInfo: MainMeUserBean? = null

    /**
     * These rows follow the header, so adapter position p shows items[p - 1].
     */
    var items: ArrayList<UserItemBean>? = null

    /**
     * In the shown code this is only passed on to the nested album adapter. The rows here report
     * clicks through ActionClickListener.
     */
    var listener: OnItemActionListener? = null

    init {
        // A view inflated with a null root carries no layout params, so this sets match-parent
        // width and wrap-content height.
        topAvatarView.layoutParams =  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * With userInfo set and five items this returns 6. With items null it returns 1, which is the
     * header alone.
     */
    override fun getItemCount(): Int {
        if (userInfo == null) {
            return 0
        }
        return 1 + (items?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the top avatar header; the rest map to items shifted by one.
        if (position == 0) {
            return 0
        }
        // For position 3 this reads items[2]: id 4 gives type 2, id 14 gives type 3, and anything
        // else gives 1. A null items list also gives 1, because the safe calls yield null.
        return if (items?.get(position - 1)?.id == 4) {
            2
        } else if(items?.get(position - 1)?.id == 14){
            3
        }  else {
            1
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // A view can only have one parent, and the shared header may still be attached
                // from an earlier holder or list. Detaching it first avoids the exception
                // ViewGroup.addView throws for a view that already has a parent.
                if (topAvatarView.parent != null) {
                    (topAvatarView.parent as ViewGroup).removeView(topAvatarView)
                }
                TopAvatarViewHolder(topAvatarView).apply {
                    // Marking the holder non-recyclable keeps the shared header out of the
                    // recycled view pool.
                    setIsRecyclable(false)
                }

            }

            2 -> {
                val view = inflater.inflate(LayoutRes.item_main_me_v3_album, parent, false)
                AlbumViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(LayoutRes.item_main_me_v3_my_certification, parent, false)
                CertificationViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(LayoutRes.item_main_me_v3_normal, parent, false)
                NormalViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header's content is not bound here.
        if (holder is TopAvatarViewHolder) {
            return
        }
        var clickListener: View.OnClickListener? = null
        if (holder is NormalViewHolder) {
            val item = items?.get(position - 1)
            ImageLoader2.loadWithPlaceholders(context, item?.thumb, holder.icon, PlaceholderRes.color_999999, ColorRes.color_999999)
            holder.title.text = item?.name ?: ""
            // Each branch sets the visibility of all three extra views, so a recycled row never
            // keeps views left over from an earlier item.
            if (item?.id == 1) {
                holder.coinIcon.visibility = View.VISIBLE
                holder.coinNumber.visibility = View.VISIBLE
                holder.vipStatusIcon.visibility = View.GONE
                // A missing coin value shows "0".
                holder.coinNumber.text = userInfo?.coin ?: "0"
            } else if (item?.id == 2) {
                holder.coinIcon.visibility = View.GONE
                holder.coinNumber.visibility = View.GONE
                holder.vipStatusIcon.visibility = View.VISIBLE
                // The VIP flag only toggles the icon's selected state, which its drawable can draw
                // differently.
                holder.vipStatusIcon.isSelected = userInfo?.isVip ?: false
            } else if (item?.id == 11) {
                holder.coinIcon.visibility = View.GONE
                holder.vipStatusIcon.visibility = View.GONE
                if (userInfo != null) {
                    if (userInfo!!.tweet_num>0) {
                        holder.coinNumber.text = userInfo!!.tweet_num.toString()
                        holder.coinNumber.visibility = View.VISIBLE
                    } else {
                        holder.coinNumber.visibility = View.GONE
                    }
                }
            } else if (item?.id == 15) {
                holder.coinIcon.visibility = View.GONE
                holder.vipStatusIcon.visibility = View.GONE
                if (userInfo != null) {
                    if (userInfo!!.visited>0) {
                        var visited=userInfo!!.visited
                        // A count of 150 shows "99+", and 42 shows "42".
                        holder.coinNumber.text = if(visited>99) "99+" else visited.toString()
                        holder.coinNumber.visibility = View.VISIBLE
                    } else {
                        holder.coinNumber.visibility = View.GONE
                    }
                }
            } else {
                holder.coinIcon.visibility = View.GONE
                holder.coinNumber.visibility = View.GONE
                holder.vipStatusIcon.visibility = View.GONE
            }
            // Normal rows, like the album and certification rows below, report the item to listener.
            clickListener = ActionClickListener(item, this)


        } else if (holder is AlbumViewHolder) {
            val item = items?.get(position - 1)
            ImageLoader2.loadWithPlaceholders(context, item?.thumb, holder.icon, PlaceholderRes.color_999999, ColorRes.color_999999)
            holder.title.text = item?.name ?: ""
            // Each bind builds a fresh layout manager and album adapter, fed from
            // userInfo.private_info.
            holder.albumRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = MainMeV2AlbumAdapter(context)
            holder.albumRecyclerView.adapter = adapter
            adapter.items = userInfo?.private_info
            adapter.notifyDataSetChanged()
            adapter.listener = listener
            clickListener = ActionClickListener(item, this)
        }else if (holder is CertificationViewHolder) {
            val item = items?.get(position - 1)
            ImageLoader2.loadWithPlaceholders(context, item?.thumb, holder.icon, PlaceholderRes.color_999999, ColorRes.color_999999)
            holder.title.text = item?.name ?: ""
            // When userInfo is null, the status view keeps whatever it showed before.
            userInfo?.let { user ->
                var auth = user.auth
                holder.status.visibility = View.VISIBLE
                // Auth 0 or 3 shows the verify-fail text, 1 the pending text, 2 the success text
                // (the only selected state), and 4 the not-verified text.
                when(auth){
                    0,3->{
                        holder.status.setText(StringIds.my_info_edit_verify_fail_tips)
                        holder.status.isSelected = false
                    }
                    1->{
                        holder.status.setText(StringIds.my_info_edit_verify_in_pending_tips)
                        holder.status.isSelected = false
                    }
                    2->{
                        holder.status.setText(StringIds.my_info_edit_authentication_success_tips)
                        holder.status.isSelected = true
                    }
                    4->{
                        holder.status.setText(StringIds.my_certification_no_verified_tips)
                        holder.status.isSelected = false
                    }
                    else->{
                        // Any other auth value hides the status view.
                        holder.status.visibility = View.GONE
                    }
                }
            }
            clickListener = ActionClickListener(item, this)
        } else {
            return
        }

        // The listener is set on the whole row at every bind, so a recycled view always carries
        // its current item.
        holder.itemView.setOnClickListener(clickListener)

    }


    class CertificationViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val icon: ImageView = itemView.findViewById(ViewIds.main_me_v3_my_certification_item_icon)
        val title: TextView = itemView.findViewById(ViewIds.main_me_v3_my_certification_item_title)
        val status:TextView=itemView.findViewById(ViewIds.main_me_v3_my_certification_item_status)
    }

    class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(ViewIds.main_me_v3_normal_item_icon)
        val title: TextView = itemView.findViewById(ViewIds.main_me_v3_normal_item_title)
        val coinIcon: ImageView = itemView.findViewById(ViewIds.main_me_v3_normal_item_coin_icon)
        val coinNumber: TextView = itemView.findViewById(ViewIds.main_me_v3_normal_item_coin_number)

        val vipStatusIcon: ImageView = itemView.findViewById(ViewIds.main_me_v3_normal_item_vip_status_icon)
    }

    class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(ViewIds.main_me_v3_album_item_icon)
        val title: TextView = itemView.findViewById(ViewIds.main_me_v3_album_item_title)
        val albumRecyclerView: RecyclerView = itemView.findViewById(ViewIds.main_me_v3_album_item_album_recyclerView)
    }

    class TopAvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Callbacks supplied by the page. In the shown code this adapter only hands them to the album
     * adapter.
     */
    interface OnItemActionListener {
        fun onItemClick(item: UserItemBean)
        fun onCommonInfoClick(bean: MainMeCommonDisplayInfoBean)
        fun onTopAvatarClick()
    }
}
