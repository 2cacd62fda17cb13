/*
 * Acts on the VIP status in the first JSON string of a code 0 reply. A VIP goes straight to
 * purchasing the photo and records a content view event. A pending VIP application shows a tip
 * dialog, and anyone else is sent to the VIP page. Non-zero codes and a null or empty info array
 * do nothing.
 */
package app.welsario

import app.event2.ContentViewEvent
import app.report.EventTracker
import app.res5.StringResources
import app.util2.RouteNavigator
import app.util2.StringResolver
import com.alibaba.fastjson.JSON
import com.galnovo.common.welsario.WelsaRioPhotoActivity
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.utils.DialogUitl

class VipCheckCallback(@JvmField val activity: WelsaRioPhotoActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, info: Array<String>?) {
        if (code == 0) {
            if (info != null && !(info.size == 0)) {
                val obj = JSON.parseObject(info[0])
                // With fastjson, getIntValue gives 0 for a missing key, so a reply without isvip
                // is handled as not VIP, and one without ispending as not pending.
                val isVip = obj.getIntValue("isvip")
                if (isVip == 1) {
                    // 购买照片
                    WelsaRioPhotoActivity.purchasePhoto(activity)
                    val contentViewEvent = ContentViewEvent("01010070201", "", "", "", "", "", "", "", "", "", "", "", "", "")
                    EventTracker.recordEvent(contentViewEvent)
                } else {
                    val isPending = obj.getIntValue("ispending")
                    if (isPending == 1) {
                        DialogUitl.showTipDialog(activity.mContext, StringResolver.getString(StringResources.open_vip_ispending))
                    } else {
                        // 跳转到VIP支付页面
                        RouteNavigator.openVip("achorpage_PrivateContent", 0)
                    }
                }
            }
        }
    }
}
