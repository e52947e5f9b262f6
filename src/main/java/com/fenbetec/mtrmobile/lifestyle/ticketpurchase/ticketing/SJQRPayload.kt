/*
 * Wraps a list of strings and an integer type code so they can travel through an Android Parcel,
 * with the code values named by the companion constants. writeToParcel writes the array and then
 * the int, and the Parcel constructor reads them back in that same order, so the two must change
 * together. equals and hashCode compare the array by content rather than by reference.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing

import android.os.Parcel
import android.os.Parcelable

data class SJQRPayload(
        var list : Array<String>,
        var type : Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SJQRPayload> {
        const val CODE_TYPE_RIDE_NOT_DEFINED = 0
        const val CODE_TYPE_RIDE_ENTRY = 1
        const val CODE_TYPE_RIDE_EXIT = 2

        override fun createFromParcel(parcel: Parcel): SJQRPayload {
            return SJQRPayload(parcel)
        }

        override fun newArray(size: Int): Array<SJQRPayload?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * If the Parcel holds a null array at this position, !! throws here instead of building a
     * payload with a null list.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArray()!!,
            parcel.readInt()) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as SJQRPayload

        if (!list.contentEquals(other.list)) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list.contentHashCode()
        result = 31 * result + type
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(list)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
