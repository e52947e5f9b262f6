/*
 * Pairs a CCMCityInfo with its list of CityConfigInfo entries, so both travel together in one
 * Parcel and compare by value. The city is written as a nested Parcelable and the list as a typed
 * list. The Parcel constructor reads them back in that same order, rebuilding the list through
 * CityConfigInfo.CREATOR.
 */
package com.tencent.rentemex.appsdk.business.model

import android.os.Parcel
import android.os.Parcelable
import com.tencent.rentemex.appsdk.data.model.CCMCityInfo

/**
 * describe: 标准刷码SDK相兼容的城市城市配置信息
 */

class CompatCityInfo(
        private val cityInfo: CCMCityInfo,
        private val configList: List<CityConfigInfo>,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cityInfo, flags)
        parcel.writeTypedList(configList)
    }

    /**
     * Both reads are forced non-null, so a Parcel holding a null city or a null list throws during
     * unparceling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(CCMCityInfo::class.java.classLoader)!!,
            parcel.createTypedArrayList(CityConfigInfo.CREATOR)!!,
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CompatCityInfo) return false

        if (cityInfo != other.cityInfo) return false
        if (configList != other.configList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cityInfo.hashCode()
        result = 31 * result + configList.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompatCityInfo(cityInfo=$cityInfo, configList=$configList)"
    }

    /**
     * Naming the companion object CREATOR makes it the static CREATOR field that the Parcelable
     * machinery expects to find.
     */
    companion object CREATOR : Parcelable.Creator<CompatCityInfo> {
        override fun createFromParcel(parcel: Parcel): CompatCityInfo = CompatCityInfo(parcel)
        override fun newArray(size: Int): Array<CompatCityInfo?> = arrayOfNulls(size)
    }

}
