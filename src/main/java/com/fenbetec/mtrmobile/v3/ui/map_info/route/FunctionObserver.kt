/*
 * Wraps a lambda as a LiveData Observer, handing each changed value to it.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.lifecycle.Observer

class FunctionObserver <T>(private val function: (T) -> Unit) :
    Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
