/*
 * Holds a set of nullable matching settings (numbers, a flag, text, string arrays, an int array
 * and a string list) and carries them across Android Parcel boundaries. equals, hashCode and
 * toString are written out by hand so the three array fields are compared, hashed and printed by
 * content, not by reference. writeToParcel and CREATOR.createFromParcel must agree exactly on
 * field order and encoding. Each nullable number or boolean is written as a presence int followed
 * by its value only when present, while strings, arrays and the list rely on Parcel's own null
 * encoding. Adding, removing or reordering a field means changing the constructor, both parcel
 * methods, equals, hashCode and toString together.
 */
package com.galnovo.main.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

/**
 * Every property is nullable and mutable, so a hash computed while the object sits in a HashSet or
 * HashMap key changes if any property is reassigned afterwards.
 */
data class MatchV3SettingBean(
    var is_open:Int?,
    var match_coin:Int?,
    var odd_match_times:Int?,
    var is_hint:Int?, // 打开匹配引导
    var is_subscibe:Boolean?,
    var open_time_desc:String?,
    var timer_left_seconds:Long?,// 倒计时时间
    var priceConfig:IntArray?,
    var waiting_seconds_per_match:Int?,// 每次匹配间隔的等待时间
    var exit_waiting_seconds:Int?,// 退出停留时间(秒)
    var duration_seconds:Long?,
    var tips_waiting_seconds:Int?,// 提示等待时间(秒)
    var tips:Array<String>?,
    var anchor_answer_waiting_seconds:Int?,// 主播回答可匹配的等待时间(秒)
    var deep_chat_waiting_seconds:Int?,
    var match_type_failure_delay_seconds:Long?,
    var anchor_random_avatars:Array<String>?,
    var need_charge:Int?,
    var declare:ArrayList<String>?
) : Parcelable {
    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Field-by-field comparison in constructor order; the first mismatch returns false.
     * Objects.equals treats two nulls as equal and otherwise calls equals on the boxed value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }
        if (other !is MatchV3SettingBean){
            return false
        }
        if (!Objects.equals(is_open,other.is_open)){
            return false
        }
        if (!Objects.equals(match_coin,other.match_coin)){
            return false
        }
        if (!Objects.equals(odd_match_times,other.odd_match_times)){
            return false
        }
        if (!Objects.equals(is_hint,other.is_hint)){
            return false
        }
        if (!Objects.equals(is_subscibe,other.is_subscibe)){
            return false
        }
        if (!Objects.equals(open_time_desc,other.open_time_desc)){
            return false
        }
        if (!Objects.equals(timer_left_seconds,other.timer_left_seconds)){
            return false
        }
        // contentEquals on nullable arrays is true when both are null, false when only one is, and
        // otherwise compares element by element. For example, [1,2] equals a separate [1,2] here,
        // where plain == on arrays would compare references.
        if (!priceConfig.contentEquals(other.priceConfig)){
            return false
        }
        if (!Objects.equals(waiting_seconds_per_match,other.waiting_seconds_per_match)){
            return false
        }
        if (!Objects.equals(exit_waiting_seconds,other.exit_waiting_seconds)){
            return false
        }
        if (!Objects.equals(duration_seconds,other.duration_seconds)){
            return false
        }
        if (!Objects.equals(tips_waiting_seconds,other.tips_waiting_seconds)){
            return false
        }
        if (!tips.contentEquals(other.tips)){
            return false
        }
        if (!Objects.equals(anchor_answer_waiting_seconds,other.anchor_answer_waiting_seconds)){
            return false
        }
        if (!Objects.equals(deep_chat_waiting_seconds,other.deep_chat_waiting_seconds)){
            return false
        }
        if (!Objects.equals(match_type_failure_delay_seconds,other.match_type_failure_delay_seconds)){
            return false
        }
        if (!anchor_random_avatars.contentEquals(other.anchor_random_avatars)){
            return false
        }
        if (!Objects.equals(need_charge,other.need_charge)){
            return false
        }
        // declare is an ArrayList, so Objects.equals delegates to List.equals, which compares size
        // and elements in order.
        if (!Objects.equals(declare,other.declare)){
            return false
        }
        return true
    }

    /**
     * Standard 31-multiplier hash over the same fields equals checks, so equal objects get equal
     * hashes. A null field contributes 0, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = 0
        // Starting from 0, if is_open is 1 and every other field is null, result is 1 here and
        // ends as 1 multiplied by 31 eighteen more times, wrapped to Int.
        result = 31 * result + (is_open?.hashCode() ?: 0)
        result = 31 * result + (match_coin?.hashCode() ?: 0)
        result = 31 * result + (odd_match_times?.hashCode() ?: 0)
        result = 31 * result + (is_hint?.hashCode() ?: 0)
        result = 31 * result + (is_subscibe?.hashCode() ?: 0)
        result = 31 * result + (open_time_desc?.hashCode() ?: 0)
        result = 31 * result + (timer_left_seconds?.hashCode() ?: 0)
        // contentHashCode is used for arrays to match the contentEquals comparison; an array's own
        // hashCode depends on identity and would break equal-objects-equal-hashes.
        result = 31 * result + (priceConfig?.contentHashCode() ?: 0)
        result = 31 * result + (waiting_seconds_per_match?.hashCode() ?: 0)
        result = 31 * result + (exit_waiting_seconds?.hashCode() ?: 0)
        result = 31 * result + (duration_seconds?.hashCode() ?: 0)
        result = 31 * result + (tips_waiting_seconds?.hashCode() ?: 0)
        result = 31 * result + (tips?.contentHashCode() ?: 0)
        result = 31 * result + (anchor_answer_waiting_seconds?.hashCode() ?: 0)
        result = 31 * result + (deep_chat_waiting_seconds?.hashCode() ?: 0)
        result = 31 * result + (match_type_failure_delay_seconds?.hashCode() ?: 0)
        result = 31 * result + (anchor_random_avatars?.contentHashCode() ?: 0)
        result = 31 * result + (need_charge?.hashCode() ?: 0)
        result = 31 * result + (declare?.hashCode() ?: 0)
        return result
    }

    /**
     * contentToString prints array elements, or "null" for a null array, instead of the array's
     * type-and-identity string.
     */
    override fun toString(): String {
        return "MatchV3SettingBean(is_open=$is_open" +
                ", match_coin=$match_coin" +
                ", odd_match_times=$odd_match_times" +
                ", is_hint=$is_hint" +
                ", is_subscibe=$is_subscibe" +
                ", open_time_desc=$open_time_desc" +
                ", timer_left_seconds=$timer_left_seconds" +
                ", priceConfig=${priceConfig.contentToString()}" +
                ", waiting_seconds_per_match=$waiting_seconds_per_match" +
                ", exit_waiting_seconds=$exit_waiting_seconds" +
                ", duration_seconds=$duration_seconds" +
                ", tips_waiting_seconds=$tips_waiting_seconds" +
                ", tips=${tips.contentToString()}" +
                ", anchor_answer_waiting_seconds=$anchor_answer_waiting_seconds" +
                ", deep_chat_waiting_seconds=$deep_chat_waiting_seconds" +
                ", match_type_failure_delay_seconds=$match_type_failure_delay_seconds" +
                ", anchor_random_avatars=${anchor_random_avatars.contentToString()}" +
                ", need_charge=$need_charge" +
                ", declare=$declare" +
                ")"
    }

    /**
     * Write order must match the read order in createFromParcel. A null number is written as 0
     * alone; a present one is written as 1 followed by the value. For example, is_open = null and
     * match_coin = 5 write 0, 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (null == is_open){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(is_open!!)
        }
        if (null == match_coin){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(match_coin!!)
        }
        if (null == odd_match_times){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(odd_match_times!!)
        }
        if (null == is_hint){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(is_hint!!)
        }
        if (null == is_subscibe){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            // The Boolean is stored as an int after its presence flag; the reader turns any
            // nonzero value back into true.
            parcel.writeInt(if (is_subscibe!!) 1 else 0)
        }
        // writeString accepts null and encodes it itself, so no presence flag is written for this
        // field.
        parcel.writeString(open_time_desc)
        if (null == timer_left_seconds){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeLong(timer_left_seconds!!)
        }
        // writeIntArray and writeStringArray also encode null arrays themselves, and the matching
        // create calls return null for them.
        parcel.writeIntArray(priceConfig)
        if (null == waiting_seconds_per_match){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(waiting_seconds_per_match!!)
        }
        if (null == exit_waiting_seconds){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(exit_waiting_seconds!!)
        }
        if (null == duration_seconds){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeLong(duration_seconds!!)
        }
        if (null == tips_waiting_seconds){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(tips_waiting_seconds!!)
        }
        parcel.writeStringArray(tips)
        if (null == anchor_answer_waiting_seconds){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(anchor_answer_waiting_seconds!!)
        }
        if (null == deep_chat_waiting_seconds){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(deep_chat_waiting_seconds!!)
        }
        if (null == match_type_failure_delay_seconds){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeLong(match_type_failure_delay_seconds!!)
        }
        parcel.writeStringArray(anchor_random_avatars)
        if (null == need_charge){
            parcel.writeInt(0x00)
        }else{
            parcel.writeInt(0x01)
            parcel.writeInt(need_charge!!)
        }
        // writeStringList handles a null list itself; createStringArrayList reads it back as a new
        // ArrayList or null.
        parcel.writeStringList(declare)
    }

    /**
     * Named CREATOR so the Android framework finds it as the static CREATOR field when rebuilding
     * this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MatchV3SettingBean> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each presence flag is read
         * before its value and the values come back in write order. If the flag is 0, the value
         * read is skipped and the field becomes null. Reading 0, 1, 5 gives is_open = null and
         * match_coin = 5.
         */
        override fun createFromParcel(parcel: Parcel): MatchV3SettingBean {
            return MatchV3SettingBean(
                if ((0 != parcel.readInt())) parcel.readInt() else null,
                if ((0 != parcel.readInt())) parcel.readInt() else null,
                if ((0 != parcel.readInt())) parcel.readInt() else null,
                if ((0 != parcel.readInt())) parcel.readInt() else null,
                if ((0 != parcel.readInt())) parcel.readInt() != 0 else null,
                parcel.readString(),
                if ((0 != parcel.readInt())) parcel.readLong() else null,
                parcel.createIntArray(),
                if ((0 != parcel.readInt())) parcel.readInt() else null,
                if ((0 != parcel.readInt())) parcel.readInt() else null,
                if ((0 != parcel.readInt())) parcel.readLong() else null,
                if ((0 != parcel.readInt())) parcel.readInt() else null,
                parcel.createStringArray(),
                if (0 != parcel.readInt()) parcel.readInt() else null,
                if (0 != parcel.readInt()) parcel.readInt() else null,
                if ((0 != parcel.readInt())) parcel.readLong() else null,
                parcel.createStringArray(),
                if (0 != parcel.readInt()) parcel.readInt() else null,
                parcel.createStringArrayList()
            )
        }

        /**
         * Supplies typed arrays of nulls when the framework unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<MatchV3SettingBean?> {
            return arrayOfNulls(size)
        }

    }
}
