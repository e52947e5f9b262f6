package com.fenbetec.mtrmobile.v3.basic

/**
 * Login state sealed class
 * Represents the login status of the application with exactly three states
 */
sealed class LoginState {

    /**
     * Initial state when app starts
     */
    object Initial : LoginState()

    /**
     * User successfully logged in
     */
    object LoggedIn : LoginState()

    /**
     * User not logged in
     */
    object LoggedOut : LoginState()
}
