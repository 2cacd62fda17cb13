/*
 * Shows a paged list of users who liked the current user, using a vlayout DelegateAdapter that
 * stacks likesAdapter above a load-more footer. loadLikesList posts uid, token, mutual 0 and the
 * current page number to eas/messages/likeme/page/list. The reply sets the title count and then
 * either replaces the rows on a first load or appends them on load-more, advancing pageNum after
 * each non-empty page. The loading flag stops overlapping load-more requests, and every load-more
 * outcome resets it unless the activity is finishing. FollowEvents from EventBus, registered in
 * initContent and unregistered in onDestroy, update the mutual-like state of a matching row in
 * place.
 */
package com.galnovo.main.activity

import adapter.LoadMoreAdapter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.LikesMePageHttpCallback
import app.callback.AuthUtil
import app.callback.EmptyIntCallback
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.fastjson.JSON
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.common.views.impl.DefaultErrorPageView
import com.galnovo.im.activity.ChatRoomActivity
import com.galnovo.main.bean.LikesMeInfoBean
import app.res5.UserSession
import app.feed.ui.FollowListAdapter
import java.util.LinkedList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import page.ErrorPageView
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import state.PageStateHelper
import app.util2.RouteNavigator

class LikesMeActivity : CommonBaseActivity() {
    /**
     * Starts at DEFAULT_TYPE (0) and is overwritten with the server's total on each parsed page;
     * it is used only for the title suffix.
     */
    private var totalCount: Int = DEFAULT_TYPE
    /**
     * Only onLoadMore sets this; a first-page load never does.
     */
    private var loading: Boolean = false
    /**
     * Next page to request, starting at 1. It advances only after a page with at least one row, so
     * a failed or empty page is retried with the same number.
     */
    private var pageNum: Int = 1
    private var likesAdapter: FollowListAdapter = FollowListAdapter(this, object : FollowListAdapter.FollowItemListener {
        override fun onAvatarClick(view: View, position: Int, item: LikesMeInfoBean) {
            CommonHttpUtil.setAttention(item.uid ?: "", EmptyIntCallback())
        }
        override fun onFollowClick(position: Int, item: LikesMeInfoBean?) {
            val isAnchor = item?.isAnchor
            // Anchors (isAnchor 1) always open the user home. Other users open a chat only when
            // AuthUtil reports authorization, and the user home otherwise.
            if (isAnchor != null && 1 == isAnchor) {
                RouteNavigator.openUserHome(item!!.uid, false, "LikesMeActivity")
            } else if (AuthUtil.isAuthorized()) {
                ChatRoomActivity.startNeedUserInfo(this@LikesMeActivity, item?.uid)
            } else {
                RouteNavigator.openUserHome(item?.uid, false, "LikesMeActivity")
            }
        }
    })
    private var loadMoreAdapter: LoadMoreAdapter = LoadMoreAdapter(this, object : LoadMoreAdapter.LoadMoreListener {
        override fun onLoadMore() {
            // The footer can ask again while a request is still pending; the flag drops those
            // calls until the callback clears it.
            if (!loading) {
                loading = true
                loadLikesList(true)
            }
        }
    })

    override fun initContent() {
        super.initContent()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        PageStateHelper(this, mRootLayout as ViewGroup)
        val recyclerView = findViewCompat<RecyclerView>(ViewIds.common_layout_recyclerView)
        val virtualLayoutManager = VirtualLayoutManager(this)
        recyclerView.layoutManager = virtualLayoutManager
        val delegateAdapter = com.alibaba.android.vlayout.DelegateAdapter(virtualLayoutManager, true)
        recyclerView.adapter = delegateAdapter
        val adapters: MutableList<com.alibaba.android.vlayout.DelegateAdapter.Adapter<*>> = LinkedList()
        adapters.add(likesAdapter)
        adapters.add(loadMoreAdapter)
        // Order sets the on-screen order: the liked rows come first and the load-more footer last.
        delegateAdapter.setAdapters(adapters)
    }
    public override fun createErrorPageView(): ErrorPageView {
        return DefaultErrorPageView(this)
    }
    override fun onContentReady() {
        showContent()
        loadLikesList(false)
    }
    override fun getLayoutId(): Int {
        return LayoutRes.layout_common_recycler_view
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        val toUid: String = event.getToUid()
        val isAttention = event.getIsAttention()
        if (!TextUtils.isEmpty(toUid)) {
            // users may be null before the first page arrives; size is then 0 and nothing is
            // updated.
            val size = likesAdapter.users?.size ?: 0
            for (i in 0 until size) {
                val bean = likesAdapter.users?.get(i)
                if (bean != null && toUid == bean.uid) {
                    // An isAttention of 1 marks the pair as mutual, and any other value clears it.
                    // Only the first matching row is updated before returning.
                    bean.likeEachOther = isAttention == 1
                    // Passing a payload lets RecyclerView rebind this single row partially instead
                    // of running a full bind.
                    likesAdapter.notifyItemChanged(i, "payload")
                    return
                }
            }
        }
    }
    override fun getTitleRes(): Int {
        return StringIds.message_v2_page_name_likes_me
    }
    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun main() {
        super.main()
        loadLikesList(false)
    }

