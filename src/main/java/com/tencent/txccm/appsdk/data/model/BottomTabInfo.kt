/*
 * Holds one bottom tab entry as five non-null strings and lets it travel through Parcels.
 * writeToParcel and the Parcel constructor must keep the same field order. equals, hashCode and
 * toString cover all five fields.
 */
package com.tencent.txccm.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable

class BottomTabInfo(
    val extra_data: String,
    val icon: String,
    val name: String,
    val url: String,
    val tab_type: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(extra_data)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(tab_type)
    }

    /**
     * Reads in the order written: extra_data, icon, name, url, tab_type. A null read throws
     * because of !!, so a field added on one side must be added on the other in the same place.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomTabInfo) return false

        if (extra_data != other.extra_data) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (tab_type != other.tab_type) return false

        return true
    }

    /**
     * Hashes every field that equals compares, so equal tabs share a hash.
     */
    override fun hashCode(): Int {
        var result = extra_data.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + tab_type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BottomTabInfo(extra_data=$extra_data, icon=$icon, name=$name, url=$url, tab_type=$tab_type)"
    }

    /**
     * Named CREATOR because Parcelable needs a static field of that name to rebuild the object
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BottomTabInfo> {
        override fun createFromParcel(parcel: Parcel): BottomTabInfo {
            return BottomTabInfo(parcel)
        }

        override fun newArray(size: Int): Array<BottomTabInfo?> {
            return arrayOfNulls(size)
        }
    }
}
