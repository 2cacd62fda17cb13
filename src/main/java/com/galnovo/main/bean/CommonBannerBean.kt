/*
 * Holds a banner's title and content, with an image URL that defaults to null.
 */
package com.galnovo.main.bean

data class CommonBannerBean(
    var title: String?,
    var content: String?,
    var imageUrl: String? = null
)
