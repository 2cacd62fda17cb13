package com.galnovo.im.event

/**
 * 匹配V4 IM 事件
 */
data class MatchV4ImEvent(
  var action: Byte?,
  var content: String?,
)
