package com.fenbetec.mtrmobile.v3.basic

import androidx.databinding.ViewDataBinding

/**
 * Represents a bindable view interface
 */
interface BindableView<T : ViewDataBinding> {
    /**
     * Layout resource whose generated binding class is T.
     */
    fun layoutId(): Int

    /**
     * Bind the data binding object
     */
    fun bind(binding: T)

    fun setUp()
}
