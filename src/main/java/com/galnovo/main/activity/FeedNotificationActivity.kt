/*
 * Shows the notification feed as a vertical list that refreshes on pull and loads more on scroll,
 * and starts one refresh as soon as it opens. initContent finds the views, builds the adapter and
 * registers two FeedRefreshCallback instances on the refresh layout: tag 0 for refresh and tag 1
 * for load-more. Tapping the failure view starts a refresh again. The companion helper swaps the
 * empty view for the failure view, so it must only be called after initContent has assigned the
 * lateinit views.
 */
package com.galnovo.main.activity

import app.feed.ui.NotificationAdapter
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.FeedRefreshCallback
import app.callback.ItemActionCallback
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.main.bean.FeedNotificationInfo
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import app.util2.RouteNavigator

class FeedNotificationActivity : CommonBaseActivity() {

    companion object {
        const val DEFAULT_ID = 0

        // Hides the empty view and shows the load-failure view instead.
        @JvmStatic
        fun showLoadFailure(activity: FeedNotificationActivity) {
            activity.noDataView.visibility = View.GONE
            activity.errorView.visibility = View.VISIBLE
        }
    }

    /**
     * These views are assigned only in initContent, so reading them earlier, including through
     * showLoadFailure, throws UninitializedPropertyAccessException.
     */
    lateinit var noDataView: View
    lateinit var errorView: View
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: NotificationAdapter

    var page = 1

    override fun initContent() {
        super.initContent()

        findViewById<View>(ViewIds.back_button).setOnClickListener(ActionClickListener(this@FeedNotificationActivity))
        noDataView = findViewById(ViewIds.no_data_container)
        errorView = findViewById(ViewIds.load_failure)
        // The listener reads refreshLayout only when tapped, which is after it is assigned below.
        errorView.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                refreshLayout.autoRefresh()
            }
        })

        refreshLayout = findViewById(ViewIds.refreshView)
        recyclerView = findViewById(ViewIds.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The row click ignores the position and opens the author's home page; entries with a null
        // user do nothing on tap.
        adapter = NotificationAdapter(this, ItemActionCallback(this)) { bean: FeedNotificationInfo, _: Int ->
            val user = bean.user
            if (user != null) {
                RouteNavigator.openUserHome(user.id, false, "FeedNotificationActivity")
            }
        }

        recyclerView.adapter = adapter

        // Tint the pull-to-refresh spinner black.
        (refreshLayout.refreshHeader as MaterialHeader).setColorSchemeColors(Color.BLACK)
        refreshLayout.setOnRefreshListener(FeedRefreshCallback(this, 0))
        refreshLayout.setOnLoadMoreListener(FeedRefreshCallback(this, 1))
        // The first load goes through the same refresh listener as a manual pull.
        refreshLayout.autoRefresh()

    }

    override fun shouldSkipSystemInsets(): Boolean = false

    override fun getLayoutId(): Int = LayoutRes.activity_feed_notification

    override fun isStatusBarWhite(): Boolean = true
}
