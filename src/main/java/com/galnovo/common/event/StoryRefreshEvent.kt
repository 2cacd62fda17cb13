package com.galnovo.common.event

/**
 *
 * @ClassName:      StoryRefreshEvent
 * @Description: 朋友圈动态信息刷新事件
 */
data class StoryRefreshEvent(val isMainPage: Boolean)
