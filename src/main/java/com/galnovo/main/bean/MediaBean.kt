/*
 * Describes one media item by path, duration, cover and add time, and sorts so the items with
 * larger addTime come first.
 */
package com.galnovo.main.bean

import java.io.File

class MediaBean : Comparable<MediaBean> {
    var videoPath: String? = null
    var duration: Long = 0
    var durationString: String? = null
    var coverPath: String? = null
    var addTime: Long = 0
    var videoName: String? = null
    var mediaType = 0
    var mImageFile: File? = null

    // Newer items (larger addTime) sort first
    override fun compareTo(other: MediaBean): Int {
        // Comparing directly, rather than subtracting, avoids overflow when a Long difference is
        // narrowed to an Int.
        if (addTime > other.addTime) {
            return -1
        }
        return if (addTime < other.addTime) 1 else 0
    }
}
