/*
 * Runs a block on the IO dispatcher and hands its result or exception to a callback back on the
 * main thread. All calls share one MainScope held by this object, so the work is not tied to any
 * screen's lifecycle.
 */
package com.fenbetec.mtrmobile.v3.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineLauncher {
    private val scope = MainScope()

    /**
     * Execute the code without blocking
     */
    @JvmStatic
    fun execute(onExecute: () -> Any, onResult: (Any?, Exception?) -> Unit) {
        runOnScope(onExecute, onResult, Dispatchers.IO)
    }

    private fun runOnScope(onExecute: () -> Any, onResult: (Any?, Exception?) -> Unit, context: CoroutineContext) {
        scope.launch {
            var exception: Exception? = null
            var result: Any? = null
            
            // Any exception from onExecute is caught inside the IO context, so onResult gets
            // (null, exception) on failure and (value, null) on success.
            withContext(context) {
                try {
                    result = onExecute()
                } catch (ex: Exception) {
                    exception = ex
                }
            }
            
            onResult(result, exception)
        }
    }
}
