/*
 * Serializable station banner data holding separate background image URLs for tablet and
 * non-tablet devices.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import android.content.Context
import com.fenbetec.mtrmobile.v3.utils.DeviceUtils
import java.io.Serializable

class StationBanner :
        Serializable {
    var stationId: String? = null
    var stationAlias: String? = null
    var backgroundImageUrl: String? = null
    var backgroundImageTabletUrl: String? = null


    /**
     * Picks the URL by device type with no fallback, so a missing tablet URL gives null on
     * tablets.
     */
    fun getStationBgImageUrl(context: Context): String? {
        return if (!DeviceUtils.isTablet(context)) {
            backgroundImageUrl
        } else {
            backgroundImageTabletUrl
        }
    }
}
