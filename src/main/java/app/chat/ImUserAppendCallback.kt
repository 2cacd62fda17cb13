/*
 * Handles the reply to a load-more profile request. It appends the returned users, filled with
 * conversation info, to the page's message list, then re-sorts and redisplays the list. The
 * load-more spinner ends in onFinish.
 */
package app.chat

import app.call.TimChatManager
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.im.bean.ImUserBean
import java.util.Arrays

class ImUserAppendCallback(private val page: MainMessageViewHolderV2) : HttpCallback() {
    override fun onFinish() {
        super.onFinish()
        page.refreshLayout.finishLoadMore()
    }

    override fun onSuccess(code: Int, msg: String, ss: Array<String>?) {
        if (code == 0 && false == ss?.isEmpty()){
            // Arrays.toString joins the JSON object strings as [a, b], which parses as one JSON
            // array.
            val json = Arrays.toString(ss)
            val users = JSON.parseArray(json, ImUserBean::class.java) as MutableList<ImUserBean>?
            val realUsers = TimChatManager.getInstance().fillConversationInfo(users)
            page.getMessages()?.addAll(realUsers)
            page.getMessages()?.sortWith(ImUserSortComparator)
            page.getMessages()?.apply {
                page.getImMessageAdapter().setData(this)
            }
            if (page.isLoading == false) {
                page.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
