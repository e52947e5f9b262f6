/*
 * Wraps a lambda as a LiveData observer whose equals and hashCode follow the lambda. Two wrappers
 * built from the same lambda therefore compare equal.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverWrapper<T>(private val function: (T?)->Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        return function(value)
    }
}
