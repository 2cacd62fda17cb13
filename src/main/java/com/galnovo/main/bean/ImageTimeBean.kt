/*
 * A mutable holder of three nullable strings, all starting as null.
 */
package com.galnovo.main.bean

class ImageTimeBean {
    var canselect: String? = null
    var level: String? = null
    var time: String? = null
}
