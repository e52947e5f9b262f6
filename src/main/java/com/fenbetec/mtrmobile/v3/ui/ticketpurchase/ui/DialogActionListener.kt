/*
 * Callback receiving a possibly null dialog and an integer action code.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui

import android.app.Dialog

interface DialogActionListener {
    fun onAction(dialog: Dialog?, which: Int)
}
