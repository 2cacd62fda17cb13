/*
 * Binds a refreshable list of followed users into rows that show avatar, name, country, fan count,
 * badges, online state and a follow button. Button looks are resolved once at construction and
 * switched per row by isFollowing. Each row stores its FollowBean as a view tag, so the two shared
 * click listeners can find it. Clicks go nowhere until listener is set, and the follow click
 * expects that listener to be a FollowActivity. Partial refreshes pass any payload to skip
 * reloading the avatar and text fields.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsBundles
import app.callback.FollowClickCallback
import app.callback.FollowClickListener
import com.galnovo.common.adapter.RefreshAdapter
import com.galnovo.common.bean.FollowBean
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.FollowActivity
import app.dialog.UnfollowDialog
import app.event2.ChatEvent
import image.glide.ImageLoader2
import app.report.EventTracker
import res.ColorIds
import app.res3.DrawableIds
import res.LayoutIds
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.CommonUtils
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.StringUtils

open class FollowAdapter(context: Context) : RefreshAdapter<FollowBean>(context) {

    /**
     * Set by the host. While it is null both click listeners do nothing, and the follow click
     * casts it to FollowActivity, so any other implementation fails there.
     */
    var listener: FollowListener? = null
    /**
     * Label, background and text color pairs for the two button states, applied in
     * onBindViewHolder.
     */
    var followText: String = StringResolver.get(StringIds.follow)
    var followingText: String = StringResolver.get(StringIds.follow_cancel)
    var followBackground: Drawable? = null
    var followingBackground: Drawable? = null
    var followTextColor: Int = 0
    var followingTextColor: Int = 0
    var fansLabel: String? = null

    init {
        followBackground = context.getDrawable(DrawableIds.common_purple_bg_15dp)
        followingBackground = context.getDrawable(DrawableIds.btn_follow_0)
        followTextColor = context.getColor(ColorIds.white)
        followingTextColor = context.getColor(ColorIds.color_FEFFFF)

        StringResolver.get(StringIds.search_id)
        fansLabel = StringResolver.get(StringIds.search_fans)
    }

    /**
     * Left empty because every bind goes through the payload overload below, which RecyclerView
     * calls directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 如果要实现item局部刷新一定要完全重写此方法，处理payload
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload counts. Any non-null one, e.g. notifyItemChanged(pos, "follow"),
        // skips the avatar and text fields and refreshes only the state views.
        val payload = if (payloads.size > 0) payloads[0] else null
        holder as FollowViewHolder
        val bean = mList[position]
        // Both tags carry the bean so the shared click listeners can read it back.
        holder.itemView.tag = bean
        holder.followButton.tag = bean
        if (payload == null) {
            ImageLoader2.loadWithDefaultPlaceholder(mContext, bean.avatar, holder.avatarView)
            holder.nameView.text = bean.userNiceName
            holder.countryView.text = bean.country_name
            holder.fansView.text = StringUtils.format(fansLabel, StringUtils.formatNumber(bean.fans))
        }
        // 是否互相喜欢
        if (bean.u2u == 1) {
            holder.likeEachOtherIcon.visibility = View.VISIBLE
        } else {
            holder.likeEachOtherIcon.visibility = View.GONE
        }

        // The button's look follows isFollowing, while the click handler branches on attent, so
        // the two fields must agree for the label to match the action.
        if (bean.isFollowing) {
            holder.followButton.text = followingText
            holder.followButton.background = followingBackground
            holder.followButton.setTextColor(followingTextColor)
        } else {
            holder.followButton.text = followText
            holder.followButton.background = followBackground
            holder.followButton.setTextColor(followTextColor)
        }

        // vip
        if (bean.isVip) {
            // Visibility is written only when it changes. A non-VIP row hides the icon as
            // INVISIBLE, which keeps its space, unlike the GONE used for the other badges.
            if (holder.vipIcon.visibility != View.VISIBLE) {
                holder.vipIcon!!.visibility = View.VISIBLE
            }
        } else {
            if (holder.vipIcon.visibility == View.VISIBLE) {
                holder.vipIcon!!.visibility = View.INVISIBLE
            }
        }
        // 性别
        holder.genderIcon!!.setSelected(1 != bean.sex)
        // 认证
        if (1 == bean.auth) {
            if (holder.certificationIcon.visibility != View.VISIBLE) {
                holder.certificationIcon.visibility = View.VISIBLE
            }
        } else {
            if (holder.certificationIcon.visibility == View.VISIBLE) {
                holder.certificationIcon.visibility = View.GONE
            }
        }
        // 是否在线
        when (bean.onLineStatus) {
            // Statuses 2 and 3 each get their own background; any other value hides the indicator.
            2 -> {
                holder.statusView.background = mContext.getDrawable(DrawableIds.user_state_taliking_bg)
                holder.statusView.visibility = View.VISIBLE
            }
            3 -> {
                holder.statusView.background = mContext.getDrawable(DrawableIds.user_state_online_bg)
                holder.statusView.visibility = View.VISIBLE
            }
            else -> holder.statusView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FollowViewHolder(mInflater.inflate(LayoutIds.item_follow, parent, false))
    }

    /**
     * Inner so it can read the adapter's listener properties. They are read when the holder is
     * created, so replacing them later only affects new rows.
     */
    inner class FollowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ViewIds.avatar)
        val statusView: View = itemView.findViewById(ViewIds.view_user_status)
        val genderIcon: ImageView = itemView.findViewById(ViewIds.gender_icon)
        val likeEachOtherIcon: ImageView = itemView.findViewById(ViewIds.iv_like_each_other)
        val nameView: TextView = itemView.findViewById(ViewIds.name)
        val countryView: TextView = itemView.findViewById(ViewIds.tv_country)
        val fansView: TextView = itemView.findViewById(ViewIds.fans)
        val followButton: TextView = itemView.findViewById(ViewIds.btn_follow)
        val certificationIcon: ImageView = itemView.findViewById(ViewIds.certification_icon)
        val vipIcon: ImageView = itemView.findViewById(ViewIds.vip_icon)

        init {
            itemView.setOnClickListener(itemClickListener)
            followButton.setOnClickListener(followClickListener)
        }
    }

    /**
     * Opens the tapped user's home page and records an event. Rapid repeat taps, untagged views
     * and a null listener are ignored.
     */
    var itemClickListener: View.OnClickListener? = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (!CommonUtils.isClickAllowed()) {
                return
            }
            val tag = view.tag ?: return
            val bean = tag as FollowBean
            listener?.let { it ->
                RouteNavigator.openUserHome(bean.id,false,"FollowActivity")
                EventTracker.recordEvent(ChatEvent("01010040100", bean.id,14))
            }
        }
    }

    var followClickListener: View.OnClickListener? = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (!CommonUtils.isClickAllowed()) {
                return
            }
            val tag = view.tag ?: return
            val bean = tag as FollowBean
            listener?.let { it ->
                val activity = it as FollowActivity
                // Already-followed users get a confirmation dialog whose confirm runs
                // FollowClickListener; other users are followed right away through setAttention.
                if (bean.attent == 1) {
                    // 已关注时先弹出取消关注确认框
                    val dialog = UnfollowDialog()
                    dialog.arguments = AnalyticsBundles.of("name", bean.userNiceName)
                    dialog.confirmListener = FollowClickListener(activity, bean)
                    dialog.show(activity.supportFragmentManager, "UnfollowTipDialog")
                } else {
                    CommonHttpUtil.setAttention(bean.id, FollowClickCallback(activity, bean))
                }
            }
        }
    }

    /**
     * Empty marker: the adapter only checks it for null and casts it to FollowActivity.
     */
    interface FollowListener
}
