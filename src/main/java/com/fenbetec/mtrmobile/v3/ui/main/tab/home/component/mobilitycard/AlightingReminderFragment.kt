/*
 * Shows the alighting reminder widget and keeps it in step with broadcasts sent while a trip is
 * tracked. The broadcast receiver reads each alert's extras and updates the widget. It also opens
 * a dialog for a wrong-way alert, or on arrival stops the reminder and shows the MenuActivity
 * tutorial. The view starts disabled. It is enabled and rebuilt from the AlightingReminderManager
 * singleton when an AlightingReminderEvent arrives, and that singleton's stored state is also what
 * onResume restores. The receiver is registered in onInit and again in restoreState, and
 * unregistered in stopReminder and onDestroyView.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.mobilitycard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.Gravity
import app.binding8.AlightingReminderBinding
import alighting2.AlightingLog
import alighting2.AlightingMessages
import alighting2.AlightingReminderManager
import com.zenmeria.starbeacon.transitsdk.TransitState
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.AlightingReminderEvent
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import ui.dialog.CommonDialog
import utilV2.AnalyticsTracker

class AlightingReminderFragment : BasicFragment<AlightingReminderBinding>() {

    private val alightingReminderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // extra the intent into variable
            val state: TransitState =
                AlightingReminderManager.getInstance().parseTransitState(intent.getStringExtra("ALIGHTING_REMINDER_ALERT_STATE"))
            // Missing extras fall back to -99 for the alert index, -1 for the station id and false
            // for every flag.
            val activeAlertIndex =
                intent.getIntExtra("ALIGHTING_REMINDER_ALERT_CHILD_INDEX", -99)
            val detectedStationId =
                intent.getIntExtra("ALIGHTING_REMINDER_CURRENT_STATION_ID", -1)
            val message = intent.getStringExtra("ALIGHTING_REMINDER_ALERT_MESSAGE")
            val isShowAlert =
                intent.getBooleanExtra("ALIGHTING_REMINDER_IS_SHOW_ALERT", false)
            val isArriveDestination =
                intent.getBooleanExtra("ALIGHTING_REMINDER_IS_ARRIVE_DESTINATION", false)
            val isWrongWay =
                intent.getBooleanExtra("ALIGHTING_REMINDER_IS_WRONG_WAY", false)
            val wrongPlatform =
                intent.getBooleanExtra("ALIGHTING_REMINDER_IS_WRONG_PLATFORM", false)

            // Every state except Exit updates the alert, the status text and the popups. Exit only
            // shows the error status, with the broadcast's message.
            if (state != TransitState.Exit) {

                Log.e("ffffcs", detectedStationId.toString())

                // Layout is refreshed before updateAlert. restoreState uses the same order.
                binding.alightingWidget.refreshLayout()
                binding.alightingWidget.updateAlert(activeAlertIndex, state, wrongPlatform)
                binding.alightingWidget.setStatusText(
                    message,
                    isShowAlert,
                    isWrongWay,
                    true
                )

                // show pop up while exist
                if (isShowAlert) {
                    // A wrong-way alert takes precedence over arrival when both flags are set. The
                    // manager decides whether the dialog is shown this time.
                    if (isWrongWay) {//display pop up for wrong way
                        if (AlightingReminderManager.getInstance().shouldShowWrongWayDialog()) {
                            val offRouteMsg: String =
                                AlightingMessages.getOffRouteMessage(MtrUtils.isEnglish())
                            showDialog(offRouteMsg) { dialog, action ->
                                dialog.dismiss()
                                // On Confirm the reminder is stopped first, then the manager's
                                // current state is reset.
                                if (action == CommonDialog.ButtonAction.Confirm) {
                                    stopReminder()
                                    AlightingReminderManager.getInstance().resetCurrentState()//reset state
                                }
                            }
                        }
                    } else if (isArriveDestination && isResumed) {
                        // The reminder is stopped before the tutorial is shown. requireActivity
                        // throws if the fragment is detached by then. Behind the route page, the
                        // page takes the arrival (its dialog) and ends the reminder itself.
                        stopReminder()
                        // The tutorial is shown only when the host is MenuActivity; other hosts
                        // only get the reminder stopped.
                        if (requireActivity() is MenuActivity) {
                            (requireActivity() as MenuActivity).showTutorial()
                        }
                    }
                }
            } else {
                // The log call receives the fragment's activity.
                AlightingLog.log(activity, "MTRMobileMenu BroadcastReceiver: Exit State")
                binding.alightingWidget.showErrorStatus(message)
            }
        }
    }

    /**
     * Stopping the reminder takes four steps in order. The manager stops tracking, the receiver is
     * removed so no further alerts reach the widget, and the alert list is set to null. That null
     * list makes the next visible onResume call the manager's restoreState. Finally an
     * AlightingReminderEvent is posted.
     */
    private fun stopReminder() {
        AlightingReminderManager.getInstance().stopAlightingReminder2()
        unregisterAlightingReceiver()
        AlightingReminderManager.getInstance().alertInfoList = null
        EventBusManager.getInstance().post(AlightingReminderEvent())
    }

    /**
     * No view model is used; the manager singleton holds the state.
     */
    override fun initViewModel() {

    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_alighting_reminder_fragment
    }

    override fun onInit(binding: AlightingReminderBinding) {
        // Tapping the widget's stop control ends the reminder the same way a confirmed wrong-way
        // dialog does.
        binding.alightingWidget.stopLl.setOnClickListener { view ->
            stopReminder()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // 註冊下車提示Receiver
        registerAlightingReceiver()
        // The view starts disabled and is enabled only when the card's AlightingReminderEvent arrives.
        setViewEnabled(this, false)
    }

    /**
     * The event enables the view and rebuilds the widget from the manager, which also registers
     * the receiver again.
     */
    override fun onEvent(event: Any) {
        super.onEvent(event)
        if (event is AlightingReminderEvent) {
            setViewEnabled(this, true)
            restoreState()
        }
    }

    override fun onPause() {
        // The analytics page is cleared here and set again in onResume while the fragment is
        // visible.
        AnalyticsTracker.getInstance().setCurrentPage("")
        super.onPause()
    }

    override fun onResume() {
        if (isVisible) {
            AnalyticsTracker.getInstance().setCurrentPage("alighting_reminder")
            // The manager restores its state only when the alert list is null or empty. That
            // covers the list set to null by stopReminder.
            if (AlightingReminderManager.getInstance()
                    .alertInfoList == null || AlightingReminderManager.getInstance().alertInfoList
                    .isEmpty()
            ) {
                AlightingReminderManager.getInstance().restoreState()
            }
        }
        super.onResume()
    }

    override fun onDestroyView() {
        // Unregistering before super avoids delivering broadcasts to a widget whose view is gone.
        unregisterAlightingReceiver()
        super.onDestroyView()
    }

    private fun registerAlightingReceiver() {
        Log.e("AlightingReminderFragmentss", "registerAlightingBroadCastReceiver")
        val alightingReminderIntentFilter = IntentFilter()
        alightingReminderIntentFilter.addAction("com.fenbetec.mtrmobile.android.broadcast.ALIGHTINGREMINDER")
        // The flags overload is used from API 26 on. The not-exported flag limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(
                alightingReminderReceiver,
                alightingReminderIntentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                alightingReminderReceiver,
                alightingReminderIntentFilter
            )
        }
    }

    private fun unregisterAlightingReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // catch lets stopReminder and onDestroyView both run without crashing.
        try {
            requireActivity().unregisterReceiver(alightingReminderReceiver)
        } catch (e: IllegalArgumentException) {
            val error: String? = e.localizedMessage
            StringBuilder().append("unregisterAlightingBroadCastReceiver error: ")
                .append(error)
        }
    }

    /**
     * Touching outside does not close the dialog. The button shows the action_settings text. The
     * wrapper dismisses the dialog and forwards only Confirm to the caller.
     */
    private fun showDialog(message: String, actionListener: CommonDialog.ActionListener) {
        val builder = CommonDialog.Builder(requireActivity())
        builder.gravity = Gravity.CENTER
        builder.setMessage(message)
        builder.setCanceledOnTouchOutside2(false)
        builder.setConfirmText(getString(R.string.action_settings))
        builder.setOnActionListener(CommonDialog.ActionListener { dialog, action ->
            dialog.dismiss()
            if (action == CommonDialog.ButtonAction.Confirm) {
                actionListener.onAction(dialog, action)
            }
        })
        val dialog: CommonDialog = builder.build()
        dialog.show()
    }

    /**
     * Rebuilds the widget from the manager's stored fields instead of a broadcast. The manager's
     * pending-push flag takes the place of the broadcast's show-alert flag, and the final argument
     * is false.
     */
    private fun restoreState() {
        binding.alightingWidget.setupARRView(true)
        binding.alightingWidget.refreshLayout()

        //register receiver
        registerAlightingReceiver()

        //rechange status
        val state: TransitState =
            if (AlightingReminderManager.getInstance().currentTransitInfo != null) {
                AlightingReminderManager.getInstance().currentTransitInfo.state
            } else {
                TransitState.Unknown
            }
        binding.alightingWidget.refreshLayout()
        // The alert index comes from looking up the manager's detected station id among its
        // stations.
        binding.alightingWidget.updateAlert(
            AlightingReminderManager.getInstance()
                .findStationIndex(AlightingReminderManager.getInstance().detectedStationId), state,
            AlightingReminderManager.getInstance().isWrongPlatform
        )
        binding.alightingWidget.setStatusText(
            AlightingReminderManager.getInstance().currentMessage,
            AlightingReminderManager.getInstance().isPushPending,
            AlightingReminderManager.getInstance().isWrongWay, false
        )
    }
}
