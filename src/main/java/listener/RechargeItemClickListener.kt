package listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.common.recycleview.MultiItemTypeAdapter
import com.galnovo.main.activity.RechargeDialogActivity

/**
 * A tapped row of the recharge dialog becomes the highlighted rule, and its current item the one
 * that Continue pays for.
 */
class RechargeItemClickListener(private val activity: RechargeDialogActivity) : MultiItemTypeAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, i: Int) {
        val rule = activity.rules.getOrNull(i) ?: return
        activity.hotIndex = i
        activity.hotRule = rule
        activity.selectedPayItem = rule.current
        activity.adapter.notifyDataSetChanged()
    }
}
