package com.fenbetec.mtrmobile.v3.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchSafely(
    whenComplete: (() -> Unit)? = null,
    errorHandler: ((Exception) -> Unit)? = null,
    block: suspend () -> Unit
) {
    // Cancellation is an Exception too, so errorHandler also receives it. whenComplete runs on
    // every outcome.
    launch {
        try {
            block()
        } catch (e: Exception) {
            errorHandler?.invoke(e)
        } finally {
            whenComplete?.invoke()
        }
    }
}
