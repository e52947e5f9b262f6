/*
 * Lets a no-argument callback receive an outage report, ignoring the report's contents entirely.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel

import app.outage.OutageXmlHandler

internal class ResultObserver(
    private val observer: () -> Unit,
) : (OutageXmlHandler.OutageReport) -> Unit {
    override fun invoke(result: OutageXmlHandler.OutageReport) = observer()
}
