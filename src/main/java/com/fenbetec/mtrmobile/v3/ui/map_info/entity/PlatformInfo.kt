/*
 * Holds a LightRailRouteList from the light rail next-train response in a private property so it
 * can be used as an Item.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.entity

import android.annotation.SuppressLint
import android.os.Parcel

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse

@SuppressLint("ParcelCreator")
class PlatformInfo(private val platformInfo: LSNextTrainLRApiResponse.LightRailRouteList) : Item {
    /**
     * Zero means the parcelled contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }
}
