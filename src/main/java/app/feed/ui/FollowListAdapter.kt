/*
 * Binds a list of LikesMeInfoBean users into follow rows inside a vlayout DelegateAdapter section
 * laid out as a single linear column. onCreateViewHolder loads the follow button drawables and
 * colours into shared fields, and onBindViewHolder applies them to every row. Each row fills its
 * avatar, name, badges, online status, country and fan count from the bean at its position. It
 * also attaches LikeMeClickListener instances to the avatar and the follow button. The users list
 * is assigned from outside, and a null list yields zero rows.
 */
package app.feed.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.res3.ColorRes
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.DimenUtils
import app.util2.StringResolver
import app.util2.StringUtils
import com.galnovo.main.bean.LikesMeInfoBean
import image.glide.ImageLoader2

class FollowListAdapter(var context : Context,
                        var listener : FollowItemListener):
                        DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both labels are resolved once, when the adapter is constructed.
     */
    val followText = StringResolver.getString(StringIds.follow)
    val followedText = StringResolver.getString(StringIds.follow_cancel)
    /**
     * These four fields are filled in onCreateViewHolder and keep null or 0 until the first holder
     * is created.
     */
    var followBackground : Drawable? = null
    var followedBackground : Drawable? = null
    var followTextColor : Int = 0
    var followedTextColor : Int = 0

    /**
     * Row positions index directly into this list.
     */
    var users : ArrayList<LikesMeInfoBean>? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            // The 10 dp top margin applies to the whole linear section, not to each row.
            marginTop = DimenUtils.dp(10)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FollowViewHolder
        // Every access below is null-safe, so a null bean leaves the badges hidden and the texts
        // empty.
        val likesMeInfoBean = users?.get(position)
        ImageLoader2.loadWithDefaultPlaceholder(context,
                        likesMeInfoBean?.avatar, viewHolder.avatar)
        // The avatar and the follow button pass this adapter, the position and the bean to
        // LikeMeClickListener, but in different argument orders.
        viewHolder.avatar.setOnClickListener(LikeMeClickListener(this, position, likesMeInfoBean))
        viewHolder.nameText.text = likesMeInfoBean?.nickname?:""
        if (likesMeInfoBean?.likeEachOther == true) {
            viewHolder.likeEachOtherIcon.visibility = View.VISIBLE
        } else {
            viewHolder.likeEachOtherIcon.visibility = View.GONE
        }
        if (likesMeInfoBean?.isvip == true) {
            viewHolder.vipIcon.visibility = View.VISIBLE
        } else {
            viewHolder.vipIcon.visibility = View.GONE
        }
        viewHolder.apply {
            // Online values 2 and 3 each pick a status background and show the view. Any other
            // value, including null, hides it.
            when (likesMeInfoBean?.online) {
                2 -> {
                    viewHolder.userStatusView.background = context.getDrawable(DrawableIds.user_state_taliking_bg)
                    viewHolder.userStatusView.visibility = View.VISIBLE
                }
                3 -> {
                    viewHolder.userStatusView.background = context.getDrawable(DrawableIds.user_state_online_bg)
                    viewHolder.userStatusView.visibility = View.VISIBLE
                }
                else -> viewHolder.userStatusView.visibility = View.GONE
            }
        }

        if (likesMeInfoBean?.isAnchor == 1) {
            viewHolder.certificationIcon.visibility = View.VISIBLE
        } else {
            viewHolder.certificationIcon.visibility = View.GONE
        }

        // The icon is selected unless gender is exactly 1, so a null bean or a null gender also
        // shows the selected state.
        viewHolder.genderIcon.isSelected = likesMeInfoBean?.gender != 1
        viewHolder.countryText.text = likesMeInfoBean?.countryInfo?.name?:""
        // For example, fans 1200 gives the fans label joined with StringUtils.formatCount(1200). A
        // null fans count is formatted as 0.
        viewHolder.fansText.text = StringUtils.join(*arrayOf(StringResolver.getString(StringIds.search_fans), StringUtils.formatCount(
                likesMeInfoBean?.fans?.toLong() ?: 0)
        ))
        viewHolder.followButton.setOnClickListener(LikeMeClickListener(likesMeInfoBean, this, position))

        // Mutual likes get the cancel label and all other rows get the follow label, each with a
        // background and text colour loaded in onCreateViewHolder.
        if (likesMeInfoBean?.likeEachOther == true) {
            viewHolder.followButton.text = followedText
            viewHolder.followButton.background = followBackground
            viewHolder.followButton.setTextColor(followedTextColor)
        } else {
            viewHolder.followButton.text = followText
            viewHolder.followButton.background = followedBackground
            viewHolder.followButton.setTextColor(followTextColor)
        }
    }

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same constant, so all rows share one view type and one
        // recycled holder pool.
        return 110
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These values are re-read on every holder creation, and the latest values are shared by
        // all bound rows.
        followedBackground = context.getDrawable(DrawableIds.common_purple_bg_15dp)
        followBackground = context.getDrawable(DrawableIds.btn_follow_0)!!
        followTextColor = context.getColor(ColorRes.white)
        followedTextColor = context.getColor(ColorRes.color_FEFFFF)
        val view = LayoutInflater.from(context).inflate(LayoutRes.item_follow, parent, false)
        return FollowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The superclass forwards to the two-argument onBindViewHolder, so a payload update
        // rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * The view lookups run once per holder, so rebinding reuses these references.
     */
    class FollowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(ViewIds.avatar)
        val vipIcon: ImageView = itemView.findViewById(ViewIds.vip_icon)
        val nameText: TextView = itemView.findViewById(ViewIds.name)
        val genderIcon: ImageView = itemView.findViewById(ViewIds.gender_icon)
        val likeEachOtherIcon : ImageView = itemView.findViewById(ViewIds.iv_like_each_other)
        val countryText: TextView = itemView.findViewById(ViewIds.tv_country)
        val fansText: TextView = itemView.findViewById(ViewIds.fans)
        val followButton: TextView = itemView.findViewById(ViewIds.btn_follow)
        val userStatusView: View = itemView.findViewById(ViewIds.view_user_status)
        val certificationIcon: ImageView = itemView.findViewById(ViewIds.certification_icon)
    }

    interface FollowItemListener{
        /**
         * These are host-side callbacks for follow and avatar taps, held in the listener property.
         */
        fun onFollowClick(position: Int,likesMeInfoBean: LikesMeInfoBean?)
        fun onAvatarClick(view: View , position: Int, likesMeInfoBean: LikesMeInfoBean)
    }
}
