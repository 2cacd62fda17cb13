/*
 * Turns an HTTP outcome into one of two optional no-argument callbacks, with onError calling the
 * base handler first. A null callback means that outcome has no effect.
 */
package app.callback

import com.galnovo.common.http.HttpCallback

class TwoCallbackHttpCallback(private val emptyDataCallback: (() -> Unit)?, private val failureCallback: (() -> Unit)?) : HttpCallback() {

    // 接口调用出现异常执行这个回调
    override fun onError(msg: String?) {
        super.onError(msg)
        failureCallback?.invoke()
    }

    // 返回成功且有数据时执行第一个回调，否则执行失败回调
    override fun onSuccess(code: Int, msg: String, data: Array<String>?) {
        if (code == 0 && data != null && data.isNotEmpty()) {
            emptyDataCallback?.invoke()
        } else {
            failureCallback?.invoke()
        }
    }
}
