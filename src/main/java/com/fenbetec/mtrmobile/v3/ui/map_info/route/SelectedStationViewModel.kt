/*
 * Holds a nullable station name alongside whatever EventViewModel provides.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel

class SelectedStationViewModel : EventViewModel() {
    var stationName :String? = null
}
