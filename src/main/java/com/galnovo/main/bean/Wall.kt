/*
 * Pairs a thumbnail string with a list of photos; both may be null.
 */
package com.galnovo.main.bean

import com.galnovo.common.bean.PhotoBean
import java.util.ArrayList

data class Wall(
    var thumb: String?,
    var photos: ArrayList<PhotoBean>?
)
