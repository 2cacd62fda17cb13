/*
 * Holds one stored phrase with its id, text and order value as strings, and makes it Parcelable by
 * writing and reading the three fields in declaration order.
 */
package com.galnovo.common.bean

import android.os.Parcel
import android.os.Parcelable

data class CommonWordsBean(
        var id: String? = "" ,
        var content: String? = "" ,
        var order_num: String? = ""
) : Parcelable{
    /**
     * Reads the three strings in the order writeToParcel writes them; a null that was written
     * comes back as null rather than the declared default.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(order_num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonWordsBean> {
        override fun createFromParcel(parcel: Parcel): CommonWordsBean {
            return CommonWordsBean(parcel)
        }

        override fun newArray(size: Int): Array<CommonWordsBean?> {
            return arrayOfNulls(size)
        }
    }
}
