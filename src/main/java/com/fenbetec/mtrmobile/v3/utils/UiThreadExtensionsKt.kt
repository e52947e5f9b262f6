/*
 * Lets any Fragment or Context post a Runnable to the main thread through MainThread's shared
 * Handler. Actions are always queued, never run inline, even when the caller is already on the
 * main thread.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import androidx.fragment.app.Fragment

fun Fragment.runOnUiThread(action: Runnable) {
    MainThread.post(action)
}

fun Context.runOnUiThread(action: Runnable) {
    MainThread.post(action)
}

fun Fragment.runOnUiThreadDelayed(action: Runnable, delayMillis: Long) {
    MainThread.postDelayed(action, delayMillis)
}

fun Context.runOnUiThreadDelayed(action: Runnable, delayMillis: Long) {
    MainThread.postDelayed(action, delayMillis)
}
