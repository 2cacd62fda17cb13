/*
 * Reads media prices from the server reply and writes the coin values into the text views inside
 * the `ll_price` layout of the album edit screen.
 */
package app.callback

import android.widget.LinearLayout
import android.widget.TextView
import app.res3.ViewIds
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.EditAlbumActivity
import com.galnovo.main.bean.MediaPriceBean

class PriceListCallback2(private val activity: EditAlbumActivity) : HttpCallback() {

    override fun onSuccess(code: Int, s: String?, result: Array<String?>?) {
        if(code==0){
            if(result==null||result.size==0){
                return
            }
            // The first payload string is a JSON object whose "list" field holds the price array
            // as a string, and this is parsed a second time into `MediaPriceBean` items.
            val jsonObject = JSON.parseObject(result[0])
            val json = jsonObject.getString("list")
            val list = JSON.parseArray(json, MediaPriceBean::class.java)
            if (list.isNotEmpty()) {
                for (i in list.indices) {
                    // Only entries 0–4 are written, each into the child at the same index, which
                    // must be a `TextView`. With 3 entries, children 3 and 4 keep their previous
                    // text.
                    if (i <= 4) {
                        val textView=activity.findViewById<LinearLayout>(ViewIds.ll_price)
                            .getChildAt(i) as TextView
                        textView.text=list[i].coin
                    }
                }
            }
        }
    }

}
