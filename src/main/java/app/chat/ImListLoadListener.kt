/*
 * Drives pull-to-refresh and load-more for the message list, fetching user profiles for one-to-one
 * chat peers in pages of 20. onRefresh gathers peer ids into the page's pinnedUids and requests
 * the first page. It also reloads system messages, likes, the payment banner and VIP status.
 * onLoadMore requests the next slice. Both share four fields: pinnedUids holds all ids, pageCount
 * their number, pinnedCount the ids already requested, and isLoading is true while more remain.
 */
package app.chat

import android.text.TextUtils
import app.call.ImMessageHandler
import app.call.TimChatManager
import app.http.CallRequestUtil
import com.galnovo.common.http.CommonHttpUtil
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager

class ImListLoadListener(private val page: MainMessageViewHolderV2, kind: Int) : com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // With 45 ids, refresh took 20 and 25 remain, so ids 20..39 are sent and pinnedCount
        // becomes 40. The next call sends the last 5, sets pinnedCount to 45 and sets isLoading to
        // false.
        if (page.isLoading && page.pinnedCount < page.pageCount) {
            val userIds = StringBuilder()
            var iPivot = 20
            if (page.pageCount - page.pinnedCount <= iPivot) {
                iPivot = page.pageCount - page.pinnedCount
                for (i in 0 until iPivot) {
                    userIds.append(page.pinnedUids.get(page.pinnedCount + i)).append(",")
                }
                page.pinnedCount = page.pageCount
                page.isLoading = false
            } else {
                iPivot = page.pinnedCount + 20
                for (i in page.pinnedCount until iPivot) {
                    userIds.append(page.pinnedUids.get(i)).append(",")
                }
                page.pinnedCount = iPivot
                page.isLoading = true
            }
            // The trailing comma is dropped so the request carries a plain comma-separated id
            // list.
            var chars = userIds.toString()
            if (chars.endsWith(",")) {
                chars = chars.substring(0, chars.length - 1)
            }
            CallRequestUtil.fetchUsers(chars, ImUserAppendCallback(page))
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        page.loadSystemMessages()
        page.loadLikeList()
        var userIds = ""
        val imServiceHandler = TimChatManager.getInstance().target
        if (imServiceHandler != null) {
            val imMessageHandler = imServiceHandler as ImMessageHandler
            val allConversations = TIMManager.getInstance().getConversationList()
            // The handler's shared buffer is emptied first so ids from an earlier refresh are not
            // repeated.
            imMessageHandler.textBuffer.delete(0, imMessageHandler.textBuffer.length)
            if (allConversations != null) {
                for (conversation in allConversations) {
                    if (conversation.getType() != TIMConversationType.C2C) {
                        continue
                    }
                    val userId = conversation.getPeer()
                    // Only peers named admin or at least six characters long are kept, each passed
                    // through stripPeerPrefix, and empty results are skipped.
                    if (!TextUtils.isEmpty(userId) && ("admin" == userId || userId.length >= 6)
                    ) {
                        val uid = imMessageHandler.stripPeerPrefix(userId)
                        if (!TextUtils.isEmpty(uid)) {
                            imMessageHandler.textBuffer.append(uid).append(",")
                        }
                    }
                }
            }
            userIds = imMessageHandler.textBuffer.toString()
            if (userIds.endsWith(",")) {
                userIds = userIds.substring(0, userIds.length - 1)
            }
        }
        //获取用户信息
        if (!TextUtils.isEmpty(userIds)) {
            val uids = userIds.split(",")
            page.pinnedUids.clear()
            page.pinnedUids.addAll(uids)
            page.pageCount = page.pinnedUids.size
            var endIndex = 0
            if (page.pageCount > 0) {
                val userIdBuilder = StringBuilder()
                // Up to 20 ids go in the first request; more than 20 leaves isLoading true so
                // load-more fetches the rest.
                if (page.pageCount <= 20) {
                    page.pinnedCount = page.pageCount
                    page.isLoading = false
                } else {
                    page.pinnedCount = 20
                    page.isLoading = true
                }
                endIndex = page.pinnedCount
                if (endIndex > 0) {
                    for (i in 0 until endIndex) {
                        userIdBuilder.append(page.pinnedUids.get(i)).append(",")
                    }
                }
                userIds = userIdBuilder.toString()
                if (userIds.endsWith(",")) {
                    userIds = userIds.substring(0, userIds.length - 1)
                }
            } else {
                page.pageCount = 1
                page.pinnedCount = 1
                page.isLoading = false
            }
            CallRequestUtil.fetchUsers(userIds, ImUserListCallback(page))
        } else {
            if (!page.isLoading) {
                page.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            page.refreshLayout.finishRefresh(true)
        }
        page.loadPaymentBanner()
        CommonHttpUtil.getMyVip(VipStatusCallback3(page))
    }
}
