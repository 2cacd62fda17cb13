/*
 * Shows private album thumbnails followed by one trailing footer row. View type 1189 marks items
 * and 1190 marks the footer. Thumbnails load asynchronously and are blurred before display, and
 * the video and fire icons are set from each bean. When the footer comes on screen and hasNoMore
 * is false, the adapter asks LoadMoreListener for more data; the caller then updates items and
 * hasNoMore. markCanSee sets cansee to 2 on one matching bean and rebinds only that row.
 */
package app.feed.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SelectionListener
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.DrawableBitmapConverter
import app.event2.CallEvent
import app.report.EventTracker
import com.galnovo.common.custom.blurry.Blurry
import com.galnovo.main.bean.MainMeCommonDisplayInfoBean
import image.glide.ImageLoader2

class PrivateAlbumAdapter(
    val context: Context,
    val itemClickListener: SelectionListener<MainMeCommonDisplayInfoBean>,
    val loadMoreListener: LoadMoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Item rows index into this list, and the footer's position equals its size.
     */
    var items: ArrayList<MainMeCommonDisplayInfoBean>? = null
    /**
     * When true, the footer shows an end message instead of a spinner and no further loads are
     * requested.
     */
    var hasNoMore = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumItemHolder) {
            val bean = items?.get(position)
            // Resetting to the placeholder first clears any blurred image left behind by a
            // recycled holder.
            holder.image.setImageDrawable(context.getDrawable(ColorRes.info_edit_image_place_holder))
            ImageLoader2.loadDrawable(context, bean?.thumb, object : ImageLoader2.ImageCallback {
                override fun onLoadSucceeded(drawable: Drawable) {
                    // The load finishes later. If the holder has since been rebound to another
                    // position, the result is dropped so a stale thumbnail never lands in the
                    // wrong row.
                    if (holder.adapterPosition != position) return
                    Blurry.with(context)
                        .radius(10)
                        .sampling(8)
                        .async()
                        .from(DrawableBitmapConverter.toBitmap(drawable))
                        .into(holder.image)
                }

                override fun onLoadFailed() {

                }
            })
            // Only type 2 shows the video icon; a null type or any other value hides it.
            if (bean?.type == null || bean.type != 2) {
                holder.videoIcon.visibility = View.GONE
            } else {
                holder.videoIcon.visibility = View.VISIBLE
            }
            // The icon is selected for any cansee other than 2, including a null bean. markCanSee
            // clears it by setting 2.
            holder.fireIcon.isSelected = bean?.cansee != 2
            holder.itemView.setOnClickListener(object : DebouncedClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    itemClickListener.onSelected(bean, position)
                    // Tracking errors are caught so they cannot disrupt the click that was already
                    // delivered above.
                    try {
                        // Event code ends with the 1-based item position
                        val tag = String.format("010100702%02d", position + 1)
                        EventTracker.recordEvent(CallEvent(tag, "", "", "", "", "", "", 18))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
        } else if (holder is LoadMoreHolder) {
            if (hasNoMore) {
                holder.tipsText.visibility = View.VISIBLE
                holder.loadingView.visibility = View.GONE
                // itemCount is 1 only when there are no items, so an empty album gets its own
                // message instead of the end-of-list one.
                holder.tipsText.setText(if (itemCount ==1) StringIds.no_dynamic2 else StringIds.refresh_footer_nothing)
            } else {
                holder.tipsText.visibility = View.GONE
                holder.loadingView.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // This fires every time the footer is attached while more data may exist. It restores the
        // spinner before requesting the next page.
        if (holder is LoadMoreHolder && !hasNoMore) {
            holder.tipsText.visibility = View.GONE
            holder.loadingView.visibility = View.VISIBLE
            loadMoreListener.onLoadMore()
        }
    }

    fun markCanSee(type: Int, contentId: String) {
        // An empty id or a null list returns at once. Only the first bean matching both type and
        // id changes, and only its row is rebound.
        if (TextUtils.isEmpty(contentId)) return
        val items = items ?: return
        for ((index, bean) in items.withIndex()) {
            if (type == bean.type && contentId == bean.id) {
                bean.cansee = 2
                notifyItemChanged(index)
                break
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row is added for the footer, so an empty or null list still yields 1. For
        // example, 3 items give 4 rows: positions 0–2 are items and position 3 is the footer.
        return (items?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < (items?.size ?: 0)) 1189 else 1190
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1189 gets the footer layout.
        if (1189 == viewType) {
            val view = LayoutInflater.from(context).inflate(LayoutRes.item_user_home_private_album, parent, false)
            return AlbumItemHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(LayoutRes.item_user_home_private_album_load_more, parent, false)
            return LoadMoreHolder(view)
        }
    }

    class AlbumItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lookups run once per holder and are reused on every bind.
         */
        val image = itemView.findViewById<ImageView>(ViewIds.user_home_private_album_item_image)
        val videoIcon = itemView.findViewById<ImageView>(ViewIds.user_home_private_album_item_video_icon)
        val fireIcon = itemView.findViewById<ImageView>(ViewIds.user_home_private_album_item_fire_icon)
    }

    class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tipsText = itemView.findViewById<TextView>(ViewIds.item_user_home_private_album_load_more_tips)
        val loadingView = itemView.findViewById<ProgressBar>(ViewIds.item_user_home_private_album_load_more_loading)
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }
}
