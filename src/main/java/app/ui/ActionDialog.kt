/*
 * Builds a dialog from the save-alert layout with two buttons. Each button passes the dialog and a
 * numeric code to the caller's DialogActionListener, then logs the click through the auto-track
 * helper. The click handlers never dismiss the dialog, so closing it is left to the listener.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenbetec.mtrmobile.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding8.TicketPurchaseSaveAlertBinding
import utilV2.AccessibilityUtils

abstract class ActionDialog {
    companion object {
        /**
         * JvmStatic lets Java callers call create3 on ActionDialog without going through
         * Companion. It adds nothing beyond delegating to createDialog.
         */
        @JvmStatic
        fun create3(
            context: Context,
            action: DialogActionListener
        ): Dialog {
            return createDialog(context, action)
        }

        fun createDialog(
            context: Context,
            action: DialogActionListener
        ): Dialog {
            val inflater = LayoutInflater.from(context)
            val binding = TicketPurchaseSaveAlertBinding.inflate(inflater)
            val root = binding.root
            val builder = AlertDialog.Builder(context, R.style.MTRTheme_LifeStyle_Dialog)
            builder.setView(root)
            // The dialog is created before the click listeners are wired because each lambda
            // captures this instance to hand to the listener.
            val dialog = builder.create()
            // The cancel button routes to onPositiveClick and so reports code 0. The confirm
            // button below reports code 1.
            binding.cancelButton.setOnClickListener {
                onPositiveClick(
                    action,
                    dialog,
                    it
                )
            }
            binding.confirmButton.setOnClickListener {
                onNegativeClick(
                    action,
                    dialog,
                    it
                )
            }

            // Each button's accessibility label is taken from its current text, so the label
            // follows whatever text the layout gives it.
            AccessibilityUtils.setAccessibilityRole(
                binding.cancelButton,
                binding.cancelButton.text.toString(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                binding.root.context
            )

            AccessibilityUtils.setAccessibilityRole(
                binding.confirmButton,
                binding.confirmButton.text.toString(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                binding.root.context
            )

            // Only touches outside the dialog are blocked from cancelling it. Other cancel paths
            // are not changed here.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

    private fun onPositiveClick(
            action: DialogActionListener,
            dialog: AlertDialog,
            view: View
        ) {
            // The listener runs before the click is tracked, so a listener that throws skips the
            // tracking call.
            action.onAction(
                dialog,
                0
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onNegativeClick(
            action: DialogActionListener,
            dialog: AlertDialog,
            view: View
        ) {
            action.onAction(
                dialog,
                1
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
