/*
 * Finishes the given screen when any button of a CommonDialog it is attached to is pressed,
 * whatever the action.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import ui.dialog.CommonDialog

class CloseOnActionListener(private val activity: V3ZalveLorActivity) : CommonDialog.ActionListener {
    override fun onAction(dialog: CommonDialog, action: CommonDialog.ButtonAction) {
        activity.finish()
    }
}
