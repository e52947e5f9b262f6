/*
 * Reports changes of the system location mode to lifecycle-bound listeners. The first observe call
 * registers a receiver for the location mode-changed broadcast on the application context, guarded
 * by a flag so this happens once per process. Each observe creates a controller that subscribes on
 * the event bus. On a LocationModeChangedEvent the controller waits half a second, reads whether
 * location is enabled and passes that to the listener, together with whether its owner is resumed.
 */
package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.MainHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocationModeManager {
    interface LocationModeListener {
        fun onLocationModeChanged(resume: Boolean, enabled: Boolean)
    }

    companion object {
        private var enabled = false

        private fun registerReceiver(context: Context) {
            val filter = IntentFilter("android.location.MODE_CHANGED")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(
                    LocationModeReceiver(),
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                context.registerReceiver(
                    LocationModeReceiver(),
                    filter
                )
            }
        }

        fun observe(lifecycleOwner: LifecycleOwner, listener: LocationModeListener) {
            // Only the first call registers; later observers share the same receiver.
            if (!enabled) {
                enabled = true
                registerReceiver(MTRMobileApplication.getInstance())
            }
            LocationModeChangeController(
                lifecycleOwner,
                listener
            )
        }
    }

    class LocationModeChangeController(
        lifecycleOwner: LifecycleOwner,
        private val listener: LocationModeListener,
    ) {
        private var resumed = false

        /**
         * addObserver replays the owner's current state, so an owner that is already resumed sets
         * resumed to true at once.
         */
        init {
            EventBusManager.getInstance().register(lifecycleOwner, this)
            val lifecycleObserver = object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    resumed = true
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    resumed = false
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    // Drops a pending report so the listener is not called after the owner is
                    // destroyed.
                    MainHandler.removeCallbacks(refreshRunnable)
                }
            }
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }

        private val refreshRunnable = Runnable {
            // This local value shadows the companion's registration flag; it holds the current
            // location setting.
            val enabled = CommonHelper.isLocationEnabled2(MTRMobileApplication.getInstance())

            listener.onLocationModeChanged(resumed, enabled)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEvent(event: LocationModeChangedEvent) {
            // 延迟0.5秒再更新
            MainHandler.postDelayed(refreshRunnable, 500L)
        }
    }
}
