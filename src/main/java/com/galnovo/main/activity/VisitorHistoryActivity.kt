/*
 * Shows visitor records from the server in a vlayout RecyclerView with a single sub-adapter.
 * initContent sets up the list and calls checkNeedVip with a VisitorHistoryCallback. main creates
 * the permission helper, loads the list and updates a handle time on the server, and
 * onContentReady shows the content and loads again. A tap opens a user's home page or a chat. The
 * video action first asks for storage, camera and audio permissions, then continues in
 * VisitorHistoryChatCallback. onDestroy cancels pending requests by tag.
 */
package com.galnovo.main.activity

import android.Manifest
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.fastjson.JSON
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.common.views.impl.DefaultErrorPageView
import com.galnovo.im.activity.ChatRoomActivity
import com.galnovo.main.bean.VisitorHistoryInfoBean
import java.util.LinkedList
import page.ErrorPageView
import app.api.ServerApi
import app.callback.AuthUtil
import app.callback.NoopCallback
import app.callback.VisitorHistoryCallback
import app.callback.VisitorHistoryChatCallback
import faq.FaqStore
import app.feed.ui.VisitorHistoryAdapter
import res.R
import app.res5.UserSession
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.ToastUtil

/**
 * 访客
 */
class VisitorHistoryActivity : CommonBaseActivity() {
    var loaded = false
    var isProcessing = false
    /**
     * Created in main; a video click before main runs would hit an uninitialised property.
     */
    lateinit var mProcessResultUtil: FaqStore
    var visitorAdapter: VisitorHistoryAdapter = VisitorHistoryAdapter(
        this,
        object : VisitorHistoryAdapter.VisitorHistoryListener {
            // A user with auth == 1 opens their home page; any other user opens a chat, but only
            // if AuthUtil reports authorization, and otherwise a toast is shown.
            override fun onItemClick(bean: VisitorHistoryInfoBean?, position: Int) {
                if (bean?.userinfo?.auth == 1) {
                    RouteNavigator.openUserHome(
                        bean?.userinfo?.id,
                        false,
                        "VisitorHistoryActivity"
                    )
                } else {
                    if (AuthUtil.isAuthorized()) {
                        ChatRoomActivity.startNeedUserInfo(
                            this@VisitorHistoryActivity,
                            bean?.userinfo?.id
                        )
                    } else {
                        ToastUtil.show(StringResolver.getString(R.string.rank_auth_tip))
                    }
                }
            }

            override fun onVideoClick(bean: VisitorHistoryInfoBean?, position: Int) {
                // A missing userinfo makes the video click do nothing; otherwise the permission
                // request passes userinfo on to VisitorHistoryChatCallback.
                if (bean?.userinfo != null) {
                    mProcessResultUtil.requestPermissionsIfNeeded(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                        ), VisitorHistoryChatCallback(this@VisitorHistoryActivity, bean.userinfo!!)
                    )
                }
            }
        })

    override fun createErrorPageView(): ErrorPageView? {
        return DefaultErrorPageView(this)
    }

    override fun isLikesMePage(): Boolean {
        return true
    }

    override fun getTitleRes(): Int {
        return R.string.visitor_history_activity_page_name
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_common_recycler_view
    }

    override fun initContent() {
        super.initContent()
        val linearLayoutManager: VirtualLayoutManager = VirtualLayoutManager(this)
        val recyclerView: RecyclerView =
            findViewCompat(R.id.common_layout_recyclerView) as RecyclerView
        recyclerView.layoutManager = linearLayoutManager
        // The outer vlayout adapter only hosts visitorAdapter through setAdapters; item data lives
        // in visitorAdapter.
        val adapter: com.alibaba.android.vlayout.DelegateAdapter = com.alibaba.android.vlayout.DelegateAdapter(linearLayoutManager, true)
        recyclerView.adapter = adapter
        val adapters: LinkedList<com.alibaba.android.vlayout.DelegateAdapter.Adapter<*>> = LinkedList<com.alibaba.android.vlayout.DelegateAdapter.Adapter<*>>()
        adapters.add(visitorAdapter)
        adapter.setAdapters(adapters)
        // Passes 1 to checkNeedVip, with the result handled by VisitorHistoryCallback.
        CommonHttpUtil.checkNeedVip(
            1,
            VisitorHistoryCallback(this)
        )
    }

    override fun onContentReady() {
        showContent()
        loadVisitorHistory()
    }

    /**
     * Only contents[0] is parsed. A non-zero code, a missing or empty payload, an empty list or a
     * request error all end on the network error page, so an empty history also shows as an error.
     */
    fun loadVisitorHistory() {
        val callback: HttpCallback = object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, contents: Array<String>?) {
                if (code == 0) {
                    if (contents != null && contents.isNotEmpty()) {
                        val infos: Collection<VisitorHistoryInfoBean>? = JSON.parseArray(
                            contents[0],
                            VisitorHistoryInfoBean::class.java
                        )
                        if (infos != null && infos.isNotEmpty()) {
                            visitorAdapter.visitors = infos as ArrayList<VisitorHistoryInfoBean>
                            visitorAdapter.notifyDataSetChanged()
                            showContent()
                            return
                        }
                    }
                }
                showNetworkError(0)
            }

            override fun onError(error: String?) {
                super.onError(error)
                showNetworkError(0)
            }
        }
        // The request is tagged "getUnhandledConverseLog", the same tag onDestroy cancels.
        HttpClient.getInstance()
            .get("Im.GetUnhandledConversaLog", "getUnhandledConverseLog")
            .params("uid", UserSession.getInstance().uid)
            .params("token", UserSession.getInstance().token)
            .execute(callback)
    }

    override fun main() {
        super.main()

        mProcessResultUtil = FaqStore(this)
        loadVisitorHistory()

        // Reports "video_call_handle_time" to the server and ignores the reply through
        // NoopCallback.
        ServerApi.updateMessageHandleTime(
            "video_call_handle_time",
            NoopCallback()
        )
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Requests are cancelled before super.onDestroy, so no callback reaches a destroyed
        // activity through these tags.
        ServerApi.cancelRequest("getUnhandledConverseLog")
        ServerApi.cancelRequest("updateMessageHandleTime")
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
