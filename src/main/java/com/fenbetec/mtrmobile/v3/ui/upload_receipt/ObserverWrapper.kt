package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to a Kotlin function; equal when the functions are equal
internal class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Exposes the wrapped function so that equality can compare it.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function.
     */
    override fun equals(other: Any?) = this === other || (other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate())

    /**
     * Hashes the function, matching equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
