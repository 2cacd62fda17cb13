/*
 * Acts on the VIP status reply. A VIP (isvip 1) goes straight to chargeVideo. A non-VIP with
 * ispending 1 sees a tip dialog. Anyone else is sent to the VIP page. A nonzero status or empty
 * data does nothing.
 */
package app.welsario

import com.alibaba.fastjson.JSON
import com.galnovo.common.welsario.WelsaRioVideoActivity
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.utils.DialogUitl
import app.res5.StringResources
import app.util2.RouteNavigator
import app.util2.StringResolver

class VipStatusCallback(
    val activity: WelsaRioVideoActivity,
) : HttpCallback() {

    override fun onSuccess(status: Int, message: String, data: Array<String>?) {
        if (status != 0 || data.isNullOrEmpty()) {
            return
        }

        // Only the first data element is parsed. A missing key reads as 0 through getIntValue, so
        // a reply lacking both flags leads to the VIP page.
        val response = JSON.parseObject(data[0])
        val isVip = response.getIntValue("isvip")
        if (isVip == 1) {
            WelsaRioVideoActivity.chargeVideo(activity)
        } else {
            val isPending = response.getIntValue("ispending")
            if (isPending == 1) {
                DialogUitl.showTipDialog(
                    activity.mContext,
                    StringResolver.resolve(StringResources.open_vip_ispending)
                )
            } else {
                RouteNavigator.openVip("achorpage_PrivateContent", 0)
            }
        }
    }
}
