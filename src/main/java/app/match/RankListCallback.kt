/*
 * Fills RankingFragment2's leaderboard from a paged JSON response that holds a list and an
 * optional mine entry. On page 1 it clears the fragment's lists and puts up to three entries on
 * the podium views. It stores the rest in rankList for the adapter and enables scrolling, with the
 * regular podium image, only when that remainder is non-empty. Later pages append entries, or step
 * page back when a page comes back empty. Every successful page then shows the user's own rank
 * panel from mine, or hides it when mine is absent.
 */
package app.match

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.common.views.LockableNestedScrollView
import com.galnovo.main.bean.RankNewBean
import app.res3.DrawableIds
import app.res3.DrawableRes
import app.res3.ViewIds
import app.util2.ToastUtil
import image.glide.ImageLoader2
import org.json.JSONObject

class RankListCallback(val fragment: RankingFragment2) : NoArrayDataHttpCallback() {
    override fun onSuccess(ret: Int, msg: String?, data: String?) {
        // A response that arrives after the view is gone is dropped.
        if (fragment.view == null) return
        // Non-zero ret, null data or a finishing activity falls through to the toast at the end;
        // the refresh spinner is stopped only on this success path.
        if (ret == 0 && data != null && fragment.activity != null && !fragment.activity!!.isFinishing) {
            fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
                ?.run {
                    if (isRefreshing) {
                        isRefreshing = false
                    }
                }
            // total is read twice: once for the list below and once for the mine entry after the
            // paging branch.
            val total = JSON.parseObject(data)
            JSONObject(data)
            // The list array is turned back into JSON text and bound to RankNewBean items.
            val array = JSON.parseArray(total.getJSONArray("list").toJSONString(), RankNewBean::class.java)
            // Page 1 replaces the whole board; any other page value appends rows.
            if (fragment.page == 1) {
                // Both lists are emptied first so a refresh keeps no stale podium or row entries.
                fragment.anchorList.clear()
                fragment.rankList?.clear()
                // Empty first page: slot one keeps its space as INVISIBLE while slots two and
                // three and every online badge are GONE, and scrolling is locked.
                if (array.isNullOrEmpty()) {
                    // 第一名
                    fragment.requireView().findViewById<Group>(ViewIds.groupOne).visibility = View.INVISIBLE
                    fragment.requireView().findViewById<Group>(ViewIds.groupTwo).visibility = View.GONE
                    fragment.requireView().findViewById<Group>(ViewIds.groupThree).visibility = View.GONE
                    fragment.requireView().findViewById<ConstraintLayout>(ViewIds.clOnlineOne).visibility = View.GONE
                    fragment.requireView().findViewById<ConstraintLayout>(ViewIds.clOnlineTwo).visibility = View.GONE
                    fragment.requireView().findViewById<ConstraintLayout>(ViewIds.clOnlineThree).visibility = View.GONE
                    // The image depends only on rankingType: charm_ranking gets the charm art, and
                    // any other value gets the other set.
                    fragment.requireView().findViewById<ImageView>(ViewIds.ivPodium)
                        .setImageResource(
                            if (fragment.rankingType == "charm_ranking") {
                                DrawableIds.icon_ranking_charm_large
                            } else {
                                DrawableIds.icon_ranking_rick_large
                            }
                        )
                    fragment.requireView().findViewById<LockableNestedScrollView>(ViewIds.nestedScrollView).setScrollingEnabled(false)
                    // Passing the emptied rankList clears the old rows from the adapter; nothing
                    // happens when rankList is null.
                    fragment.rankList?.run {
                        clear()
                        fragment.adapter.setItems(fragment.rankList)
                    }
                } else {
                    // 显示图层
                    fragment.requireView().findViewById<Group>(ViewIds.groupOne).visibility = View.VISIBLE
                    // anchorList collects the podium entries in rank order, starting with the
                    // first entry.
                    val anchorNew = array[0]
                    fragment.anchorList.add(anchorNew)
                    // 第一名
                    ImageLoader2.loadWithErrorPlaceholder(
                        fragment.activity,
                        anchorNew.user.avatar_thumb,
                        fragment.mIvNumOne,
                        DrawableRes.icon_avatar_placeholder
                    )
                    fragment.requireView().findViewById<TextView>(ViewIds.tvNumOneName).text = anchorNew.user.nickname
                    // The online badge shows only when user.online equals "3"; any other value
                    // hides it.
                    fragment.requireView().findViewById<ConstraintLayout>(ViewIds.clOnlineOne).visibility = if (anchorNew.user.online == "3") View.VISIBLE else View.GONE
                    fragment.requireView().findViewById<TextView>(ViewIds.tvNumOneCoin).text = anchorNew.score
                    // Slot two needs at least two entries. With exactly one, its group and badge
                    // are hidden.
                    if (array.size > 1) {
                        val anchorNew1 = array[1]
                        fragment.anchorList.add(anchorNew1)
                        // 第二名
                        ImageLoader2.loadWithErrorPlaceholder(
                            fragment.activity,
                            anchorNew1.user.avatar_thumb,
                            fragment.mIvNumTwo,
                            DrawableRes.icon_avatar_placeholder)
                        fragment.requireView().findViewById<TextView>(ViewIds.tvNumTwoName).text = anchorNew1.user.nickname
                        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.clOnlineTwo).visibility = if (anchorNew1.user.online == "3") View.VISIBLE else View.GONE
                        fragment.requireView().findViewById<TextView>(ViewIds.tvNumTwoCoin).text = anchorNew1.score
                        // 显示图层
                        fragment.requireView().findViewById<Group>(ViewIds.groupTwo).visibility = View.VISIBLE
                    } else {
                        // 隐藏图层
                        fragment.requireView().findViewById<Group>(ViewIds.groupTwo).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.clOnlineTwo).visibility = View.GONE
                    }
                    // Slot three needs at least three entries. For example, a two-entry page fills
                    // slots one and two and hides this one.
                    if (array.size > 2) {
                        val anchorNew2 = array[2]
                        fragment.anchorList.add(anchorNew2)
                        // 第三名
                        ImageLoader2.loadWithErrorPlaceholder(
                            fragment.activity,
                            anchorNew2.user.avatar_thumb,
                            fragment.mIvNumThree,
                            DrawableRes.icon_avatar_placeholder
                        )
                        fragment.requireView().findViewById<TextView>(ViewIds.tvNumThreeName).text = anchorNew2.user.nickname
                        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.clOnlineThree).visibility = if (anchorNew2.user.online == "3") View.VISIBLE else View.GONE
                        fragment.requireView().findViewById<TextView>(ViewIds.tvNumThreeCoin).text = anchorNew2.score
                        // 显示
                        fragment.requireView().findViewById<Group>(ViewIds.groupThree).visibility = View.VISIBLE
                    } else {
                        // 隐藏图层
                        fragment.requireView().findViewById<Group>(ViewIds.groupThree).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.clOnlineThree).visibility = View.GONE
                    }
                    // 剩余数据
                    fragment.rankList = if (array.size > 3) ArrayList(array.subList(3, array.size)) else ArrayList() // 剩余数据
                    // No rows below the podium locks scrolling and uses the large podium image;
                    // otherwise scrolling is enabled and the regular image is used.
                    if (fragment.rankList.isNullOrEmpty()) {
                        fragment.requireView().findViewById<LockableNestedScrollView>(ViewIds.nestedScrollView).setScrollingEnabled(false)
                        fragment.requireView().findViewById<ImageView>(ViewIds.ivPodium)
                            .setImageResource(
                                if (fragment.rankingType == "charm_ranking") {
                                    DrawableIds.icon_ranking_charm_large
                                } else {
                                    DrawableIds.icon_ranking_rick_large
                                }
                            )
                    } else {
                        fragment.requireView().findViewById<LockableNestedScrollView>(ViewIds.nestedScrollView).setScrollingEnabled(true)
                        fragment.requireView().findViewById<ImageView>(ViewIds.ivPodium)
                            .setImageResource(if (fragment.rankingType == "charm_ranking") {
                                DrawableIds.icon_ranking_charm
                            } else {
                                DrawableIds.icon_ranking_rick
                            })
                    }
                    // The adapter receives the same rankList instance the fragment holds.
                    fragment.adapter.setItems(fragment.rankList)
                }
            } else {
                // 有数据追加数据
                if (array.isNullOrEmpty()) {
                    // 无更多数据
                    fragment.page--
                } else {
                    // Rows are added to both rankList and the adapter so the two stay in step.
                    fragment.rankList?.addAll(array)
                    fragment.adapter.addAll(array)
                }
            }
            // 自己在榜上的数据
            val mine = total.getString("mine")
            // With no mine entry, the user's panel is hidden and the method ends here.
            if (mine == null) {
                fragment.view?.findViewById<ConstraintLayout>(ViewIds.cl_user_rank)?.visibility = View.GONE
                return
            }
            // 第一次渲染数据
            val viewStub = fragment.view?.findViewById<ViewStub>(ViewIds.vs_rank)
            viewStub?.inflate()
            // The views below are looked up after the inflate, so they exist on the first render.
            val meBean = JSON.parseObject(mine, RankNewBean::class.java)
            ImageLoader2.loadUrl(
                fragment.context,
                meBean.user.avatar_thumb,
                fragment.requireView().findViewById(ViewIds.iv_head)
            )
            fragment.requireView().findViewById<TextView>(ViewIds.tv_name).text =  meBean.user.nickname
            // rank and step_coin are converted to text; score is already shown as text.
            fragment.requireView().findViewById<TextView>(ViewIds.tv_rank).text =  meBean.rank.toString()
            fragment.requireView().findViewById<TextView>(ViewIds.tv_gold).text = meBean.score
            fragment.requireView().findViewById<TextView>(ViewIds.tv_gold_distance).text = meBean.step_coin.toString()
            // beat_percent is shown with a percent sign appended, so 85 renders as "85%".
            fragment.requireView().findViewById<TextView>(ViewIds.tv_percent).text = "${meBean.beat_percent}%"
            fragment.requireView().findViewById<ConstraintLayout>(ViewIds.cl_user_rank).visibility = View.VISIBLE
        } else {
            // Failure path: only the server message is shown, and the board and the refresh
            // indicator stay as they are.
            ToastUtil.show(msg)
        }
    }
}
