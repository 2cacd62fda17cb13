/*
 * On a debounced click, decides how to unlock the video. An already burned video does nothing. An
 * empty or "0" price triggers a VIP check, and a priced video charges directly while isCharged is
 * false. When isCharged is true, it checks VIP status again.
 */
package app.welsario

import android.text.TextUtils
import android.view.View
import app.util2.DebouncedClickListener
import com.galnovo.common.welsario.WelsaRioVideoActivity
import com.galnovo.common.http.CommonHttpUtil

class VipCheckClickListener(
	val activity: WelsaRioVideoActivity
) : DebouncedClickListener() {

	override fun onNoDoubleClick(v: View?) {
		if (activity.isBurned) {
			return
		}

		if (TextUtils.isEmpty(activity.contentPrice) || "0".equals(activity.contentPrice)) {
			CommonHttpUtil.getMyVip(VipStatusCallback(activity))
		} else if (!activity.isCharged) {
			WelsaRioVideoActivity.chargeVideo(activity)
		} else {
			CommonHttpUtil.getMyVip(VipStatusCallback(activity))
		}
	}
}
