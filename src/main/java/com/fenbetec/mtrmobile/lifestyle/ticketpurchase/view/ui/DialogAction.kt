/*
 * Callback for a dialog button press, given the dialog and the button index.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui

import android.app.Dialog

interface DialogAction {
    fun onAction(dialog: Dialog, btnIndex: Int)
}
