package com.brabeto.sjqr.utils;

/**
 * Use to store global variable
 */
public class SJQRMobileSDKHelper {

    // IV used for AES/GCM encryption and decryption
    public String AESEncryptIV;

    private static SJQRMobileSDKHelper mInstance;


    private SJQRMobileSDKHelper() {
    }

    public synchronized static SJQRMobileSDKHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SJQRMobileSDKHelper();
        }
        return mInstance;
    }
}
