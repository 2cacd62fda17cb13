/*
 * Holds one anchor's profile fields and makes them Parcelable so an instance can be passed between
 * Android components. writeToParcel flattens every field in declaration order. The CREATOR
 * companion rebuilds an instance by reading the values back in that same order through the
 * positional constructor, so both sides must change together.
 */
package com.galnovo.main.bean

import android.os.Parcel
import android.os.Parcelable

data class FreeCallAnchorBean(
    val avatar: String? = null,
    val blink: Boolean = false,
    val coin: String? = null,
    val countryCode: String? = null,
    val fans: Int = 0,
    val id: String? = null,
    val online: Int = 0,
    val platform: String? = null,
    val sex: String? = null,
    val systemLanguage: String? = null,
    val totalPoints: Int = 0,
    val userNickname: String? = null,
    val version: String? = null,
    val videoAuth: String? = null,
    val videoBanner: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        // The Boolean is stored as an int, with true written as 1 and false as 0. createFromParcel
        // maps any non-zero value back to true.
        parcel.writeInt(if(blink) 1 else 0)
        parcel.writeString(coin)
        parcel.writeString(countryCode)
        parcel.writeInt(fans)
        parcel.writeString(id)
        parcel.writeInt(online)
        parcel.writeString(platform)
        parcel.writeString(sex)
        parcel.writeString(systemLanguage)
        parcel.writeInt(totalPoints)
        parcel.writeString(userNickname)
        parcel.writeString(version)
        parcel.writeString(videoAuth)
        parcel.writeString(videoBanner)
    }

    /**
     * Returns 0, meaning the parcelled contents include no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreeCallAnchorBean> {
        override fun createFromParcel(parcel: Parcel): FreeCallAnchorBean {
            // Arguments are positional and must match the write order; for example, the third read
            // fills coin only because coin was written third.
            return FreeCallAnchorBean(
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel uses when reading
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<FreeCallAnchorBean?> {
            return arrayOfNulls(size)
        }
    }
}
