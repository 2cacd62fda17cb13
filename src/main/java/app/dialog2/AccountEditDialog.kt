/*
 * Shows a bottom sheet for editing a social account, prefilled with the account text and an avatar
 * taken from the arguments. Saving happens in onDismiss rather than on a button. Whenever the
 * sheet closes, the current field text replaces the item's content, is written into the activity's
 * editInfo social data and is submitted to the activity, which then collapses the item. The
 * callback object must be a MyInfoEditItemHolder, because onDismiss casts it to one to reach the
 * item info, the activity and the list position. onStart makes the sheet container transparent and
 * expands it.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovo.main.activity.MyInfoEditActivity
import com.galnovo.main.bean.EditItemInfo
import app.callback.MyInfoContentUtil
import app.callback.MyInfoEditItemHolder
import app.res3.ColorRes
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.CommonUtils
import app.util2.DimenUtils
import image.glide.ImageLoader2

class AccountEditDialog : BottomSheetDialogFragment() {
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var avatarImage: ImageView
    private lateinit var accountEdit: EditText
    private lateinit var bottomBg: View

    /**
     * Declares no methods; it only types the object assigned to callback.
     */
    interface AccountEditCallback

    var callback: AccountEditCallback? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.fragment_setting_account, container, false)
        rootLayout = view.findViewById(ViewIds.rootlayout)
        CommonUtils.setRoundedBackground(view.findViewById(ViewIds.top_line_view), DimenUtils.dp(3), requireActivity().getColor(
            ColorRes.color_4b4c4f))
        bottomBg = view.findViewById(ViewIds.bottom_bg)
        avatarImage = view.findViewById(ViewIds.account_img)
        accountEdit = view.findViewById(ViewIds.account_edit)

        // Only the top corners are rounded
        val radius = DimenUtils.dp(12).toFloat()
        // GradientDrawable reads eight values as x/y pairs for the top-left, top-right,
        // bottom-right and bottom-left corners. With dp(12), the first four entries round the top
        // and the zeros leave the bottom square.
        val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        val background = GradientDrawable()
        background.setColor(requireActivity().getColor(ColorRes.color_252729))
        background.cornerRadii = radii
        rootLayout.background = background
        CommonUtils.setRoundedStrokeBackground(
            bottomBg, DimenUtils.dp(4), requireActivity().getColor(
                ColorRes.color_212324), 1, requireActivity().getColor(
                ColorRes.color_4b4c4f)
        )

        arguments?.let { bundle ->
            val user_account = bundle.getString("user_account")
            val user_url = bundle.getString("user_url")
            // The cursor goes after a prefilled account; the !! holds because isEmpty has just
            // ruled out null.
            if (!TextUtils.isEmpty(user_account)) {
                accountEdit.setText(user_account)
                accountEdit.setSelection(user_account!!.length)
            }
            // With no avatar URL, the fixed icon is set as the background instead of loading an
            // image into the view.
            if (TextUtils.isEmpty(user_url)) {
                avatarImage.setBackgroundResource(DrawableIds.icon_whatsapp)
            } else {
                ImageLoader2.loadWithDefaultPlaceholder(context, user_url, avatarImage)
            }
        }


        return view
    }



    /**
     * Runs on every dismissal, not only after an edit, so the field text is saved even when it was
     * left unchanged.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        callback?.apply {
            val account = accountEdit.text.toString()
            val item = this as MyInfoEditItemHolder
            val info = item.info
            val activity  = item.activity
            val position = item.position

            // If mContent is null the helper is called first; the ?. calls below do nothing if it
            // is still null afterwards.
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }

            // When mContent exists it ends up holding exactly one entry: an EditItemInfo with an
            // empty first value and the account text.
            info.mContent?.clear()
            info.mContent?.add(EditItemInfo("", account))

            // Each field is set only when editInfo and its social_info are both non-null.
            activity.editInfo?.apply {
                social_info?.apply {
                    social_type = 1
                }
            }
            activity.editInfo?.apply {
                social_info?.apply {
                    social_account = account
                }
            }


            activity.apply {


                // The value sent is the account with "&1" appended, so "abc" becomes "abc&1".
                submitField(16,account + "&1")
                collapseItem(info, position)

            }



        }


    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            StyleRes.CommentBottomSheetStyle
        )
    }
    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as BottomSheetDialog
        // ColorDrawable(0) is fully transparent, so the rounded rootLayout background shows at the
        // top corners. The !! requires the dialog to have a window by onStart.
        bottomSheetDialog.window!!.findViewById<View>(ViewIds.design_bottom_sheet).setBackground(
            ColorDrawable(0))
        val bottomSheet = bottomSheetDialog.delegate.findViewById<View>(ViewIds.design_bottom_sheet) as FrameLayout?

        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(3)
            //设置成展开格式
        }
    }
}
