/*
 * Holds the call parameters for the audience side of a chat and moves them across Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must walk the fields in the
 * same order, which here differs from declaration order: anchorLevel and moduleSource follow
 * anchorName. Nullable Int and Boolean fields go through writeValue and readValue so that a null
 * survives the round trip. The non-null flags travel as single bytes.
 */
package com.galnovo.common.bean

import android.os.Parcel
import android.os.Parcelable

class ChatV2AudienceParam() : Parcelable {
    var anchorId: String? = null
    var anchorAvatar: String? = null
    var anchorName: String? = null
    var anchorLevel: Int? = null
    var isActive: Boolean = false
    var price: String? = null
    var roomId: String? = null
    var pushStreamId: String? = null
    var playStreamId: String? = null
    var systemLanguage: String? = null
    var isRobot: Boolean? = null
    var isMatchV2: Boolean? = null
    /**
     * 呼叫请求结果
     */
    var chatRequestResult: Int? = null
    var token: String? = null
    var videoUrl: String? = null
    var videoBanner: String? = null
    var needPlayCallRing: Boolean = true //  是否需要播放铃声
    /**
     * Starts at 1 but is nullable; a parcel that carried null restores null, not 1.
     */
    var moduleSource: Int? = 1 //呼叫来源
    var isSkipInComingCallPage: Boolean = false //  是否跳过来电页面
    var oppositeSidePlatform: String? = null //  对端平台
    var oppositeSideVersion: String? = null //  对端苹果或者安卓对方版本号

    /**
     * Reads in writeToParcel's order; each readValue entry carries its own type tag, and the safe
     * cast as? turns a null or unexpected value into null instead of throwing.
     */
    constructor(parcel: Parcel) : this() {
        anchorId = parcel.readString()
        anchorAvatar = parcel.readString()
        anchorName = parcel.readString()
        anchorLevel = parcel.readValue(Int::class.java.classLoader) as? Int
        moduleSource = parcel.readValue(Int::class.java.classLoader) as? Int
        isActive = parcel.readByte() != 0.toByte()
        price = parcel.readString()
        roomId = parcel.readString()
        pushStreamId = parcel.readString()
        playStreamId = parcel.readString()
        systemLanguage = parcel.readString()
        // isMatchV2 comes before isRobot on the wire even though isRobot is declared first.
        isMatchV2 = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isRobot = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        chatRequestResult = parcel.readValue(Int::class.java.classLoader) as? Int
        token = parcel.readString()
        videoUrl = parcel.readString()
        videoBanner = parcel.readString()
        // A nonzero byte is true, so the 1 or 0 written by writeToParcel maps back exactly.
        needPlayCallRing = parcel.readByte() != 0.toByte()
        isSkipInComingCallPage = parcel.readByte() != 0.toByte()
        oppositeSidePlatform = parcel.readString()
        oppositeSideVersion = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(anchorId)
        parcel.writeString(anchorAvatar)
        parcel.writeString(anchorName)
        // writeValue stores a type tag before the value, which lets readValue rebuild either null
        // or the boxed Int.
        parcel.writeValue(anchorLevel)
        parcel.writeValue(moduleSource)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeString(price)
        parcel.writeString(roomId)
        parcel.writeString(pushStreamId)
        parcel.writeString(playStreamId)
        parcel.writeString(systemLanguage)
        parcel.writeValue(isMatchV2)
        parcel.writeValue(isRobot)
        parcel.writeValue(chatRequestResult)
        parcel.writeString(token)
        parcel.writeString(videoUrl)
        parcel.writeString(videoBanner)
        parcel.writeByte(if (needPlayCallRing) 1 else 0)
        parcel.writeByte(if (isSkipInComingCallPage) 1 else 0)
        parcel.writeString(oppositeSidePlatform)
        parcel.writeString(oppositeSideVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so Kotlin emits the static CREATOR field that the Parcelable
     * machinery looks up on the class.
     */
    companion object CREATOR : Parcelable.Creator<ChatV2AudienceParam> {
        override fun createFromParcel(parcel: Parcel): ChatV2AudienceParam {
            return ChatV2AudienceParam(parcel)
        }

        override fun newArray(size: Int): Array<ChatV2AudienceParam?> {
            return arrayOfNulls(size)
        }
    }


}
