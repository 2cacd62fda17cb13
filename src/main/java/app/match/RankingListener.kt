/*
 * Drives the ranking header from the scroll offset and forwards item clicks and pull-to-refresh to
 * the fragment. Scrolling has three bands measured from r. Above r the header is reset. Over the
 * next 100 px the bar fades from transparent to white. Past that it stays opaque white, with the
 * divider line shown and the tabs hidden.
 */
package app.match

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.res3.DimenRes
import app.res3.DrawableIds
import app.res3.ViewIds
import app.util2.RouteNavigator
import com.galnovo.common.recycleview.MultiItemTypeAdapter

class RankingListener(val fragment: RankingFragment2, type:Int) : MultiItemTypeAdapter.OnItemClickListener, NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.apply {
            val rankingTabLayoutHeight = resources.getDimension(DimenRes.ranking_title_bar)
            // r is half of what clTop's height leaves after the title bar. For example, a 600 px
            // clTop and a 120 px bar give r = 240, so the fade runs from scrollY 240 to 340.
            val r = (view!!.findViewById<View>(ViewIds.clTop).height - rankingTabLayoutHeight) / 2
            val curHeight = scrollY.toFloat()
            when {
                curHeight < r -> {
                    resetHeaderStyle()
                }
                // Both ends of this band are inclusive.
                curHeight in r..(r + 100) -> {
                    val alpha = RouteNavigator.divideDecimal(curHeight - r, 100.0, 2)
                    // The fraction is scaled to 0..255, so 0.5 gives a = 127.
                    val a = (alpha * 255).toInt()
                    lineView.visibility = View.GONE
                    view!!.findViewById<ConstraintLayout>(ViewIds.clBar).setBackgroundColor(Color.argb(a, 255, 255, 255))
                    var flag = true
                    // Past a = 125 the dark back icon replaces the white one and the tabs hide.
                    if (a > 125) {
                        backIcon.setImageResource(DrawableIds.icon_back_ranking)
                        flag = false
                    } else {
                        backIcon.setImageResource(DrawableIds.common_white_back_icon)

                    }
                    setTabsVisible(flag)
                }
                curHeight > r + 100 -> {
                    val denom = v.getChildAt(0)?.measuredHeight?.minus(v.measuredHeight)
                    if (null != denom) {
                        denom.toInt()
                    }
                    lineView.visibility = View.VISIBLE
                    backIcon.setImageResource(DrawableIds.icon_back_ranking)
                    view!!.findViewById<ConstraintLayout>(ViewIds.clBar).setBackgroundColor(Color.argb(255, 255, 255, 255))
                    setTabsVisible(false)
                }
            }
        }
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        // A null rankList or a null entry at the clicked position does nothing.
        fragment.rankList?.get(position)?.let {
            fragment.onAnchorClick(it)
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads the ranking through the fragment.
        fragment.loadRanking()
    }


}
