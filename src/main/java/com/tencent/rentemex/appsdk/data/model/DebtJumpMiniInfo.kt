/*
 * Wraps the acc_timestamp and acc_sign pair that fromJson reads from JSON and passes it through
 * Parcels in that field order. Instances are compared on both strings.
 */
package com.tencent.rentemex.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class DebtJumpMiniInfo(
    private var acc_timestamp: String,
    private var acc_sign: String
) : Parcelable {

    /**
     * Parcelable constructor.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<DebtJumpMiniInfo> {
        override fun createFromParcel(parcel: Parcel): DebtJumpMiniInfo {
            return DebtJumpMiniInfo(parcel)
        }

        override fun newArray(size: Int): Array<DebtJumpMiniInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Create DebtJumpMiniInfo from JSON.
         */
        fun fromJson(jsonObject: JSONObject): DebtJumpMiniInfo {
            // Missing keys become empty strings through optString rather than null. This keeps the
            // fields non-null, so the !! reads succeed when the object is sent through a Parcel
            // and read back.
            return DebtJumpMiniInfo(
                acc_timestamp = jsonObject.optString("acc_timestamp"),
                acc_sign = jsonObject.optString("acc_sign")
            )
        }
    }

    /**
     * Write to Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the reads in the Parcel constructor: timestamp first, then
        // sign.
        parcel.writeString(acc_timestamp)
        parcel.writeString(acc_sign)
    }

    /**
     * Describe contents.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Check equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebtJumpMiniInfo) return false

        // Both strings must match; the this === other check above lets an identical reference
        // return without comparing them.
        return acc_timestamp == other.acc_timestamp &&
                acc_sign == other.acc_sign
    }
}
