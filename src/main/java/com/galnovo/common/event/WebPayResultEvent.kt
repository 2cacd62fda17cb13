package com.galnovo.common.event

/**
 *
 * @ClassName:      WebPayResultEvent
 * @Description:  支付结果
 */
data class WebPayResultEvent(val isSuccess:String,val message:String)
