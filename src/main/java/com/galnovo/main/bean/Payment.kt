/*
 * Describes one payment method as five nullable strings and makes it Parcelable, both on its own
 * and nested inside PayItem. writeToParcel and createFromParcel use the same order (id, name,
 * code, icon, sort), which must stay aligned because Parcel reads by position.
 */
package com.galnovo.main.bean

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    val id: String? = null,
    val name: String? = null,
    val code: String? = null,
    val icon: String? = null,
    val sort: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(icon)
        parcel.writeString(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            // A null string written by writeString comes back as null here.
            return Payment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
