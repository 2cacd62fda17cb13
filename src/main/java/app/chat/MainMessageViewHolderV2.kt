/*
 * Runs the message tab: one RecyclerView whose VirtualLayoutManager stacks five delegate adapters
 * in a fixed order: match header, payment banner, customer-service row, official notification rows
 * and IM conversations. initView builds the adapters and their click routing, registers on
 * EventBus and, for users with auth, preloads three community web pages. refresh and onPrepare
 * then pull the like list, the official counts and the banner over HTTP, and each callback writes
 * only into its own adapter. EventBus subscribers keep the conversation rows in step with IM
 * pushes, follow changes and deletions, and release undoes the registration and cancels two tagged
 * requests.
 */
package app.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommentTracker
import app.api.LikeListHttpCallback
import app.api.ServerApi
import app.callback.AuthUtil
import app.callback.ClickListener
import app.event2.ActivityEvent
import app.event2.ChatEvent
import app.event3.UnReadCsMessageCountEvent
import app.feed.ui.CustomServiceAdapter
import app.feed.ui.MessageListAdapter
import app.feed.ui.TopMatchAdapter
import app.report.EventTracker
import app.res3.R
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.DensityUtils
import app.util2.RouteNavigator
import org.greenrobot.eventbus.EventBus
import chatbot.ui.ChatLauncher
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.fastjson.JSON
import com.appsflyer.AppsFlyerLib
import com.galnovo.common.CommonAppContext
import com.galnovo.common.bean.OfficialMessageUnReadCountChangeEvent
import com.galnovo.common.bean.PreloadBean
import com.galnovo.common.custom.swipeitemlayout.SwipeItemLayout
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.im.activity.ChatRoomActivity
import com.galnovo.im.activity.SystemMessageActivity
import com.galnovo.im.bean.ImUserBean
import com.galnovo.im.bean.SystemMessageBean
import com.galnovo.im.event.ImRemoveAllMsgEvent
import com.galnovo.im.event.ImUserMsgEvent
import com.galnovo.im.event.SystemMsgEvent
import com.galnovo.main.activity.AppointmentActivity
import com.galnovo.main.activity.CommentsNotificationActivity
import com.galnovo.main.activity.CrmPreloadActivity
import com.galnovo.main.activity.LikesMeActivity
import com.galnovo.main.activity.MainActivity
import com.galnovo.main.activity.VisitorHistoryActivity
import com.galnovo.main.activity.VisitorsActivity
import com.galnovo.main.adapter.MainMessageV2PaymentAdapter
import com.galnovo.main.bean.MessageLikeInfoBeanV2
import com.galnovo.main.bean.PayBannerBean
import com.galnovo.main.custom.MainMessageDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.alibaba.android.vlayout.DelegateAdapter
import app.http.CallRequestUtil
import live.LiveSdk
import app.im.ImConversationService
import app.call.TimChatManager
import app.call.ImMessageHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import webview.WebViewPreloader
import app.prefs.BoolPrefsUtil
import java.util.LinkedList

/**
 * Page holder for the message tab. isLoading, pinnedCount, pageCount, pinnedUids and messages are
 * public. Of these, this class reads only messages (in refresh) and pinnedUids with pinnedCount
 * (in onImUserMsgEvent).
 */
