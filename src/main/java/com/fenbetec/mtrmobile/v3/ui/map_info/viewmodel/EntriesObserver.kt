/*
 * Lets a no-argument callback receive an outage list, discarding the list.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel

import app.promotion.Outage

internal class EntriesObserver(
    private val observer: () -> Unit,
) : (List<Outage>) -> Unit {
    override fun invoke(list: List<Outage>) = observer()
}
