/*
 * Carries a string list, a ride or refund type code and four optional strings through an Android
 * Parcel. writeToParcel writes the array, the int, and then mtrUserID, ticketID, salesId and
 * sdkAction. The Parcel constructor must read them back in exactly that order. Only the list
 * contents and type take part in equality and hashing, so two payloads that differ only in the
 * optional strings are equal and share a hash. toString puts the current time in front, so its
 * output changes from call to call.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

data class TPQRPayload(
        var list : Array<String>,
        var type : Int,
        var mtrUserID : String?,
        var ticketID: String?,
        var salesId : String?,
        var sdkAction : String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TPQRPayload> {
        const val CODE_TYPE_RIDE_NOT_DEFINED = 0
        const val CODE_TYPE_RIDE_ENTRY = 1
        const val CODE_TYPE_RIDE_EXIT = 2
        const val CODE_TYPE_RIDE_INJ_EXIT = 3
        const val CODE_TYPE_RIDE_INCIDENT_EXIT = 4
        const val CODE_TYPE_REFUND = 5
        const val CODE_TYPE_REFRESH = 6

        override fun createFromParcel(parcel: Parcel): TPQRPayload {
            return TPQRPayload(parcel)
        }

        override fun newArray(size: Int): Array<TPQRPayload?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them; a null array throws through !!, while
     * the four trailing strings may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArray()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as TPQRPayload

        if (!list.contentEquals(other.list)) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Mixes the list's content hash with type, matching what equals compares; a content hash h
     * with type 2 gives 31*h+2.
     */
    override fun hashCode(): Int {
        var result = list.contentHashCode()
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        // Formats with the device's default locale and time zone; salesId and sdkAction are not
        // included in the text.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val currentDateAndTime = sdf.format(Date())
        return currentDateAndTime + " ZalveLorTestLog: TPQRPayload(list=${Arrays.toString(list)}, type=$type, mtrUserID=$mtrUserID, ticketID=$ticketID)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(list)
        parcel.writeInt(type)
        parcel.writeString(mtrUserID)
        parcel.writeString(ticketID)
        parcel.writeString(salesId)
        parcel.writeString(sdkAction)
    }

    override fun describeContents(): Int {
        return 0
    }
}
