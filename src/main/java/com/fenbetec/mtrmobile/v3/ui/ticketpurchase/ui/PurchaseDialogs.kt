/*
 * Builds the purchase confirmation dialog inside a themed AlertDialog and routes its confirm and
 * cancel clicks to the caller's listener as codes 0 and 1. Both button labels get the NORMAL text
 * style. Touches outside do not cancel it. The listener receives the dialog so it can dismiss it.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.fenbetec.mtrmobile.R
import utilV2.AccessibilityUtils
import views.ViewUtils

class PurchaseDialogs {

    companion object {

        @JvmStatic
        fun createDialog(context: Context, action: DialogActionListener): Dialog {
            val binding: PurchaseDialogBinding = PurchaseDialogBinding.inflate(LayoutInflater.from(context))
            val dialog = AlertDialog.Builder(context, R.style.MTRTheme_LifeStyle_Dialog)
                .setView(binding.root)
                .create()

            // The lambdas capture dialog, which already exists because create() ran before the
            // listeners were attached.
            ViewUtils.setOnClickListener(binding.confirmButton) { action.onAction(dialog, 0) }
            ViewUtils.setOnClickListener(binding.cancelButton) { action.onAction(dialog, 1) }

            with (binding.confirmButton) {
                // Reapplies the button's current label text with the NORMAL style.
                AccessibilityUtils.applyTextStyle(
                    this,
                    this.text.toString(),
                    AccessibilityUtils.TextStyle.NORMAL,
                    binding.root.context
                )
            }

            with (binding.cancelButton) {
                AccessibilityUtils.applyTextStyle(
                    this,
                    this.text.toString(),
                    AccessibilityUtils.TextStyle.NORMAL,
                    binding.root.context
                )
            }

            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }
}
