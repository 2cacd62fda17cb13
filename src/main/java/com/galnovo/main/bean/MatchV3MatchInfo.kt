/*
 * Holds one match record: the room and push/play stream identifiers plus the matched user's
 * profile fields, with every property nullable and mutable.
 */
package com.galnovo.main.bean

/**
 * The generated equals and hashCode treat character by array reference, not by its contents.
 */
data class MatchV3MatchInfo(
    var roomId: String?,
    var pushStreamId: String?,
    var playStreamId: String?,
    var id: String?,
    var avatar: String?,
    var user_nickname: String?,
    var fans: Int?,
    var sex: Int?,
    var countryIcon: String?,
    var countryName: String?,
    var systemLanguage: String?,
    var isattent: Int?,
    var character: Array<Char?>?,
    var chat_coins: String?,
    var video_url: String?,
    var platform: String?,
    var version: String?,
    var is_launch: Int?,
    var birthday: String?,
    var isauth: Int?,
    var is_vip: Int?
)
