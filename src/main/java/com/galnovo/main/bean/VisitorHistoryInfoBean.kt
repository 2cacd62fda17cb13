/*
 * Holds one visit-history entry: visiting user, length, datetime, and country name and icon, all
 * nullable and reassignable.
 */
package com.galnovo.main.bean

import com.galnovo.common.bean.UserBean

data class VisitorHistoryInfoBean(var userinfo: UserBean?, var length: String?,
                                  var datetime: String?, var country_name: String?, var country_icon: String?)
