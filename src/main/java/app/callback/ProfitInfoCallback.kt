/*
 * Shows profit figures: for code 0 and a non-empty reply, it parses the first string as a JSON
 * object and writes its votestotal and online_time fields into two text views.
 */
package app.callback

import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.ProfitActiveActivity
import app.res3.ViewIds

class ProfitInfoCallback(private val activity: ProfitActiveActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
        if (code == 0 && info != null && info.isNotEmpty()) {
            // Only the first array element is read, and any further elements are ignored.
            val jsonObject: JSONObject = JSON.parseObject(info[0])
            val votestotal = jsonObject.getString("votestotal");
            activity.findViewById<TextView>(ViewIds.tv_profit_price).setText(votestotal);

            val online_time = jsonObject.getString("online_time");
            activity.findViewById<TextView>(ViewIds.tv_start).text = online_time;
        }
    }
}
