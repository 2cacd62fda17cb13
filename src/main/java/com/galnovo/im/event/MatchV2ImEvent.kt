package com.galnovo.im.event

/**
 * 匹配V2 IM 事件: action 21 (matched) or 22 (left the room), from senderId
 */
data class MatchV2ImEvent(
    val action: Byte,
    val senderId: String?,
)
