/*
 * Carries the acc_timestamp and acc_sign strings from a debt reply. fromJson builds it, and
 * OfflineCheckCallback sends it inside a DebtEvent. Both fields are written to and read from a
 * Parcel in the same order, and equals, hashCode and toString use both.
 */
package com.tencent.txccm.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class DebtJumpMiniInfo(
    var acc_timestamp: String,
    var acc_sign: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acc_timestamp)
        parcel.writeString(acc_sign)
    }

    /**
     * Expects two non-null strings in the order writeToParcel wrote them; a null read throws
     * because of !!.
     */
    constructor(pracel: Parcel) : this(
        pracel.readString()!!,
        pracel.readString()!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebtJumpMiniInfo) return false

        if (acc_timestamp != other.acc_timestamp) return false
        if (acc_sign != other.acc_sign) return false

        return true
    }

    /**
     * Both fields are var, so changing one after the object is stored in a hash-based collection
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = acc_timestamp.hashCode()
        result = 31 * result + acc_sign.hashCode()
        return result
    }

    override fun toString(): String {
        return "DebtJumpMiniInfo(acc_timestamp=$acc_timestamp, acc_sign=$acc_sign)"
    }

    companion object CREATOR : Parcelable.Creator<DebtJumpMiniInfo> {
        override fun createFromParcel(parcel: Parcel): DebtJumpMiniInfo {
            return DebtJumpMiniInfo(parcel)
        }

        override fun newArray(size: Int): Array<DebtJumpMiniInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * optString returns an empty string for a missing key, so the result never holds null,
         * even when the reply lacks these fields.
         */
        fun fromJson(json: JSONObject): DebtJumpMiniInfo {
            return DebtJumpMiniInfo(
                json.optString("acc_timestamp"),
                json.optString("acc_sign")
            )
        }
    }
}
