/*
 * Fills the four time labels of the album editing screen from the list returned by the server.
 */
package app.callback

import android.widget.LinearLayout
import android.widget.TextView
import app.res3.ViewIds
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.EditAlbumActivity
import com.galnovo.main.bean.ImageTimeBean

/**
 * 时间标签回调。
 * 根据服务端返回的 list 填充时间标签。
 */
class TimeLabelCallback(
    private val activity: EditAlbumActivity,
) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, body: Array<String?>?) {
        if (code != 0) return
        if (body != null && body.isNotEmpty()) {
            // Only the first body element is read, and its list field is parsed into ImageTimeBean
            // items.
            val json = JSON.parseObject(body[0])
            val timeList = JSON.parseArray(json.getString("list"), ImageTimeBean::class.java)
            // Exactly four entries are needed, one per child of ll_time, so any other count leaves
            // the labels as they were; the cast requires each child to be a TextView.
            if (timeList.size != 4) return

            for (i in 0..(timeList.size - 1)) {
                val child = activity.findViewById<LinearLayout>(ViewIds.ll_time).getChildAt(i) as TextView
                child.setText(timeList.get(i).time)
            }
        }
    }
}
