/*
 * A shared singleton no-argument callback whose invocation does nothing at all.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
