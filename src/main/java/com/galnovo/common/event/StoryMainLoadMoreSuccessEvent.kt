package com.galnovo.common.event

/**
 *
 * @ClassName:      StoryMainLoadMoreSuccessEvent
 * @Description: 加载下一页成功事件
 */
data class StoryMainLoadMoreSuccessEvent(val pageIndex: Int,val serviceName:String)
