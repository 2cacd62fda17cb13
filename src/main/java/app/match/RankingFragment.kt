/*
 * Shows one of two leaderboards, chosen by the "RankingFragment" argument: a podium for the first
 * three users and a scrolling list for the rest. refresh() sets page to 1, scrolls back to the top
 * and calls loadRanking, which requests one of two endpoints with the current date type.
 * rankingCallback splits a first-page reply into topThree and rankList and rebuilds the podium
 * views, while later pages are appended to rankList and the adapter. The tab adapters, click
 * listeners and scroll listeners are all built with a reference to this fragment, and
 * onFollowEvent patches the follow flag in the cached rows. The lateinit view and adapter fields
 * are set in onViewCreated, so nothing that reads them may run before it.
 */
package app.match

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.greenrobot.eventbus.EventBus
import com.alibaba.fastjson.JSON
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.common.views.LockableNestedScrollView
import com.galnovo.main.bean.ListBean
import app.dialog.TaskRunnable
import image.glide.ImageLoader2
import adapter2.CommonViewHolder
import adapter2.DelegateAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res3.R
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.ToastUtil
import indicator.IndicatorList
import app.api.ServerApi
import app.res5.UserSession
import java.util.Arrays

// region Fragment
class RankingFragment : FragmentBase() {
    companion object {
        const val DEFAULT_INDEX = 0

    }

    // 数据列表
    var rankList: ArrayList<ListBean>? = null
    var listener: FragmentBase.RankingTypeSwitchListener? = null


    // 适配器
    lateinit var adapter: DelegateAdapter<ListBean>
    

    // 请求参数
    var dateType = "day"
    /**
     * Sent only with the charm_ranking request in loadRanking; the other ranking's request does
     * not include it.
     */
    var incomeType = "answer_call"

    /**
     * Page of the last request: 1 means the reply replaces the podium and the list, and higher
     * values append. refresh() sets it back to 1, and rankingCallback lowers it by one when a
     * later page returns no rows or fails.
     */
    var page = 1


    // 页面类型标识：是魅力页面还是财富页面
    var rankType = "charm_ranking"


    // 视图元素
    lateinit var viewLine: View
    /**
     * viewLine, ivBack and clBar are the top-bar parts that resetTopBar puts back to the
     * transparent, white-icon state.
     */
    lateinit var ivBack: ImageView
    lateinit var clBar: ConstraintLayout

    // 类型标题数组
    lateinit var incomeTitles: Array<String>
    /**
     * The order of dateTitles (day, week, month) matches the indices that setDateType maps to
     * "day", "week" and "month".
     */
    lateinit var dateTitles: Array<String>

    // 用户权限标识
    var hasAuth = false

    /**
     * Holds the podium rows, at most three, in rank order. It is filled only by a page-1 reply,
     * and onFollowEvent searches it first.
     */
    var topThree: ArrayList<ListBean> = ArrayList()

    // 排名视图
    lateinit var rankOneAvatar: RoundedImageView
    lateinit var rankTwoAvatar: RoundedImageView
    lateinit var rankThreeAvatar: RoundedImageView

    // 指示器列表
    val dateIndicators = IndicatorList()
    /**
     * dateIndicators, typeIndicators and rickDateIndicators each get exactly one MagicIndicator in
     * onViewCreated: the charm date bar, the income type bar and the rich date bar.
     */
    val typeIndicators = IndicatorList()
    val rickDateIndicators = IndicatorList()


    /**
     * Handles replies from both endpoints. A page-1 reply rebuilds the podium and the list from
     * scratch, and any later page only appends. A failed request is handled on the same path by
     * treating it as zero rows.
     */
    val rankingCallback: HttpCallback =
        object : HttpCallback() {

            override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
                // 页面已关闭时直接返回
                if (getActivity() == null || getActivity()!!.isFinishing || getView() == null) {
                    // A reply can arrive after the user has left the screen. Without this check,
                    // requireView() below would throw once the view is gone.
                    return
                }
                // 请求失败或无数据时提示消息
                if (code != 0 || info == null || info.size == 0) {
                    ToastUtil.show(msg)
                }
                // A failed request becomes an empty array, so it runs through the same no-data
                // branches: on page 1 it clears the podium, and on later pages it lowers page by
                // one.
                val rows: Array<String?> = if (code != 0 || info == null) arrayOf() else info

