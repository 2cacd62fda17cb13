/*
 * Receives one page of a feed's gift list and updates the detail screen's gift adapter. Each
 * successful page is appended and advances imageIndex. loadState then becomes 1 if more pages may
 * follow, 3 if the list has ended with items, or 2 if it ended empty. Errors set the same end
 * states without adding items, and onFinish clears hasShownTips after every request.
 */
package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.bean.FeedGiftInfo

class FeedGiftCallback(  // 用户礼物列表分页加载
    val activity: FeedDetailActivity
) : NoArrayDataHttpCallback() {
    override fun onError() {
        super.onError()
        // Skipped once the activity is finishing, so the adapter is not changed for a closing
        // screen.
        if (!activity.isFinishing()) {
            if (activity.giftAdapter.gifts.size == 0) {
                activity.giftAdapter.loadState = 2
            } else {
                activity.giftAdapter.loadState = 3
            }
            activity.giftAdapter.notifyDataSetChanged()
        }
    }

    override fun onFinish() {
        super.onFinish()
        activity.hasShownTips = false
    }

    /**
     * A non-zero code or empty data takes the error path, which leaves the list as it was.
     */
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (!activity.isFinishing()) {
            if (code == 0 && !TextUtils.isEmpty(data)) {
                val jsonObject = JSON.parseObject(data)
                val giftInfos: List<FeedGiftInfo> =
                    JSON.parseArray(jsonObject.getString("items"), FeedGiftInfo::class.java)
                activity.imageIndex += 1
                activity.giftAdapter.gifts.addAll(giftInfos)
                // Fewer than 20 items means the last page: for example, 12 new items on top of 20
                // gives 32 in total and state 3; exactly 20 keeps state 1.
                if (giftInfos.size < 20) { // 没有更多
                    if (activity.giftAdapter.gifts.size == 0) {
                        activity.giftAdapter.loadState = 2
                    } else {
                        activity.giftAdapter.loadState = 3
                    }
                } else {
                    activity.giftAdapter.loadState = 1
                }
                activity.giftAdapter.notifyDataSetChanged()
            } else {
                onError()
            }
        }
    }
}
