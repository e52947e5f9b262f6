/*
 * Ties session-error handling and a force-logout broadcast to the time an activity is started.
 * Constructing it registers it as a lifecycle observer. For hosts other than MTRMobileActivity, it
 * also loads station base info when the application has none or it is not yet initialized. Between
 * onStart and onStop it holds one broadcast receiver and three error observers; each observer
 * shows the error through ApiErrorDialogs and then clears all three error holders in
 * LsSessionManager. Activity results and key events are not lifecycle callbacks, so the host must
 * forward them to handleActivityResult and handleKeyEvent itself.
 */
package com.fenbetec.mtrmobile.v3.basic.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import androidx.core.app.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cp.mtrapi.Repository
import com.fenbetec.mtrmobile.MTRMobileActivity
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.v3.common.Dismissible
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.LoginNavigator
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import ui.dialog.CommonDialog
import settings.VolumeSettings

/**
 * Lifecycle-bound helper for an Activity.
 *
 * **Responsibilities:**
 * - Initializes station info for activities other than [MTRMobileActivity].
 * - [BroadcastReceiver] for the `ForceLogout` broadcast while started.
 * - [Observer]s for session errors while started
 *   ([ForcedLogoutException], [SessionExpiredException], [Adb2cSessionExpiredException]).
 */
class CompatBehavior(private val activity: ComponentActivity) :
    DefaultLifecycleObserver {

    /**
     * Stops force-logout dialogs from stacking: it is set when one is shown and reset only when
     * that dialog's Confirm button is pressed.
     */
    private var logoutShown = false

    /**
     * Attached to memberErrors in onStart. A null value returns early without showing anything;
     * otherwise the error is shown and all three holders are cleared, not only memberErrors.
     */
    private val resultObserver = Observer<ForcedLogoutException?> {
        it ?: return@Observer

        ApiErrorDialogs.showError(activity, Resource2.error<Any>(it))

        LsSessionManager.getInstance().apply {
            clearMemberErrors()
            clearTokenErrors()
            clearServerErrors()
        }
    }
    /**
     * Same handling as resultObserver, attached to tokenErrors.
     */
    private val firstResultObserver = Observer<SessionExpiredException?> {
        it ?: return@Observer

        ApiErrorDialogs.showError(activity, Resource2.error<Any>(it))

        LsSessionManager.getInstance().apply {
            clearMemberErrors()
            clearTokenErrors()
            clearServerErrors()
        }
    }
    /**
     * Same handling again, attached to serverErrors.
     */
    private val secondResultObserver = Observer<Adb2cSessionExpiredException?> {
        it ?: return@Observer

        ApiErrorDialogs.showError(activity, Resource2.error<Any>(it))

        LsSessionManager.getInstance().apply {
            clearMemberErrors()
            clearTokenErrors()
            clearServerErrors()
        }
    }

    init {
        // Added here, so building the behavior is enough to receive callbacks; if the activity is
        // already past CREATED, androidx replays the missed events, including onStart.
        activity.lifecycle.addObserver(this)

        val stationInfo = MTRMobileApplication.stationInfo
        // Initialize station info if not already done, unless hosted by MTRMobileActivity
        if (activity !is MTRMobileActivity && (stationInfo == null || !stationInfo.hasInit)) {
            // The fetched object is assigned to the application before init() runs on it.
            Repository.getStationBaseInfo().also { MTRMobileApplication.stationInfo = it }.init()
        }
    }

    /**
     * Called on every onStart; onStop unregisters the same receiver, so each registration is
     * paired with one unregistration.
     */
    private fun registerForceLogoutReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.fenbetec.mtrmobile.ForceLogout")
        CommonHelper.registerReceiverCompat(
            activity,
            forceLogoutReceiver,
            filter
        )
    }

    /**
     * Lazy, so one instance is created on the first registration and reused, which lets
     * unregisterReceiver in onStop match what was registered.
     */
    private val forceLogoutReceiver: BroadcastReceiver by lazy { object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            MtrLog.log("onReceive ForceLogoutReceiver")
            // Shows the dialog only when the activity is not finishing, no dialog from this
            // receiver is pending, and the host is not MTRMobileActivity; otherwise the broadcast
            // is only logged.
            if (!activity.isFinishing && !logoutShown && activity !is MTRMobileActivity) {
                logoutShown = true
                CommonDialog.Builder(activity).apply {
                    setImageResId(R.drawable.v3_dialog_warn_icon)
                    setTitle(activity.getString(R.string.ls_error_msg_adb2c_session_expires))
                    setConfirmText(activity.getString(R.string.Button_OK))
                    setOnActionListener { dialog, buttonAction ->
                        dialog.dismiss()
                        when (buttonAction) {
                            CommonDialog.ButtonAction.Confirm -> {
                                // Reset before navigating to login so a later broadcast can show
                                // the dialog again; any other button action leaves the flag set.
                                logoutShown = false
                                LoginNavigator.start(activity, false)
                            }

                            else -> {}
                        }
                    }
                }.build().show()
            }
        }
    } }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Handles an activity result forwarded by the host Activity.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 831 combined with result code 1001 triggers a session refresh; every
        // other combination is ignored.
        when (requestCode) {
            831 -> {
                if (resultCode == 1001) {
                    LsSessionManager.getInstance().refreshIfLoggedIn(true)
                }
            }
        }
    }

    /**
     * Handles a key event forwarded by the host Activity.
     *
     * @return true when the event has been consumed.
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Skip further processing unless dispatchKeyEvent() is triggered by
        // Volume Up/Down only. Otherwise do nothing
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            // Do nothing
            return false
        }

        val activity = activity

        // True only when the host implements Dismissible, canDismiss() returns true, and the
        // shared IsVolumeButtonDown flag is exactly true (null counts as false).
        val hideLiveNotification =
            (activity is Dismissible)
                    && activity.canDismiss()
                    && VolumeSettings.getInstance().IsVolumeButtonDown.value == true

        if (hideLiveNotification) {
            // Consumes this press and clears the flag, so the next volume press returns false and
            // passes on unless something sets the flag again.
            VolumeSettings.getInstance().IsVolumeButtonDown.value = false
            return true
        }

        // It is ok to proceed to dispatchKeyEvent() or onKeyDown() callback
        return false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registerForceLogoutReceiver()
        // Observed with the activity as owner and also removed explicitly in onStop, so nothing is
        // delivered while stopped.
        LsSessionManager.getInstance().memberErrors.observe(activity, resultObserver)
        LsSessionManager.getInstance().tokenErrors.observe(activity, firstResultObserver)
        LsSessionManager.getInstance().serverErrors.observe(activity, secondResultObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        LsSessionManager.getInstance().memberErrors.removeObserver(resultObserver)
        LsSessionManager.getInstance().tokenErrors.removeObserver(firstResultObserver)
        LsSessionManager.getInstance().serverErrors.removeObserver(secondResultObserver)
        // Runs after the three observers are removed and before super.onStop; it pairs with the
        // registration made in onStart.
        activity.unregisterReceiver(forceLogoutReceiver)
        super.onStop(owner)
    }
}
