package com.fenbetec.mtrmobile.v3.utils

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Colours the status bar of the fragment's window; nothing happens while it has no activity. */
fun Fragment.setStatusBarColor(color: Int) {
    activity?.window?.statusBarColor = color
}

/** Shows or hides the status bar of the fragment's window. */
fun Fragment.setStatusBarVisible(visible: Boolean) {
    val window = activity?.window ?: return
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (visible) {
        controller.show(WindowInsetsCompat.Type.statusBars())
    } else {
        controller.hide(WindowInsetsCompat.Type.statusBars())
    }
}
