/*
 * Shows a profile-editing list in a RecyclerView: one shared photo header followed by rows built
 * from MyInfoEditItemInfo entries, each row's layout picked by the entry's mType.
 * onCreateViewHolder maps the type number to a holder class, and onBindViewHolder fills that
 * holder from the entry at the same position. Each row's text joins the non-empty names in the
 * entry's content, and gray placeholder text is shown when that join is empty. A click on a row
 * goes through a debounced listener, which forwards the entry and its bind-time index to the
 * ItemListener given to the constructor. The header view is inflated once in init and reused for
 * every type-1 row.
 */
package app.feed.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.res3.ColorRes
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds

import app.util2.DebouncedClickListener
import app.util2.DensityUtils
import app.util2.ScreenUtils
import app.util2.StringResolver

import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditItemInfo

/**
 * The constructor arguments are copied into the mutable context and listener properties in init,
 * so replacing either property later affects all rows inflated or clicked after that.
 */
class MyInfoEditAdapter(context: Context, listener: ItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context
    /**
     * The one header view for the adapter's lifetime; it is created in init and detached and
     * wrapped again each time a type-1 holder is made.
     */
    var photoItemView: View
    /** The photo header (the screen reads it under this name). */
    val mHeadView: View get() = photoItemView

    /**
     * Null is treated as an empty list, giving a count of 0. Assigning a new list is a plain
     * property write, so the caller must call a notify method for the RecyclerView to redraw.
     */
    var items: ArrayList<MyInfoEditItemInfo>? = null
    /**
     * onItemClick comes from half-width rows (types 4, 5 and unknown types), onExpandableItemClick
     * from type-3 rows and onPlainItemClick from type-2 rows. The photo and option rows get no
     * click listener from this adapter.
     */
    interface ItemListener {
        fun onItemClick(itemInfo: MyInfoEditItemInfo, itemIndex: Int)
        fun onExpandableItemClick(itemInfo: MyInfoEditItemInfo, itemIndex: Int)
        fun onPlainItemClick(itemInfo: MyInfoEditItemInfo, itemIndex: Int)
    }
    /**
     * Read at click time by the three listener classes below, not captured when they are created.
     */
    var listener: ItemListener

    /**
     * Made anew on every bind, so info and position are those of the last bind of that row. A null
     * entry makes the click do nothing.
     */
    class HalfWidthClickListener(private val info : MyInfoEditItemInfo?, private val adapter : MyInfoEditAdapter, private val position: Int) : DebouncedClickListener() {
        override fun onNoDoubleClick(v: View?) {
            if (info == null) {
                return
            }
            adapter.listener.onItemClick(info, position)
        }
    }

    /**
     * Same pattern as HalfWidthClickListener, but it calls onPlainItemClick. Type-2 rows, and rows
     * whose entry has no mType, use it.
     */
    class UnexpandableClickListener(private val info : MyInfoEditItemInfo?, private val adapter : MyInfoEditAdapter, private val position: Int) : DebouncedClickListener() {
        override fun onNoDoubleClick(v: View?) {
            if (info == null) {
                return
            }
            adapter.listener.onPlainItemClick(info, position)
        }
    }

    /**
     * Same pattern again, calling onExpandableItemClick for whole-width expandable (type-3) rows.
     */
    class ExpandableClickListener(private val info : MyInfoEditItemInfo?, private val adapter : MyInfoEditAdapter, private val position: Int) : DebouncedClickListener() {
        override fun onNoDoubleClick(v: View?) {
            if (info == null) {
                return
            }
            adapter.listener.onExpandableItemClick(info, position)
        }
    }

    init {
        this.context = context
        this.listener = listener
        // With a null root, the inflater drops the layout root's XML layout parameters, so the
        // next line sets full width and content height explicitly.
        photoItemView = LayoutInflater.from(context).inflate(LayoutRes.item_my_info_edit_photo, null)
        photoItemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Looks up the six photo slots and their icons once, then resizes the slots to fit the screen
     * width. Slot 1 has an edit icon, while slots 2 to 6 have close icons.
     */
    class PhotoViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val photoImage1 : ImageView
        val addIcon1 : ImageView
        val editIcon1 : ImageView
        val photoImage2 : ImageView
        val addIcon2 : ImageView
        val closeIcon2 : ImageView
        val photoImage3 : ImageView
        val addIcon3 : ImageView
        val closeIcon3 : ImageView
        val photoImage4 : ImageView
        val addIcon4 : ImageView
        val closeIcon4 : ImageView
        val photoImage5 : ImageView
        val addIcon5 : ImageView
        val closeIcon5 : ImageView
        val photoImage6 : ImageView
        val addIcon6 : ImageView
        val closeIcon6 : ImageView
        init {
            photoImage1 = itemView.findViewById(ViewIds.my_info_edit_photo_item_image_1)
            addIcon1 = itemView.findViewById(ViewIds.my_info_edit_photo_item_add_icon_1)
            editIcon1 = itemView.findViewById(ViewIds.my_info_edit_photo_item_edit_icon_1)
            photoImage2 = itemView.findViewById(ViewIds.my_info_edit_photo_item_image_2)
            addIcon2 = itemView.findViewById(ViewIds.my_info_edit_photo_item_add_icon_2)
            closeIcon2 = itemView.findViewById(ViewIds.my_info_edit_photo_item_close_icon_2)
            photoImage3 = itemView.findViewById(ViewIds.my_info_edit_photo_item_image_3)
            addIcon3 = itemView.findViewById(ViewIds.my_info_edit_photo_item_add_icon_3)
            closeIcon3 = itemView.findViewById(ViewIds.my_info_edit_photo_item_close_icon_3)
            photoImage4 = itemView.findViewById(ViewIds.my_info_edit_photo_item_image_4)
            addIcon4 = itemView.findViewById(ViewIds.my_info_edit_photo_item_add_icon_4)
            closeIcon4 = itemView.findViewById(ViewIds.my_info_edit_photo_item_close_icon_4)
            photoImage5 = itemView.findViewById(ViewIds.my_info_edit_photo_item_image_5)
            addIcon5 = itemView.findViewById(ViewIds.my_info_edit_photo_item_add_icon_5)
            closeIcon5 = itemView.findViewById(ViewIds.my_info_edit_photo_item_close_icon_5)
            photoImage6 = itemView.findViewById(ViewIds.my_info_edit_photo_item_image_6)
            addIcon6 = itemView.findViewById(ViewIds.my_info_edit_photo_item_add_icon_6)
            closeIcon6 = itemView.findViewById(ViewIds.my_info_edit_photo_item_close_icon_6)

            // Worked example, assuming dpToPx gives 129 px for 43 dp and 18 px for 6 dp: a 1080 px
            // screen gives an item width of 951, a large side of 634 and a small side of (634 -
            // 18) / 2 = 308. Two small slots plus the 6 dp gap then match the large slot's side,
            // except for one pixel lost when the difference is odd.
            val screenWidth = ScreenUtils.getScreenInfo().width
            val itemSideWidth = screenWidth - DensityUtils.dpToPx(itemView.context, 43)
            val largeImageSize = (itemSideWidth / 1.5f).toInt()
            val smallImageSize = (largeImageSize - DensityUtils.dpToPx(itemView.context, 6)) / 2

            // Changes the existing layout params in place. This works because findViewById returns
            // views already inflated with params, and it happens before the header is first laid
            // out.
            photoImage1.layoutParams.width = largeImageSize
            photoImage1.layoutParams.height = largeImageSize
            photoImage2.layoutParams.width = smallImageSize
            photoImage2.layoutParams.height = smallImageSize
            photoImage3.layoutParams.width = smallImageSize
            photoImage3.layoutParams.height = smallImageSize
            photoImage4.layoutParams.width = smallImageSize
            photoImage4.layoutParams.height = smallImageSize
            photoImage5.layoutParams.width = smallImageSize
            photoImage5.layoutParams.height = smallImageSize
            photoImage6.layoutParams.width = smallImageSize
            photoImage6.layoutParams.height = smallImageSize
        }
    }

    /**
     * Used for types 4 and 5 and for any type number without its own case. It shows a title, the
     * joined content, a red dot and an arrow.
     */
    class HalfWidthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemBg: ConstraintLayout
        val titleView: TextView
        val contentView: TextView
        val redDotView: ImageView
        val arrowView: ImageView
        init {
            itemBg = itemView.findViewById(ViewIds.my_info_edit_half_width_expandable_item_bg)
            titleView = itemView.findViewById(ViewIds.my_info_edit_half_width_expandable_item_title)
            contentView = itemView.findViewById(ViewIds.my_info_edit_half_width_expandable_item_content)
            redDotView = itemView.findViewById(ViewIds.my_info_edit_half_width_expandable_item_red_dot)
            arrowView = itemView.findViewById(ViewIds.my_info_edit_half_width_expandable_item_arrow)
        }
    }

    /**
     * Type-3 row. Besides the text, it has an icon beside the content, which binding shows or
     * hides for each entry.
     */
    class WholeWidthExpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemBg: ConstraintLayout
        val titleView: TextView
        val contentArea: ConstraintLayout
        val contentView: TextView
        val contentIconView: ImageView
        val redDotView: ImageView
        val arrowView: ImageView
        init {
            itemBg = itemView.findViewById(ViewIds.my_info_edit_whole_width_expandable_item_bg)
            titleView = itemView.findViewById(ViewIds.my_info_edit_whole_width_expandable_item_title)
            contentArea = itemView.findViewById(ViewIds.my_info_edit_whole_width_expandable_item_content_area)
            contentView = itemView.findViewById(ViewIds.my_info_edit_whole_width_expandable_item_content)
            contentIconView = itemView.findViewById(ViewIds.my_info_edit_whole_width_expandable_item_content_icon)
            redDotView = itemView.findViewById(ViewIds.my_info_edit_whole_width_expandable_item_red_dot)
            arrowView = itemView.findViewById(ViewIds.my_info_edit_whole_width_expandable_item_arrow)
        }
    }

    /**
     * Type-2 row and the fallback for entries without mType. The title, content and red dot are
     * bound, but binding never touches the bottom line or the red dot.
     */
    class UnexpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val contentView: TextView
        val redDotView: ImageView
        val bottomLine: View
        init {
            titleView = itemView.findViewById(ViewIds.my_info_edit_whole_width_un_expandable_item_title)
            contentView = itemView.findViewById(ViewIds.my_info_edit_whole_width_un_expandable_item_content)
            redDotView = itemView.findViewById(ViewIds.my_info_edit_whole_width_un_expandable_item_red_dot)
            bottomLine = itemView.findViewById(ViewIds.my_info_edit_whole_width_un_expandable_item_bottom_line)
        }
    }

    /**
     * Types 6 and 7 share this layout and differ only in the root's selected state, which is set
     * during binding.
     */
    class OptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout
        init {
            rootLayout = itemView.findViewById(ViewIds.my_info_edit_whole_width_options_item_root)
        }
    }

    /**
     * Type numbers: 1 photo header, 2 unexpandable, 3 whole-width expandable, 4 and 5 half-width,
     * 6 and 7 options. Any other number falls back to half-width.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            1 -> {
                // A view can have only one parent, and adding an attached view raises
                // IllegalStateException. The header is therefore removed from any earlier parent
                // before RecyclerView attaches it again.
                val parent: ViewParent? = photoItemView.getParent()
                if (parent != null) {
                    (parent as ViewGroup).removeView(photoItemView)
                }
                // The photo header is one shared view, so its holder is never recycled.
                val photoViewHolder = PhotoViewHolder(photoItemView)
                photoViewHolder.setIsRecyclable(false)
                photoViewHolder
            }
            2 -> {
                UnexpandableViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_my_info_edit_whole_width_un_expandable, viewGroup, false))
            }
            3 -> {
                WholeWidthExpandableViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_my_info_edit_whole_width_expandable, viewGroup, false))
            }
            4 -> {
                HalfWidthViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_my_info_edit_half_width_expandable, viewGroup, false))
            }
            5 -> {
                HalfWidthViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_my_info_edit_half_width_expandable, viewGroup, false))
            }
            6 -> {
                OptionsViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_my_info_edit_whole_width_options, viewGroup, false))
            }
            7 -> {
                OptionsViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_my_info_edit_whole_width_options, viewGroup, false))
            }
            else -> {
                HalfWidthViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_my_info_edit_half_width_expandable, viewGroup, false))
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the entry's mType as the view type, or 2 when the list or mType is null. A position
        // outside the list throws, because get is used without a bounds check.
        return items?.get(position)?.mType?.let { it } ?: 2
    }

    override fun getItemCount(): Int {
        // Null items count as zero rows, so getItemViewType and onBindViewHolder are never asked
        // for a position in a null list.
        return items?.size?.let { it } ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class, not on the view type. Types 4, 5 and unknown types all
        // bind through the HalfWidthViewHolder branch.
        when (viewHolder) {
            is PhotoViewHolder -> {
            }
            is WholeWidthExpandableViewHolder -> {
                val itemInfo = items?.get(position)
                viewHolder.titleView.text = itemInfo?.mTitle ?: ""
                // Each non-empty name is followed by a space, so names "A", "" and "B" give "A B
                // ", with a trailing space. A null or empty content list leaves the string empty.
                var content = ""
                if (itemInfo?.mContent?.isNotEmpty() == true) {
                    itemInfo?.mContent?.forEach {
                        if (!TextUtils.isEmpty(it.name)) {
                            content += "${it.name} "
                        }
                    }
                }
                // The icon's visibility and the text color are set on every path, because recycled
                // holders still show what the previous entry set.
                if (TextUtils.isEmpty(content)) {
                    viewHolder.contentIconView.visibility = View.GONE
                    // Entries with mId 3 or 4 show the empty-state tip, and all others show the
                    // unset tip.
                    val contentStringId = if (itemInfo?.mId == 3) {
                        StringIds.my_info_edit_empty_tips
                    } else if (itemInfo?.mId == 4) {
                        StringIds.my_info_edit_empty_tips
                    } else StringIds.my_info_edit_unset_tips
                    viewHolder.contentView.text = StringResolver.getString(contentStringId)
                    viewHolder.contentView.setTextColor(context.resources.getColor(ColorRes.oye_mid_gray))
                } else {
                    // For mId 3, the text is cleared and only the mic icon stands for the content.
                    // For mId 17, the icon appears beside the joined names.
                    if (itemInfo?.mId == 3) {
                        viewHolder.contentIconView.visibility = View.VISIBLE
                        viewHolder.contentIconView.setImageResource(DrawableIds.my_info_edit_mic_logo)
                        viewHolder.contentView.text = ""
                    } else if (itemInfo?.mId == 17) {
                        viewHolder.contentIconView.visibility = View.VISIBLE
                        viewHolder.contentIconView.setImageResource(DrawableIds.icon_whatsapp)
                        viewHolder.contentView.text = content
                    } else {
                        viewHolder.contentIconView.visibility = View.GONE
                        viewHolder.contentView.text = content
                    }
                    viewHolder.contentView.setTextColor(context.resources.getColor(ColorRes.oye_blank))
                }
                // A fresh listener on each bind replaces the one from the holder's previous entry.
                viewHolder.itemView.setOnClickListener(ExpandableClickListener(itemInfo, this, position))
            }
            is UnexpandableViewHolder -> {
                val itemInfo = items?.get(position)
                viewHolder.titleView.text = itemInfo?.mTitle ?: ""
                var content = ""
                if (itemInfo?.mContent?.isNotEmpty() == true) {
                    itemInfo?.mContent?.forEach {
                        if (!TextUtils.isEmpty(it.name)) {
                            content += "${it.name} "
                        }
                    }
                }
                // An empty join shows the empty-state tip in gray. Unlike half-width rows, this
                // type never shows the unset tip.
                if (TextUtils.isEmpty(content)) {
                    viewHolder.contentView.text = StringResolver.getString(StringIds.my_info_edit_empty_tips)
                    viewHolder.contentView.setTextColor(context.resources.getColor(ColorRes.oye_mid_gray))
                } else {
                    viewHolder.contentView.text = content
                    // get(0) cannot go out of bounds here, because a non-empty join means mContent
                    // had at least one entry. Entries with mId 18 and first id "0", or mId 19 and
                    // first id "3", stay gray even with text.
                    if (itemInfo?.mId == 18 && (itemInfo?.mContent?.get(0)?.id) == "0") {
                        viewHolder.contentView.setTextColor(context.resources.getColor(ColorRes.oye_mid_gray))
                    } else if (itemInfo?.mId == 19 && (itemInfo?.mContent?.get(0)?.id) == "3") {
                        viewHolder.contentView.setTextColor(context.resources.getColor(ColorRes.oye_mid_gray))
                    } else {
                        viewHolder.contentView.setTextColor(context.resources.getColor(ColorRes.oye_blank))
                    }
                }
                viewHolder.itemView.setOnClickListener(UnexpandableClickListener(itemInfo, this, position))
            }
            is HalfWidthViewHolder -> {
                val itemInfo = items?.get(position)
                viewHolder.titleView.text = itemInfo?.mTitle ?: ""
                var content = ""
                if (itemInfo?.mContent?.isNotEmpty() == true) {
                    itemInfo?.mContent?.forEach {
                        if (!TextUtils.isEmpty(it.name)) {
                            content += "${it.name} "
                        }
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    viewHolder.contentView.text = StringResolver.getString(StringIds.my_info_edit_unset_tips)
                    viewHolder.contentView.setTextColor(context.resources.getColor(ColorRes.oye_mid_gray))
                } else {
                    viewHolder.contentView.text = content
                    viewHolder.contentView.setTextColor(context.resources.getColor(ColorRes.oye_blank))
                }
                // Entries are recognized by comparing the title with resolved string resources, so
                // a title built from a different string would not match. The red dot appears only
                // when such an entry has no content.
                if (itemInfo?.mTitle == StringResolver.getString(StringIds.my_info_edit_item_title_shape)
                        || itemInfo?.mTitle == StringResolver.getString(StringIds.my_info_edit_item_title_marry_state)) {
                    viewHolder.redDotView.visibility = if (TextUtils.isEmpty(content)) View.VISIBLE else View.GONE
                } else {
                    viewHolder.redDotView.visibility = View.GONE
                }
                viewHolder.itemView.setOnClickListener(HalfWidthClickListener(itemInfo, this, position))
            }
            is OptionsViewHolder -> {
                val itemInfo = items?.get(position)
                // Type 7 marks the root as selected and type 6 clears it. A null entry also leaves
                // it unselected.
                viewHolder.rootLayout.isSelected = itemInfo?.mType?.let { it == 7 } ?: false
            }
        }
    }

    companion object {
        @JvmStatic
        fun wrapInList(info: EditItemInfo?): java.util.ArrayList<EditItemInfo> {
            // Always returns a new mutable list: one element for a non-null argument, or empty for
            // null.
            val list: java.util.ArrayList<EditItemInfo> = java.util.ArrayList()
            if (info != null) {
                list.add(info)
            }
            return list
        }
    }
}
