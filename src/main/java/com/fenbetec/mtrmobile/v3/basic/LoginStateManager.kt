/*
 * Keeps one process-wide login state in a live data that starts at Initial. setLoginState and
 * updateLoginState change it, and observeLoginState passes each value to a listener through
 * LoginStateObserver. updateLoginState also records the previous state, which isActiveState
 * compares against, and it runs the logout and analytics side effects only once the initialized
 * flag is set.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import androidx.lifecycle.MutableLiveData

abstract class LoginStateManager {

    companion object {

        val loginStateLiveData = MutableLiveData<LoginState>().apply {
            value = LoginState.Initial
        }

        private var currentState: LoginState? = null
        private var initialized = false

        val isInitialState: Boolean
            get() = loginStateLiveData.value is LoginState.Initial

        val isLoggedIn: Boolean
            get() = loginStateLiveData.value is LoginState.LoggedIn

        val isLoggedOut: Boolean
            get() = loginStateLiveData.value is LoginState.LoggedOut

        /** True once the first login state has been taken in (the flag updateLoginState sets). */
        @JvmStatic
        fun isInit(): Boolean = initialized

        @JvmStatic
        fun setLoginState(state: LoginState) {
            updateLoginState(state)
        }

        fun observeLoginState(lifecycleOwner: LifecycleOwner, listener: LoginStateListener) {
            loginStateLiveData.observe(lifecycleOwner, LoginStateObserver(listener))
        }

        /**
         * An equal state is ignored. For example, with no earlier Initial call, LoggedIn skips the
         * side effects because initialized is still false and then sets it, so a later LoggedOut
         * does call the TPQR logout. The live data value setter must be called on the main thread.
         */
        fun updateLoginState(newLoginState: LoginState) {
            if (!initialized && newLoginState is LoginState.Initial) {
                initialized = true
            }
            if (newLoginState != loginStateLiveData.value) {
                if (initialized) {
                    applyLoginSideEffects(newLoginState)
                }
                if (newLoginState is LoginState.LoggedIn && !initialized) {
                    initialized = true
                }
                currentState = loginStateLiveData.value
                loginStateLiveData.value = newLoginState
            }
        }

        private fun applyLoginSideEffects(newLoginState: LoginState) {
            if (newLoginState is LoginState.LoggedOut) {
                TPQRWrapper.getInstance().logout()
            }
            if (newLoginState is LoginState.LoggedIn) {
                // A missing member token becomes empty, and then no analytics login is sent.
                val gpsPud = CommonHelper.getMemberToken() ?: ""
                if (!TextUtils.isEmpty(gpsPud)) {
                    AnalyticsTracker.getInstance().login2(gpsPud)
                }
            }
        }

        /**
         * True when the new state and the previous state are both LoggedIn or LoggedOut, or both
         * Initial. Before any change currentState is null, so the result is false.
         */
        fun isActiveState(state: LoginState): Boolean {
            return (state == LoginState.LoggedOut || state == LoginState.LoggedIn) &&
                (currentState == LoginState.LoggedOut || currentState == LoginState.LoggedIn) ||
                (state == LoginState.Initial && currentState == LoginState.Initial)
        }
    }
}
