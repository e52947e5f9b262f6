/*
 * Carries six string fields of one city configuration entry across Android Parcels, with value
 * equality over all six fields. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR lets the framework rebuild instances, including the ones inside
 * CompatCityInfo's typed list.
 */
package com.tencent.rentemex.appsdk.business.model

import android.os.Parcel
import android.os.Parcelable

class CityConfigInfo(
        private val border_color: String,
        private val use_desc: String,
        private val bg_img: String,
        private val logo: String,
        private val type: String,
        private var ykt_id: String,
) : Parcelable {

    /**
     * Writes the fields in declaration order. The Parcel constructor reads them back in exactly
     * this order, so adding or reordering a field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(border_color)
        parcel.writeString(use_desc)
        parcel.writeString(bg_img)
        parcel.writeString(logo)
        parcel.writeString(type)
        parcel.writeString(ykt_id)
    }

    /**
     * Each readString result is forced non-null with !!, so a Parcel that holds a null string
     * where a field is expected throws NullPointerException during unparceling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CityConfigInfo) return false

        if (border_color != other.border_color) return false
        if (use_desc != other.use_desc) return false
        if (bg_img != other.bg_img) return false
        if (logo != other.logo) return false
        if (type != other.type) return false
        if (ykt_id != other.ykt_id) return false

        return true
    }

    /**
     * Combines the six field hashes with the usual multiplier 31, so two objects that equals
     * treats as the same also get the same hash.
     */
    override fun hashCode(): Int {
        var result = border_color.hashCode()
        result = 31 * result + use_desc.hashCode()
        result = 31 * result + bg_img.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + ykt_id.hashCode()
        return result
    }

    override fun toString(): String {
        return "CityConfigInfo(border_color=$border_color, use_desc=$use_desc, bg_img=$bg_img, logo=$logo, type=$type, ykt_id=$ykt_id)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityConfigInfo> = object : Parcelable.Creator<CityConfigInfo> {
            override fun createFromParcel(parcel: Parcel): CityConfigInfo = CityConfigInfo(parcel)
            override fun newArray(size: Int): Array<CityConfigInfo?> = arrayOfNulls(size)
        }
    }

}
