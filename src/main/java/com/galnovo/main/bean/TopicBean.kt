/*
 * Immutable record of a topic's nullable id, name and trans, compared by value.
 */
package com.galnovo.main.bean

data class TopicBean(val id: String?, val name: String?, val trans: String?)
