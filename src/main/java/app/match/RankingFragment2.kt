/*
 * Shows a leaderboard in one of two modes, a charm ranking or a rich ranking. The mode is fixed
 * once in onCreate from the "RankingFragment" argument, then read again by onViewCreated,
 * setTabsVisible and the row binder to pick layouts, colours and icons. onViewCreated wires the
 * views, three MagicIndicator tab bars and a RecyclerView of entries, and hands clicks, scrolling
 * and refresh to RankClickListener and RankingListener, passing an index for each source; it then
 * calls loadRanking. loadRanking rewinds the header through reload and requests "Rank.Anchor" with
 * the current dateType and rankChannel, and RankListCallback receives the reply. FollowEvent posts
 * arriving through EventBus keep the follow flag of cached entries current.
 */
package app.match

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.http.HttpClient
import com.galnovo.common.views.LockableNestedScrollView
import com.galnovo.im.activity.ChatRoomActivity
import com.galnovo.main.bean.RankNewBean
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.TaskRunnable
import app.res3.R
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.ToastUtil
import app.callback.AuthUtil
import app.res5.UserSession
import app.api.ServerApi
import adapter2.CommonViewHolder
import adapter2.DelegateAdapter
import image.glide.ImageLoader2
import indicator.IndicatorList

/**
 * Setup must happen in order: onCreate fixes rankingType, then onViewCreated assigns every
 * lateinit view, title array and rankAdapter. Only after that may loadRanking, reload,
 * selectDateType or setTabsVisible run, because they reach those views.
 */
class RankingFragment2 : FragmentBase() {
    lateinit var rankAdapter: DelegateAdapter<RankNewBean>
    /**
     * Read-only alias of rankAdapter, so reading it before onViewCreated assigns rankAdapter
     * throws UninitializedPropertyAccessException; the other get() aliases below behave the same
     * way.
     */
    val adapter get() = rankAdapter
    /**
     * Nullable, unlike anchorList, and onFollowEvent skips it while it is null.
     */
    var rankList: ArrayList<RankNewBean>? = null
    var listener: FragmentBase.RankingTypeSwitchListener? = null
    /**
     * Video call, gift and outgoing call income labels, built in onViewCreated; incomeTypetitles
     * returns the same array.
     */
    lateinit var incomeTitles: Array<String>
    /**
     * Day, week and month labels in that order, matching indexes 0, 1 and 2, which selectDateType
     * maps to day, week and month.
     */
    lateinit var rankTitles: Array<String>
    val dateTitles get() = rankTitles
    val incomeTypetitles get() = incomeTitles
    /**
     * Cached from the user session in onViewCreated; setTabsVisible relies on it so that the
     * income-type bar stays hidden for users without it.
     */
    var hasAuth = false
    lateinit var rankOneAvatar: RoundedImageView
    lateinit var rankTwoAvatar: RoundedImageView
    lateinit var rankThreeAvatar: RoundedImageView
    val mIvNumOne get() = rankOneAvatar
    val mIvNumTwo get() = rankTwoAvatar
    val mIvNumThree get() = rankThreeAvatar
    lateinit var lineView: View
    lateinit var backIcon: ImageView

    var anchorList = ArrayList<RankNewBean>()
    val topList get() = anchorList
    /**
     * Sent as the "type" parameter and holds "day", "week" or "month"; in this class only
     * selectDateType changes it.
     */
    var dateType: String = "day"
    var rankType: String = "answer_call"
    /**
     * loadRanking sets this to 1 before each request and sends it as "p".
     */
    var page = 1
    /**
     * Only "charm_ranking" selects the charm mode; every branch in this class treats any other
     * value as the rich ranking.
     */
    var rankingType: String = "charm_ranking"
    /**
     * Each list collects the MagicIndicator built for it in onViewCreated: the charm date bar, the
     * rick date bar and the income-type bar.
     */
    val dateIndicators = IndicatorList()
    val rickIndicators = IndicatorList()
    val typeIndicators = IndicatorList()
    /**
     * Sent as "rank_channel". It stays 1 unless onViewCreated finds the charm mode with an
     * authenticated user, which sets it to 2; for example, the rich mode with hasAuth true still
     * sends 1.
     */
    var rankChannel = 1

