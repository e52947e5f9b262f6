package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The receiver only scopes the call. The action still runs after the context or fragment is gone.
 */
fun Context.postOnMainThread(action: Runnable) {
    MainHandler.post(action)
}

fun Fragment.postOnMainThread(action: Runnable) {
    MainHandler.post(action)
}

fun Context.postDelayedOnMainThread(action: Runnable, delayMillis: Long) {
    MainHandler.postDelayed(action, delayMillis)
}

fun Fragment.postDelayedOnMainThread(action: Runnable, delayMillis: Long) {
    MainHandler.postDelayed(action, delayMillis)
}

/** Runs action on the main thread after delayMillis. */
fun runDelayed(action: Runnable, delayMillis: Long) = MainHandler.postDelayed(action, delayMillis)

/** Runs action on the main thread. */
fun runOnUi(action: () -> Unit) = MainHandler.post { action() }

/** Runs action on the main thread (the same as runOnUi). */
fun runOnMainThread(action: () -> Unit) = runOnUi(action)

/** Runs action on the main thread after delayMillis. */
fun runOnMainThreadDelayed(action: () -> Unit, delayMillis: Long) = MainHandler.postDelayed({ action() }, delayMillis)
