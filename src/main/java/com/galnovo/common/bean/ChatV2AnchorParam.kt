/*
 * Carries the call parameters for the anchor side of a chat and lets them pass between Android
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel in one fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. Any
 * field added, removed or moved must therefore change in both places together. Booleans travel as
 * single bytes and moduleSource as a plain int.
 */
package com.galnovo.common.bean

import android.os.Parcel
import android.os.Parcelable

class ChatV2AnchorParam() : Parcelable {
    var audienceId: String? = null
    var audienceAvatar: String? = null
    var audienceName: String? = null
    var isActive: Boolean = false
    var price: String? = null
    var roomId: String? = null
    var pushStreamId: String? = null
    var playStreamId: String? = null
    var systemLanguage: String? = null
    var needPlayCallRing: Boolean = true //  是否需要播放铃声
    var isSkipInComingCallPage: Boolean = false //  是否跳过来电页面
    var oppositeSidePlatform: String? = null //  对端平台
    var oppositeSideVersion: String? = null //  对端苹果或者安卓对方版本号
    var isFastMatch = false //是否是快速匹配
    var mustTimeCharge = false //  强制主播端计时
    var moduleSource = 1 //呼叫来源

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them; a
     * mismatch shifts every later read onto the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        audienceId = parcel.readString()
        audienceAvatar = parcel.readString()
        audienceName = parcel.readString()
        // Any nonzero byte counts as true, matching the 1 or 0 written by writeToParcel.
        isActive = parcel.readByte() != 0.toByte()
        price = parcel.readString()
        roomId = parcel.readString()
        pushStreamId = parcel.readString()
        playStreamId = parcel.readString()
        systemLanguage = parcel.readString()
        needPlayCallRing = parcel.readByte() != 0.toByte()
        isSkipInComingCallPage = parcel.readByte() != 0.toByte()
        oppositeSidePlatform = parcel.readString()
        oppositeSideVersion = parcel.readString()
        isFastMatch = parcel.readByte() != 0.toByte()
        mustTimeCharge = parcel.readByte() != 0.toByte()
        moduleSource = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audienceId)
        parcel.writeString(audienceAvatar)
        parcel.writeString(audienceName)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeString(price)
        parcel.writeString(roomId)
        parcel.writeString(pushStreamId)
        parcel.writeString(playStreamId)
        parcel.writeString(systemLanguage)
        parcel.writeByte(if (needPlayCallRing) 1 else 0)
        parcel.writeByte(if (isSkipInComingCallPage) 1 else 0)
        parcel.writeString(oppositeSidePlatform)
        parcel.writeString(oppositeSideVersion)
        parcel.writeByte(if (isFastMatch) 1 else 0)
        parcel.writeByte(if (mustTimeCharge) 1 else 0)
        // moduleSource is non-null here, so writeInt is enough; an instance left at its default
        // restores 1.
        parcel.writeInt(moduleSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
     * where the Parcelable machinery looks for the factory.
     */
    companion object CREATOR : Parcelable.Creator<ChatV2AnchorParam> {
        override fun createFromParcel(parcel: Parcel): ChatV2AnchorParam {
            return ChatV2AnchorParam(parcel)
        }

        override fun newArray(size: Int): Array<ChatV2AnchorParam?> {
            return arrayOfNulls(size)
        }
    }


}