                val refreshLayout = getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                // Stops the pull-to-refresh spinner for every reply, success or not, so an error
                // does not leave it spinning.
                if (refreshLayout != null && refreshLayout.isRefreshing) {
                    refreshLayout.setRefreshing(
                        false
                    )
                }
                if (page == 1) {
                    // Arrays.toString joins the rows as "[r1, r2, ...]", so each row is expected
                    // to be the text of one JSON object for fastjson to read the whole string as a
                    // list of ListBean. With no rows the string is "[]".
                    val data = JSON.parseArray(Arrays.toString(rows), ListBean::class.java)
                    
                    // 更新UI
                    topThree.clear()
                    // Clearing both lists first means an empty reply leaves no stale rows behind
                    // in topThree or rankList.
                    rankList?.clear()
                    
                    // Rows are split by position: indices 0 to 2 go to the podium and the rest go
                    // to the list. With 5 rows, ranks 1 to 3 fill the podium and rankList holds 2
                    // rows, shown as ranks 4 and 5.
                    if (!data.isNullOrEmpty()) {
                        // 第一名
                        requireView().findViewById<Group>(R.id.groupOne).visibility = View.VISIBLE
                        val firstUser = data[0]
                        topThree.add(firstUser)
                        ImageLoader2.loadWithErrorPlaceholder(getActivity(), firstUser.avatarThumb, rankOneAvatar, R.mipmap.icon_avatar_placeholder)
                        requireView().findViewById<TextView>(R.id.tvNumOneName).text = firstUser.userNiceName
                        // An online value of "3" shows the online badge, and any other value hides
                        // it. Ranks two and three and the list rows use the same test.
                        requireView().findViewById<ConstraintLayout>(R.id.clOnlineOne).visibility =
                            if (firstUser.online == "3") View.VISIBLE else View.GONE
                        requireView().findViewById<TextView>(R.id.tvNumOneCoin).text = firstUser.totalCoinFormat
                        
                        // 第二名
                        if (data.size > 1) {
                            val secondUser = data[1]
                            topThree.add(secondUser)
                            ImageLoader2.loadWithErrorPlaceholder(getActivity(), secondUser.avatarThumb, rankTwoAvatar, R.mipmap.icon_avatar_placeholder)
                            requireView().findViewById<TextView>(R.id.tvNumTwoName).text = secondUser.userNiceName
                            requireView().findViewById<ConstraintLayout>(R.id.clOnlineTwo).visibility =
                                if (secondUser.online == "3") View.VISIBLE else View.GONE
                            requireView().findViewById<TextView>(R.id.tvNumTwoCoin).text = secondUser.totalCoinFormat
                            requireView().findViewById<Group>(R.id.groupTwo).visibility = View.VISIBLE
                        } else {
                            // With fewer than two rows, the second-place group and its badge are
                            // hidden, so nothing from the previous reply stays on screen.
                            requireView().findViewById<Group>(R.id.groupTwo).visibility = View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.clOnlineTwo).visibility = View.GONE
                        }
                        
                        // 第三名
                        if (data.size > 2) {
                            val thirdUser = data[2]
                            topThree.add(thirdUser)
                            ImageLoader2.loadWithErrorPlaceholder(getActivity(), thirdUser.avatarThumb, rankThreeAvatar, R.mipmap.icon_avatar_placeholder)
                            requireView().findViewById<TextView>(R.id.tvNumThreeName).text = thirdUser.userNiceName
                            requireView().findViewById<ConstraintLayout>(R.id.clOnlineThree).visibility =
                                if (thirdUser.online == "3") View.VISIBLE else View.GONE
                            requireView().findViewById<TextView>(R.id.tvNumThreeCoin).text = thirdUser.totalCoinFormat
                            requireView().findViewById<Group>(R.id.groupThree).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<Group>(R.id.groupThree).visibility = View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.clOnlineThree).visibility = View.GONE
                        }
                        
                        // 剩余用户列表
                        val remainingList = if (data.size > 3) ArrayList(data.subList(3, data.size)) else ArrayList()
                        // The subList is copied into its own ArrayList, so rankList does not share
                        // storage with data.
                        rankList = remainingList
                        
