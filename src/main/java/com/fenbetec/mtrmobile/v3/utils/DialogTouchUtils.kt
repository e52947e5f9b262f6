package com.fenbetec.mtrmobile.v3.utils

import android.app.Dialog
import android.graphics.Rect
import android.view.MotionEvent
import android.widget.EditText

/**
 * Touch handling of dialogs with a text field.
 */
object DialogTouchUtils {

    /**
     * On ACTION_DOWN outside the dialog's focused EditText the keyboard is hidden and the field loses focus (as
     * KeyboardUtils.hideKeyboardOnTouchOutside does for an activity). Returns false: the touch is not consumed.
     */
    @JvmStatic
    fun handleDialogTouch(dialog: Dialog, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return false
        val focused = dialog.currentFocus as? EditText ?: return false
        val rect = Rect()
        focused.getGlobalVisibleRect(rect)
        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            KeyboardUtils.hideKeyboardFromToken(dialog.context, focused.windowToken)
            focused.clearFocus()
        }
        return false
    }
}
