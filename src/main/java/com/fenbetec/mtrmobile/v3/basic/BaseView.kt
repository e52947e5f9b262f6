package com.fenbetec.mtrmobile.v3.basic

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope

/**
 * A view host that also has a coroutine scope, loading indicator, error handler and activity
 * navigation. (The Kotlin form of BaseView.java: the block of launchCatching is a suspend function,
 * which Java cannot declare; the members of ViewHost are declared here as properties, which the hosts
 * override.)
 */
interface BaseView {
    val ctx: Context
    val lifecycleOwner: LifecycleOwner
    val viewModelStoreOwner: ViewModelStoreOwner
    val errorHandler: ErrorHandler
    val mainScope: CoroutineScope

    fun cancelMainScope()
    fun hideLoading()

    /**
     * Runs block in mainScope; onStart and onError are optional hooks around it.
     */
    fun launchCatching(
        onStart: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        block: suspend () -> Unit
    )

    fun showLoading()
    fun showLoading(msg: String)

    /**
     * Each pair becomes an extra on the started Intent.
     */
    fun startActivity(t: Class<*>, vararg args: Pair<String, Any?>)

    fun startActivityForResult(t: Class<*>, callback: (Int, Intent?) -> Unit, vararg args: Pair<String, Any?>)
}
