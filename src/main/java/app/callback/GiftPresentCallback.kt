/*
 * Fills the gift section of ProfitActiveActivity from a gift list reply. The count goes into the
 * title text, and up to four gifts go to the RecyclerView adapter. The section is hidden when the
 * list is empty, and the gift icon gets a click listener holding the full list. Nothing changes
 * unless the reply has code 0 and at least one result.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.GiftCabAdapter
import app.feed.ui.MainMeClickListener
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.StringResolver
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.ProfitActiveActivity
import com.galnovo.main.bean.GiftCabBean

/**
 * 礼物列表请求回调
 */
class GiftPresentCallback(val activity: ProfitActiveActivity) : HttpCallback() {

    override fun onSuccess(code: Int, message: String?, results: Array<String>?) {
        if (code == 0 && results != null && results.isNotEmpty()) {
            val dataObj: JSONObject = JSON.parseObject(results[0])
            val nums = dataObj.getString("nums")
            val presentText = activity.findViewById<TextView>(ViewIds.tv_present)
            // Example: nums "7" shows the my_present text followed by (7), while a missing nums
            // key shows (null).
            presentText.text = StringResolver.getString(StringIds.my_present) + "(" + nums + ")"

            val listStr = dataObj.getString("list")
            // A null parse result becomes an empty list, so the size checks below never see null.
            val giftList: List<GiftCabBean> = JSON.parseArray(listStr, GiftCabBean::class.java) ?: emptyList()

            if (giftList.isNotEmpty()) {
                // Example: six gifts put items 0 to 3 into the adapter, while the click listener
                // below still receives all six.
                if (giftList.size > 4) {
                    // 最多展示前 4 个礼物
                    val newList = ArrayList<GiftCabBean>()
                    for (index in 0 until giftList.size) {
                        if (index < 4) {
                            newList.add(giftList[index])
                        }
                    }
                    val giftAdapter = GiftCabAdapter(activity, newList)
                    val recyclerView = activity.findViewById<RecyclerView>(ViewIds.rv_start_present)
                    recyclerView.adapter = giftAdapter
                } else {
                    val giftAdapter = GiftCabAdapter(activity, giftList)
                    val recyclerView = activity.findViewById<RecyclerView>(ViewIds.rv_start_present)
                    recyclerView.adapter = giftAdapter
                }
            }

            // An empty or missing list hides the whole present section, and no adapter is set on
            // the RecyclerView in that case.
            if (giftList.size == 0) {
                val presentLayout = activity.findViewById<LinearLayout>(ViewIds.ll_present)
                presentLayout.visibility = View.GONE
            }

            val giftIcon = activity.findViewById<ImageView>(ViewIds.iv_present)
            // The listener is set even for an empty list, although the section is hidden then.
            giftIcon.setOnClickListener(MainMeClickListener(activity, giftList))
        }
    }
}
