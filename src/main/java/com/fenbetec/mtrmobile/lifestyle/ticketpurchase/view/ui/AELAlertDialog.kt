/*
 * Builds a two-button dialog from ToAelBaseBinding and reports each press to a DialogAction
 * together with the dialog itself. toAELBtn reports index 0 and confirmBtn reports index 1.
 * Neither button dismisses the dialog, so the action has to do that.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding8.ToAelBaseBinding
import com.fenbetec.mtrmobile.R
import utilV2.AccessibilityUtils

class AELAlertDialog {
    companion object {
        @JvmStatic
        fun crate(context: Context, action: DialogAction): Dialog {
            val binding = ToAelBaseBinding.inflate(LayoutInflater.from(context))
            val alert = AlertDialog.Builder(context, R.style.MTRTheme_LifeStyle_Dialog)
                .setView(binding.root)
                .create().apply {
                    // Inside apply, this is the created AlertDialog, so the callback receives the
                    // same dialog that crate returns.
                    binding.toAELBtn.setOnClickListener { _ ->
                        action.onAction(this, 0)
                    }
                    binding.confirmBtn.setOnClickListener { _ ->
                        action.onAction(this, 1)
                    }
                }

            // The accessibility label is read from each button's text once, here, at creation
            // time.
            AccessibilityUtils.setAccessibilityRole(
                binding.toAELBtn,
                binding.toAELBtn.text.toString(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                binding.root.context,
            )
            AccessibilityUtils.setAccessibilityRole(
                binding.confirmBtn,
                binding.confirmBtn.text.toString(),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                binding.root.context,
            )
            // Only taps outside the dialog are blocked. Cancelability is left unchanged, so the
            // back key can still cancel it.
            alert.setCanceledOnTouchOutside(false)
            return alert
        }
    }
}
