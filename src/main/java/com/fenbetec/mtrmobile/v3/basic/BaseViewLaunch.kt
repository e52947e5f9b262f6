package com.fenbetec.mtrmobile.v3.basic

/**
 * [BaseView.launchCatching] in the call form `launch(onError = { ... }) { ... }` (hooks by name, each optional).
 */
fun BaseView.launch(
    onStart: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    block: suspend () -> Unit
) = launchCatching(onStart, onError, block)

/**
 * Runs block in the view's scope, with no start or error hook.
 */
fun BaseView.launchCoroutine(block: suspend () -> Unit) = launchCatching(null, null, block)
