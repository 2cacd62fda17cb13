/*
 * Immutable event carrying a uid and a heartbeat interval value.
 */
package com.galnovo.im.event

data class CallConnectionHeartBeatEvent(
    val uid: String?,
    val interval: Long //心跳间隔
)
