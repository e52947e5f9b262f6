/*
 * Holds launch-argument bundles from the event bus and hands them to the listener only while the
 * owner is resumed. The init block registers with the event bus using the lifecycle owner.
 * onResume and onPause toggle the resumed flag, and onResume replays a bundle that arrived while
 * paused.
 */
package app.intent

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.v3.ui.main.LaunchArguments
import com.fenbetec.mtrmobile.v3.utils.AppLogger
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewIntentDispatcher(lifecycleOwner: LifecycleOwner, private val listener: NewIntentListener) {
    private var resumed = false
    /**
     * Overwritten by each event, so several events while paused deliver only the last bundle, and
     * only once.
     */
    private var pendingIntent: Bundle? = null
    /**
     * Set only when an event arrives while not resumed, and cleared before the bundle is
     * delivered.
     */
    private var pending = false
    init {
        EventBusManager.getInstance().register(lifecycleOwner, this)
    }

    private fun deliverPendingIntent() {
        AppLogger.log("callOnNewIntent")
        listener.onNewIntent(pendingIntent)
    }

    fun onResume() {
        resumed = true
        if (pending) {
            pending = false
            deliverPendingIntent()
        }
    }

    // Delivered at once while resumed, otherwise held until onResume
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewIntentEvent(event: LaunchArguments) {
        pendingIntent = event.bundle
        if (resumed) {
            pending = false
            deliverPendingIntent()
        } else
            pending = true
    }

    fun onPause() {
        resumed = false
    }

}
