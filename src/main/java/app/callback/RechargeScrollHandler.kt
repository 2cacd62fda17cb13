/*
 * Drives two parts of RechargeActivity: the scroll-linked swap between the back icon ivBack and
 * the bar clBar, and the choice of a rule in the list adapter. While scrolling past topHint, the
 * bar fades in and the icon fades out across a 40 px band.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.common.recycleview.MultiItemTypeAdapter
import com.galnovo.main.activity.RechargeActivity
import app.res3.ViewIds
import app.util2.DimenUtils
import app.util2.RouteNavigator

class RechargeScrollHandler(private val activity: RechargeActivity, mode: Int) :
    MultiItemTypeAdapter.OnItemClickListener, NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // topHint is 40% of 180 dp in pixels, truncated. E.g. if dpToPx(180) returns 540, topHint
        // is 216 and the fade covers scrollY 217 to 255.
        val topHint = (DimenUtils.dpToPx(180) * 0.4).toInt()
        if (scrollY <= topHint) {
            with(activity) {
                findViewById<ConstraintLayout>(ViewIds.clBar).visibility = View.GONE
                findViewById<ImageView>(ViewIds.ivBack).also {
                    it.visibility = View.VISIBLE
                }.alpha = 1f
            }
        } else if (scrollY in topHint until (topHint + 40)) {
            // clBar takes divideDecimal of (scrollY - topHint) and 40 at scale 2 as its alpha, and
            // ivBack takes 1 minus that, so the two cross-fade.
            val alpha = RouteNavigator.divideDecimal(scrollY - topHint, 40.0, 2).toFloat()
            with(activity) {
                findViewById<ConstraintLayout>(ViewIds.clBar).also {
                    it.alpha = alpha
                }.visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.ivBack).alpha = 1 - alpha
            }
        } else {
            activity.findViewById<ImageView>(ViewIds.ivBack).visibility = View.GONE
            activity.findViewById<ConstraintLayout>(ViewIds.clBar).also {
                it.visibility = View.VISIBLE
                it.alpha = 1F
            }
        }

    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Clicking the selected position again does nothing. Otherwise selectedItem follows the
        // new rule's current value and the whole list is redrawn.
        if (activity.hotRuleIndex != position) {
            activity.hotRuleIndex = position
            activity.selectedRule = activity.rules[position]
            activity.selectedItem = activity.selectedRule?.current
            activity.adapter.notifyDataSetChanged()
        }
    }
}