    /**
     * Picks one of three outcomes for a tapped entry. It returns silently, opens the user's home
     * page when the entry's is_auth is 1, or otherwise opens ChatRoomActivity with toUid and
     * imFromLeaderBoard when the current user is authorized, falling back to a toast.
     */
    fun onAnchorClick(bean: RankNewBean) {
        // Any current-user sex value other than 2 blocks tapping an entry whose sex is 1, and this
        // is checked before anything else.
        if (UserSession.getInstance().getUserBean().sex != 2 && bean.user.sex == 1) {
            // 男士不能查看男的资料
            return
        }

        if (bean.user.is_auth == 1) {
            // 跳转资料页
            RouteNavigator.openUserHome(bean.user.id, false, "RankingAnchorFragment")
        } else {
            if (AuthUtil.isAuthorized()) {
                val context: Context? = activity
                val intent = Intent(context, ChatRoomActivity::class.java)
                intent.putExtra("imFromLeaderBoard", true)
                intent.putExtra("toUid", bean.user.id)
                context!!.startActivity(intent)
            } else {
                ToastUtil.show(StringResolver.getString(R.string.rank_auth_tip))
            }
        }
    }


    /**
     * Always requests page 1. reload scrolls to the top and restores the transparent header before
     * the request goes out, so a date switch or refresh starts from a clean header; "RankAnchor"
     * is the tag this request carries in HttpClient.
     */
    fun loadRanking() {
        page = 1
        reload()
        HttpClient.getInstance()
            .get("Rank.Anchor", "RankAnchor")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .params("type", dateType)
            .params("rank_channel", rankChannel)
            .params("p", page)
            .execute(RankListCallback(this))
    }


