/*
 * Reads "sex" from the first element of the reply JSON and toggles the price label and price row
 * on EditAlbumActivity. "1" hides both, "2" shows both, and any other value, including a missing
 * key, leaves them as they were. A non-zero code or an empty or null cmds array changes nothing.
 */
package app.callback

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res3.ViewIds
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.EditAlbumActivity

/** 根据返回的性别刷新价格字段可见性（仅 sex=1 或 sex=2 时更新）。 */
internal class SexFieldVisibilityCallback(private val activity: EditAlbumActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, cmds: Array<String>?) {
        if (code == 0 && cmds != null && cmds.size != 0) {
            val string = JSON.parseObject(cmds[0]).getString("sex")
            if ("1" == string) {
                activity.findViewById<TextView>(ViewIds.tv_text_price).visibility = View.GONE
                activity.findViewById<LinearLayout>(ViewIds.ll_price).visibility = View.GONE
            } else if ("2" == string) {
                activity.findViewById<TextView>(ViewIds.tv_text_price).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(ViewIds.ll_price).visibility = View.VISIBLE
            }
        }
    }
}