    fun loadLikesList(loadMore: Boolean) {
        // Captured when the call is made, so the request body carries the page that was current at
        // that moment.
        val page = pageNum
        val likeCallback: HttpCallback = object : HttpCallback() {
            override fun onError(error: String?) {
                super.onError(error)
                // Ignored once the activity is finishing; the loading flag is then left as it was.
                if (isFinishing) return
                if (loadMore) {
                    loading = false
                } else {
                    // Only a first-page error swaps the content for the error view; a load-more
                    // error just allows another attempt.
                    showNetworkError(0)
                }
            }

            override fun onSuccess(code: Int, info: String?, obj: Array<String?>?) {
                if (isFinishing) return
                // An empty reply keeps the footer visible so it can trigger another try; pageNum
                // stays unchanged.
                if (obj == null || obj.isEmpty()) {
                    if (loadMore) {
                        loading = false
                    }
                    loadMoreAdapter.loadMoreVisible = true
                    loadMoreAdapter.notifyDataSetChanged()
                    return
                }
                val pageJson = JSON.parseObject(obj[0])
                if (pageJson != null) {
                    // getIntValue yields 0 when the field is missing. Example: a total of 25 makes
                    // the title the page name followed by (25), while 0 shows the bare name.
                    totalCount = pageJson.getIntValue("total")
                    if (totalCount > 0) {
                        mTitleView?.getTitleTextView()?.setText(
                            getString(StringIds.message_v2_page_name_likes_me) + "(" + totalCount + ")"
                        )
                    } else {
                        mTitleView?.getTitleTextView()?.setText(getString(StringIds.message_v2_page_name_likes_me))
                    }
                    val list = JSON.parseArray(pageJson.getString("data"), LikesMeInfoBean::class.java)
                    // An empty data array during load-more hides the footer, which ends paging. On
                    // a first load it shows the error view with DEFAULT_TYPE instead.
                    if (list == null || list.isEmpty()) {
                        if (loadMore) {
                            loadMoreAdapter.loadMoreVisible = false
                            loadMoreAdapter.notifyDataSetChanged()
                        } else {
                            showNetworkError(DEFAULT_TYPE)
                        }
                    } else {
                        showContent()
                        if (loadMore) {
                            likesAdapter.users?.addAll(list)
                            likesAdapter.notifyDataSetChanged()
                        } else {
                            // The cast requires the parsed list to be an ArrayList. A first page
                            // replaces any earlier rows and makes the footer visible again.
                            likesAdapter.users = list as ArrayList<LikesMeInfoBean>
                            likesAdapter.notifyDataSetChanged()
                            loadMoreAdapter.loadMoreVisible = true
                            loadMoreAdapter.notifyDataSetChanged()
                        }
                        // With pageSize 10, once page 1 returns rows the next load-more asks for
                        // page 2.
                        pageNum++
                    }
                    if (loadMore) {
                        loading = false
                    }
                } else {
                    // A null page object goes through onError, so a first load shows the error
                    // view and a load-more clears loading.
                    onError("obj ==null")
                }
            }

        }
        val data = org.json.JSONObject()
        try {
            data.put("uid", UserSession.getInstance().getUid())
            data.put("token", UserSession.getInstance().getToken())
            // mutual 0 and pageSize 10 are the same on every request.
            data.put("mutual", 0)
            data.put("pageNum", page)
            data.put("pageSize", 10)
        } catch (e: JSONException) {
            // A failed put is only logged, and the request still goes out with whatever fields
            // were already added.
            e.printStackTrace()
        }
        HttpClient.getInstance().postJson(
            "eas/messages/likeme/page/list",
            data
        ).execute(LikesMePageHttpCallback(likeCallback))
    }

    override fun onDestroy() {
        // Pairs with the register call in initContent; without it the bus would keep delivering
        // FollowEvents to this destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_TYPE = 0
    }
}
