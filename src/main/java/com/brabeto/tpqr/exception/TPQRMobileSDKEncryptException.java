/*
 * Checked exception for encryption failures, carrying either a fixed default message or one the
 * caller passes.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKEncryptException extends Exception {
    public TPQRMobileSDKEncryptException(){
        super("Data Encrypt Operation Error.");
    }
    public TPQRMobileSDKEncryptException(String message){
        super(message);
    }
}
