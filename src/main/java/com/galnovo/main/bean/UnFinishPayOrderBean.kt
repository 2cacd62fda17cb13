/*
 * Immutable purchase record with a nullable sku, token and two order ids; orderType defaults to 1.
 */
package com.galnovo.main.bean

data class UnFinishPayOrderBean(
    val packageName: String? = null,
    val sku: String? = null,
    val purchaseToken: String? = null,
    val orderId: String? = null,
    val ownOrderId: String? = null,
    val orderType: Int = 1
)
