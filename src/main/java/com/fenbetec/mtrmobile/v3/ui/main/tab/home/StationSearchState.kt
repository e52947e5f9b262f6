/*
 * Mutable holder of a show flag and two nullable strings defaulting to null.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

class StationSearchState(
    var isShow: Boolean, var prefix: String? = null, var stationName: String? = null
) {}
