package app.feed.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res3.ViewIds
import com.galnovo.main.activity.ProfitActiveActivity
import com.galnovo.main.bean.GiftCabBean

/**
 * The present icon on the profit screen: the grid first shows at most four gifts, a tap shows the
 * whole list it was given.
 */
class MainMeClickListener(private val activity: ProfitActiveActivity, private val gifts: List<GiftCabBean>) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<RecyclerView>(ViewIds.rv_start_present).adapter = GiftCabAdapter(activity, gifts)
    }
}
