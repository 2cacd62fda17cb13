package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.UserHomeActivityV3
import com.galnovo.main.bean.MainMeCommonDisplayInfoBean

/**
 * One page of a profile's private album (Photo.GetHomePrivate): page 1 replaces the list, later pages add to it;
 * a page of fewer than 20 items ends the list, otherwise the next page is due.
 */
class PrivateAlbumCallback(private val activity: UserHomeActivityV3, private val page: Int) : HttpCallback() {

    override fun onSuccess(code: Int, msg: String, info: Array<String>?) {
        if (activity.isFinishing) return
        val adapter = activity.burnedEventHandler
        if (code != 0 || info == null) {
            adapter.hasNoMore = true
            adapter.notifyDataSetChanged()
            return
        }
        val items = info.map { JSON.parseObject(it, MainMeCommonDisplayInfoBean::class.java) }
        if (page == 1 || adapter.items == null) {
            adapter.items = ArrayList(items)
        } else {
            adapter.items?.addAll(items)
        }
        adapter.hasNoMore = items.size < 20
        if (!adapter.hasNoMore) activity.albumPage = page + 1
        adapter.notifyDataSetChanged()
    }

    override fun onError(error: String?) {
        activity.burnedEventHandler.hasNoMore = true
        activity.burnedEventHandler.notifyDataSetChanged()
    }

    override fun onFinish() {
        super.onFinish()
        activity.isAlbumLoading = false
    }
}