    /**
     * Runs on the main thread. Only the first entry whose id matches is updated, and anchorList is
     * searched before rankList; a null toUid is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        val toUid = event.toUid
        val isAttention = event.isAttention
        if (toUid != null) {
            for (bean in anchorList) {
                if (toUid == bean.user.id) {
                    bean.user.is_attention = isAttention
                    return
                }
            }
            // If rankList is still null, the handler ends here.
            for (bean in rankList ?: return) {
                if (toUid == bean.user.id) {
                    bean.user.is_attention = isAttention
                    return
                }
            }
        }
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This call is mirrored by EventBus.getDefault().unregister(this) in onDestroy; keep the two in step.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because onViewCreated runs again each time the view
            // is recreated while the fragment lives, and EventBus throws when the same subscriber
            // registers twice.
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }

        rankOneAvatar = requireView().findViewById(R.id.ivNumOne)
        rankTwoAvatar = requireView().findViewById(R.id.ivNumTwo)
        rankThreeAvatar = requireView().findViewById(R.id.ivNumThree)
        lineView = view.findViewById(R.id.viewLine)
        backIcon = requireView().findViewById(R.id.ivBack)

        val clBar = requireView().findViewById<ConstraintLayout>(R.id.clBar)
        // Click indexes tell RankClickListener which source fired: 0 for the back icon, 1 for
        // ivMoveTop, 2 for the type label, and 3 to 5 for rankOneAvatar, rankTwoAvatar and
        // rankThreeAvatar.
        backIcon.setOnClickListener(RankClickListener(this, 0));

        requireView().findViewById<ImageView>(R.id.ivMoveTop).setOnClickListener(
            RankClickListener(
                this,
                1
            )
        )


        hasAuth = UserSession.getInstance().getUserBean().hasAuth()
        // The charm mode with an authenticated user is the only case that shows the income-type
        // bar and switches rankChannel to 2.
        if ("charm_ranking" == rankingType) {
            //魅力
            if (hasAuth) {
                //有认证
                requireView().findViewById<MagicIndicator>(R.id.indicatorType).visibility = View.VISIBLE
                rankChannel = 2
            } else {
                //无认证
                requireView().findViewById<MagicIndicator>(R.id.indicatorType).visibility = View.GONE
            }
            requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm)
                .setBackgroundResource(R.drawable.bg_indicator_charm)
            // In the charm mode the type label reads consume_rank on the bg_th background, while
            // the rich branch uses profit_rank on bg_ml.
            requireView().findViewById<TextView>(R.id.tv_type)
                .setText(StringResolver.getString(R.string.consume_rank))
            // The drawable is applied only while the fragment still has a context; otherwise the
            // label keeps its layout background.
            val res: Resources? = context?.resources
            if (res != null) {
                val bgTh = res.getDrawable(R.drawable.bg_th)
                if (bgTh != null) {
                    requireView().findViewById<TextView>(R.id.tv_type).background = bgTh
                }
            }
        } else {
            //土豪
            requireView().findViewById<MagicIndicator>(R.id.indicatorType).visibility = View.GONE
            requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm)
                .setBackgroundResource(R.drawable.bg_indicator_rich)
            requireView().findViewById<TextView>(R.id.tv_type)
                .setText(StringResolver.getString(R.string.profit_rank))
            val res: Resources? = context?.resources
            if (res != null) {
                val bgMl = res.getDrawable(R.drawable.bg_ml)
                if (bgMl != null) {
                    requireView().findViewById<TextView>(R.id.tv_type).background = bgMl
                }
            }

        }

        requireView().findViewById<TextView>(R.id.tv_type)
            .setOnClickListener(RankClickListener(this, 2));

        // 顶部日期等 Tab
        incomeTitles = arrayOf(
            getString(R.string.video_call_income),
            getString(R.string.gift_income),
            getString(R.string.outgoing_call_income)
        )
        rankTitles = arrayOf(
            StringResolver.getString(R.string.day_rank),
            StringResolver.getString(R.string.week_rank),
            StringResolver.getString(R.string.month_rank)
        )
        // Each tab bar gets its own CommonNavigator and adapter. RankingTitleAdapter drives the
        // charm date bar, IncomeTypeNavigatorAdapter the income-type bar, and DateNavigatorAdapter
        // the rick date bar.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(RankingTitleAdapter(this))
        requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm)
            .setNavigator(commonNavigator)
        val dateTypeIndicator =
            requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm)
        // Each bar is stored in its IndicatorList after its navigator has been set.
        dateIndicators.indicators.add(dateTypeIndicator)

        //顶部选项卡--视频、礼物、电话
        val commonNavigator2 = CommonNavigator(context)
        commonNavigator2.getTitleContainer()
        commonNavigator2.setAdapter(IncomeTypeNavigatorAdapter(this))
        requireView().findViewById<MagicIndicator>(R.id.indicatorType).setNavigator(commonNavigator2)
        val typeIndicator = requireView().findViewById<MagicIndicator>(R.id.indicatorType)
        typeIndicators.indicators.add(typeIndicator)

        val commonNavigator3 = CommonNavigator(context)
        commonNavigator3.setAdapter(DateNavigatorAdapter(this))
        requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeRick)
            .setNavigator(commonNavigator3)
        val dateTypeRickIndicator =
            requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeRick)
        rickIndicators.indicators.add(dateTypeRickIndicator)



        // Podium styling follows the same mode test. The charm mode gets the red circle, heart
        // icons and charm border colours, while the rich branch gets blue, coin icons and rich
        // colours.
        if ("charm_ranking" == rankingType) {
            //魅力榜
            requireView().findViewById<View>(R.id.clTop)
                .setBackgroundResource(R.drawable.ranking_top_bg_charm)
            requireView().findViewById<ImageView>(R.id.ivNumOneBg).setImageResource(R.drawable.red_circle)
            requireView().findViewById<ImageView>(R.id.ivPodium)
                .setImageResource(R.drawable.icon_ranking_charm_large)

            rankOneAvatar.setBorderColor(resources.getColor(R.color.head_annulus_charm_one))
            rankTwoAvatar.setBorderColor(resources.getColor(R.color.head_annulus_charm_two))
            rankThreeAvatar.setBorderColor(resources.getColor(R.color.head_annulus_charm_three))
            val iconHeart: Drawable = resources.getDrawable(R.drawable.icon_heart)
            requireView().findViewById<TextView>(R.id.tvNumOneCoin)
                .setCompoundDrawablesWithIntrinsicBounds(iconHeart, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumTwoCoin)
                .setCompoundDrawablesWithIntrinsicBounds(iconHeart, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumThreeCoin)
                .setCompoundDrawablesWithIntrinsicBounds(iconHeart, null, null, null)
            // The padding of 6 is in pixels. The third coin label gets it after the branch, so all
            // three labels end up padded in both modes.
            requireView().findViewById<TextView>(R.id.tvNumOneCoin).setCompoundDrawablePadding(6)
            requireView().findViewById<TextView>(R.id.tvNumTwoCoin).setCompoundDrawablePadding(6)
        } else {
            //土豪榜
            requireView().findViewById<View>(R.id.clTop)
                .setBackgroundResource(R.drawable.ranking_top_bg_rich)
            requireView().findViewById<ImageView>(R.id.ivNumOneBg).setImageResource(R.drawable.blue_circle)
            requireView().findViewById<ImageView>(R.id.ivPodium)
                .setImageResource(R.drawable.icon_ranking_rick_large)

            rankOneAvatar.setBorderColor(resources.getColor(R.color.head_annulus_rich_one))
            rankTwoAvatar.setBorderColor(resources.getColor(R.color.head_annulus_rich_two))
            rankThreeAvatar.setBorderColor(resources.getColor(R.color.head_annulus_rich_three))
            val iconHeart: Drawable = resources.getDrawable(R.drawable.icon_coin)
            requireView().findViewById<TextView>(R.id.tvNumOneCoin)
                .setCompoundDrawablesWithIntrinsicBounds(iconHeart, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumTwoCoin)
                .setCompoundDrawablesWithIntrinsicBounds(iconHeart, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumThreeCoin)
                .setCompoundDrawablesWithIntrinsicBounds(iconHeart, null, null, null)
            requireView().findViewById<TextView>(R.id.tvNumOneCoin).setCompoundDrawablePadding(6)
            requireView().findViewById<TextView>(R.id.tvNumTwoCoin).setCompoundDrawablePadding(6)
        }
        requireView().findViewById<TextView>(R.id.tvNumThreeCoin).setCompoundDrawablePadding(6)

        // View.post queues TaskRunnable on the UI thread, so it runs after onViewCreated returns
        // rather than during view setup.
        rankOneAvatar.post(TaskRunnable(this))

        // 排行榜列表
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The offsets are raw pixels: the spinner starts 120 px and settles 220 px from the top,
        // with no density scaling.
        swipeRefreshLayout.setProgressViewOffset(false, 120, 220)

        // 设置线上状态的控制
        rankAdapter =
            object : DelegateAdapter<RankNewBean>(activity, R.layout.item_ranking) {
                override fun convert(
                    holder: CommonViewHolder,
                    item: RankNewBean,
                    position: Int
                ) {
                    // Rows start at rank 4, so adapter position 0 shows "4" and position 6 shows
                    // "10".
                    holder.setText2(R.id.tv_order, (position + 4).toString())
                    holder.setText2(R.id.tv_name, item.user.nickname)
                    holder.setText2(R.id.tv_coin, item.score)

                    // Only the exact string "3" shows the online badge; any other value, including
                    // null, hides it.
                    holder.setVisible(R.id.cl_online, "3" == item.user.online)

                    ImageLoader2.loadWithErrorPlaceholder(
                        holder.context,
                        item.user.avatar_thumb,
                        holder.getView(R.id.iv_avatar) as ImageView,
                        R.mipmap.icon_avatar_placeholder
                    )

                    // The icon is chosen per row from rankingType, matching the heart or coin
                    // icons set on the podium.
                    val iconRes =
                        if ("charm_ranking" == rankingType) R.drawable.icon_heart else R.drawable.icon_coin
                    (holder.getView(R.id.ivCoin) as ImageView).setImageResource(iconRes)
                }
            }
        // RankingListener indexes: 0 for item clicks, 1 for scroll changes, 2 for pull-to-refresh.
        rankAdapter.onItemClickListener = RankingListener(this, 0)
        val mLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(mLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setAdapter(rankAdapter)

        // 浮动顶部
        val nestedScrollView = requireView().findViewById<LockableNestedScrollView>(R.id.nestedScrollView)
        nestedScrollView.setScrollingEnabled(false);
        nestedScrollView.setOnScrollChangeListener(RankingListener(this, 1))

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(RankingListener(this, 2))
        rankOneAvatar.setOnClickListener(RankClickListener(this, 3))
        rankTwoAvatar.setOnClickListener(RankClickListener(this, 4))
        rankThreeAvatar.setOnClickListener(RankClickListener(this, 5))

        // 加载数据
        loadRanking()
    }

    /**
     * Called by loadRanking before each request: it rewinds the scroll position and restores the
     * header to its initial look.
     */
    override fun reload() {
        val nestedScrollView = view?.findViewById<LockableNestedScrollView>(R.id.nestedScrollView)
        nestedScrollView?.scrollTo(0, 0)
        resetHeaderStyle()
    }

