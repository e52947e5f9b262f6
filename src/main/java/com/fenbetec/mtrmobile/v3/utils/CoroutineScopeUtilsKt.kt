package com.fenbetec.mtrmobile.v3.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchCatching(
  whenComplete: (() -> Unit)? = null,
  errorHandler: ((Throwable) -> Unit)? = null,
  block: suspend () -> Unit
) {
    // CancellationException is an Exception, so cancellation also reaches errorHandler.
    // whenComplete runs on every outcome.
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

/**
 * Launches block; onFinally runs however it ends. Unlike launchCatching, a failure is not caught.
 */
fun CoroutineScope.launchWithFinally(onFinally: () -> Unit, block: suspend () -> Unit) {
    launch {
        try {
            block()
        } finally {
            onFinally()
        }
    }
}
