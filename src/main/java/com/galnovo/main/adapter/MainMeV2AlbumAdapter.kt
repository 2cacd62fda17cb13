/*
 * Lays out the profile album grid as one leading add-album tile followed by one tile per item. The
 * add tile shows the signed-in user's avatar over an auto-scrolling pager and reports taps as
 * onTopAvatarClick. Normal tiles show a thumbnail with video and coin markers and report taps with
 * their bean through onCommonInfoClick. Both kinds of tap go through listener, which is read at
 * click time.
 */
package com.galnovo.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galnovo.common.custom.ultraviewpager.UltraViewPager
import com.galnovo.main.bean.MainMeCommonDisplayInfoBean
import image.glide.ImageLoader2
import app.feed.ui.AlbumAddPagerAdapter
import res.LayoutIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.DebouncedClickListener

/**
 *我的个人主页专辑适配器
 */
class MainMeV2AlbumAdapter(var context: Context) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Null shows only the add tile; item i sits at adapter position i + 1.
     */
    var items: ArrayList<MainMeCommonDisplayInfoBean>? = null
    var listener: MainMeV3Adapter.OnItemActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (ViewType.IT_FIRST == viewType) {
            val root = LayoutInflater.from(context).inflate(LayoutIds.item_main_me_v2_album_add, parent, false)
            AddAlbumViewHolder(root).apply {
                // Marked non-recyclable, so RecyclerView never reuses this holder for another
                // position.
                setIsRecyclable(false)
            }
        } else {
            val root = LayoutInflater.from(context).inflate(LayoutIds.item_main_me_v2_album_normal, parent, false)
            NormalAlbumViewHolder(root)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is AddAlbumViewHolder) {

            val s = UserSession.getInstance().getUserBean()?.avatarThumb
            ImageLoader2.loadWithDefaultPlaceholder(context, s, holder.avatarView)

            holder.viewPager.apply {
                setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
                // Looping is enabled only when the user's sex value is 2.
                setInfiniteLoop(UserSession.getInstance().getUserBean()?.sex == 2)
                setAutoScroll(2500)
                setAdapter(AlbumAddPagerAdapter())
            }
            holder.itemView.setOnClickListener(object: DebouncedClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.onTopAvatarClick()
                }
            })
        } else if (holder is NormalAlbumViewHolder) {
            // Position 0 is the add tile, so position 3 reads items[2].
            val commonInfoBean = if (items == null) null else items!![position - 1]
            ImageLoader2.loadWithColorPlaceholder(context, commonInfoBean?.thumb, holder.imageView)

            // Type 2 marks a video item and shows the video icon.
            if (commonInfoBean?.type != null && 2 == commonInfoBean.type) { //2=视频
                holder.videoIcon.visibility = View.VISIBLE
            } else {
                holder.videoIcon.visibility = View.GONE
            }

            // Only the exact string "0" hides the coin marker; a null coin or a null bean shows
            // it.
            if ("0" == commonInfoBean?.coin) {
                holder.coinGroup.visibility = View.GONE
            } else {
                holder.coinGroup.visibility = View.VISIBLE
            }
            // A new handler per bind captures this row's bean; a null bean makes the tap a no-op.
            holder.itemView.setOnClickListener(ItemClickHandler(commonInfoBean, this))
        }
    }

    override fun getItemCount(): Int {
        // E.g. four items give five rows, and null items give one.
        return 1 + (items?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        return if (0 == position) ViewType.IT_FIRST else ViewType.IT_NORMAL
    }

    /**
     * The values only need to differ. onCreateViewHolder checks equality with IT_FIRST, and
     * anything else builds a normal tile.
     */
    private object ViewType {
        const val IT_FIRST = 0b1011101000
        const val IT_NORMAL = 0b1011101001
    }

    class NormalAlbumViewHolder(itemView: View) : ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(ViewIds.main_me_v2_album_normal_item_image)
        val videoIcon: ImageView = itemView.findViewById(ViewIds.main_me_v2_album_normal_item_video_icon)
        val coinGroup: Group = itemView.findViewById(ViewIds.main_me_v2_album_normal_item_coin_group)
    }

    class ItemClickHandler(
        private val bean: MainMeCommonDisplayInfoBean?,
        private val adapter: MainMeV2AlbumAdapter,
    ) : DebouncedClickListener() {

        override fun onNoDoubleClick(view: View?) {
            if (bean != null) {
                // The listener is read at click time, so setting it after binding still takes
                // effect.
                val topDelegate = adapter.listener ?: return
                topDelegate.onCommonInfoClick(bean)
            }
        }
    }

    class AddAlbumViewHolder(itemView: View) : ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ViewIds.main_me_v2_album_add_item_avatar)
        val viewPager: UltraViewPager = itemView.findViewById(ViewIds.main_me_v2_album_add_item_viewPager)
    }
}
