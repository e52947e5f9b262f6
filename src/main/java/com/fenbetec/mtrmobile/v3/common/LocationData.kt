/*
 * Pairs an Android Location with the time it was wrapped, which defaults to now in milliseconds.
 */
package com.fenbetec.mtrmobile.v3.common

import android.location.Location

data class LocationData(val location: Location, val timestamp: Long = System.currentTimeMillis())
