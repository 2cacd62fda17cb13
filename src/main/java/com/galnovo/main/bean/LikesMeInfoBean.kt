package com.galnovo.main.bean

/**
 * Every field has a default, so the JSON parser can build it with no arguments.
 */
data class LikesMeInfoBean(
    var uid: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var online: Int? = null,
    var countryInfo: CountryInfo? = null,
    var gender: Int? = null,
    var evaluates: MutableList<String>? = null,
    var age:Int? = null,
    var isvip:Boolean = false,
    var likeEachOther:Boolean = false,
    var fans:Int = 0,
    var isAnchor: Int? = null,
)
