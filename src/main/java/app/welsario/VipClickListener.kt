/*
 * On a debounced click, does nothing once the photo is burned. A priced photo with isReady false
 * goes straight to purchase; otherwise the VIP status is fetched and VipCheckCallback decides.
 */
package app.welsario

import android.text.TextUtils
import android.view.View
import app.util2.DebouncedClickListener
import com.galnovo.common.welsario.WelsaRioPhotoActivity
import com.galnovo.common.http.CommonHttpUtil

class VipClickListener(@JvmField val activity: WelsaRioPhotoActivity) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if (activity.burned) {
            return
        }

        // 照片收费，执行支付流程
        if (!TextUtils.isEmpty(activity.contentPrice) && "0" != activity.contentPrice && !activity.isReady) {
            WelsaRioPhotoActivity.purchasePhoto(activity)
            return
        }

        // 判断是否是VIP
        CommonHttpUtil.getMyVip(VipCheckCallback(activity))
    }
}
