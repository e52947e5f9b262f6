/*
 * Checked exception for local database failures, using a fixed default message when none is given.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKDbException extends Exception {
    public TPQRMobileSDKDbException(){
        super("Local Database Operation Error");
    }
    public TPQRMobileSDKDbException(String message){
        super(message);
    }
}