class MainMessageViewHolderV2(context: Context?, parent: ViewGroup?) :
    PausablePage(context, parent) {
    private lateinit var topMatchAdapter: TopMatchAdapter
    /**
     * Same adapter class as imMessageAdapter but built with true as its second argument. Its rows
     * are keyed by fixed string ids such as system_notification and visitors, not by user ids.
     */
    private lateinit var topSystemMessageAdapter: MessageListAdapter
    private lateinit var imMessageAdapter: MessageListAdapter
    private lateinit var paymentAdapter: MainMessageV2PaymentAdapter
    private lateinit var csAdapter: CustomServiceAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * One shared instance: loadLikeList attaches it when the match header has content, and
     * resetTopMatch detaches it. Keeping one object lets the removal find the same decoration that
     * was added.
     */
    private var itemDecoration: MainMessageDecoration? = null
    lateinit var refreshLayout: SmartRefreshLayout
    var isLoading = false
    /**
     * Size of the pinned prefix of pinnedUids. onImUserMsgEvent raises it when a uid from beyond
     * that prefix is moved to the front.
     */
    var pinnedCount = 0
    var pageCount = 0
    /**
     * Ordered pinned conversation uids. When a pinned uid gets a brand-new row, onImUserMsgEvent
     * moves it to index 0.
     */
    val pinnedUids: MutableList<String> = ArrayList()
    /**
     * Null until a list is set from outside. refresh treats null as not loaded yet and runs a full
     * pull-to-refresh instead of the three partial reloads.
     */
    private var messages: List<ImUserBean>? = null
    fun getMessages(): MutableList<ImUserBean>? = messages as MutableList<ImUserBean>?
    fun setMessages(list: List<ImUserBean>?) { messages = list }
    fun getImMessageAdapter(): MessageListAdapter = imMessageAdapter
    /**
     * Value posted in UnReadCsMessageCountEvent. This class only ever sets it to 0, on a
     * customer-service click.
     */
    private var selectedIndex = 0
    /**
     * Read once at the end of initView and passed to openGarriMex on a customer-service click;
     * nothing here updates it afterwards.
     */
    var isVip = false
    override fun getLayoutId(): Int {
        return R.layout.view_main_message_v2
    }

    override fun initView() {
        // Paired with the EventBus.getDefault().unregister(this) call in onDetach. Keep the two calls together so the
        // page is not left attached after detach.
        EventBus.getDefault().register(this)
        findView(R.id.main_message_v2_like_tile_tv).setOnClickListener(
            ClickListener(this)
        )
        refreshLayout = findView(R.id.refreshLayout) as SmartRefreshLayout
        // Refresh and load-more both go to ImListLoadListener with this page. The second argument,
        // 0 or 1, is the only thing that tells the two apart.
        refreshLayout.setOnRefreshListener(ImListLoadListener(this, 0))
        refreshLayout.setOnLoadMoreListener(ImListLoadListener(this, 1))
        recyclerView = findView(R.id.main_message_view_v2_recyclerView) as RecyclerView
        val layoutManager = VirtualLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)
        val adapter = DelegateAdapter(layoutManager, false)
        recyclerView.setAdapter(adapter)
        // Built here but not attached. loadLikeList attaches it only once the match header has
        // content.
        itemDecoration = MainMessageDecoration(
            1,
            context.getColor(R.color.color_313334)
        )

        // The order in which adapters are added to this list is the on-screen order of the
        // sections, top to bottom.
        val list = LinkedList<DelegateAdapter.Adapter<*>>()
        topMatchAdapter = TopMatchAdapter(
            context,
            object : TopMatchAdapter.TopMatchListener {
                override fun onHeaderClick() {
                    EventTracker.recordEvent(ChatEvent("01010030101", 19))
                    val userBean = UserSession.getInstance().userBean
                    // VIP users go straight to LikesMeActivity; everyone else is sent to the VIP
                    // route with the message_M source.
                    if (userBean.isVip) {
                        context.startActivity(Intent(context, LikesMeActivity::class.java))
                    } else {
                        RouteNavigator.openVip("message_M", 1)
                    }
                }

                override fun onItemClick(item: MessageLikeInfoBeanV2) {
                    // Anchors are only tracked and then fall through to their user home.
                    // Non-anchors open a chat when authorized and return early; without
                    // authorization they fall through to the same user home.
                    if (1 == item.isAnchor) {
                        EventTracker.recordEvent(
                            ChatEvent(
                                "01010030102",
                                item.uid,
                                14
                            )
                        )
                    } else {
                        if (AuthUtil.isAuthorized()) {
                            ChatRoomActivity.startNeedUserInfo(context, item.uid)
                            return
                        }
                    }
                    RouteNavigator.openUserHome(item.uid, false, "MainMessageViewHolderV2")
                }

                override fun onLikesClick() {
                    // Switches tabs only when the page is hosted by MainActivity; in any other
                    // context the click does nothing.
                    if (context is MainActivity) {
                        (context as MainActivity).switchToMatchTab()
                    }
                }
            }
        )

        topSystemMessageAdapter = MessageListAdapter(
            context, true, object : MessageListAdapter.MessageActionListener {
                override fun onItemClick(item: ImUserBean?, position: Int) {
                    // Dispatches on the fixed row ids built in loadSystemMessages and
                    // updateUnreadCounts. An id with no branch is ignored.
                    when (item!!.id) {
                        "system_notification" -> {
                            CommentTracker.report("01010030201", 19)
                            // Clearing this flag means the next loadSystemMessages no longer puts
                            // the 100 unread badge on the system row.
                            BoolPrefsUtil.setBoolean(
                                AppPrefs.getInstance().prefs,
                                "hasSystemMsg",
                                false
                            )
                            context.startActivity(
                                Intent(
                                    context,
                                    SystemMessageActivity::class.java
                                )
                            )
                        }
                        "comments_notification" -> {
                            context.startActivity(
                                Intent(
                                    context,
                                    CommentsNotificationActivity::class.java
                                )
                            )
                        }
                        "visitors" -> {
                            context.startActivity(Intent(context, VisitorsActivity::class.java))
                        }
                        "acthorCommunity" -> {
                            // Same gate as in updateUnreadCounts, which adds this row only for
                            // authorized users. A session without a user bean also stops here.
                            if (UserSession.getInstance().userBean == null || !AuthUtil.isAuthorized()
                            ) {
                                return
                            }
                            val intentDataChart =
                                Intent(context, CrmPreloadActivity::class.java)
                            // The community type matches the map key used when initView preloads
                            // pages, so CrmPreloadActivity can pick up those preloaded pages.
                            intentDataChart.putExtra(
                                "type",
                                "community"
                            )
                            context.startActivity(intentDataChart)
                            // Called after the activity has started. onSuccess is empty, so the
                            // response does not touch this page, and the row's count changes only
                            // on the next loadSystemMessages.
                            ServerApi.updateMessageHandleTime(
                                "teach_handle_time",
                                object :
                                    HttpCallback() {
                                    override fun onSuccess(
                                        code: Int,
                                        msg: String?,
                                        infos: Array<String>?
                                    ) {
                                    }
                                })
                        }
                        "visitor_appointment" -> {
                            CommentTracker.report("01010030400", 19)
                            context.startActivity(
                                Intent(
                                    context,
                                    AppointmentActivity::class.java
                                )
                            )
                        }
                        "visitor_history" -> {
                            CommentTracker.report("01010030300", 19)
                            context.startActivity(
                                Intent(
                                    context,
                                    VisitorHistoryActivity::class.java
                                )
                            )
                        }
                    }
                }

                override fun onLikeClick(item: ImUserBean?, position: Int) {}
            })
        imMessageAdapter =
            MessageListAdapter(context, false, object : MessageListAdapter.MessageActionListener {
                override fun onItemClick(item: ImUserBean?, position: Int) {
                    // A failure while formatting or recording the event is caught and printed, so
                    // it cannot stop the chat from opening below.
                    try {
                        // Label suffix is the 1-based position padded to two digits: position 0
                        // gives 01 and position 11 gives 12, while position 99 or more gives three
                        // digits.
                        val eventLabel = String.format("010100305%02d", position + 1)
                        EventTracker.recordEvent(
                            ChatEvent(
                                eventLabel,
                                19
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Sets the conversation flag for this id before opening ChatRoomActivity with
                    // the row's follow state, block state and auth == 1.
                    TimChatManager.getInstance().setConversationFlag(item!!.id, true)
                    ChatRoomActivity.startWithUser(
                        context,
                        item,
                        item.isFollowing,
                        item.isBlacking,
                        item.auth == 1,
                        false
                    )
                }

                // In this adapter the like callback deletes the TIM conversation for the row id.
                // onImRemoveAllMsgEvent calls it as well, after removing the row.
                override fun onLikeClick(item: ImUserBean?, position: Int) {
                    if (item != null) {
                        TimChatManager.getInstance().deleteConversation(item.id, true)
                    }
                }
            })
        paymentAdapter = MainMessageV2PaymentAdapter(context)
        csAdapter = CustomServiceAdapter(context, object : CustomServiceAdapter.CustomServiceListener {

            // Opens the service page, then zeroes the row's unread badge locally and posts the
            // zero so other listeners clear it too.
            override fun onCustomServiceClick() {
                RouteNavigator.openGarriMex(isVip)
                selectedIndex = 0
                csAdapter.unreadCount = 0
                csAdapter.notifyDataSetChanged()
                EventBus.getDefault().post(UnReadCsMessageCountEvent(selectedIndex))
            }
        })

        list.add(topMatchAdapter)
        list.add(paymentAdapter)
        list.add(csAdapter)
        list.add(topSystemMessageAdapter)
        list.add(imMessageAdapter)
        adapter.setAdapters(list)
        // Lets SwipeItemLayout rows be swiped open inside this RecyclerView.
        recyclerView.addOnItemTouchListener(
            SwipeItemLayout.OnSwipeItemTouchListener(
                context
            )
        )
        EventTracker.recordEvent(
            ActivityEvent(
                "01010030000",
                "",
                "",
                "",
                "",
                22
            )
        )

        val userBean = UserSession.getInstance().userBean
        // Only users whose bean reports hasAuth get the community pages preloaded. A null user
        // bean skips this block.
        if (userBean?.hasAuth() == true) {
            val map = HashMap<String, List<PreloadBean>>()
            val pageNames: ArrayList<String> = arrayListOf(
                "crm_task_anchorclass",  // 主播课堂页面名称
                "crm_task_notice",       // 公告页面名称
                "crm_task_play_video"    // 播放视频页面名称
            )
            // The dark-mode flag is computed once here, so the preloaded pages carry the theme
            // that was active when initView ran.
            val pageUrls: ArrayList<String> = arrayListOf(
                "http://h5.app.example/web-host/host_classroom/anchor_class.html?is_dark_mode=${if (DensityUtils.isDarkMode(this.context)) "true" else "false"}",  // 主播课堂页面地址
                "http://h5.app.example/web-host/host_classroom/notice.html?is_dark_mode=${if (DensityUtils.isDarkMode(this.context)) "true" else "false"}",       // 公告页面地址
                "http://h5.app.example/web-host/host_classroom/video.html?is_dark_mode=${if (DensityUtils.isDarkMode(this.context)) "true" else "false" }"    // 播放视频页面地址
            )
            val preloadBeanList =  ArrayList<PreloadBean>()
            // Names and URLs are paired by index, so both lists must keep the same length and
            // order.
            for (i in pageNames.indices) {
                val bean = PreloadBean()
                bean.pageName = pageNames[i]  // 设置当前页面名称
                bean.pageUrl = pageUrls[i]    // 设置当前页面地址
                preloadBeanList.add(bean)
            }
            map["community"] = preloadBeanList
            WebViewPreloader.preloadPages(map)
        }

        val uid = UserSession.getInstance().uid
        val activity: Activity? = ChatLauncher.activity
        // The live client is initialised with the current uid on every initView.
        LiveSdk.Holder.INSTANCE.client.init(uid)
        // Unlike the userBean?.hasAuth() check above, this reads isVip without a null guard.
        isVip = UserSession.getInstance().userBean.isVip
    }

    override fun release() {
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)

        // These tags belong to the two CallRequestUtil calls this page makes. The banner,
        // like-list and message-info requests go through HttpClient and are not cancelled here.
        CallRequestUtil.cancelRequest("getSystemMessageList")
        CallRequestUtil.cancelRequest("getImUserInfo")
    }

    /**
     * Sends the user's uid and token plus the AppsFlyer and idfa identifiers. Only code 0 with a
     * non-null info replaces the banner, so any other outcome leaves the previous banner showing.
     */
    fun loadPaymentBanner() {
        HttpClient.getInstance().noArrayDataPost("User.ifBanner", "UserifBanner")
            .params("uid", UserSession.getInstance().uid)
            .params(
                "token",
                UserSession.getInstance().token
            )
            .params("package", "oye_pro_android")
            .params("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(CommonAppContext.instance))
            .params("gp", 1)
            .params("idfa", UserSession.idfa)
            .execute(object : NoArrayDataHttpCallback() {
                override fun onSuccess(code: Int, message: String?, info: String?) {
                    if (code == 0 && info != null) {
                        val bean =
                            JSON.parseObject(info, PayBannerBean::class.java)
                        paymentAdapter.banner = bean
                        paymentAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    fun loadLikeList() {
        val jsonObject = JSONObject()
        // The body is built by hand. A JSONException is only printed, and the request still goes
        // out with whatever fields were already put.
        try {
            jsonObject.put("uid", UserSession.getInstance().uid)
            jsonObject.put("token", UserSession.getInstance().token)
            jsonObject.put("mutual", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpClient.getInstance().postJson("eas/messages/like/list", jsonObject)
            .execute(LikeListHttpCallback(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, infos: Array<String>?) {
                    // Every path that does not fill the header ends in resetTopMatch: no infos, an
                    // unparsable object, or no mutual likes with zero likes. Example: an empty
                    // mutualLike with likeMeCount 3 still shows the header, with no matches and
                    // likes set to 3.
                    if (infos != null && infos.size > 0) {
                        val obj = JSON.parseObject(infos[0])
                        if (obj != null) {
                            val likeMeCount = obj.getIntValue("likeMeCount")
                            val newFansCount = obj.getIntValue("newFansCount")
                            val lists = JSON.parseArray(
                                obj.getString("mutualLike"),
                                MessageLikeInfoBeanV2::class.java
                            )
                            // 有互相喜欢的人或有人喜欢我时填充头部数据，否则重置
                            if (lists != null && lists.size > 0 || likeMeCount > 0) {
                                topMatchAdapter.showHeader = true
                                topMatchAdapter.matches = lists
                                topMatchAdapter.likesCount = likeMeCount
                                topMatchAdapter.newFansCount = newFansCount
                                topMatchAdapter.notifyDataSetChanged()
                                // Adds the decoration only when none is attached, so repeated
                                // successful loads do not stack copies.
                                if (recyclerView.itemDecorationCount == 0) {
                                    if (itemDecoration == null) {
                                        itemDecoration = MainMessageDecoration(
                                            1,
                                            context.getColor(R.color.color_313334)
                                        )
                                    }
                                    recyclerView.addItemDecoration(itemDecoration!!)
                                }
                            } else {
                                resetTopMatch()
                            }
                        } else {
                            resetTopMatch()
                        }
                    } else {
                        resetTopMatch()
                    }
                }

                override fun onError(des: String?) {
                    // A failed request clears the header the same way an empty response does.
                    super.onError(des)
                    resetTopMatch()
                }
            }))
    }

    /**
     * Fires two independent requests whose callbacks can finish in either order. The first puts
     * the system_notification row at the top; the second rebuilds the other official rows and
     * keeps that row if it is already there.
     */
    fun loadSystemMessages() {
        //系统通知
        CallRequestUtil.getSystemMessageList(
            1,
            object : HttpCallback() {
                override fun onSuccess(code: Int, message: String, infos: Array<String>?) {
                    if (code == 0 && infos != null && infos.size > 0) {
                        val bean =
                            JSON.parseObject(infos[0], SystemMessageBean::class.java)
                        val imMessageBean = ImUserBean()
                        imMessageBean.id = "system_notification"
                        imMessageBean.setLastMessage(bean.content)
                        imMessageBean.setLastTime(bean.addtime)
                        val hasSystemMessage = AppPrefs.getInstance().prefs.getBoolean(
                            "hasSystemMsg",
                            false
                        )
                        // 100 is a fixed badge value, not a count. It is set only while
                        // hasSystemMsg is true, and clicking the row sets that flag to false.
                        if (hasSystemMessage) {
                            imMessageBean.setUnReadCount(100)
                        }
                        topSystemMessageAdapter.addItemToTop(imMessageBean)
                    } else {
                        // Even without data an empty system_notification row is added, so the
                        // entry stays on screen.
                        val imMessageBean = ImUserBean()
                        imMessageBean.id = "system_notification"
                        topSystemMessageAdapter.addItemToTop(imMessageBean)
                    }
                }
            })
        //系统消息
        HttpClient.getInstance().get(
            "Im.GetMessageInfo",
            "getSystemMessageInfo"
        )
            .params("uid", UserSession.getInstance().uid)
            .params("token", UserSession.getInstance().token)
            .execute(object : HttpCallback() {
                override fun onError(des: String?) {
                    super.onError(des)
                    // On error all counts become zero, so the official rows are still rebuilt
                    // rather than left missing.
                    updateUnreadCounts(0, 0, 0, 0, 0)
                }

                override fun onSuccess(code: Int, msg: String?, infos: Array<String>?) {
                    if (code == 0 && infos != null && infos.size > 0) {
                        val `object` = JSON.parseObject(infos[0])
                        val commentCount = `object`.getIntValue("comment_count")
                        val visitorCount = `object`.getIntValue("visitor_count")
                        val videoCallCount = `object`.getIntValue("video_call_count")
                        val appointmentCount =
                            `object`.getIntValue("appointment_count")
                        val teachCount = `object`.getIntValue("teach_count")
                        updateUnreadCounts(
                            commentCount, visitorCount, videoCallCount, appointmentCount, teachCount
                        )
                    } else {
                        updateUnreadCounts(0, 0, 0, 0, 0)
                    }
                }
            })
    }

    override fun refresh() {
        // Null messages mean the conversation list was never loaded: scroll to the top and trigger
        // the refresh listener. Otherwise only the three header sections reload and the
        // conversation rows stay as they are.
        if (messages == null) {
            recyclerView.scrollToPosition(0)
            refreshLayout.autoRefresh()
        } else {
            loadSystemMessages()
            loadLikeList()
            loadPaymentBanner()
        }
    }

    /**
     * Posts the official unread total, then replaces every official row. Example: with auth 2,
     * appointmentCount 3 and teachCount 4 the posted count is 7; with any other auth value it is
     * 3.
     */
    fun updateUnreadCounts(
        commentCount: Int,
        visitorCount: Int,
        videoCallCount: Int,
        appointmentCount: Int,
        teachCount: Int
    ) {
        val event = OfficialMessageUnReadCountChangeEvent()
        event.mCount =
            if (2 == UserSession.getInstance().userBean.auth) appointmentCount + teachCount else appointmentCount
        event.mIsSubtract = false
        EventBus.getDefault().post(event)

        val list: MutableList<ImUserBean> = ArrayList()
        // The system notification row may already be there: its request can finish first.
        topSystemMessageAdapter.items?.firstOrNull { it.id == "system_notification" }?.let { list.add(it) }
        //评论、访客、来电、预约
        for ((id, count) in listOf(
            "comments_notification" to commentCount, "visitors" to visitorCount,
            "visitor_history" to videoCallCount, "visitor_appointment" to appointmentCount
        )) {
            val immUserBean = ImUserBean()
            immUserBean.id = id
            immUserBean.setUnReadCount(count)
            list.add(immUserBean)
        }
        //社区
        if (AuthUtil.isAuthorized()) {
            val immUserBean = ImUserBean()
            immUserBean.id = "acthorCommunity"
            immUserBean.setUnReadCount(teachCount)
            list.add(immUserBean)
        }
        // setData replaces the whole row list, so a row missing from this list disappears from the
        // section.
        topSystemMessageAdapter.setData(list)
    }

    /**
     * Unlike refresh, this always scrolls to the top and runs a full pull-to-refresh, whatever the
     * state of messages.
     */
    override fun onPrepare() {
        recyclerView.scrollToPosition(0)
        refreshLayout.autoRefresh()
    }

    /**
     * The header stays visible even after a reset, with no matches and zero counts. The decoration
     * is taken off.
     */
    private fun resetTopMatch() {
        topMatchAdapter.showHeader = true
        topMatchAdapter.matches = null
        topMatchAdapter.likesCount = 0
        topMatchAdapter.newFansCount = 0
        topMatchAdapter.notifyDataSetChanged()
        if (recyclerView.itemDecorationCount > 0 && itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration!!)
        }
    }

    /**
     * Delivered on the main thread. It finds the row for toUid, removes it and then runs the IM
     * adapter's onLikeClick, which deletes that TIM conversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImRemoveAllMsgEvent(event: ImRemoveAllMsgEvent) {
        val toUid = event.toUid
        if (TextUtils.isEmpty(toUid)) {
            return
        }
        val items = imMessageAdapter.items ?: return
        val index = imMessageAdapter.indexOfUserId(toUid)
        // Skips the event when the uid has no row or the index falls outside the current list.
        if (index < 0 || index >= items.size) {
            return
        }
        val bean = items[index]
        imMessageAdapter.removeItem(index)
        imMessageAdapter.listener.onLikeClick(bean, items.size)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent?) {
        if (event == null) {
            return
        }
        val toUid = event.toUid
        val isAttention = event.isAttention
        if (TextUtils.isEmpty(toUid)) {
            return
        }
        val items = imMessageAdapter.items ?: return
        for (bean in items) {
            if (toUid == bean.id) {
                bean.setAttent(isAttention)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImUserMsgEvent(event: ImUserMsgEvent?) {
        if (event == null) {
            return
        }

        val index = imMessageAdapter.indexOfUserId(event.uid)
        if (index < 0) {
            CallRequestUtil.getImUserInfo(
                event.uid,
                object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String, infos: Array<String>?) {
                        if (code == 0 && infos != null && infos.size > 0) {
                            // The index is looked up again after the asynchronous fetch, because
                            // another event may have inserted this uid's row in the meantime.
                            val index: Int = imMessageAdapter.indexOfUserId(event.uid)
                            if (index < 0) {
                                // Example: pinnedUids [a, b, c] with pinnedCount 1 and uid c at
                                // index 2. Since 2 is at least 1, pinnedCount becomes 2 and the
                                // list becomes [c, a, b]. For uid a at index 0 the count stays 1.
                                if (pinnedUids.contains(event.uid)) {
                                    if (pinnedUids.indexOf(event.uid) >= pinnedCount) {
                                        pinnedCount++
                                    }
                                    pinnedUids.add(0, pinnedUids.removeAt(pinnedUids.indexOf(event.uid)))
                                }
                                val bean =
                                    JSON.parseObject(infos[0], ImUserBean::class.java)
                                // Event values are written first, then overwritten from the TIM
                                // conversation's last message when one exists.
                                bean.setLastMessage(event.lastMessage)
                                bean.setUnReadCount(event.unReadCount)
                                bean.setLastTime(event.lastTime)
                                val target = TimChatManager.getInstance().target as ImConversationService?
                                val newBean: ImUserBean? = if (target != null) {
                                    val manager = target as ImMessageHandler
                                    // Looks up the C2C conversation under the id the handler
                                    // derives from the user id. Whether one exists sets the
                                    // hasConversation flag.
                                    val conversation = TIMManager.getInstance().getConversation(
                                        TIMConversationType.C2C,
                                        manager.toConversationId(bean.id)
                                    )
                                    if (conversation != null) {
                                        bean.setHasConversation(true)
                                        val message = conversation.lastMsg
                                        if (message != null) {
                                            bean.setLastTime(manager.formatTime(message))
                                            // Stores the message timestamp so that later events
                                            // for this uid are compared against it.
                                            bean.lastTimeStamp = message.timestamp()
                                            bean.setUnReadCount(
                                                conversation.unreadMessageNum.toInt()
                                            )
                                            bean.setLastMessage(manager.getLastMessageText(message))
                                        }
                                    } else {
                                        bean.setHasConversation(false)
                                    }
                                    bean
                                } else {
                                    null
                                }
                                val items = imMessageAdapter.items
                                // With no list yet, a new one is created and the whole adapter is
                                // notified. Otherwise the row goes in at index 0 with a single
                                // insert notification.
                                if (items == null) {
                                    imMessageAdapter.items = arrayListOf(newBean!!)
                                    imMessageAdapter.notifyDataSetChanged()
                                } else {
                                    items.add(0, newBean!!)
                                    imMessageAdapter.notifyItemInserted(0)
                                }
                            } else {
                                val oldTime = imMessageAdapter.items?.get(index)?.lastTimeStamp
                                // Same rule as the branch below. Example: a stored timestamp of 0
                                // is never updated here; a stored 1700 with an event of 1700 is
                                // skipped; 1700 against 1750 updates the row.
                                if (oldTime != 0L && oldTime != event.lastTimestamp) {
                                    imMessageAdapter.updateConversation(
                                        event.lastMessage,
                                        event.lastTime,
                                        event.lastTimestamp,
                                        event.unReadCount,
                                        index
                                    )
                                }
                            }
                        }
                    }
                })
        } else {
            val oldTime = imMessageAdapter.items?.get(index)?.lastTimeStamp
            if (oldTime != 0L && oldTime != event.lastTimestamp) {
                imMessageAdapter.updateConversation(
                    event.lastMessage,
                    event.lastTime,
                    event.lastTimestamp,
                    event.unReadCount,
                    index
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMsgEvent(event: SystemMsgEvent) {
        loadSystemMessages()
    }
}
