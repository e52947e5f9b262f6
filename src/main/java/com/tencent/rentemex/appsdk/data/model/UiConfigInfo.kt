/*
 * Carries a UI configuration snapshot: a timestamp, an update frequency, a version, an id and
 * seven optional Value slots, each Value wrapping one string. Both the outer class and Value are
 * Parcelable. The outer writeToParcel nests each slot with writeParcelable, and the Parcel
 * constructor undoes this with readParcelable in the same order. A null slot comes back as null,
 * while every other field is non-null. equals and hashCode compare Values by their string, so two
 * configs are equal only when all eleven fields match.
 */
package com.tencent.rentemex.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable

class UiConfigInfo(
    private var lastUpdateTime: Long,
    private var updateFrequency: Int,             //更新频率
    private var version: Int,                     //UI配置版本号
    private var ykt_id: String,

    private var T001: Value?,
    private var P002: Value?,
    private var T003: Value?,
    private var T004: Value?,
    private var P005: Value?,
    private var T006: Value?,
    private var P007: Value?,
) : Parcelable {

    companion object UiConfigInfoCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigInfo> = object : Parcelable.Creator<UiConfigInfo> {
            override fun newArray(size: Int): Array<UiConfigInfo?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): UiConfigInfo = UiConfigInfo(parcel)
        }
    }

    /**
     * Single-string wrapper used for each optional slot. Its equality and hash come only from v,
     * so a Value("a") equals any other Value("a").
     */
    class Value(
        private var v: String
    ) : Parcelable {

        companion object ValueCompanion {
            @JvmField
            val CREATOR: Parcelable.Creator<Value> = object : Parcelable.Creator<Value> {
                override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): Value = Value(parcel)
            }
        }

        /**
         * The !! fails with NullPointerException if the parcel holds a null string where v is
         * expected.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        ) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Value) return false

            if (v != other.v) return false

            return true
        }

        override fun hashCode(): Int {
            return v.hashCode()
        }

        override fun toString(): String {
            return "Value(v=$v)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(v)
        }
    }


    /**
     * Reads the long first, then the two ints, the id and the seven slots. Passing Value's class
     * loader lets readParcelable create Value instances, and a slot written as null is returned as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(Value::class.java.classLoader),
        parcel.readParcelable(Value::class.java.classLoader),
        parcel.readParcelable(Value::class.java.classLoader),
        parcel.readParcelable(Value::class.java.classLoader),
        parcel.readParcelable(Value::class.java.classLoader),
        parcel.readParcelable(Value::class.java.classLoader),
        parcel.readParcelable(Value::class.java.classLoader)
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiConfigInfo) return false

        if (lastUpdateTime != other.lastUpdateTime) return false
        if (updateFrequency != other.updateFrequency) return false
        if (version != other.version) return false
        if (ykt_id != other.ykt_id) return false
        if (T001 != other.T001) return false
        if (P002 != other.P002) return false
        if (T003 != other.T003) return false
        if (T004 != other.T004) return false
        if (P005 != other.P005) return false
        if (T006 != other.T006) return false
        if (P007 != other.P007) return false

        return true
    }

    /**
     * A null slot contributes 0. For example, if only T001 varies, the step gives 31*prev + 0 when
     * it is null and 31*prev + T001.hashCode() otherwise. The two ints are added directly as their
     * own hash.
     */
    override fun hashCode(): Int {
        var result = lastUpdateTime.hashCode()
        result = 31 * result + updateFrequency
        result = 31 * result + version
        result = 31 * result + ykt_id.hashCode()
        result = 31 * result + (T001?.hashCode() ?: 0)
        result = 31 * result + (P002?.hashCode() ?: 0)
        result = 31 * result + (T003?.hashCode() ?: 0)
        result = 31 * result + (T004?.hashCode() ?: 0)
        result = 31 * result + (P005?.hashCode() ?: 0)
        result = 31 * result + (T006?.hashCode() ?: 0)
        result = 31 * result + (P007?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UiConfigInfo(l_u_t=$lastUpdateTime, u_freq=$updateFrequency, ver=$version, ykt_id=$ykt_id, T001=$T001, P002=$P002, T003=$T003, T004=$T004, P005=$P005, T006=$T006, P007=$P007)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The primitive and string writes must stay in the same sequence the Parcel constructor reads
     * them. flags is passed on to each nested Value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(lastUpdateTime)
        parcel.writeInt(updateFrequency)
        parcel.writeInt(version)
        parcel.writeString(ykt_id)
        parcel.writeParcelable(T001, flags)
        parcel.writeParcelable(P002, flags)
        parcel.writeParcelable(T003, flags)
        parcel.writeParcelable(T004, flags)
        parcel.writeParcelable(P005, flags)
        parcel.writeParcelable(T006, flags)
        parcel.writeParcelable(P007, flags)
    }
}
