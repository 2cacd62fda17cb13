/*
 * Turns a network or parsing throwable into a log-style message that names its exception type.
 */
package com.galnovo.common.http

import com.alibaba.fastjson.JSONException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

object HttpExceptionUtil {

    fun getExceptionTypeMsg(t: Throwable): String {
        var errorType = "网络请求错误---->"
        // Subclasses fall under their parent's label, so a ConnectException reads as
        // SocketException; any other throwable gets the generic label.
        errorType += when (t) {
            is SocketTimeoutException -> "SocketTimeoutException"
            is UnknownHostException -> "UnknownHostException"
            is UnknownServiceException -> "UnknownServiceException"
            is SocketException -> "SocketException"
            is JSONException -> "JSONException"
            else -> "Throwable"
        }
        return errorType
    }

}
