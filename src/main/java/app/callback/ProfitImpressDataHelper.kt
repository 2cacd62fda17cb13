/*
 * Feeds a refreshable list of evaluation labels for the profit screen. getAdapter creates the list
 * adapter once and keeps it on the activity, loadData requests a page for the current user, and
 * processData turns the raw strings into beans and hands them to the activity on the UI thread.
 * The refresh and load-more hooks do nothing.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.adapter.RefreshAdapter
import com.galnovo.common.bean.ImpressBean
import com.galnovo.common.custom.CommonRefreshView
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.main.activity.ProfitActiveActivity
import com.galnovo.main.adapter.UserEvaCalcAdapter
import app.dialog.PostedRunnable
import app.res5.UserSession
import java.util.Arrays

class ProfitImpressDataHelper(val activity: ProfitActiveActivity) : CommonRefreshView.DataHelper<ImpressBean> {

    override fun getAdapter(): RefreshAdapter<ImpressBean> {
        if (activity.evaCalcAdapter == null) {
            activity.evaCalcAdapter = UserEvaCalcAdapter(activity.mContext)
        }
        return activity.evaCalcAdapter!!
    }

    override fun loadData(p: Int, callback: HttpCallback) {
        val uid = UserSession.getInstance().getUid()
        // The current uid is sent both as uid and as liveuid, together with the session token and
        // page p.
        HttpClient.getInstance().get("Label.GetEvaluateCount", "getUserEvaCalc")
            .params("uid", uid)
            .params("token", UserSession.getInstance().getToken())
            .params("liveuid", uid)
            .params("p", p)
            .execute(callback)
    }

    override fun onRefreshSuccess(list: MutableList<ImpressBean>, listSize: Int) {
    }

    override fun onRefreshFailure() {
    }

    override fun onLoadMoreSuccess(loadItemList: MutableList<ImpressBean>, loadItemCount: Int) {
    }

    override fun onLoadMoreFailure() {
    }

    override fun processData(info: Array<String>): MutableList<ImpressBean> {
        // Arrays.toString joins the elements as [a, b], which parses as one JSON array when each
        // element is a JSON object.
        val list = JSON.parseArray(Arrays.toString(info), ImpressBean::class.java)
        for (impressBean in list) {
            impressBean.isChecked = true
            // Appends the count to the label, so a name Kind with count 3 becomes Kind 3.
            impressBean.name = "${impressBean.name} ${impressBean.count}"
        }
        // runOnUiThread runs at once when already on the UI thread and posts the runnable
        // otherwise.
        activity.runOnUiThread(PostedRunnable(list, activity))
        return list
    }
}
