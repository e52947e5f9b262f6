package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import ui.StationOrPoiWrapper

/** A point handed to the ride tab before it resumes: the station or place, and whether it is the origin. */
class OriginDestination(val stationOrPOI: StationOrPoiWrapper, val isFrom: Boolean)
