package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding8.TicketPurchaseAelAlertBinding
import com.fenbetec.mtrmobile.R
import utilV2.AccessibilityUtils

class AELAlertDialog {
    companion object {
        @JvmStatic
        fun crate(context: Context, action: DialogAction): Dialog {
            val binding = TicketPurchaseAelAlertBinding.inflate(LayoutInflater.from(context))
            val alert = AlertDialog.Builder(context, R.style.MTRTheme_LifeStyle_Dialog)
                .setView(binding.root)
                .create().apply {
                    // Inside apply, this is the created AlertDialog, so the callback gets the
                    // dialog it came from.
                    binding.cancelButton.setOnClickListener { _ ->
                        action.onAction(this, 0)
                    }
                    binding.confirmButton.setOnClickListener { _ ->
                        action.onAction(this, 1)
                    }
                }

            AccessibilityUtils.setAccessibilityRole(
                binding.cancelButton,
                binding.cancelButton.text.toString(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                binding.root.context,
            )
            AccessibilityUtils.setAccessibilityRole(
                binding.confirmButton,
                binding.confirmButton.text.toString(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                binding.root.context,
            )
            // Only outside touches are blocked. The back key can still cancel the dialog.
            alert.setCanceledOnTouchOutside(false)
            return alert
        }
    }
}
