/*
 * Fills the album editor's price labels from the media price reply. It parses the list field of
 * the first response element and writes each price's coin into the TextView child of ll_price at
 * the same index.
 */
package app.callback

import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.EditAlbumActivity
import com.galnovo.main.bean.MediaPriceBean
import app.res3.ViewIds

class PriceListCallback(private val activity: EditAlbumActivity) : HttpCallback() {

    override fun onSuccess(i: Int, s: String?, ss: Array<out String>?) {
        if (i == 0 && ss != null && ss.isNotEmpty()) {
            val obj = JSON.parseObject(ss[0])
            val mediaPriceBeans = JSON.parseArray(obj.getString("list"), MediaPriceBean::class.java)
            if (mediaPriceBeans.size > 0) {
                // Indices map one to one onto ll_price children, so the layout needs a TextView at
                // each index used, from 0 to 4.
                for (i in 0 until mediaPriceBeans.size) {
                    // only the first five prices are shown
                    if (i > 4) break
                    (activity.findViewById<LinearLayout>(ViewIds.ll_price).getChildAt(i) as TextView)
                        .setText(mediaPriceBeans[i].coin)
                }
            }
        }
    }
}
