/*
 * Mutable holder for a social account, its type and two URLs, all nullable.
 */
package com.galnovo.main.bean

data class SocialInfo(
    var social_account: String?,
    var social_type: Int?,
    var whatsappurl: String?,
    var instgramurl: String?
)
