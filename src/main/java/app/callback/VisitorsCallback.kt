/*
 * Loads at most four visitor avatars into VisitorsV2VipRechargeActivity from a visit reply, each
 * through a BlurImageCallback tied to one of the activity's avatarViews.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.VisitorsV2VipRechargeActivity
import com.galnovo.main.bean.VisitorsInfoV2
import image.glide.ImageLoader2

/**
 * 访客信息回调
 */
class VisitorsCallback(val activity: VisitorsV2VipRechargeActivity) : NoArrayDataHttpCallback() {

    override fun onSuccess(code: Int, message: String?, response: String?) {
        if (activity.isFinishing) return
        if (code == 0) {
            val dataObj: JSONObject = JSON.parseObject(response)
            val allVisitors = dataObj.getString("visit")
            val visitors = JSON.parseArray(allVisitors, VisitorsInfoV2::class.java)

            if (visitors == null || visitors.isEmpty()) return

            // 最多加载 4 个访客头像
            var avatarIndex = 0
            for (visitor in visitors) {
                val visitorInfos = visitor.data
                // Groups with null or empty data are skipped without using a slot.
                if (visitorInfos.isNullOrEmpty()) continue
                for (visitorInfo in visitorInfos) {
                    val avatarUrl = visitorInfo.avatar_thumb
                    val targetView = activity.avatarViews[avatarIndex]
                    avatarIndex++
                    ImageLoader2.loadDrawable(activity, avatarUrl, BlurImageCallback(activity, targetView))
                    if (avatarIndex >= 4) return
                }
            }
        }
    }
}
