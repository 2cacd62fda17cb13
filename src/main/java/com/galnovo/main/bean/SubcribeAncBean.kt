package com.galnovo.main.bean

import com.alibaba.fastjson.annotation.JSONField

/** A user who booked a call with this host (Subscribe.GetTome). */
class SubcribeAncBean {
    var uid: String? = null
    var avatar: String? = null
    @JSONField(name = "user_nicename")
    var userNiceName: String? = null
    @JSONField(name = "onLineStatus")
    var onlineStatus: Int? = null
    var datetime: String? = null
    var sex: Int? = null
    var birthday: String? = null
    var coin: String? = null
}
