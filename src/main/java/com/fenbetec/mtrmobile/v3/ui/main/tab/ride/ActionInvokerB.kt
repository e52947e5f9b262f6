/*
 * Adapts a plain action to a function of two Ints; it runs the action and discards both values.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

internal class ActionInvokerB(
    private val action: () -> Unit
) : Function2<Int, Int, Unit> {
    override operator fun invoke(first: Int, second: Int) {
        action()
    }
}
