/*
 * Wraps a lambda as a LiveData observer that forwards each value, null included, to it. Equality
 * and hashing follow the wrapped lambda, so two wrappers around one lambda compare equal.
 */
package com.fenbetec.mtrmobile.v3.ui.welraria

/**
 * Adapts a (T?) -> Unit lambda to a LiveData observer.
 */
internal class FunctionObserver<T>(
    private val function: (T?) -> kotlin.Unit,
) : androidx.lifecycle.Observer<T?>,
    kotlin.jvm.internal.FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: T?) {
        function(value)
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        val candidate = other
        // Matches only an Observer that is also a FunctionAdapter with an equal delegate, so a
        // plain Observer never matches.
        return candidate is androidx.lifecycle.Observer<*> && candidate is kotlin.jvm.internal.FunctionAdapter &&
                getFunctionDelegate() == candidate.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so that equal wrappers give equal hash codes.
     */
    override fun hashCode(): kotlin.Int = getFunctionDelegate().hashCode()
}
