/*
 * Carries a coin amount, a countdown in seconds and an optional list of rules, and writes itself
 * into a Parcel by hand. writeToParcel writes coin, then timer_left_seconds, then a presence flag
 * for rules, then the list size and each Rule. CREATOR must read that same sequence back in the
 * same order.
 */
package com.galnovo.main.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CoinSkuBean(
    val coin: Int = 0,
    val timer_left_seconds: Int = 0,
    val rules: ArrayList<Rule>? = ArrayList()
): Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoinSkuBean> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CoinSkuBean(
                    coin = readInt(),
                    timer_left_seconds = readInt(),
                    rules = if (readInt() == 0) null else ArrayList<Rule>().apply {
                        val size = readInt()
                        // With a size of 0 the range 1..0 is empty, so no Rule is read.
                        for (i in 1..size) {
                            // Rule's creator must read exactly what Rule.writeToParcel wrote, or
                            // every later field shifts.
                            add(parcelableCreator<Rule>().createFromParcel(this@with))
                        }}
                )
            }

            override fun newArray(size: Int): Array<CoinSkuBean?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeInt(coin)
        writeInt(timer_left_seconds)
        if(rules == null){
            writeInt(0)
        }else {
            writeInt(1)
            writeInt(rules.size)
            for (rule in rules) {
                rule.writeToParcel(parcel, flags)
            }
        }
    }
}
