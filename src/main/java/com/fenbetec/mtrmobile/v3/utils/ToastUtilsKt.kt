/*
 * Shows toasts from a Context or a Fragment. A message can be put into the app's custom toast
 * layout, a given layout or view can be shown as is, or plain text can use the platform's standard
 * toast. Custom-view toasts all end in showViewToast, which builds the Toast on the application
 * context.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.fenbetec.mtrmobile.R

fun Context.showToast(msg: CharSequence) {
    val view = LayoutInflater.from(this).inflate(R.layout.v3_layout_mtr_toast, null)
    view.findViewById<TextView>(R.id.msgV).text = msg
    showViewToast(view)
}

fun Fragment.showFragmentToast(msg: CharSequence) {
    // Does nothing when the fragment is not attached to an activity.
    activity?.showToast(msg)
}

fun Context.showLayoutToast(layoutId: Int, gravity: Int) {
    val view = LayoutInflater.from(this).inflate(layoutId, null)
    showViewToast(view, gravity)
}

fun Context.showViewToast(view: View, gravity: Int = -1) {
    val toast = Toast(applicationContext)
    toast.view = view
    // A gravity of -1 keeps the toast's default position; any other value is applied with zero x
    // and y offsets.
    if (gravity != -1) {
        toast.setGravity(gravity, 0, 0)
    }
    toast.show()
}

fun Context.showTextToast(msg: CharSequence, gravity: Int = -1) {
    // Text toasts always use LENGTH_SHORT.
    val toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT)
    if (gravity != -1) {
        toast.setGravity(gravity, 0, 0)
    }
    toast.show()
}
