/*
 * Carries the five strings of a bottom tab across Parcel boundaries, with CREATOR rebuilding each
 * instance through the Parcel constructor.
 */
package com.tencent.rentemex.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable

data class BottomTabInfo(
    private val extra_data: String,
    private val icon: String,
    private val name: String,
    private val url: String,
    private val tab_type: String
) : Parcelable {
    /**
     * The reads must follow the exact order in which writeToParcel writes the fields, and each !!
     * throws if the Parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(extra_data)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(tab_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BottomTabInfo> {
        override fun createFromParcel(parcel: Parcel): BottomTabInfo {
            return BottomTabInfo(parcel)
        }

        override fun newArray(size: Int): Array<BottomTabInfo?> {
            return arrayOfNulls(size)
        }
    }
}
