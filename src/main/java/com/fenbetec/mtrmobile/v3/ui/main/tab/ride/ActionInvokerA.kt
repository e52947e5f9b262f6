/*
 * Wraps a no-argument action as a two-Int function; both Int arguments are ignored.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

internal class ActionInvokerA(
    private val action: () -> Unit
) : Function2<Int, Int, Unit> {
    override operator fun invoke(first: Int, second: Int) {
        action()
    }
}
