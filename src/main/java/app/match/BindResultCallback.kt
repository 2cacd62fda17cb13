/*
 * HTTP callback for a PhotoEditFragment upload that passes the caller's index and the id from the
 * first returned JSON item to onResult, or toasts the message on error, failure code or empty
 * data; every path also dismisses the host's dialog.
 */
package app.match

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import app.util2.ToastUtil

// 上传结果回调：成功时把返回的id回传给调用方
class BindResultCallback(
    val host: PhotoEditFragment,
    val onResult: (String, String) -> Unit,
    val index: String,
) : HttpCallback() {
    override fun onError(msg: String?) {
        super.onError(msg)
        // isFinishing != false is also true when activity is null, so a detached fragment gets no
        // toast or dismiss.
        if (host.activity?.isFinishing != false) return
        host.dialog?.dismiss()
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg)
        }
    }

    override fun onSuccess(
        code: Int,
        msg: String,
        data: Array<String?>?
    ) {
        if (host.activity?.isFinishing != false) return
        if (code != 0 || data == null || data.isEmpty()) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg)
            }
        } else {
            onResult(index, JSON.parseObject(data[0]).getString("id"))
        }
        host.dialog?.dismiss()
    }
}
