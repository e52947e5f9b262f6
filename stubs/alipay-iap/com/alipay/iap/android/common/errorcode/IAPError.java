// Stand-in for the Alipay IAP common SDK (not served here): plain logging and utilities.
package com.alipay.iap.android.common.errorcode;

public class IAPError {
    public String errorCode;
    public String errorMessage;

    public IAPError(String errorCode, String errorMessage) { this.errorCode = errorCode; this.errorMessage = errorMessage; }
    @Override public String toString() { return "IAPError{" + errorCode + ", " + errorMessage + "}"; }
}
