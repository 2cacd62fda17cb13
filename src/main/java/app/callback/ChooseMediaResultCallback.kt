/*
 * Appends the picked chat images to the chooser's shared media list, sorts the list, and shows it
 * in the RecyclerView with a listener that opens the album editor. If the list is still empty, the
 * no-data text is shown instead.
 */
package app.callback

import app.base.ResultCallback
import app.feed.ui.ChooseMediaAdapter
import app.res3.ViewIds
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.im.bean.ChatChooseImageBean
import com.galnovo.main.activity.ChooseMediaActivity
import com.galnovo.main.bean.MediaBean

class ChooseMediaResultCallback(
    private val mediaList: ArrayList<MediaBean>,
    private val activity: ChooseMediaActivity
) :
    ResultCallback<List<ChatChooseImageBean>?>() {
    override fun onResult(result: List<ChatChooseImageBean>?) {
        if (result != null && result.isNotEmpty()) {
            for (b in result.reversed()) {
                val bean = MediaBean()
                // Each picked image becomes a type-2 MediaBean keeping its file and add time, so
                // the sort can place it among the items already in the list.
                bean.mediaType = 2
                bean.mImageFile = b.imageFile
                bean.addTime = b.addTime
                mediaList.add(bean)
            }
        }
        if (mediaList.size > 0) {
            // sort() uses MediaBean's natural ordering, so MediaBean must be Comparable; Kotlin's
            // list sort is stable, so items that compare equal keep their insertion order.
            mediaList.sort()
            val adapter = ChooseMediaAdapter(activity, mediaList)
            activity.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            adapter.listener = ChooseMediaListener(activity)
        } else {
            // The text is made visible only if it is not already visible.
            if (activity.findViewById<TextView>(ViewIds.tv_no_data).visibility != View.VISIBLE) {
                activity.findViewById<TextView>(ViewIds.tv_no_data).visibility = View.VISIBLE
            }
        }
    }
}
