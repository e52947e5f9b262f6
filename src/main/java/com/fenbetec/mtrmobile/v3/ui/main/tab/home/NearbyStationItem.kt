/*
 * Carries a nearby station's id, which may be null.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

class NearbyStationItem(val nearbyStationId: String?)
