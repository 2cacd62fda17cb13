/*
 * Wraps a single nullable count, cs_message_count, which defaults to zero.
 */
package com.galnovo.main.bean

data class Data(
    val cs_message_count: Int? = 0
)
