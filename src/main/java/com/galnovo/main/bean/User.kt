package com.galnovo.main.bean

/**
 * Only nickname is non-null; is_attention is a var (Java sets it with set_attention), so it can change
 * after construction.
 */
data class User(
    val avatar: String?,
    val avatar_thumb: String?,
    val id: String?,
    var is_attention: Int,
    val is_auth: Int,
    val level: String?,
    val level_anchor: String?,
    val nickname: String,
    val online: String?,
    val sex: Int
)
