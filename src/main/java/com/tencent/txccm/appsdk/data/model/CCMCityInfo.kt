/*
 * Describes a city by its code, its name and two lists of YktInfo cards, and can be sent through
 * Parcels. writeToParcel writes the two strings and then both lists, and the Parcel constructor
 * reads them back in that order using YktInfo.CREATOR. Equality checks the code and name, then the
 * card IDs in ykt_list only; ykt_tabs is ignored. hashCode uses just the code and name, so equal
 * objects hash alike.
 */
package com.tencent.txccm.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.tencent.rentemex.appsdk.data.model.YktInfo

class CCMCityInfo(
    val city_code: String?,
    val city_name: String?,
    val ykt_list: MutableList<YktInfo>,
    val ykt_tabs: MutableList<YktInfo>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city_code)
        parcel.writeString(city_name)
        parcel.writeTypedList(ykt_list)
        parcel.writeTypedList(ykt_tabs)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(YktInfo.CREATOR)!!,
        parcel.createTypedArrayList(YktInfo.CREATOR)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // The check runs one way: with [A] here and [A, B] in the other, this equals the other but
        // not the reverse, and an empty ykt_list here matches any list.
        if (other is CCMCityInfo) {
            if (city_code != other.city_code || city_name != other.city_name) {
                return false
            }
            // Every card of this city must also be present in the other one
            if (ykt_list.isNotEmpty()) {
                for (info1 in ykt_list) {
                    if (other.ykt_list.isEmpty()) {
                        return false
                    }

                    // Cards match by yktId alone, so differences in other YktInfo fields or
                    // repeated IDs do not affect the result.
                    if (!other.ykt_list.any { info2 -> info2.yktId == info1.yktId }) {
                        return false
                    }
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var result = city_code?.hashCode() ?: 0
        result = 31 * result + (city_name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CCMCityInfo(city_code=$city_code, city_name=$city_name, ykt_list=$ykt_list, ykt_tabs=$ykt_tabs)"
    }

    companion object CREATOR : Parcelable.Creator<CCMCityInfo> {
        override fun createFromParcel(parcel: Parcel): CCMCityInfo {
            return CCMCityInfo(parcel)
        }

        override fun newArray(size: Int): Array<CCMCityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
