/*
 * Handles the reply to the first profile page on refresh. It replaces the page's message list with
 * the parsed users, fills in conversation info, sorts them with the admin first and the newest
 * after, and shows them. The refresh ends in onFinish whatever the outcome.
 */
package app.chat

import app.call.TimChatManager
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.im.bean.ImUserBean
import java.util.Arrays

class ImUserListCallback(private val page: MainMessageViewHolderV2) : HttpCallback() {
    override fun onFinish() {
        super.onFinish()
        page.refreshLayout.finishRefresh(true)
    }

    override fun onSuccess(code: Int, msg: String, ss: Array<String>?) {
        if (code == 0 && false == ss?.isEmpty()) {
            val json = Arrays.toString(ss)
            page.setMessages(JSON.parseArray(json, ImUserBean::class.java) as MutableList<ImUserBean>?)
            page.setMessages(TimChatManager.getInstance().fillConversationInfo(page.getMessages()))
            page.getMessages()?.sortWith(ImUserComparator)
            page.getMessages()?.let { page.getImMessageAdapter().setData(it) }
            if (page.isLoading == false) {
                page.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
