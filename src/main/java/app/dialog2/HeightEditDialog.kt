/*
 * Shows a bottom sheet for picking a height, keeping a SettingHeightLayout slider and an EditText
 * in step. The arguments set the slider range and starting value, and each value the slider
 * reports is written into the text field. Saving happens in onDismiss: the field text becomes the
 * item's content entry, is parsed into editInfo.height and is submitted to the activity before the
 * item is collapsed. The callback must be a MyInfoEditItemHolder for that cast to succeed. onStart
 * expands the sheet and registers a state callback that keeps it expanded while the slider forbids
 * dragging its parent.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovo.main.activity.MyInfoEditActivity
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.custom.SettingHeightLayout
import app.callback.MyInfoContentUtil
import app.callback.MyInfoEditItemHolder
import app.res3.ColorRes
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.CommonUtils
import app.util2.DimenUtils

class HeightEditDialog : BottomSheetDialogFragment() {
    private lateinit var rootView: View
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var topLineView: View
    private lateinit var heightEdit: EditText
    private lateinit var heightLayout: SettingHeightLayout

    /**
     * Declares no methods; it only types the object assigned to callback.
     */
    interface HeightEditCallback

    var callback: HeightEditCallback? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(LayoutRes.fragment_setting_height, container, false)
        rootLayout = rootView.findViewById(ViewIds.setheight_root_layout)
        topLineView = rootView.findViewById(ViewIds.top_line_view)
        heightEdit = rootView.findViewById(ViewIds.height_edittext)

        // Only the top corners are rounded
        val radius = DimenUtils.dp(12).toFloat()
        // Corner radii come as x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the first four entries are non-zero.
        val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        val background = GradientDrawable()
        background.setColor(requireActivity().getColor(ColorRes.color_252729))
        background.cornerRadii = radii
        rootLayout.background = background
        CommonUtils.setRoundedBackground(topLineView, DimenUtils.dp(3), requireActivity().getColor(
            ColorRes.color_4b4c4f))
        heightLayout = rootView.findViewById(ViewIds.set_height_layout)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent bound or current value
            // arrives as 0.
            val minHeight = bundle.getInt("min_height")
            val maxHeight = bundle.getInt("max_height")
            var curHeight = bundle.getInt("cur_height")
            // The range is set before the current value, and the text field starts with that same
            // current value.
            heightLayout.setMaxValue(minHeight, maxHeight)
            heightLayout.setCurValue(curHeight)
            heightEdit.setText(curHeight.toString())
        }
        // From here on the field follows the slider: each reported value replaces whatever text
        // the field held.
        heightLayout.setProgressCallback(object : SettingHeightLayout.ProgressCallback {
            override fun getRealValue(height: Int) {
                heightEdit.setText(height.toString())
            }

        })
        return rootView

    }

    /**
     * Runs on every dismissal, so the field text is saved even when the height was not changed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        callback?.apply {
            val heightText = heightEdit.text.toString()
            val item = this as MyInfoEditItemHolder
            val info = item.info
            val activity  = item.activity
            val position = item.position

            // If mContent is null the helper is called first; the ?. calls below do nothing if it
            // is still null afterwards.
            if (info.mContent == null) {
                MyInfoContentUtil.clearContent(info)
            }

            info.mContent?.clear()
            info.mContent?.add(EditItemInfo("", heightText))

            activity.editInfo?.apply {
                // toIntOrNull stores null for text that is not a whole number: "175" gives 175,
                // while "" or "17.5" gives null.
                height = heightText.toIntOrNull()
            }

            activity.apply {
                // The raw text is submitted under 4 even when it did not parse as a number.
                submitField(4,heightText)
                collapseItem(info, position)
            }
        }


    }
    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as BottomSheetDialog
        // ColorDrawable(0) is fully transparent, so the rounded rootLayout corners show; the !!
        // requires a window by onStart.
        bottomSheetDialog.window!!.findViewById<View>(ViewIds.design_bottom_sheet).setBackground(
            ColorDrawable(0))
        val bottomSheet = bottomSheetDialog.delegate.findViewById<View>(ViewIds.design_bottom_sheet) as FrameLayout?

        if (bottomSheet != null) {
            // The same behavior instance is expanded here and re-expanded from the callback below.
            val universalBehavior =BottomSheetBehavior.from(bottomSheet)
            universalBehavior.setState(3)
            //设置成展开格式
            val behaviorCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet : View, newState : Int) {
                    // 1 is STATE_DRAGGING and 3 is STATE_EXPANDED. If a drag of the sheet starts
                    // while heightLayout reports that its parent must not drag, the sheet is
                    // kept expanded.
                    if (heightLayout.isParentCanDrag() == false && newState == 1)
                    {
                        universalBehavior.setState(3)
                    }
                }
                // Left empty because only state changes matter here.
                override fun onSlide(bottomSheet : View, slideOffset : Float) {
                }
            }

            val callback = behaviorCallback
            universalBehavior.addBottomSheetCallback(callback)

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            StyleRes.CommentBottomSheetStyle)
    }


}
