/*
 * Reward group model that can be sent through Gson or Java serialization, or passed between
 * Android components as a Parcelable. writeToParcel writes uid, displayName and
 * deeplinkIdentifier, then two flag bytes. The Parcel constructor reads them back in exactly that
 * order, so any new field must be written and read at the same position. isSelect is the only
 * mutable field.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EStoreRewardGroup(
    val uid: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("deeplink_identifier") val deeplinkIdentifier: String? = null,
    @SerializedName("enable_malls_filter") val enableMall: Boolean = false,
    var isSelect: Boolean = false,
): Parcelable, Serializable {
    /**
     * Reads each boolean as a byte: any non-zero byte becomes true, matching the 1 or 0 written in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(displayName)
        dest.writeString(deeplinkIdentifier)
        dest.writeByte(if (enableMall) 1 else 0)
        dest.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery finds the creator it needs to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<EStoreRewardGroup> {
        override fun createFromParcel(parcel: Parcel): EStoreRewardGroup {
            return EStoreRewardGroup(parcel)
        }

        override fun newArray(size: Int): Array<EStoreRewardGroup?> {
            return arrayOfNulls(size)
        }
    }
}
