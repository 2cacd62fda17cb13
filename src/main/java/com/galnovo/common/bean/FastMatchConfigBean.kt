/*
 * Holds a matching configuration (a string array, a user count, a coin amount as text and two
 * waiting times in seconds) and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: string array, matching
 * count, coin string, then the two waiting times. Any change to the fields must be made in both
 * places.
 */
package com.galnovo.common.bean

import android.os.Parcel
import android.os.Parcelable

data class FastMatchConfigBean(
    var latest_anchor_avatar: Array<String>? = null,

    var matching_user_count: Int? = 0,

    var match_coin: String? = null,

    var waiting_seconds_per_match: Int? = 0,

    var waiting_seconds_for_normal_call: Int? = 0,

) : Parcelable {
    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents() = 0

    // Each nullable Int is written as a presence flag (0/1) followed by its value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null array is written with a negative length marker, and createStringArray turns that
        // marker back into null.
        writeStringArray(latest_anchor_avatar)
        val matchingUserCount = matching_user_count
        if (matchingUserCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(matchingUserCount)
        }
        writeString(match_coin)
        val waitingSecondsPerMatch = waiting_seconds_per_match
        if (waitingSecondsPerMatch == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(waitingSecondsPerMatch)
        }
        val waitingSecondsForNormalCall = waiting_seconds_for_normal_call
        if (waitingSecondsForNormalCall == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(waitingSecondsForNormalCall)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FastMatchConfigBean> = object : Parcelable.Creator<FastMatchConfigBean> {
            // Arguments are read in the constructor's parameter order, which matches the write
            // order. For each Int the flag is read first, and a flag of 0 gives null without
            // reading a second value. For example, matching_user_count = 5 is written as 1,5 and
            // read back as 5.
            override fun createFromParcel(source: Parcel): FastMatchConfigBean = FastMatchConfigBean(
                source.createStringArray(),

                if (source.readInt() == 0) null else source.readInt(),

                source.readString(),

                if (source.readInt() == 0) null else source.readInt(),

                if (source.readInt() == 0) null else source.readInt()
            )

            // Parcelable framework code uses this to build typed arrays; every slot starts as
            // null.
            override fun newArray(size: Int): Array<FastMatchConfigBean?> = arrayOfNulls(size)

        }

    }
}
