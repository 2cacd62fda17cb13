/*
 * Immutable parcelable record holding a coin count, an is_new flag, a current PayItem and a
 * PayItem list.
 */
package com.galnovo.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rule(
    val coin: Int = 0,
    val is_new: Int = 0,
    val current: PayItem? = null,
    val id: String? = "",
    val items: ArrayList<PayItem>? = arrayListOf(),
    val icon: String? = null,
    val product_id: String? = null

) : Parcelable
