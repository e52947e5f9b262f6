/*
 * Lets lifecycle owners react to changes in the device location mode. The first observe() call
 * registers a single LocationModeReceiver on the application context, and that receiver posts
 * events to the bus. Each observe() call creates a LifecycleLocationObserver, which subscribes to
 * the bus and tracks whether its owner is resumed. 500 ms after each event, the observer reports
 * the resumed flag and the current location-enabled state to its listener. A pending report is
 * cancelled when the owner is destroyed.
 */
package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.MainThread
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LocationModeWatcher {

    interface LocationStateListener {
        fun onLocationStateChanged(isResumed: Boolean, isLocationEnabled: Boolean)
    }

    companion object {
        /**
         * This flag is shared by all callers, so the receiver is registered at most once per
         * process.
         */
        private var receiverRegistered = false

        fun observe(lifecycleOwner: LifecycleOwner, listener: LocationStateListener) {
            if (!receiverRegistered) {
                receiverRegistered = true
                val context = MTRMobileApplication.getInstance()
                registerLocationReceiver(context)
            }
            // The new observer is not stored here. It stays reachable through the bus and
            // lifecycle registrations made in its init block.
            LifecycleLocationObserver(lifecycleOwner, listener)
        }

        private fun registerLocationReceiver(context: Context) {
            val filter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)
            if (Build.VERSION.SDK_INT >= 26) {
                // 4 = Context.RECEIVER_NOT_EXPORTED
                context.registerReceiver(LocationModeReceiver(), filter, 4)
            } else {
                context.registerReceiver(LocationModeReceiver(), filter)
            }
        }
    }

    class LifecycleLocationObserver(
        lifecycleOwner: LifecycleOwner,
        private val listener: LocationStateListener
    ) {
        private var resumed = false
        /**
         * A single Runnable instance is reused, so onDestroy can remove a pending post by
         * identity.
         */
        private val delayedCheck = Runnable { notifyListener() }

        init {
            EventBusManager.getInstance().register(lifecycleOwner, this)
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    this@LifecycleLocationObserver.resumed = true
                }
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    this@LifecycleLocationObserver.resumed = false
                }
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    MainThread.removeCallbacks(delayedCheck)
                }
            })
        }

        private fun notifyListener() {
            val context = MTRMobileApplication.getInstance()
            // Location state is read when the delayed check runs, not when the event arrives.
            val enabled = CommonHelper.isLocationEnabled2(context)
            listener.onLocationStateChanged(resumed, enabled)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEvent(event: LocationModeChangedEvent) {
            // The 500 ms delay means the state is read half a second after the broadcast.
            MainThread.postDelayed(delayedCheck, 500L)
        }
    }
}
