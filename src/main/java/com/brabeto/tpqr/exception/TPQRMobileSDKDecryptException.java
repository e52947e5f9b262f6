/*
 * Checked exception for decryption failures, with a fixed default message or one the caller
 * supplies.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKDecryptException extends Exception {
    public TPQRMobileSDKDecryptException(){
        super("Data Decrypt Operation Error");
    }
    public TPQRMobileSDKDecryptException(String message){super(message); }
}
