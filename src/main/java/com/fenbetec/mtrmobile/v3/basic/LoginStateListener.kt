package com.fenbetec.mtrmobile.v3.basic

/**
 * Listener interfaces for login state change
 */
interface LoginStateListener {
    /**
     * on login state change callback
     */
    fun onLoginStateChanged(loginState: LoginState)
}
