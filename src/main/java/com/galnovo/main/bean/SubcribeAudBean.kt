package com.galnovo.main.bean

import com.alibaba.fastjson.annotation.JSONField

/** A host this user booked a call with (Subscribe.GetMeto). */
class SubcribeAudBean {
    var uid: String? = null
    var avatar: String? = null
    @JSONField(name = "user_nicename")
    var userNiceName: String? = null
    @JSONField(name = "onLineStatus")
    var onlineStatus: Int? = null
    var datetime: String? = null
    var sex: Int? = null
    var birthday: String? = null
}
