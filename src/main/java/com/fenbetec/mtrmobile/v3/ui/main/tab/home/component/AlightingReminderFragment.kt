/*
 * Shows an alighting reminder screen that follows trip progress sent by broadcasts. A receiver
 * registered on the host activity reads each broadcast's state, station child index, message and
 * wrong-way, wrong-platform and arrival flags, then redraws reminderView. A ReminderEvent instead
 * pulls the same values from the TransitManager singleton. Stopping, whether from the stop button,
 * a confirmed wrong-way dialog or arrival at the destination, stops transit, unregisters the
 * receiver, clears the reminder and posts a ReminderStopEvent. The receiver is registered on view
 * bind and on each refresh, and unregistered on view detach.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.Gravity
import com.zenmeria.starbeacon.transitsdk.TransitState
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppHelper
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.dialog.ActionDialog
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ReminderEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ReminderStopEvent
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import d3.ViewClickHelper
import ra.FragmentAlightingReminderBinding
import tl.ReminderAlert
import u9.MessageUtils
import u9.TransitLogger
import u9.TransitManager
import utilV2.Analytics

class AlightingReminderFragment : BasicFragment<FragmentAlightingReminderBinding>() {

    private val alightingReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val transitState = TransitManager.getInstance().getTransitState(intent.getStringExtra("ALIGHTING_REMINDER_ALERT_STATE"))
            // A missing child index extra becomes -99 and is passed to updateState unchanged; the
            // station id defaults to -1 and is only logged.
            val childIndex = intent.getIntExtra("ALIGHTING_REMINDER_ALERT_CHILD_INDEX", -99)
            var currentID = intent.getIntExtra("ALIGHTING_REMINDER_CURRENT_STATION_ID", -1)
            val message = intent.getStringExtra("ALIGHTING_REMINDER_ALERT_MESSAGE")
            val isShowAlert = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_SHOW_ALERT", false)
            val isArriveDestination = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_ARRIVE_DESTINATION", false)
            val isWrongWay = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_WRONG_WAY", false)
            val isWrongPlatform = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_WRONG_PLATFORM", false)

            // The Exit state only shows the exit message; the state and alert are not redrawn, and
            // the reminder is not stopped here.
            if (transitState == TransitState.Exit) {
                TransitLogger.log(activity, "MTRMobileMenu BroadcastReceiver: Exit State")
                binding.reminderView.showExit(message)
            } else {
                Log.e("ffffcs", currentID.toString())
                // The view is reset before state and alert are applied, so each broadcast redraws
                // from scratch instead of layering on the previous one.
                binding.reminderView.resetReminder()
                binding.reminderView.updateState(childIndex, transitState, isWrongPlatform)
                // The last argument is true here, while refreshReminder passes false for the same
                // call.
                binding.reminderView.updateAlert(message, isShowAlert, isWrongWay, true)

                // Wrong way is checked before arrival, so if both flags are set only the wrong-way
                // branch runs, and its dialog appears only when shouldShowWrongWayAlert returns
                // true.
                if (isShowAlert) {
                    if (isWrongWay) {
                        if (TransitManager.getInstance().shouldShowWrongWayAlert()) {
                            showAlightingDialog(MessageUtils.formatMessage(AppHelper.getContext())) { dialog, action ->
                                dialog.dismiss()
                                if (action === ActionDialog.Action.Confirm) {
                                    stopReminder()
                                    TransitManager.getInstance().stopReminder()
                                }
                            }
                        }
                    } else if (isArriveDestination) {
                        Log.e("到终点站", "到终点站")
                        // The reminder is stopped before the alert is shown; the ReminderAlert is
                        // created once, on the first arrival, and reused afterwards.
                        stopReminder()
                        if (reminderAlert == null) {
                            reminderAlert = ReminderAlert(requireContext())
                        }
                        reminderAlert!!.show()
                    }
                }
            }
        }
    }

    private var reminderAlert: ReminderAlert? = null
    override fun getLayoutRes(): Int = R.layout.v3_alighting_reminder_fragment

    /**
     * The receiver is registered as soon as the view is bound, and loading is turned off because
     * nothing is fetched at this point.
     */
    override fun onViewBound(binding: FragmentAlightingReminderBinding) {
        ViewClickHelper.setClickListener(binding.reminderView.stopLl) {
            stopReminder()
        }
        registerAlightingReceiver()
        setLoading(false)
    }

    override fun onEvent(event: Any) {
        super.onEvent(event)
        when (event) {
            is ReminderEvent -> {
                // refreshReminder runs synchronously between the two setLoading calls.
                setLoading(true)
                refreshReminder()
                setLoading(false)
            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun registerAlightingReceiver() {
        Log.e("AlightingReminderFragmentss", "registerAlightingBroadCastReceiver")
        val reminderFilter = IntentFilter()
        reminderFilter.addAction("com.fenbetec.mtrmobile.android.broadcast.ALIGHTINGREMINDER")
        // Only API 26 and above take the overload with a flags argument.
        if (Build.VERSION.SDK_INT >= 26) {
            // 4 = Context.RECEIVER_NOT_EXPORTED
            requireActivity().registerReceiver(alightingReceiver, reminderFilter, 4)
        } else {
            requireActivity().registerReceiver(alightingReceiver, reminderFilter)
        }
    }

    /**
     * The builder's own listener dismisses the dialog and forwards only Confirm to the caller, so
     * any other action just closes it.
     */
    private fun showAlightingDialog(message: String, actionListener: ActionDialog.ActionListener) {
        ActionDialog.Builder(requireActivity()).apply {
            setGravity(Gravity.CENTER)
            setMessage(message)
            setCancelable(false)
            setConfirmText(getString(R.string.action_settings))
            setOnActionListener { dialog, action ->
                dialog.dismiss()
                if (action === ActionDialog.Action.Confirm) {
                    actionListener.onAction(dialog, action)
                }
            }
        }.build().show()
    }

    private fun refreshReminder() {
        binding.reminderView.setupARRView(true)
        binding.reminderView.resetReminder()
        // The receiver is registered again here because stopReminder unregisters it, and a new
        // reminder needs broadcasts again.
        registerAlightingReceiver()
        // With no transitInfo, the view is drawn in the Unknown state.
        val state = if (TransitManager.getInstance().transitInfo != null) TransitManager.getInstance().transitInfo.state else TransitState.Unknown
        binding.reminderView.resetReminder()
        binding.reminderView.updateState(
            TransitManager.getInstance().getChildIndex(TransitManager.getInstance().currentStationId),
            state,
            TransitManager.getInstance().isWrongPlatform
        )
        binding.reminderView.updateAlert(
            TransitManager.getInstance().alertMessage,
            TransitManager.getInstance().isShowAlert,
            TransitManager.getInstance().isWrongWay,
            false
        )
    }

    /**
     * The receiver is unregistered right after transit stops, so no later broadcast redraws the
     * view. The stop event is posted last, once the manager's reminder has been cleared.
     */
    private fun stopReminder() {
        TransitManager.getInstance().stopTransit()
        unregisterAlightingReceiver()
        TransitManager.getInstance().clearAlightingReminder(null)
        ReminderStopEvent().let {
            EventBusManager.get().post(it)
        }
    }

    private fun unregisterAlightingReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example on detach after stopReminder already removed it. The exception
        // is caught and nothing else happens.
        try {
            requireActivity().unregisterReceiver(alightingReceiver)
        } catch (e: IllegalArgumentException) {
            "unregisterAlightingBroadCastReceiver error: ${e.localizedMessage}"
        }
    }

    override fun onResume() {
        // The screen name is reported only while the fragment is visible, and onPause resets it to
        // an empty name.
        if (isVisible) Analytics.getInstance().setCurrentScreen("alighting_reminder")
        super.onResume()
    }

    override fun onPause() {
        Analytics.getInstance().setCurrentScreen("")
        super.onPause()
    }

    override fun onViewDetached() {
        unregisterAlightingReceiver()
    }
}
