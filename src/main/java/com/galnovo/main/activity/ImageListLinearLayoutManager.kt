/*
 * Lays out the photo wall as a single vertical list. Items it creates by default fill both width
 * and height of the list.
 */
package com.galnovo.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ImageListLinearLayoutManager(v: UserHomeActivityV3) : LinearLayoutManager(v) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
        )
}
