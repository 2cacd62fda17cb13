/*
 * A mutable user-entry holder whose nullable fields must be passed explicitly; only isvip,
 * likeEachOther and fans have defaults (false, false and 0).
 */
package com.galnovo.main.bean

data class LikesMeInfoBean(
    var uid: String?,
    var nickname: String?,
    var avatar: String?,
    var online: Int?,
    var countryInfo: CountryInfo?,
    var gender: Int?,
    var evaluates: MutableList<String>?,
    var age:Int?,
    var isvip:Boolean = false,
    var likeEachOther:Boolean = false,
    var fans:Int = 0,
    var isAnchor: Int?,
)
