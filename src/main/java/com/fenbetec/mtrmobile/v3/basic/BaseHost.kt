/*
 * Declares what a screen host offers: an error handler, a coroutine scope, launching with
 * completion and error callbacks, a loading indicator, and activity starts with extras or a result
 * callback.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

interface BaseHost : ComponentHost {

    val errorHandler: ErrorHandler
    val scope: CoroutineScope

    fun launchCatching(
        whenComplete: (() -> Unit)? = null,
        errorHandler: ((Throwable) -> Unit)? = null,
        block: suspend () -> Unit
    )

    fun showLoading()
    fun showLoading(msg: String)
    fun hideLoading()

    fun startActivity2(t: Class<*>, vararg pairs: Pair<String, Any?>)

    fun startActivityForResult2(
        t: Class<*>,
        callback: (resultCode: Int, data: Intent?) -> Unit,
        vararg pairs: Pair<String, Any?>
    )
}
