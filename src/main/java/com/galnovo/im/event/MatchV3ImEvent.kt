package com.galnovo.im.event

/**
 * 匹配V3 IM 事件
 */
data class MatchV3ImEvent(
    var action: Byte?,
    var content: String?,
)
