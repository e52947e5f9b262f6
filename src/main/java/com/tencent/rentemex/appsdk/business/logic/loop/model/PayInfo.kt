/*
 * Carries one payment record's order, station and fee fields between JSON, Android Parcels and
 * value comparisons. fromJson builds it from a server object, writeToParcel and the Parcel
 * constructor move it between components, and CREATOR lets Android rebuild it. The write and read
 * sequences must keep the same field order, or values land in the wrong fields.
 */
package com.tencent.rentemex.appsdk.business.logic.loop.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class PayInfo(
    val order_id: String, // 订单号
    val enter_station: String, // 进站地点
    val leave_station: String, // 出站地点
    val biz_station: String, // 业务站点
    val cash_fee: Int, // 现金支付金额
    val coupon_fee: Int, // 优惠券抵扣金额
    val ticket_pay_fee: Int,
    val total_fee: Int,
    val ticket_type: String, // 票据类型
) : Parcelable {

    /**
     * Compares all nine constructor fields, the same set a data class compares by default, so two
     * records are equal only when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PayInfo) {
            return order_id == other.order_id
                    && enter_station == other.enter_station
                    && leave_station == other.leave_station
                    && biz_station == other.biz_station
                    && cash_fee == other.cash_fee
                    && coupon_fee == other.coupon_fee
                    && ticket_pay_fee == other.ticket_pay_fee
                    && total_fee == other.total_fee
                    && ticket_type == other.ticket_type
        } else {
            return false
        }
    }

    /**
     * Folds the fields with multiplier 31 in declaration order, and Int.hashCode is the value
     * itself. Two records that differ only by cash_fee 100 versus 101 therefore get hashes that
     * differ by 31^4 = 923521, wrapped on Int overflow.
     */
    override fun hashCode(): Int {
        var result = order_id.hashCode()
        result = result * 31 + enter_station.hashCode()
        result = result * 31 + leave_station.hashCode()
        result = result * 31 + biz_station.hashCode()
        result = result * 31 + cash_fee.hashCode()
        result = result * 31 + coupon_fee.hashCode()
        result = result * 31 + ticket_pay_fee.hashCode()
        result = result * 31 + total_fee.hashCode()
        result = result * 31 + ticket_type.hashCode()
        return result
    }

    /**
     * Reads in the exact order writeToParcel writes, four strings, four ints, then one string; the
     * !! throws NullPointerException if a string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_id)
        parcel.writeString(enter_station)
        parcel.writeString(leave_station)
        parcel.writeString(biz_station)
        parcel.writeInt(cash_fee)
        parcel.writeInt(coupon_fee)
        parcel.writeInt(ticket_pay_fee)
        parcel.writeInt(total_fee)
        parcel.writeString(ticket_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PayInfo> {
        override fun createFromParcel(parcel: Parcel): PayInfo {
            return PayInfo(parcel)
        }

        override fun newArray(size: Int): Array<PayInfo?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun fromJson(json: JSONObject): PayInfo {
            return PayInfo(json.optString("order_id"),
                json.optString("enter_station"),
                json.optString("leave_station"),
                json.optString("biz_station"),
                json.optInt("cash_fee"),
                json.optInt("coupon_fee"),
                json.optInt("ticket_pay_fee"),
                json.optInt("total_fee"),
                json.optString("ticket_type"))
        }
    }
}
