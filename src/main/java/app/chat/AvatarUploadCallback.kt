/*
 * Handles the reply to an avatar upload for the profile page. On a zero code with a payload and a
 * logged-in user, it marks the avatar as under review, stores and shows the new image, and reveals
 * the review tip. It then always hides the loading dialog and toasts the server message.
 */
package app.chat

import android.view.View
import app.res5.UserSession
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import image.glide.ImageLoader2

class AvatarUploadCallback(private val page: MainMeViewHolder) : HttpCallback() {
    override fun onFinish() {
        page.loadingDialog?.dismiss()
    }

    override fun onSuccess(code: Int, msg: String, ss: Array<String>?) {
        if (code == 0 && ss != null && ss.isNotEmpty()) {
            val json = JSON.parseObject(ss[0])
            if (UserSession.getInstance().getUserInfo() != null) {
                page.userBean?.setAvatarReviewStatus(1)
                val avatar = json.getString("avatar")
                page.userBean?.setUnderReviewAvatar(avatar)
                page.avatarUnderReviewTips.setVisibility(View.VISIBLE)
                ImageLoader2.loadWithDefaultPlaceholder(page.context, avatar, page.avatar)
            }
        }
        page.loadingDialog?.dismiss()
        ToastUtil.show(msg)
    }
}
