/*
 * Carries one purchasable pay option across Android Parcels: its price and original price, bonus
 * coins and VIP grant, display texts and an optional payment method. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because Parcel reads are positional and
 * any mismatch shifts every later value. The nested Payment is written after an int presence flag.
 */
package com.galnovo.main.bean

import android.os.Parcel
import android.os.Parcelable

data class PayItem(
    val give_coin: Int = 0,
    val give_vip: Int = 0,
    val id: Int = 0,
    val is_default: Int = 0,
    val money: Double = 0.0,
    val original_money: Double = 0.0,
    val pay_prefix: String? = "",
    val text_1: String? = null,
    val text_2: String? = null,
    val text_3: String? = null,
    val text_4: String? = null,
    val payment: Payment? = null
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(give_coin)
        parcel.writeInt(give_vip)
        parcel.writeInt(id)
        parcel.writeInt(is_default)
        parcel.writeDouble(money)
        parcel.writeDouble(original_money)
        parcel.writeString(pay_prefix)
        parcel.writeString(text_1)
        parcel.writeString(text_2)
        parcel.writeString(text_3)
        parcel.writeString(text_4)
        // presence flag followed by the nested payment
        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The same flags are passed on, so the nested Payment writes its five strings inline
            // in this parcel, right after the flag value 1.
            payment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayItem> {
        /**
         * Reads in exactly the order writeToParcel wrote: four ints, two doubles, five strings,
         * then the flag. A flag of 0 yields a null payment; any other value reads a Payment from
         * the same parcel.
         */
        override fun createFromParcel(parcel: Parcel): PayItem {
            return PayItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Payment.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PayItem?> {
            return arrayOfNulls(size)
        }
    }
}
