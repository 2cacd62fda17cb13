package com.galnovo.main.bean

import com.galnovo.common.bean.UserBean

/**
 * 来访者  datetime 访问时间
 */
data class VisitorInfoBean(var userinfo: UserBean?, var datetime: String?,var hasLike:Boolean=false)
