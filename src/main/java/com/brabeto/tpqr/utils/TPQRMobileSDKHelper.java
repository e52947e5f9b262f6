/*
 * Keeps one lazily created shared instance whose public AESEncryptIV field is mutable state
 * visible to every caller of getInstance.
 */
package com.brabeto.tpqr.utils;

public class TPQRMobileSDKHelper {

    public String AESEncryptIV;
    private static TPQRMobileSDKHelper mInstance;

    private TPQRMobileSDKHelper() {
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public synchronized static TPQRMobileSDKHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TPQRMobileSDKHelper();
        }
        return mInstance;
    }
}
