package com.fenbetec.mtrmobile.v3.basic

/**
 * launchCatching of a BaseView in a call form with named, optional hooks: a bit set in the Java
 * bridge CoroutineHelper.java stood for a hook left out, which default arguments express here.
 */
object CoroutineHelper {
    @JvmStatic
    @JvmOverloads
    fun launch(
        host: BaseView,
        onStart: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        block: suspend () -> Unit
    ) = host.launchCatching(onStart, onError, block)

    @JvmStatic
    @JvmOverloads
    fun launchSafely(
        host: BaseView,
        onStart: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        block: suspend () -> Unit
    ) = host.launchCatching(onStart, onError, block)
}
