/*
 * Holds a scanned station's code type, action id and name, and converts it from JSON and through
 * Parcels in the same way as PayInfo. writeToParcel and the Parcel constructor share one field
 * order.
 */
package com.tencent.rentemex.appsdk.business.logic.loop.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class StationInfo (
    val scan_type: Int,// 码牌类型
    val ykt_action_id: String,// 站点编号
    val station_name: String, // 站点名称
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other is StationInfo) {
            return scan_type == other.scan_type
                    && ykt_action_id == other.ykt_action_id
                    && station_name == other.station_name
        } else {
            return false
        }
    }

    /**
     * Uses the same 31-multiplier fold: scan_type 1 with the strings "a" (97) and "b" (98) gives
     * (1*31 + 97)*31 + 98 = 4066.
     */
    override fun hashCode(): Int {
        var result = scan_type.hashCode()
        result = result * 31 + ykt_action_id.hashCode()
        result = result * 31 + station_name.hashCode()
        return result
    }

    /**
     * The order Int, String, String must mirror writeToParcel; a null string slot makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(scan_type)
        parcel.writeString(ykt_action_id)
        parcel.writeString(station_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StationInfo> {
        override fun createFromParcel(parcel: Parcel): StationInfo {
            return StationInfo(parcel)
        }

        override fun newArray(size: Int): Array<StationInfo?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun fromJson(jsonObject: JSONObject): StationInfo {
            return StationInfo(jsonObject.optInt("scan_type"),
                jsonObject.optString("ykt_action_id"),
                jsonObject.optString("station_name"))
        }
    }
}
