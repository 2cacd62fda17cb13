package com.galnovo.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The audience pushed to a MatchV2 host (IM matchV2 action 20), passed to MatchAnchorActivity as "matchV2ParamAnc".
 */
class MatchV2AnchorParam() : Parcelable {
    var audienceId: String? = null
    var audienceAvatar: String? = null
    var audienceName: String? = null
    var audienceGender: Int = 0
    var audienceAge: Int = 0

    constructor(parcel: Parcel) : this() {
        audienceId = parcel.readString()
        audienceAvatar = parcel.readString()
        audienceName = parcel.readString()
        audienceGender = parcel.readInt()
        audienceAge = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audienceId)
        parcel.writeString(audienceAvatar)
        parcel.writeString(audienceName)
        parcel.writeInt(audienceGender)
        parcel.writeInt(audienceAge)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchV2AnchorParam> {
        override fun createFromParcel(parcel: Parcel): MatchV2AnchorParam {
            return MatchV2AnchorParam(parcel)
        }

        override fun newArray(size: Int): Array<MatchV2AnchorParam?> {
            return arrayOfNulls(size)
        }
    }
}
