/*
 * Describes one card record as five strings and makes it Parcelable; the Parcel constructor reads
 * the fields in the exact order writeToParcel writes them. Only yktId is public, and the other
 * four are reachable only through equals, hashCode and toString.
 */
package com.tencent.rentemex.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable

class YktInfo(
    val yktId: String, //一卡通ID
    private val yktName: String, //一卡通名称
    private val yktType: String, //类型
    private val yktRelease: String,
    private val yktTypeName: String,
) : Parcelable {

    companion object YktInfoCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<YktInfo> = object : Parcelable.Creator<YktInfo> {
            override fun newArray(size: Int): Array<YktInfo?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): YktInfo = YktInfo(parcel)
        }
    }

    /**
     * Reads by position, mirroring writeToParcel. A null string in any slot makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YktInfo) return false

        if (yktId != other.yktId) return false
        if (yktName != other.yktName) return false
        if (yktType != other.yktType) return false
        if (yktRelease != other.yktRelease) return false
        if (yktTypeName != other.yktTypeName) return false

        return true
    }

    /**
     * Uses the same 31-based fold over the field order of equals, so equal records always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = yktId.hashCode()
        result = 31 * result + yktName.hashCode()
        result = 31 * result + yktType.hashCode()
        result = 31 * result + yktRelease.hashCode()
        result = 31 * result + yktTypeName.hashCode()
        return result
    }

    /**
     * Keys are printed in snake_case, unlike the property names.
     */
    override fun toString(): String {
        return "YktInfo(ykt_id=$yktId, ykt_name=$yktName, ykt_type=$yktType, ykt_release=$yktRelease, ykt_type_name=$yktTypeName)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order yktId, yktName, yktType, yktRelease, yktTypeName must match the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(yktId)
        parcel.writeString(yktName)
        parcel.writeString(yktType)
        parcel.writeString(yktRelease)
        parcel.writeString(yktTypeName)
    }
}
