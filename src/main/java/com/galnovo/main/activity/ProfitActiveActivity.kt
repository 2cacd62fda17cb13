/*
 * Builds the profit screen from three independent loads started once in main. The gift cabinet for
 * the current user goes into a four-column grid through GiftPresentCallback, and
 * ProfitInfoCallback handles the history record. Impressions load into a three-column
 * CommonRefreshView through ProfitImpressDataHelper, with an empty layout when there are none.
 * Each load reports to a callback holding this activity, and onDestroy cancels pending requests by
 * tag so no late response reaches a destroyed screen.
 */
package com.galnovo.main.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.common.arch.AbsActivity
import com.galnovo.common.custom.CommonRefreshView
import com.galnovo.common.http.HttpClient
import com.galnovo.main.adapter.UserEvaCalcAdapter
import app.util2.StringResolver
import app.callback.GiftPresentCallback
import app.callback.ProfitInfoCallback
import app.callback.ProfitImpressDataHelper
import app.callback.HistoryOpenClickListener
import app.api.ServerApi
import app.res5.UserSession
import app.res3.ViewIds
import app.res3.StringIds
import app.res3.LayoutRes

class ProfitActiveActivity : AbsActivity() {
    var evaCalcAdapter: UserEvaCalcAdapter? = null
    var isLoaded = false

    override fun getLayoutId(): Int = LayoutRes.activity_profit_active
    override fun main() {
        setTitle(StringResolver.getString(StringIds.my_profit))
        val rvList = findViewById<RecyclerView>(ViewIds.rv_start_present)
        rvList.layoutManager = GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
        // Tagged getGiftCabList, the same tag onDestroy cancels, and the gifts are requested for
        // the logged-in user's uid as liveuid.
        HttpClient.getInstance().get("User.GetGiftCab", "getGiftCabList")
            .params("liveuid", UserSession.getInstance().uid)
            .execute(GiftPresentCallback(this))
        ServerApi.getHistoryRecord(ProfitInfoCallback(this))
        //加载印象
        val crv = findViewById<CommonRefreshView>(ViewIds.crv)
        // Shows the empty view when the impression list comes back with nothing in it.
        crv.setEmptyLayoutId(LayoutRes.view_empty)
        crv.setLayoutManager(GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false))
        crv.setDataHelper(ProfitImpressDataHelper(this))
        crv.initData()
        // Both the end icon and the "more" text open history through one listener, told apart by
        // index 0 and 1.
        findViewById<ImageView>(ViewIds.iv_end).setOnClickListener(HistoryOpenClickListener(this, 0))
        findViewById<TextView>(ViewIds.tv_more).setOnClickListener(HistoryOpenClickListener(this, 1))
    }

    override fun onDestroy() {
        // Cancels three tags before the base teardown; getGiftCabList is the tag of the gift
        // request made in main.
        ServerApi.cancelRequest("getGiftCabList")
        ServerApi.cancelRequest("historyRecord")
        ServerApi.cancelRequest("getUserEvaCalc")
        super.onDestroy()
    }
}
