package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Asks the parent to send the nearest station again, when no station id is known yet. It carries no state. */
class NearbyStationRequestEvent
