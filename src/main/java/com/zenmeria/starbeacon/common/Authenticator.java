/*
 * Holds a shared static list of validation listeners and a native query; nativeAuthenticateResult
 * reports a result to each listener, as success when the state is 1 and as failure for any other
 * value.
 */
package com.zenmeria.starbeacon.common;

import java.util.ArrayList;

class Authenticator {
    interface ValidationListener {
        void onSuccessValidation();

        void onFailValidation();
    }

    private static ArrayList<ValidationListener> validationListeners = new ArrayList<>();
    private volatile static boolean authenticated = false;

    private static native int nativeIsAuthenticated();
    private static void nativeAuthenticateResult(int resultState) {
        for (ValidationListener listener : validationListeners) {
            if (validationListeners != null) {
                if (resultState == 1)
                    listener.onSuccessValidation();
                else
                    listener.onFailValidation();
            }
        }
    }
}
