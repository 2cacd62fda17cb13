package com.galnovo.main.bean

/**
 * One day of the "visit" list from Visitor.myVisitHistory: the date header and the visitors of that day.
 */
class VisitorsInfoV2 {
    var date: String? = null
    var data: ArrayList<VisitorUserInfo> = ArrayList()

    /** A visitor row; visit_time is in seconds. */
    class VisitorUserInfo {
        var uid: String? = null
        var username: String? = null
        var avatar_thumb: String? = null
        var online: Int = 0
        var isauth: Int = 0
        var isvip: Int = 0
        var country: String? = null
        var birthday: String? = null
        var gender: Int = 0
        var visit_time: Long = 0
    }
}
