/*
 * Callback that receives a LoginState value when a login change is reported.
 */
package com.fenbetec.mtrmobile.v3.basic;

public interface LoginStateListener {
    void onLoginStateChange(LoginState loginState);
}
