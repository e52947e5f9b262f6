package com.fenbetec.mtrmobile.v3.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchSafely(
    onFinally: (() -> Unit)? = null,
    onError: ((Exception) -> Unit)? = null,
    block: suspend () -> Unit
) {
    // Cancellation is an Exception too, so onError also receives it. onFinally runs on
    // every outcome.
    launch {
        try {
            block()
        } catch (e: Exception) {
            onError?.invoke(e)
        } finally {
            onFinally?.invoke()
        }
    }
}

/**
 * launchSafely in the call form CoroutineUtils.launchSafely(scope, onFinally, onError, block); the
 * scope may also be given as a context (for example Dispatchers.Main).
 */
object CoroutineUtils {
    @JvmStatic
    fun launchSafely(
        scope: CoroutineScope,
        onFinally: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        block: suspend () -> Unit
    ) = scope.launchSafely(onFinally, onError, block)

    @JvmStatic
    fun launchSafely(
        scope: CoroutineContext,
        onFinally: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        block: suspend () -> Unit
    ) = CoroutineScope(scope).launchSafely(onFinally, onError, block)
}
