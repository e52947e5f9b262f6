/*
 * Passes every login state the live data emits to the listener, including the value current at
 * registration.
 */
package com.fenbetec.mtrmobile.v3.basic

import androidx.lifecycle.Observer

internal class LoginStateObserver(private val listener: LoginStateListener) : Observer<LoginState> {
    override fun onChanged(value: LoginState) {
        listener.onLoginStateChange(value)
    }
}
