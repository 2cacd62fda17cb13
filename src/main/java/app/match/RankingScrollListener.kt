/*
 * Handles scrolling, pull-to-refresh and item clicks for RankingFragment. The title bar changes in
 * three scroll bands measured from half of the header's excess height over the title bar. Below
 * the band it is reset; inside a 100-pixel band it fades in white with the back icon switching at
 * the midpoint. Past the band it is fully opaque, and reaching the exact bottom requests the next
 * page. Refresh and clicks are passed straight to the fragment.
 */
package app.match

import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galnovo.common.recycleview.MultiItemTypeAdapter
import app.res3.DimenRes
import app.res3.DrawableIds
import app.res3.ViewIds
import app.util2.MathUtil

//排行榜滑动监听
class RankingScrollListener(val fragment: RankingFragment) : MultiItemTypeAdapter.OnItemClickListener,
    NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // E.g. a 600px clTop and a 100px ranking_title_bar give height = 250, so the fade runs
        // from scrollY 250 to 350.
        val height =
            (fragment.requireView().findViewById<View>(ViewIds.clTop).height - fragment.resources.getDimension(
                DimenRes.ranking_title_bar
            )) / 2
        // 标题栏随滑动渐变
        if (scrollY < height) {
            fragment.resetTopBar()
        } else if (scrollY.toFloat() in height..height + 100) {
            // The offset is divided by the 100px band width; e.g. scrollY 300 with height 250
            // gives 0.5, alpha 127.
            val fraction = MathUtil.divide(
                (scrollY - height).toDouble(),
                100.toDouble(),
                2
            )
            val alpha = (fraction * 255).toInt() // 得到透明度值
            fragment.viewLine.visibility = View.GONE
            fragment.clBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            var flag = true
            // Past half opacity the dark back icon is used and the small icons are hidden; e.g.
            // alpha 76 keeps the white icon and shows them.
            if (alpha > 125) {
                fragment.ivBack.setImageResource(DrawableIds.icon_back_ranking)
                flag = false
            } else {
                fragment.ivBack.setImageResource(DrawableIds.common_white_back_icon)
            }
            // 显示隐藏小图标
            fragment.setViewsVisible(flag)
        } else if (scrollY > height + 100) {
            // The maximum scroll offset is the content height minus the scroll view's own height;
            // without a child there is nothing to compare.
            val viewHeight = if (v.getChildAt(0) != null) {
                v.getChildAt(0).measuredHeight - v.measuredHeight
            } else {
                null
            }
            viewHeight?.let {
                // Only an exact match with the maximum offset loads the next page, and only within
                // this band; page is advanced before the call so loadRanking receives the new
                // number.
                if (scrollY == it) {
                    //滑动到底部后加载下一页
                    fragment.page++
                    fragment.loadRanking(fragment.page)
                }
            }
            fragment.viewLine.visibility = View.VISIBLE
            fragment.ivBack.setImageResource(DrawableIds.icon_back_ranking)
            fragment.clBar.setBackgroundColor(Color.argb(255, 255, 255, 255))
            fragment.setViewsVisible(false)

        }
    }

    override fun onRefresh() {
        fragment.refresh()
    }

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // A null list or null entry is ignored; otherwise the ranked user at the clicked position
        // is opened.
        fragment.rankList?.get(position)?.let {
            fragment.openUserProfile(it)
        }
    }
}
