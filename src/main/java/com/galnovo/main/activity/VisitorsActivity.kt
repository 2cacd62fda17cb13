/*
 * Shows the visitors list in a RecyclerView driven by a vlayout DelegateAdapter that holds one
 * VisitorAdapter. loadVisitors fetches unhandled visitors, parses the first returned data string
 * as a JSON array, and either fills the adapter and shows content or shows the network error page.
 * main() starts a load and records the visitor handle time, and onContentReady shows content and
 * loads again. Both requests carry tags, so onDestroy can cancel them.
 */
package com.galnovo.main.activity

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.fastjson.JSON
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.common.views.impl.DefaultErrorPageView
import com.galnovo.im.activity.ChatRoomActivity
import com.galnovo.main.bean.VisitorInfoBean

import java.util.LinkedList

import app.api.ServerApi
import app.callback.AuthUtil
import app.callback.NoopResultCallback
import app.feed.ui.VisitorAdapter
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.RouteNavigator
import app.util2.StringResolver
import app.util2.ToastUtil
import com.alibaba.android.vlayout.DelegateAdapter
import page.ErrorPageView

class VisitorsActivity : CommonBaseActivity() {

    /**
     * Clicks are handled inline: a row click sends a message push to the visitor, and the say-hi
     * button routes by the visitor's auth flag.
     */
    val adapter = VisitorAdapter(this, object : VisitorAdapter.VisitorListener {
        override fun onItemClick(bean: VisitorInfoBean?, position: Int) {
            // Sends the current user's nickname and id to the clicked visitor's id. The empty
            // onSuccess means the response is ignored.
            CommonHttpUtil.messagePush(
                12, 2,
                UserSession.instance().user().userNiceName, "",
                UserSession.instance().userId(), bean?.userinfo?.id,
                object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String, data: Array<String>?) {}
                })
        }

        override fun onSayHiClick(bean: VisitorInfoBean?, position: Int) {
            // A visitor with auth equal to 1 opens their user home page. Any other visitor opens
            // chat only when the current user is authorized, and otherwise shows the auth tip
            // toast.
            if (bean?.userinfo?.auth == 1) {
                RouteNavigator.openUserHome(bean.userinfo?.id, false, "VisitorsActivity")
            } else {
                if (AuthUtil.isAuthorized()) {
                    ChatRoomActivity.startNeedUserInfo(this@VisitorsActivity, bean?.userinfo?.id)
                } else {
                    ToastUtil.show(StringResolver.resolve(StringIds.rank_auth_tip))
                }
            }
        }
    })

    override fun createErrorPageView(): ErrorPageView {
        return DefaultErrorPageView(this)
    }

    override fun main() {
        super.main()
        loadVisitors()
        // Stamps the handle time under the visitor key. The result is discarded through
        // NoopResultCallback.
        ServerApi.updateMessageHandleTime("visitor_handle_time", NoopResultCallback())
    }

    override fun getTitleRes(): Int = StringIds.visitor_activity_page_name

    override fun isLikesMePage(): Boolean = true

    override fun initContent() {
        super.initContent()
        val recyclerView = findViewCompat<RecyclerView>(ViewIds.common_layout_recyclerView)
        val layoutManager = VirtualLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        val delegateAdapter = DelegateAdapter(layoutManager, true)
        recyclerView.adapter = delegateAdapter

        // The delegate holds only this one adapter, so the list shows just the visitor rows.
        val adapterList = LinkedList<DelegateAdapter.Adapter<*>>()
        adapterList.add(adapter)
        delegateAdapter.setAdapters(adapterList)
    }

    override fun onContentReady() {
        showContent()
        loadVisitors()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.layout_common_recycler_view
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun onDestroy() {
        // These tags match the ones given to the requests, so a reply cannot reach this activity
        // after it is destroyed.
        ServerApi.cancelRequest("getUnhandledVisitors")
        ServerApi.cancelRequest("updateMessageHandleTime")
        super.onDestroy()
    }

    fun loadVisitors() {
        // The second argument is the request tag that onDestroy cancels.
        HttpClient.getInstance().get("Im.GetUnhandledVisitors", "getUnhandledVisitors")
            .params("uid", UserSession.instance().userId())
            .params("token", UserSession.instance().token())
            .execute(object : HttpCallback() {
                override fun onError(message: String?) {
                    super.onError(message)
                    showNetworkError(0)
                }
                override fun onSuccess(code: Int, message: String?, data: Array<String>?) {
                    // Only code 0 with at least one data string is parsed, and only data[0] is
                    // used.
                    if (code == 0 && data != null && data.isNotEmpty()) {
                        val visitorList = JSON.parseArray(data[0], VisitorInfoBean::class.java)
                        // An empty or null parsed list falls through to the error page, just like
                        // a failure code.
                        if (!visitorList.isNullOrEmpty()) {
                            adapter.visitors = visitorList as ArrayList<VisitorInfoBean>
                            adapter.notifyDataSetChanged()
                            showContent()
                            return
                        }
                    }
                    // Reached on a non-zero code, missing data or no visitors, so an empty result
                    // looks the same as a network failure.
                    showNetworkError(0)
                }
            })
    }
}
