/*
 * Mutable holder for one media item's metadata. Every field defaults to null except type and
 * status, which default to 0, so callers need null checks on the rest.
 */
package com.galnovo.main.bean

class PrivacyMediaBean {
    var id: String? = null
    var title: String? = null
    var thumb: String? = null
    var thumb_s: String? = null
    var duration: String? = null
    var isprivate: String? = null
    var likes: String? = null
    var type: Int = 0
    var views: String? = null
    var cansee: String? = null
    var href: String? = null
    var addtime: String? = null
    var uid: String? = null
    var coin: String? = null
    var status: Int = 0
    var shares: String? = null
    var reason: String? = null
}
