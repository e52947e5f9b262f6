/*
 * Lets a no-argument callback receive a promotion list; the list itself is ignored.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel

import app.promotion.Promotion

internal class ItemsLoadedObserver(
    private val observer: () -> Unit,
) : (List<Promotion>) -> Unit {
    override fun invoke(list: List<Promotion>) = observer()
}
