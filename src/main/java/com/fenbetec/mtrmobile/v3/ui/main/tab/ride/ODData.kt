/*
 * Holds a station or POI together with its isFrom flag.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import ui.StationOrPoiWrapper

data class ODData(
    val stationOrPOI: StationOrPoiWrapper,
    val isFrom: Boolean
)
