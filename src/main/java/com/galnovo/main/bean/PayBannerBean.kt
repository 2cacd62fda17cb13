/*
 * Carries a banner's image, link, status and message; status defaults to zero.
 */
package com.galnovo.main.bean

data class PayBannerBean(
        val bannerImg: String? = null,
        val bannerStatus: Int = 0,
        val bannerUrl: String? = null,
        val msg: String? = null
)
