/*
 * Holds one banner's image, link and title, each nullable and null by default.
 */
package com.galnovo.main.bean

data class BannerBean(
    val bannerImg: String? = null,
    val bannerUrl: String? = null,
    val title: String? = null
)
