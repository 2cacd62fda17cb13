/*
 * Shows visitors in one flat list that mixes date header rows with visitor rows. getItemViewType
 * maps each String to type 1 and each VisitorUserInfo to type 2. Anything else, null included,
 * falls back to 1. onCreateViewHolder inflates the date or user layout for that type, and
 * onBindViewHolder fills a holder only when the item's runtime type matches it. Visitor rows show
 * the avatar, online status, name, badges, country, a gender-styled age and the visit time in
 * local HH:mm, and tapping the avatar opens that user's home page.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession
import com.galnovo.common.CommonAppContext
import com.galnovo.main.bean.VisitorsInfoV2
import image.glide.ImageLoader2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VisitorsAdapterV2(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this directly with header Strings and VisitorUserInfo entries in display order,
     * then notify the adapter.
     */
    val items = ArrayList<Any?>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> 1
            is VisitorsInfoV2.VisitorUserInfo -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> DateViewHolder(
                LayoutInflater.from(context)
                    .inflate(LayoutRes.item_visitors_v2_date, parent, false)
            )

            2 -> UserViewHolder(
                LayoutInflater.from(context)
                    .inflate(LayoutRes.item_visitors_v2_user, parent, false)
            )

            else -> DateViewHolder(
                LayoutInflater.from(context)
                    .inflate(LayoutRes.item_visitors_v2_date, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is DateViewHolder -> {
                // An item that is not a String, such as null, returns early without touching the
                // holder.
                if (item !is String) return
                holder.dateText.text = item
            }

            is UserViewHolder -> {
                // Only a VisitorUserInfo is bound here; any other item returns and leaves the
                // holder as it was.
                if (item !is VisitorsInfoV2.VisitorUserInfo) return
                ImageLoader2.loadWithDefaultPlaceholder(
                    context,
                    item.avatar_thumb,
                    holder.avatar
                )
                holder.avatar.setOnClickListener(UserClickListener(item))
                // A value of 1 or any unlisted value hides the status view; 2 and 3 show it with
                // the user_state_taliking_bg or user_state_online_bg drawable.
                when (item.online) {
                    1 -> {
                        holder.statusView.visibility = View.GONE
                    }

                    2 -> {
                        holder.statusView.background =
                            CommonAppContext.instance.getDrawable(DrawableIds.user_state_taliking_bg)
                        holder.statusView.visibility = View.VISIBLE
                    }

                    3 -> {
                        holder.statusView.background =
                            CommonAppContext.instance.getDrawable(DrawableIds.user_state_online_bg)
                        holder.statusView.visibility = View.VISIBLE
                    }

                    else -> {
                        holder.statusView.visibility = View.GONE
                    }
                }

                holder.nickname.text = item.username

                // Each badge appears only when its flag is exactly 1; any other value hides it,
                // which also clears a recycled row.
                if (1 == item.isauth) {
                    holder.certificationIcon.visibility = View.VISIBLE
                } else {
                    holder.certificationIcon.visibility = View.GONE
                }

                if (1 == item.isvip) {
                    holder.vipIcon.visibility = View.VISIBLE
                } else {
                    holder.vipIcon.visibility = View.GONE
                }

                holder.country.text = item.country

                // A null birthday is passed as an empty string, and the age row is hidden whenever
                // the result is 0.
                val age = UserSession.calculateAge(item.birthday ?: "")

                // Both views are set on every bind, so a recycled row loses a selected state left
                // from a previous user.
                holder.ageArea.isSelected = (2 == item.gender)
                holder.genderLogo.isSelected = (2 == item.gender)
                if (age != 0) {
                    holder.ageArea.visibility = View.VISIBLE
                    holder.age.text = age.toString()
                } else {
                    holder.ageArea.visibility = View.GONE
                }

                // visit_time is in seconds
                val localFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                // A new formatter is built for each bind; HH:mm gives a 24-hour time with no date
                // part.
                localFormat.timeZone = TimeZone.getDefault()
                // Multiplying by 1000 turns seconds into the milliseconds Date expects, e.g. 3600
                // becomes 3600000, one hour after the epoch, which shows as 01:00 in UTC.
                holder.visitTime.text = localFormat.format(Date(item.visit_time * 1000))
            }
        }
    }

    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView = itemView.findViewById(ViewIds.date)
    }

    /**
     * Every view is looked up once when the holder is created, so repeated binds do no view
     * searches.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(ViewIds.user_avatar)
        val statusView: View = itemView.findViewById(ViewIds.view_user_status)
        val nickname: TextView = itemView.findViewById(ViewIds.user_nickname)
        val certificationIcon: ImageView = itemView.findViewById(ViewIds.certification_icon)
        val vipIcon: ImageView = itemView.findViewById(ViewIds.vip_icon)
        val country: TextView = itemView.findViewById(ViewIds.tv_country)
        val ageArea: LinearLayout = itemView.findViewById(ViewIds.age_area)
        val genderLogo: ImageView = itemView.findViewById(ViewIds.gender_logo)
        val age: TextView = itemView.findViewById(ViewIds.age)
        val visitTime: TextView = itemView.findViewById(ViewIds.visit_time)
    }
}
