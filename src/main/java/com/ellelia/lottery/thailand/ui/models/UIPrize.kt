/*
 * Holds one prize tier, its amount and its numbers, which Gson can read under the keys "prize" and
 * "numbers". It is packed into a Parcel by hand: the prize string is written first, then the list
 * of numbers.
 */
package com.ellelia.lottery.thailand.ui.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UIPrize(
    @field:SerializedName("prize")
    val prize: String = "",
    @field:SerializedName("numbers")
    var numbers: ArrayList<String> = arrayListOf()
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them; a null read for either one
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prize)
        parcel.writeStringList(numbers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild a UIPrize from a Parcel and to create typed arrays of it.
     */
    companion object CREATOR : Parcelable.Creator<UIPrize> {
        override fun createFromParcel(parcel: Parcel): UIPrize {
            return UIPrize(parcel)
        }

        override fun newArray(size: Int): Array<UIPrize?> {
            return arrayOfNulls(size)
        }
    }

}
