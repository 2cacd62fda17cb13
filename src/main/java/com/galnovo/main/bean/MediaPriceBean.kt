/*
 * Holds one price option's coin, level and canselect values as strings.
 */
package com.galnovo.main.bean

class MediaPriceBean {
    var coin: String? = null
    var level: String? = null
    var canselect: String? = null
}
