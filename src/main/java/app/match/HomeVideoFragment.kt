/*
 * Builds a refreshable vertical list whose adapter and data helper are wired in onViewCreated,
 * while the first fetch waits for loadData to call refreshView.initData. Each page is a POST
 * carrying the session uid and token, the page number and the show type, and the returned string
 * array is parsed into MainPageBean items. Tapping a call entry logs an analytics event and then
 * requests storage, camera and audio permissions, passing the bean to MainPagePermissionCallback.
 * Tapping a message entry opens a chat room for the bean's id.
 */
package app.match

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ItemActionCallback
import faq.FaqStore
import app.feed.ui.MainPageAdapter
import app.res3.LayoutRes
import app.res3.StringIds
import app.res5.UserSession
import com.alibaba.fastjson.JSON
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.adapter.RefreshAdapter
import com.galnovo.common.custom.CommonRefreshView
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.im.activity.ChatRoomActivity
import com.galnovo.main.bean.MainPageBean
import app.res3.ViewIds
import java.util.Arrays

/**
 * Lists home entries in a refreshable list. The first request is held back until LazyFragment
 * calls loadData.
 */
class HomeVideoFragment : LazyFragment() {
    var loaded: Boolean = false
    /**
     * Looked up again on every access through requireView, so it throws if used before the view
     * exists or after it is gone.
     */
    val refreshView: CommonRefreshView get() = requireView().findViewById(ViewIds.refreshView)
    lateinit var mAdapter: MainPageAdapter
    /**
     * Holds the show_type argument; every use falls back to 1 when it is null.
     */
    private var showType: Int? = 1
    lateinit var mProcessResultUtil: FaqStore
    override fun getLayoutId(): Int =
        LayoutRes.main_home_fragment_layout

    override fun initView(view: View?) {
    }

    /**
     * The data helper set in onViewCreated must already be attached, since initData fetches
     * through it.
     */
    override fun loadData() {
        refreshView.initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to 1 when the argument is missing or when there are no arguments.
        showType = arguments?.getInt("show_type", 1)
        mProcessResultUtil = FaqStore(activity)
        val gridLayoutManager = LinearLayoutManager(context)
        refreshView.setLayoutManager(gridLayoutManager)
        mAdapter = MainPageAdapter(context, showType ?: 1, object : MainPageAdapter.OnMainPageClickListener {
            override fun onCallClick(bean: MainPageBean?, position: Int) {
                if (bean != null) {
                    context?.let { FirebaseAnalytics.getInstance(it).logEvent("fire_main_click_video", null) }
                    // Runs only for a non-null bean; the callback receives the bean so it can
                    // continue once the permission result arrives.
                    mProcessResultUtil.requestPermissionsIfNeeded(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                          Manifest.permission.WRITE_EXTERNAL_STORAGE,
                      Manifest.permission.CAMERA,
                      Manifest.permission.RECORD_AUDIO), MainPagePermissionCallback(this@HomeVideoFragment, bean))
                }
            }

            override fun onMessageClick(bean: MainPageBean?, position: Int) {
                // The bean may be null, and in that case a null id is passed on.
                ChatRoomActivity.startNeedUserInfo(context, bean?.id)
            }
        })
        mAdapter.selectionListener = ItemActionCallback(this)
        // Load-more is switched off, so only the refresh path drives loadData here.
        refreshView.setLoadMoreEnable(false)
        refreshView.setDataHelper(object : CommonRefreshView.DataHelper<MainPageBean> {
            override fun getAdapter(): RefreshAdapter<MainPageBean> {
                return mAdapter
            }

            override fun loadData(p: Int, callback: HttpCallback) {
                HttpClient.getInstance()
                    .post("Home.GetMalelist", "getNewHot")
                    .params("uid", UserSession.getInstance().getUid())
                    .params("token", UserSession.getInstance().getToken())
                    .params("p", p)
                    .params("showtype", showType ?: 1)
                    .execute(callback)
            }

            override fun onRefreshSuccess(list: List<MainPageBean>?, listCount: Int) {

            }

            override fun onRefreshFailure() {

            }

            override fun onLoadMoreSuccess(loadItemList: List<MainPageBean>?, loadItemCount: Int) {

            }

            override fun onLoadMoreFailure() {

            }


            override fun processData(info: Array<String>?): List<MainPageBean> {
                // Arrays.toString joins the strings inside brackets. For example, the elements
                // {"id":1} and {"id":2} become [{"id":1}, {"id":2}], a JSON array that fastjson
                // parses into beans. A null info becomes the text null.
                return JSON.parseArray(Arrays.toString(info), MainPageBean::class.java)
            }
        })
        // Only show type 1 gets the custom empty-list text.
        if (showType == 1) {
            refreshView.setNoDataText(getString(StringIds.string_no_call))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
