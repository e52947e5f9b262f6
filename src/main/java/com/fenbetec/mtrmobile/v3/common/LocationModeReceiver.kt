/*
 * Passes each received broadcast to analytics tracking, and turns the system location-mode-changed
 * action into a LocationModeChangedEvent posted on the app's event bus.
 */
package com.fenbetec.mtrmobile.v3.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

internal class LocationModeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // A null intent gives a null action, which never matches.
        if (LocationManager.MODE_CHANGED_ACTION == intent?.action) {
            EventBusManager.getInstance().post(LocationModeChangedEvent())
        }
    }
}
