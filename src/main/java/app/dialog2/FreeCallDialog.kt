/*
 * Shows a fixed-width, non-cancelable dialog that lists free-call anchors from the "data" argument
 * as avatars in a horizontal list. The close icon and the change row share DialogClickListener and
 * pass codes 0 and 2. mData and mAdapter are filled only inside onCreateDialog and are exposed
 * through anchors and adapter. dismissListener lets a caller react whenever the fragment is
 * dismissed.
 */
package app.dialog2

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.ItemClickListener
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DensityUtils
import app.util2.ScreenUtils
import com.galnovo.main.bean.FreeCallAnchorBean
import image.glide.ImageLoader2
import app.fragment.AppDialogFragment

class FreeCallDialog : AppDialogFragment() {
    /**
     * Both lateinit fields stay unset when arguments are null, and mAdapter also stays unset
     * without an activity. Reading them through anchors or adapter then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mData:ArrayList<FreeCallAnchorBean>
    lateinit var mAdapter: AnchorAdapter
    val anchors get() = mData
    val adapter get() = mAdapter
    var dismissListener : DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(LayoutRes.dialog_free_chat, null)
        val args = arguments
        if (args != null) {
            // If "data" is missing, getParcelableArrayList returns null and this non-null cast
            // throws.
            mData = args.getParcelableArrayList<FreeCallAnchorBean>("data") as ArrayList<FreeCallAnchorBean>
            val close: ImageView =
                view.findViewById<View>(ViewIds.iv_close) as ImageView
            close.setOnClickListener(DialogClickListener(this,0))
            val context: Activity? = activity
            if (context != null) {
                // The adapter and the list are built only while the fragment has an activity.
                mAdapter = AnchorAdapter(mData,context,DialogClickListener(this,1))
                val recycleView =
                    view.findViewById<View>(ViewIds.rv_free) as RecyclerView
                // The list uses a horizontal, non-reversed layout, so anchors scroll sideways in
                // data order.
                recycleView.setLayoutManager(
                    LinearLayoutManager(
                        recycleView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                recycleView.setAdapter(mAdapter)
            }
            val change = view.findViewById<View>(ViewIds.ll_free_change) as LinearLayout
            change.setOnClickListener(DialogClickListener(this,2))
        }
        // activity!! throws if the fragment is not attached when the dialog is created.
        val dialog = android.app.Dialog(activity!!, StyleRes.dialog)
        dialog.setContentView(view)
        // With both cancel paths off, neither the back key nor an outside touch closes the dialog.
        // Only the click handlers can dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val dialogWindow = dialog.window
        val lp = dialogWindow?.attributes
        // The width is the screen width minus 44dp. For example, if dp(activity, 44) is 132 px, a
        // 1080 px screen gives a 948 px dialog.
        lp?.width = ScreenUtils.screenSize().width - DensityUtils.dp(activity, 44)
        dialogWindow?.attributes = lp
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The fragment's own dismissal runs first, and then the optional listener gets the same
        // DialogInterface.
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    class AnchorAdapter(
        var data: ArrayList<FreeCallAnchorBean>,
        val mActivity: Activity,
        val listener: View.OnClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * On every bind, a new ItemClickListener is attached that holds this adapter, the bound
         * position and the holder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AnchorViewHolder).view.setOnClickListener(ItemClickListener(this,position,holder))
            // The placeholder drawable shows until the anchor's avatar URL has loaded into the
            // image view.
            ImageLoader2.loadWithPlaceholder(
                mActivity,
                data[position].avatar,
                DrawableIds.common_big_portrait_place_holder,
                holder.avatarView
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(mActivity)
            val convertView = inflater.inflate(LayoutRes.item_rv_free_call, parent, false)
            return AnchorViewHolder(
                convertView
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

    }

    /**
     * The avatar view is looked up once, when the holder is created, so binds do not repeat
     * findViewById.
     */
    class AnchorViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: ImageView

        init {
            val layout = view.findViewById<View>(ViewIds.ll_free_call) as LinearLayout
            avatarView =
                view.findViewById<View>(ViewIds.tiv_free_anchor) as ImageView
        }
    }
}
