/*
 * Server error that keeps the raw server code only in its message text and exposes an SDK return
 * code translated from it.
 */
package com.brabeto.tpqr.exception;

public class TPQRMobileSDKServerException extends Exception {

    public int returnCode;
    public String returnMessage;

    /**
     * getMessage() returns "<code> <message>", for example "40100001 Expired". For that code
     * returnCode becomes -1022, while 50000000, 0 and any code not listed give -500.
     */
    public TPQRMobileSDKServerException(int code, String message) {
        super(code + " " + message);

        int returnCode = 0;

        switch (code) {
            case 40000001:
                returnCode = -1002;
                break;
            case 40100005:
                returnCode = -1026;
                break;
            case 40100001:
                returnCode = -1022;
                break;
            case 40100002:
                returnCode = -1025;
                break;
            case 40100003:
                returnCode = -1023;
                break;
            case 40100004:
                returnCode = -1024;
                break;
            case 40400001:
                returnCode = -1099;
                break;

            case 50000000:
            default:
                returnCode = -500;
                break;
        }

        this.returnCode = returnCode;
        this.returnMessage = message;
    }

}
