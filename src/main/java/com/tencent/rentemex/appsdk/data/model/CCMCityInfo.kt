/*
 * Holds a city's code, name and two YktInfo lists, and parcels them in a fixed field order.
 * Equality is decided by city and card ids rather than by all of the fields.
 */
package com.tencent.rentemex.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * CCM city information data class.
 */
data class CCMCityInfo(
    private val city_code: String?,
    private val city_name: String?,
    private val ykt_list: List<YktInfo>,
    private val ykt_tabs: List<YktInfo>
) : Parcelable {

    /**
     * Both lists are rebuilt with YktInfo.CREATOR in the order writeTypedList wrote them, and !!
     * throws if a list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(YktInfo.CREATOR)!!,
        parcel.createTypedArrayList(YktInfo.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city_code)
        parcel.writeString(city_name)
        parcel.writeTypedList(ykt_list)
        parcel.writeTypedList(ykt_tabs)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (other !is CCMCityInfo) return false
        if (city_code != other.city_code) return false
        if (city_name != other.city_name) return false
        // Every card of this list must have a card with the same id in the other list
        return ykt_list.all { ykt -> other.ykt_list.any { it.yktId == ykt.yktId } }
    }

    companion object CREATOR : Parcelable.Creator<CCMCityInfo> {
        override fun createFromParcel(parcel: Parcel): CCMCityInfo = CCMCityInfo(parcel)
        override fun newArray(size: Int): Array<CCMCityInfo?> = arrayOfNulls(size)
    }
}
