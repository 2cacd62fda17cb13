/*
 * Finishes a photo upload on the photo edit screen: on code 0 with data, the first element is
 * parsed as JSON and its id is passed with uploadKey to the callback. Otherwise the server or
 * error message is shown when not empty. The loading dialog is dismissed on every outcome, but
 * nothing runs once the activity is finishing.
 */
package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.EditMyPhotoActivity
import app.util2.ToastUtil

class PhotoUploadCallback(
    val activity: EditMyPhotoActivity,
    val callback: (key: String, photoId: String) -> Unit,
    val uploadKey: String
) : HttpCallback() {

    override fun onError(errMsg: String?) {
        super.onError(errMsg)
        if (!activity.isFinishing) {
            activity.loadingDialog?.dismiss()
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtil.show(errMsg!!)
            }
        }
    }

    override fun onSuccess(code: Int, msg: String, list: Array<String>?) {
        if (!activity.isFinishing) {
            // An empty or missing array is treated like an error code.
            if (code == 0 && list != null && list.isNotEmpty()) {
                val avatarInfo = JSON.parseObject(list[0])
                val photoId = avatarInfo.getString("id")
                callback(uploadKey, photoId)
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg)
                }
            }
            activity.loadingDialog?.dismiss()
        }
    }
}
