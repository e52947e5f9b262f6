/*
 * Adapts a no-argument callback to take a nullable count, which it ignores.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel

internal class CountChangedObserver(
    private val observer: () -> Unit,
) : (Int?) -> Unit {
    override fun invoke(integer: Int?) = observer()
}
