/*
 * Runs a blocking task on the IO dispatcher and hands its value or exception back on the main
 * thread through a single callback.
 */
package com.fenbetec.mtrmobile.v3.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AsynTaskLauncher {
    private val scope = MainScope()

    @JvmStatic
    fun <T> launchTask(
        onExecute: () -> T?,
        onResult: (T?, Throwable?) -> Unit
    ) {
        runTask(onExecute, onResult, Dispatchers.IO)
    }

    private fun <T> runTask(
        onExecute: () -> T?,
        onResult: (T?, Throwable?) -> Unit,
        dispatcher: CoroutineContext
    ) {
        // MainScope uses the main dispatcher, so onResult runs on the main thread after
        // withContext returns.
        scope.launch {
            var result: T? = null
            var error: Throwable? = null
            withContext(dispatcher) {
                try {
                    result = onExecute()
                } catch (e: Exception) {
                    // Only Exception is caught. When it is, the callback gets a null result
                    // together with this error.
                    error = e
                }
            }
            onResult(result, error)
        }
    }
}