                        // 根据是否有剩余数据切换滚动和领奖台图片
                        if (remainingList.isNotEmpty()) {
                            // The scroll view scrolls only when there are rows below the podium.
                            // With three rows or fewer it stays locked, and the podium switches to
                            // its large image.
                            requireView().findViewById<LockableNestedScrollView>(R.id.nestedScrollView).setScrollingEnabled(true)
                            requireView().findViewById<ImageView>(R.id.ivPodium).setImageResource(
                                if (rankType == "charm_ranking") R.drawable.icon_ranking_charm else R.drawable.icon_ranking_rick
                            )
                        } else {
                            requireView().findViewById<LockableNestedScrollView>(R.id.nestedScrollView).setScrollingEnabled(false)
                            requireView().findViewById<ImageView>(R.id.ivPodium).setImageResource(
                                if (rankType == "charm_ranking") R.drawable.icon_ranking_charm_large else R.drawable.icon_ranking_rick_large
                            )
                        }
                    } else {
                        // 没有数据，隐藏所有
                        requireView().findViewById<Group>(R.id.groupOne).visibility = View.INVISIBLE
                        // Rank one is set to INVISIBLE rather than GONE, so it keeps its space in
                        // the layout while ranks two and three collapse.
                        requireView().findViewById<Group>(R.id.groupTwo).visibility = View.GONE
                        requireView().findViewById<Group>(R.id.groupThree).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clOnlineOne).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clOnlineTwo).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clOnlineThree).visibility = View.GONE
                        // With no rows, the large podium image and the locked scroll view match
                        // the starting state set in onViewCreated.
                        requireView().findViewById<ImageView>(R.id.ivPodium).setImageResource(
                            if (rankType == "charm_ranking") R.drawable.icon_ranking_charm_large else R.drawable.icon_ranking_rick_large
                        )
                        requireView().findViewById<LockableNestedScrollView>(R.id.nestedScrollView).setScrollingEnabled(false)
                        // When rankList is still null, the method ends here, so setItems is not
                        // called and the adapter keeps its current rows.
                        val currentList = rankList ?: return
                        // rankList was already cleared above, so it is empty when it reaches
                        // setItems.
                        currentList.clear()
                    }
                    
                    // Replaces every adapter row with rankList, which is empty when the reply had
                    // three rows or fewer.
                    adapter.setItems(rankList)
                } else {
                    val data = JSON.parseArray(Arrays.toString(rows), ListBean::class.java)
                    // Covers both a null result and an empty list from the parser.
                    if (data.isNullOrEmpty()) {
                        // A later page with no rows, or a failed one, lowers page by one and
                        // leaves the list unchanged.
                        page--
                        return
                    }
                    // Appended rows go to both rankList and the adapter in the same order. The
                    // adapter's position + 4 numbering continues across pages, so after 20 list
                    // rows the first row of the next page shows 24.
                    rankList?.addAll(data)
                    adapter.addAll(data)
                }
            }
        }

    /**
     * Click handlers that differ only by index. As wired in onViewCreated: 0 is the back button, 1
     * the move-to-top button, 2 the type label, and 3 to 5 the first, second and third podium
     * avatars.
     */
    val indexedItems: Array<IndexedClickListener> = arrayOf(
        IndexedClickListener(this, 0),
        IndexedClickListener(this, 1),
        IndexedClickListener(this, 2),
        IndexedClickListener(this, 3),
        IndexedClickListener(this, 4),
        IndexedClickListener(this, 5)
    )

    /**
     * rankType comes from the argument key "RankingFragment". With no arguments, or no value under
     * that key, the fragment shows the charm ranking.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取排行类型参数
        rankType = arguments?.getString("RankingFragment") ?: "charm_ranking"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot set to false, because the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_ranking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check is needed because the view can be created again while the fragment lives
            // on, and EventBus throws if the same subscriber registers twice. onDestroy is the
            // only place that unregisters.
            EventBus.getDefault().register(this)
        }

        // The podium avatars are looked up first because the styling below sets their border
        // colours and the click listeners are attached to them later.
        rankOneAvatar = requireView().findViewById(R.id.ivNumOne)
        rankTwoAvatar = requireView().findViewById(R.id.ivNumTwo)
        rankThreeAvatar = requireView().findViewById(R.id.ivNumThree)

        viewLine = view.findViewById(R.id.viewLine)
        ivBack = requireView().findViewById(R.id.ivBack)
        clBar = requireView().findViewById(R.id.clBar)
        ivBack.setOnClickListener(indexedItems[0])
        // 滚到顶部事件
        requireView().findViewById<ImageView>(R.id.ivMoveTop).setOnClickListener(indexedItems[1])
        // hasAuth is read again each time the view is created. The income type bar is shown only
        // for the charm ranking with auth, and setViewsVisible applies the same rule later.
        hasAuth = UserSession.getInstance().userInfo.hasAuth()
        if (rankType == "charm_ranking") {
            if (hasAuth) {
                requireView().findViewById<MagicIndicator>(R.id.indicatorType).visibility = View.VISIBLE
            } else {
                requireView().findViewById<MagicIndicator>(R.id.indicatorType).visibility = View.GONE
            }
            requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm).setBackgroundResource(R.drawable.bg_indicator_charm)
            // The charm ranking labels tv_type with consume_rank and the other ranking with
            // profit_rank, each on its own background. Taps on it go to indexedItems[2].
            requireView().findViewById<TextView>(R.id.tv_type).text = StringResolver.resolve(R.string.consume_rank)
            // If the fragment has no context at this point, the whole chain is skipped and tv_type
            // keeps its layout background.
            context?.getResources()?.getDrawable(R.drawable.bg_th)?.let {
                requireView().findViewById<TextView>(R.id.tv_type).background = it
            }
        } else {
            requireView().findViewById<MagicIndicator>(R.id.indicatorType).visibility = View.GONE
            requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm).setBackgroundResource(R.drawable.bg_indicator_rich)
            requireView().findViewById<TextView>(R.id.tv_type).text = StringResolver.resolve(R.string.profit_rank)
            context?.getResources()?.getDrawable(R.drawable.bg_ml)?.let {
                requireView().findViewById<TextView>(R.id.tv_type).background = it
            }
        }
        requireView().findViewById<TextView>(R.id.tv_type).setOnClickListener(indexedItems[2])

        // 初始化标题数组
        incomeTitles = arrayOf(
            getString(R.string.video_call_income),
            getString(R.string.gift_income),
            getString(R.string.outgoing_call_income)
        )
        dateTitles = arrayOf(
            StringResolver.resolve(R.string.day_rank),
            StringResolver.resolve(R.string.week_rank),
            StringResolver.resolve(R.string.month_rank)
        )

        // 日期指示器
        CommonNavigator(getContext()).apply {
            // Each MagicIndicator gets its own CommonNavigator, and each tab adapter is built with
            // this fragment.
            this.adapter = DateTabAdapter(this@RankingFragment)

            requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm).setNavigator(this)

            dateIndicators.indicators.add(requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm))
        }

        // 类型指示器
        CommonNavigator(getContext()).apply {
            titleContainer

            this.adapter = IncomeTabAdapter(this@RankingFragment)

            requireView().findViewById<MagicIndicator>(R.id.indicatorType).navigator = this

            typeIndicators.indicators.add(requireView().findViewById<MagicIndicator>(R.id.indicatorType))
        }

        CommonNavigator(getContext()).apply {
            // The rich date bar has its own tab adapter. setViewsVisible shows it exactly when the
            // charm date bar is hidden.
            this.adapter = RichDateTabAdapter(this@RankingFragment)

            requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeRick).setNavigator(this)

            rickDateIndicators.indicators.add(requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeRick))
        }

        // 顶部样式
        if (rankType == "charm_ranking") {
            // Both branches style the same set of views (top background, rank-one ring, podium
            // image, avatar borders and count icons), so every one of them is set whichever
            // ranking is shown.
            requireView().findViewById<View>(R.id.clTop).setBackgroundResource(R.drawable.ranking_top_bg_charm)
            requireView().findViewById<ImageView>(R.id.ivNumOneBg).setImageResource(R.drawable.red_circle)
            // The large podium image is the starting state, matching the scroll lock set below. It
            // changes only when a reply has more than three rows.
            requireView().findViewById<ImageView>(R.id.ivPodium).setImageResource(R.drawable.icon_ranking_charm_large)
            rankOneAvatar.setBorderColor(resources.getColor(R.color.head_annulus_charm_one))
            rankTwoAvatar.setBorderColor(resources.getColor(R.color.head_annulus_charm_two))
            rankThreeAvatar.setBorderColor(resources.getColor(R.color.head_annulus_charm_three))
            val drawable = resources.getDrawable(R.drawable.icon_heart)
            requireView().findViewById<TextView>(R.id.tvNumOneCoin).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumTwoCoin).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumThreeCoin).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            // Gap between the icon and the count, in pixels.
            requireView().findViewById<TextView>(R.id.tvNumOneCoin).compoundDrawablePadding = 6
            requireView().findViewById<TextView>(R.id.tvNumTwoCoin).compoundDrawablePadding = 6
            requireView().findViewById<TextView>(R.id.tvNumThreeCoin).compoundDrawablePadding = 6
        } else {
            requireView().findViewById<View>(R.id.clTop).setBackgroundResource(R.drawable.ranking_top_bg_rich)
            requireView().findViewById<ImageView>(R.id.ivNumOneBg).setImageResource(R.drawable.blue_circle)
            requireView().findViewById<ImageView>(R.id.ivPodium).setImageResource(R.drawable.icon_ranking_rick_large)
            rankOneAvatar.setBorderColor(resources.getColor(R.color.head_annulus_rich_one))
            rankTwoAvatar.setBorderColor(resources.getColor(R.color.head_annulus_rich_two))
            rankThreeAvatar.setBorderColor(resources.getColor(R.color.head_annulus_rich_three))
            val drawable = resources.getDrawable(R.drawable.icon_coin)
            requireView().findViewById<TextView>(R.id.tvNumOneCoin).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumTwoCoin).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumThreeCoin).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumOneCoin).compoundDrawablePadding = 6
            requireView().findViewById<TextView>(R.id.tvNumTwoCoin).compoundDrawablePadding = 6
            requireView().findViewById<TextView>(R.id.tvNumThreeCoin).compoundDrawablePadding = 6
        }
        // Posting to the avatar's message queue makes TaskRunnable run after onViewCreated returns
        // rather than during it.
        rankOneAvatar.post(TaskRunnable(this))

        // The refresh spinner starts at 120 pixels and comes to rest at 220 pixels from the top of
        // the layout. These raw pixel values are not scaled for screen density.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setProgressViewOffset(false, 120, 220)

        // The adapter must exist before refresh() at the end of this method, because
        // rankingCallback calls setItems and addAll on this lateinit field.
        adapter = object : DelegateAdapter<ListBean>(
            getActivity(),
            R.layout.item_ranking
        ) {
            override fun convert(holder: CommonViewHolder, data: ListBean, position: Int) {
                // Adapter rows come after the podium, so position 0 is shown as rank 4 and
                // position 6 as rank 10.
                holder.setText2(R.id.tv_order, (position + 4).toString())
                holder.setText2(R.id.tv_name,data.userNiceName)
                holder.setText2(R.id.tv_coin,data.totalCoinFormat)
                holder.setVisible(R.id.cl_online,data.online == "3")
                ImageLoader2.loadWithErrorPlaceholder(holder.context, data.avatarThumb, holder.getView<ImageView>(R.id.iv_avatar), R.mipmap.icon_avatar_placeholder)
                // The row icon follows rankType, a heart for the charm ranking and a coin
                // otherwise, matching the podium counts.
                holder.getView<ImageView>(R.id.ivCoin).setImageResource(if (rankType == "charm_ranking") R.drawable.icon_heart else R.drawable.icon_coin)
            }
        }

        // RankingScrollListener takes the item click, the scroll change and pull to refresh.
        adapter.onItemClickListener = RankingScrollListener(this)

        val layoutManager = LinearLayoutManager(getActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Scrolling starts locked. Only rankingCallback unlocks it, when a first page has rows
        // beyond the podium.
        requireView().findViewById<LockableNestedScrollView>(R.id.nestedScrollView).setScrollingEnabled(false)
        requireView().findViewById<LockableNestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(RankingScrollListener(this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(RankingScrollListener(this))

        // Set click listeners for podium avatars
        rankOneAvatar.setOnClickListener(indexedItems[3])
        rankTwoAvatar.setOnClickListener(indexedItems[4])
        rankThreeAvatar.setOnClickListener(indexedItems[5])

        // The first request is sent only after the views, navigators and adapter are ready,
        // because the reply touches all of them.
        refresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener is set only when the host implements RankingTypeSwitchListener. Otherwise it stays null.
        if (context is FragmentBase.RankingTypeSwitchListener) {
            listener = context
        }
    }

    override fun reload() {
        // 滚动到顶部
        val nestedScrollView = view?.findViewById<LockableNestedScrollView>(R.id.nestedScrollView)
        // Scrolling back to the top brings the podium into view before the top bar is reset to its
        // unscrolled look.
        nestedScrollView?.scrollTo(0, 0)
        // 重置顶部状态
        resetTopBar()
    }

    /**
     * Requests page p with the current dateType. The charm ranking calls Home.profitList and adds
     * incomeType; the other ranking calls Home.consumeList without it. The second string in each
     * call is the same one onDestroy passes to cancelRequest, and both calls share
     * rankingCallback.
     */
    fun loadRanking(p: Int) {
        val client = HttpClient.getInstance()
        if (rankType == "charm_ranking") {
            client["Home.profitList", "profitList"]
                .params("uid", UserSession.getInstance().uid)
                .params("type", dateType)
                .params("incomeType", incomeType)
                .params("p", p)
                .execute(rankingCallback)
        } else {
            client["Home.consumeList", "consumeList"]
                .params("uid", UserSession.getInstance().uid)
                .params("type", dateType)
                .params("p", p)
                .execute(rankingCallback)
        }
    }

    /**
     * Opens the home page for the row's uid; the other two arguments are always the same.
     */
    fun openUserProfile(listBean: ListBean) {
        RouteNavigator.openUserHome(
            listBean.uid,
            false,
            "RankingFragment"
        )
    }

    //设置可见性
    fun setViewsVisible(visible: Boolean) {
        // The income type bar is only ever shown for the charm ranking with auth. Otherwise it
        // stays hidden, as onViewCreated left it.
        if (rankType == "charm_ranking" && hasAuth) {
            requireView().findViewById<MagicIndicator>(R.id.indicatorType).visibility = if (visible) View.VISIBLE else View.GONE
        }
        // visible = true is the unscrolled layout: the charm date bar and tv_type are shown, and
        // the rich date bar and move-to-top button are hidden. false swaps each of these four.
        requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm).visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeRick).visibility = if (visible) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivMoveTop).visibility = if (visible) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_type).visibility = if (visible) View.VISIBLE else View.GONE
    }
    //重置顶部状态
    fun resetTopBar() {
        viewLine.visibility = View.GONE
        ivBack.setImageResource(R.drawable.common_white_back_icon)
        // Alpha 0 makes the bar fully transparent whatever the RGB values are.
        clBar.setBackgroundColor(Color.argb(0, 255, 255, 255))
        setViewsVisible(true)
    }
    fun refresh() {
        // page must be reset before loadRanking so that the reply takes the page-1 branch and
        // rebuilds the podium.
        page = 1
        reload()
        loadRanking(page)
    }

    fun setDateType(index: Int) {
        // Any index other than 0 or 1 maps to month, so 2 and any out-of-range value both give
        // "month".
        val newType = when (index) {
            0 -> "day"
            1 -> "week"
            else -> "month"
        }

        // Selecting the date type already in use sends no request and keeps the current scroll
        // position.
        if (dateType == newType) return

        dateType = newType
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both request strings are cancelled whichever rankType was used. rankingCallback also
        // checks on its own for a missing activity or view.
        ServerApi.cancelRequest("profitList")
        ServerApi.cancelRequest("consumeList")
        
        // 取消EventBus注册
        EventBus.getDefault().unregister(this)
    }

    /**
     * 处理关注状态变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Only the first row with a matching uid is updated, podium first and then the list, and
        // the method returns as soon as it finds one. Only the flag in the cached bean changes;
        // this method redraws no row.
        val uid = event.toUid
        val isAttention = event.isAttention
        
        // Events with no target uid are ignored.
        if (uid == null) return
        
        // 先检查topThree中是否有这个用户
        for (user in topThree) {
            if (uid == user.uid) {
                user.isAttention = isAttention
                return
            }
        }
        
        // 再检查rankList中是否有这个用户
        rankList?.apply {
            for (user in this) {
                if (uid == user.uid) {
                    user.isAttention = isAttention
                    return
                }
            }
        }
    }

}
// endregion
