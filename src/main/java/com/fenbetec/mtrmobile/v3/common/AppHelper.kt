package com.fenbetec.mtrmobile.v3.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager

/**
 * Member-state helpers of the home screen. Member services (points, mall, e-store, member header)
 * are unavailable while the GDPR restriction mode is on.
 */
object AppHelper {
    @JvmStatic
    fun isMemberServiceAvailable(): Boolean = !LSGDPRManager.getInstance().isInRestrictionMode

    @JvmStatic
    fun isLoggedIn(): Boolean = CommonHelper.isLoggedIn()

    @JvmStatic
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        CommonHelper.registerReceiverCompat(context, receiver, filter)
}
