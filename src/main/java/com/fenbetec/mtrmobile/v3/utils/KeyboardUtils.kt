package com.fenbetec.mtrmobile.v3.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import android.view.MotionEvent
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the soft keyboard, in particular when a touch lands outside the text field that has focus.
 */
class KeyboardUtils {
    companion object {
        @JvmStatic
        fun hideKeyboardFromToken(context: Context, token: IBinder?) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(token, 0)
        }

        /** Hides the keyboard of the activity's focused view (or its window when nothing has focus). */
        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val view = activity.currentFocus ?: activity.window.decorView
            hideKeyboardFromToken(activity, view.windowToken)
        }

        @JvmStatic
        fun hideKeyboard(context: Context, window: Window) {
            val view = window.currentFocus ?: window.decorView
            hideKeyboardFromToken(context, view.windowToken)
        }

        @JvmStatic
        fun hideKeyboardFromWindow(context: Context, window: Window) = hideKeyboard(context, window)

        /** A context that is no activity has no window to hide the keyboard of. */
        @JvmStatic
        fun hideKeyboardFromActivity(context: Context) {
            (context as? Activity)?.let { hideKeyboard(it) }
        }

        /**
         * On ACTION_DOWN outside the focused EditText the keyboard is hidden and the field loses
         * focus; other events and touches inside the field change nothing.
         */
        @JvmStatic
        fun hideKeyboardOnTouchOutside(activity: Activity, event: MotionEvent) {
            if (event.action != MotionEvent.ACTION_DOWN) return
            val focused = activity.currentFocus as? EditText ?: return
            val rect = Rect()
            focused.getGlobalVisibleRect(rect)
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                hideKeyboardFromToken(activity, focused.windowToken)
                focused.clearFocus()
            }
        }

        @JvmStatic
        fun hideKeyboardOnTouch(activity: Activity, event: MotionEvent) = hideKeyboardOnTouchOutside(activity, event)

        @JvmStatic
        fun handleTouch(activity: Activity, event: MotionEvent) = hideKeyboardOnTouchOutside(activity, event)

        @JvmStatic
        fun handleTouchEvent(activity: Activity, event: MotionEvent) = hideKeyboardOnTouchOutside(activity, event)
    }
}
