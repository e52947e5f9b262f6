/*
 * Hides the soft keyboard for an Activity or Dialog window. The handle*Touch methods take a
 * MotionEvent. On ACTION_DOWN or ACTION_MOVE, if the focused view is an EditText and the touch
 * falls outside it, they clear focus and hide the keyboard using that view's window token.
 * hideKeyboard does the same for whatever view has focus, without any touch check.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 触摸事件辅助工具：
 * 用于 Activity / Dialog 触摸时隐藏输入法。
 */
abstract class TouchUtils {
    companion object {
        /**
         * 判断触点是否落在 EditText 之外。
         */
        private fun isTouchOutsideEditText(view: View, event: MotionEvent): Boolean {
            // 非输入框不处理
            if (view !is EditText) {
                // Because this returns false, a focused view that is not an EditText never causes
                // hiding.
                return false
            }
            // 获取输入框在窗口中的坐标，判断事件位置是否处于边界之内
            val outLocation = intArrayOf(0, 0)
            view.getLocationInWindow(outLocation)
            val left = outLocation[0]
            val top = outLocation[1]
            val bottom = top + view.height
            val right = left + view.width
            // Bounds are exclusive, so a touch exactly on an edge counts as outside. The bounds
            // are in window coordinates while event.x and event.y are relative to the view that
            // dispatched the event, so they match only for events in window coordinates, such as
            // those given to Activity.dispatchTouchEvent.
            return !((event.x > left) && (event.x < right)
                    && (event.y > top) && (event.y < bottom))
        }

        /**
         * 隐藏输入法软键盘。
         */
        fun hideKeyboard(host: Activity) {
            hideKeyboardFromWindow(host, host.window)
        }

        /**
         * 隐藏输入法软键盘。
         */
        fun hideSoftInput(context: Context, token: IBinder?) {
            // A null token, for example from a view not attached to a window, skips hiding.
            if (token != null) {
                val manager: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(token, 0)
            }
        }

        /**
         * 从指定窗口隐藏输入法软键盘。
         */
        fun hideKeyboardFromWindow(context: Context, window: Window?) {
            // A null window or no focused view leaves the keyboard untouched.
            val currentFocus = window?.currentFocus
            if (currentFocus != null) {
                // Focus is cleared before hiding, so the field loses focus as well as the
                // keyboard.
                currentFocus.clearFocus()
                hideSoftInput(context, currentFocus.windowToken)
            }
        }

        /**
         * 宿主 Activity：按下或移动且触点位于输入框之外时隐藏软键盘。
         */
        fun handleActivityTouch(host: Activity, ev: MotionEvent): Boolean {
            return handleWindowTouch(host, host.window, ev)
        }

        /**
         * 宿主 Dialog：按下或移动且触点位于输入框之外时隐藏软键盘。
         */
        fun handleDialogTouch(dialog: Dialog, ev: MotionEvent): Boolean {
            // Uses the dialog's own context and window, so the view checked is the one focused in
            // the dialog.
            return handleWindowTouch(dialog.context, dialog.window, ev)
        }

        /**
         * 窗口级别：按下或移动且触点位于输入框之外时隐藏软键盘。
         */
        fun handleWindowTouch(context: Context, window: Window?, ev: MotionEvent): Boolean {
            if (null == window) {
                return false
            }
            // 按下或移动时
            if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE) {
                // 事件位于输入框之外，隐藏输入法
                val view = window.currentFocus
                if (view != null && isTouchOutsideEditText(view, ev)) {
                    view.clearFocus()
                    hideSoftInput(context, view.windowToken)
                    // Returns true only when hiding was requested. ACTION_UP, a touch inside the
                    // EditText and a focused view that is not an EditText all return false.
                    return true
                }
            }
            return false
        }
    }
}
