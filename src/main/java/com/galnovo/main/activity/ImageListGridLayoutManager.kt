/*
 * Lays out the photo wall as a three-column grid. Items it creates by default fill the row width
 * and wrap their content height.
 */
package com.galnovo.main.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ImageListGridLayoutManager(v: UserHomeActivityV3) : GridLayoutManager(v, 3) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
}
