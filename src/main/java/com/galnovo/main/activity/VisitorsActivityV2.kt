/*
 * Shows visitors grouped by date, with pull-to-refresh and load-more from a SmartRefreshLayout
 * that starts a refresh on open. Both gestures use VisitorsRefreshListener, told apart by the
 * second argument, and loaded groups come back through applyVisitorResults. That method flattens
 * each group into the adapter's items as its date followed by its visitors. It keeps page and
 * lastDate on the activity so a later page can continue the last date without repeating its
 * header.
 */
package com.galnovo.main.activity

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.main.adapter.VisitorsAdapterV2
import com.galnovo.main.bean.VisitorsInfoV2
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import android.view.View

import app.callback.ClickListener
import app.callback.VisitorsRefreshListener
import app.res3.LayoutRes
import app.res3.ViewIds

class VisitorsActivityV2 : CommonBaseActivity() {

    // ========================================
    // Views
    // ========================================

    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Its items list mixes date entries and visitor entries in display order.
     */
    lateinit var mAdapter: VisitorsAdapterV2

    // ========================================
    // State
    // ========================================

    var page = 1
    /**
     * The date of the last group added. A load-more uses it to skip a repeated date header, and it
     * stays null until the first non-empty result.
     */
    var lastDate: String? = null

    // ========================================
    // Lifecycle
    // ========================================

    override fun getLayoutId(): Int {
        return LayoutRes.activity_visitors_v2
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun initContent() {
        super.initContent()

        // Setup back button
        findViewById<View>(ViewIds.back_button).setOnClickListener(
            ClickListener(this)
        )

        // Setup RecyclerView
        mRefreshLayout = findViewById(ViewIds.refreshView)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = VisitorsAdapterV2(this)
        recyclerView.adapter = mAdapter

        // Setup SmartRefreshLayout: black progress ring, starting at the first color
        (mRefreshLayout.refreshHeader as MaterialHeader).run {
            // A single color, so the refresh ring stays black.
            setColorSchemeColors(Color.BLACK)
        }
        mRefreshLayout.setOnRefreshListener(VisitorsRefreshListener(this, 0))
        mRefreshLayout.setOnLoadMoreListener(VisitorsRefreshListener(this, 1))

        // Triggers the first load through the refresh listener, so no separate initial request is
        // made.
        mRefreshLayout.autoRefresh()
    }

    // ========================================
    // Companion object
    // ========================================

    companion object {
        const val INITIAL_OFFSET = 0

        /**
         * Puts the loaded visitor groups into the adapter, each group's date followed by its visitors.
         * A refresh replaces the list; a load-more appends, skipping the first date if it equals the last one shown.
         * Returns the number of visitors added.
         */
        @JvmStatic
        fun applyVisitorResults(
            activity: VisitorsActivityV2,
            isRefresh: Boolean,
            visitors: List<VisitorsInfoV2>
        ): Int {
            var visitorCount = 0
            if (isRefresh) {
                // A refresh clears the list first, so an empty result leaves the list empty while
                // lastDate keeps its old value.
                activity.mAdapter.items.clear()
                visitors.forEachIndexed { index, item ->
                    activity.mAdapter.items.add(item.date)
                    activity.mAdapter.items.addAll(item.data)
                    visitorCount += item.data.size
                    // lastDate comes only from the final group, which is the one a following page
                    // may continue.
                    if (index == visitors.size - 1) {
                        activity.lastDate = item.date
                    }
                }
                activity.mAdapter.notifyDataSetChanged()
                // A refresh resets page to 1, and each load-more advances it by one.
                activity.page = 1
            } else {
                // Example: with lastDate "D2", a page holding [D2 with 3 visitors, D3 with 2] adds
                // the 3 without a header, then "D3" and 2 more. The call returns 5 and sets
                // lastDate to "D3".
                visitors.forEachIndexed { index, item ->
                    if (index != 0 || activity.lastDate != item.date) {
                        activity.mAdapter.items.add(item.date)
                    }
                    activity.mAdapter.items.addAll(item.data)
                    visitorCount += item.data.size
                    if (index == visitors.size - 1) {
                        activity.lastDate = item.date
                    }
                }
                activity.mAdapter.notifyDataSetChanged()
                activity.page += 1
            }
            return visitorCount
        }
    }
}