    /**
     * true is the top-of-page state, with the tab bars and type label shown and the rick date bar
     * and ivMoveTop hidden; false swaps the two groups. The income-type bar is touched only in the
     * charm mode with hasAuth. For example, in the rich mode false shows the rick date bar and
     * ivMoveTop.
     */
    fun setTabsVisible(visible: Boolean) {
        if ("charm_ranking" == rankingType) {
            //魅力榜
            if (hasAuth) {
                requireView().findViewById<MagicIndicator>(R.id.indicatorType).visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeCharm).visibility =
            if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<MagicIndicator>(R.id.indicatorDateTypeRick).visibility =
            if (visible) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivMoveTop).visibility =
            if (visible) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_type).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Restores the unscrolled header: the divider is hidden, the back icon is white, and the bar
     * has alpha 0, which is fully transparent whatever its RGB.
     */
    fun resetHeaderStyle() {
        lineView.visibility = View.GONE
        backIcon.setImageResource(R.drawable.common_white_back_icon)

        val clBar = requireView().findViewById<ConstraintLayout>(R.id.clBar)
        clBar.setBackgroundColor(Color.argb(0, 255, 255, 255))

        setTabsVisible(true)
    }

    /**
     * Maps a tab index to the "type" value: 0 gives day, 1 gives week, and any other index gives
     * month, so 7 or -1 also yield month. Selecting the current value sends no request; otherwise
     * dateType changes and loadRanking reloads from page 1.
     */
    fun selectDateType(tabIndex: Int) {
        val dateType2 = when (tabIndex) {
            0 -> "day"
            1 -> "week"
            else -> "month"
        }

        if (dateType2 == dateType) {
            // rank date click repeat
            return
        }
        dateType = dateType2;

        loadRanking();
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null when the host does not implement RankingTypeSwitchListener.
        if (context is FragmentBase.RankingTypeSwitchListener) {
            listener = context
        }
    }


    /**
     * rankingType falls back to "charm_ranking" when there are no arguments and when the
     * "RankingFragment" value is missing or null. It must be set before onViewCreated, which
     * branches on it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        rankingType =
            if (arguments != null) requireArguments().getString("RankingFragment")
                ?: "charm_ranking" else "charm_ranking"
    }


    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_ranking, viewGroup, false)
    }

    /**
     * Unregistering here, not when the view is destroyed, keeps the subscription across view
     * recreation, which is why onViewCreated guards its register call. The cancelRequest calls
     * drop pending ServerApi requests tagged "profitList" and "consumeList".
     */
    override fun onDestroy() {
        super.onDestroy()
        ServerApi.cancelRequest("profitList")
        ServerApi.cancelRequest("consumeList")
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    companion object {

        const val DEFAULT_ZERO = 0
    }
}
