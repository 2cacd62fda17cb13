package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MyInfoEditActivity
import app.util2.ToastUtil

/**
 * Answer of Wall.SetEditWall for an uploaded photo: hands the uploaded url and the new photo id to
 * showPhoto, and closes the loading dialog either way.
 */
class EditWallCallback(
    val activity: MyInfoEditActivity,
    val showPhoto: (String, String) -> Unit,
    val url: String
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
            if (code == 0 && list != null && list.isNotEmpty()) {
                showPhoto(url, JSON.parseObject(list[0]).getString("id") ?: "")
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg)
            }
            activity.loadingDialog?.dismiss()
        }
    }
}
