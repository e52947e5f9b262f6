/*
 * Lets a no-argument callback receive a possibly null station; the callback runs even for null.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel

import com.cp.mtrapi.`object`.AbstractStation

internal class StationSelectedObserver(
    private val observer: () -> Unit,
) : (AbstractStation?) -> Unit {
    override fun invoke(station: AbstractStation?) = observer()
}
