/*
 * Callback interface that receives the new value of a boolean ride state.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

interface RideStateListener {
    fun onStateChanged(newState: Boolean)
}
