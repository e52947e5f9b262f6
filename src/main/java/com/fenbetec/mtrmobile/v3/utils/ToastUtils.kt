/*
 * Shows toasts either with a custom view or as plain text. showToast sets the msgV text in a fixed
 * layout and passes the view to showViewToast, which every custom-view path in this file goes
 * through. Each toast is built on the application context, and a gravity of -1 keeps the system's
 * default position.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.fenbetec.mtrmobile.R

/**
 * Inflating with a null parent means the layout_ attributes on the layout's root view are not
 * applied.
 */
fun Context.showToast(msg: CharSequence) {
    // Custom MTR toast layout
    val view = LayoutInflater.from(this).inflate(R.layout.v3_layout_mtr_toast, null)
    view.findViewById<TextView>(R.id.msgV).text = msg
    showViewToast(view)
}

fun Fragment.showFragmentToast(msg: CharSequence) {
    // activity is null once the fragment is detached, and then no toast is shown.
    activity?.showToast(msg)
}

fun Context.showLayoutToast(@LayoutRes layoutRes: Int, gravity: Int) =
    showViewToast(LayoutInflater.from(this).inflate(layoutRes, null), gravity)

fun Context.showViewToast(view: View, gravity: Int = -1) {
    val toast = Toast(applicationContext).apply {
        this.view = view
    }
    // Any gravity other than -1 places the toast with zero x and y offsets.
    if (gravity != -1) {
        toast.setGravity(gravity, 0, 0)
    }
    toast.show()
}

fun Context.showTextToast(msg: CharSequence, gravity: Int = -1) {
    val toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT)
    if (gravity != -1) {
        toast.setGravity(gravity, 0, 0)
    }
    toast.show()
}

/**
 * The toast functions in the call form ToastUtils.showToast(context, msg), for Java callers and for
 * Kotlin callers that name ToastUtils. A null context shows nothing.
 */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence) {
        context?.showToast(msg)
    }

    @JvmStatic
    fun showFragmentToast(fragment: Fragment, msg: CharSequence) = fragment.showFragmentToast(msg)

    @JvmStatic
    fun showLayoutToast(context: Context, @LayoutRes layoutRes: Int, gravity: Int) =
        context.showLayoutToast(layoutRes, gravity)

    @JvmStatic
    @JvmOverloads
    fun showTextToast(context: Context, msg: CharSequence, gravity: Int = -1) = context.showTextToast(msg, gravity)
}
