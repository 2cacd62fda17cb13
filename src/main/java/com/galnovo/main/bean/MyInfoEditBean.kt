/*
 * Holds one user's editable profile in a single data class whose fields are all nullable and
 * mutable, so any of them may be absent and callers can change them in place.
 */
package com.galnovo.main.bean

import com.galnovo.common.bean.CountryInfoBean

import java.util.ArrayList

data class MyInfoEditBean(
    var id: String?,
    var user_nickname: String?,
    var country_info: CountryInfoBean?,
    var sex: Int?, //gender
    var birthday: String?,
    var wall: Wall?,
    var relationship_kind: EditItemInfo?,
    var body_type: EditItemInfo?,
    var sex_way: EditItemInfo?,
    var drinking_situation: EditItemInfo?,
    var smoking_situation: EditItemInfo?,
    var occupation: EditItemInfo?,
    var education: EditItemInfo?,
    var religion: EditItemInfo?,
    var marriage_situation: EditItemInfo?,
    var voice_introduction: String?,
    var voice_length: Int?,
    var intr: String?,
    var height: Int?,
    var language: ArrayList<EditItemInfo>? ,
    var character: ArrayList<EditItemInfo>? ,
    var hobby: ArrayList<EditItemInfo>?,
    var social_info: SocialInfo?,
    var is_photo_auth: Int?,
    var is_video_auth: Int?,
    var list: OptionsList?
)
