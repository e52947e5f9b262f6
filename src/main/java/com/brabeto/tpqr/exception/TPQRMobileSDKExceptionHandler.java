/*
 * Turns SDK failures into failure responses built by the response helper. getException maps a
 * numeric return code to a new exception object, and handler maps an exception back to a numeric
 * code, so for most SDK codes the two are inverse. handler first checks the exception's runtime
 * type. An ExecutionException is matched instead by searching its message for the simple names of
 * the same classes, because the wrapped cause is visible there only as text. Whatever fails while
 * the response is being built, handler still returns an object, falling back to a bare base
 * response with code -1.
 */
package com.brabeto.tpqr.exception;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.net.ssl.SSLHandshakeException;

public class TPQRMobileSDKExceptionHandler {

    /**
     * Builds every response that handler returns. It must be non-null before handler is called;
     * otherwise the call throws inside the try and handler returns the fallback response.
     */
    private TPQRMobileSDKResponseHelper mHelper;

    /**
     * Used only to serialize the fallback response for the error log in handler's catch block.
     */
    private TPQRMobileSDKGsonFormat gSonFactory;

    public TPQRMobileSDKExceptionHandler(TPQRMobileSDKResponseHelper helper) {
        mHelper = helper;
        // In a fresh instance the field is always null at this point, so each handler gets its own
        // formatter.
        if (gSonFactory == null) {
            gSonFactory = new TPQRMobileSDKGsonFormat();
        }
    }

    /**
     * Builds a new exception for a return code. errorMessage is used only for -1002 and 40000001,
     * where it becomes the field name in the message, giving "Field <errorMessage> validation
     * error.".
     */
    public Exception getException(int returnCode, String errorMessage) {
        // Default for any code without a case: for example, -1010, -1017 or -1018 fall through the
        // switch and return this plain exception with the message "Unknown Error.".
        Exception e = new Exception("Unknown Error.");
        switch (returnCode) {
            case -1000:
                e = new TPQRMobileSDKRequestTimeoutException();
                break;

            case -1001:
                e = new TPQRMobileSDKNetworkException();
                break;

            case -1002:
                e = new TPQRMobileSDKInvalidInputParamsException(errorMessage);
                break;

            case -1003:
                e = new TPQRMobileSDKInvalidResponseException();
                break;

            case -1004:
                e = new TPQRMobileSDKInitException();
                break;

            case -1005:
                e = new TPQRMobileSDKPermissionDenyException();
                break;

            case -1006:
                e = new TPQRMobileSDKDestroyException();
                break;

            case -1007:
                e = new TPQRMobileSDKTicketIdNotFoundException();
                break;

            case -1008:
                e = new TPQRMobileSDKSalesIdNotFoundException();
                break;

            case -1009:
                e = new TPQRMobileSDKDbException();
                break;

            case -1011:
                e = new TPQRMobileSDKEncryptException();
                break;

            case -1012:
                e = new TPQRMobileSDKDecryptException();
                break;

            case -1013:
                e = new TPQRMobileSDKQRCodeSignatureException();
                break;

            case -1014:
                e = new TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException();
                break;

            case -1016:
                e = new TPQRMobileSDKSignatureKeyNotFoundException();
                break;

            case -1019:
                e = new TPQRMobileSDKExceededAllowedTicketQuantityException();
                break;

            case -1020:
                e = new TPQRMobileSDKKeystoreCreateKeyPairException();
                break;

            case -1021:
                e = new TPQRMobileSDKKeystoreGetSecretKeyException();
                break;

            case -500:
                e = new TPQRMobileSDKSJCPServerException();
                break;

            // -1 and 0 give the same result as the default, but they are matched by name.
            case -1:
                e = new Exception("Unknown Error.");
                break;

            // Server-side codes reuse the SDK exceptions: 40000001 gives the same type as -1002,
            // and 50000000 gives the same type as -500.
            case 40000001:
                e = new TPQRMobileSDKInvalidInputParamsException(errorMessage);
                break;

            case 50000000:
                e = new TPQRMobileSDKSJCPServerException();
                break;

            case 0:
                e = new Exception("Unknown Error.");
                break;
        }
        return e;
    }

    /**
     * Returns a failure response of type clazz for e, and never rethrows. For the SDK's own
     * exceptions, the code matches the one getException uses, so getException(-1008, null) passed
     * back through here yields -1008. Any exception raised during the mapping is absorbed by the
     * catch at the end.
     */
    public <T> T handler(Exception e, Class<T> clazz) {

        try {
            // Logs only in debug builds. An exception with a null or empty message is logged with
            // its class name and "unknown error".
            if (BuildConfig.ISDEBUG) {
                if (TextUtils.isEmpty(e.getMessage()))
                    Log.e("TPQRMobileSDK-PRO",
                            "TPQRMobileSDKExceptionHandler " + e.getClass().getSimpleName() + " unknown error");
                else
                    Log.e("TPQRMobileSDK-PRO",
                            "TPQRMobileSDKExceptionHandler " + e.getClass().getSimpleName() + " " + e.getMessage());
            }

            // Each branch returns at once, so the first matching instanceof check decides the
            // code.
            if (e instanceof TPQRMobileSDKSJCPServerException) {
                return mHelper.failResponse(-500, clazz);
            } else if (e instanceof TPQRMobileSDKServerException) {
                TPQRMobileSDKServerException serverException = (TPQRMobileSDKServerException) e;
                return mHelper.failResponse(serverException.returnCode, "Server Error " + serverException.returnMessage, clazz);
            } else if (e instanceof UnknownHostException) {
                return mHelper.failResponse(-500, e.getMessage(), clazz);
            } else if (e instanceof SSLHandshakeException) {
                return mHelper.failResponse(-500, e.getMessage(), clazz);
            } else if (e instanceof TPQRMobileSDKRequestTimeoutException) {
                return mHelper.failResponse(-1000, clazz);
            } else if (e instanceof SocketTimeoutException) {
                return mHelper.failResponse(-1000, clazz);
            } else if (e instanceof TPQRMobileSDKNetworkException) {
                return mHelper.failResponse(-1001, clazz);
            } else if (e instanceof TPQRMobileSDKInvalidInputParamsException) {
                return mHelper.failResponse(-1002, e.getMessage(), clazz);
            } else if (e instanceof TPQRMobileSDKInvalidRequestException) {
                return mHelper.failResponse(-1002, clazz);
            } else if (e instanceof JsonSyntaxException) {
                return mHelper.failResponse(-1003, clazz);
            } else if (e instanceof TPQRMobileSDKInvalidResponseException) {
                return mHelper.failResponse(-1003, clazz);
            } else if (e instanceof TPQRMobileSDKInitException) {
                return mHelper.failResponse(-1004, clazz);
            } else if (e instanceof TPQRMobileSDKPermissionDenyException) {
                return mHelper.failResponse(-1005, clazz);
            } else if (e instanceof TPQRMobileSDKDestroyException) {
                return mHelper.failResponse(-1006, clazz);
            } else if (e instanceof TPQRMobileSDKTicketIdNotFoundException) {
                return mHelper.failResponse(-1007, clazz);
            } else if (e instanceof TPQRMobileSDKSalesIdNotFoundException) {
                return mHelper.failResponse(-1008, clazz);
            } else if (e instanceof TPQRMobileSDKDbException) {
                return mHelper.failResponse(-1009, clazz);
            } else if (e instanceof TPQRMobileSDKEncryptException) {
                return mHelper.failResponse(-1011, clazz);
            } else if (e instanceof TPQRMobileSDKDecryptException) {
                return mHelper.failResponse(-1012, clazz);
            } else if (e instanceof TPQRMobileSDKQRCodeSignatureException) {
                return mHelper.failResponse(-1013, clazz);
            } else if (e instanceof TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException) {
                return mHelper.failResponse(-1014, clazz);
            } else if (e instanceof TPQRMobileSDKSignatureKeyNotFoundException) {
                return mHelper.failResponse(-1016, clazz);
            } else if (e instanceof TPQRMobileSDKSalesTransactionTimeoutException) {
                return mHelper.failResponse(-1017, clazz);
            } else if (e instanceof TPQRMobileSDKInvalidSalesStatusException) {
                return mHelper.failResponse(-1018, clazz);
            } else if (e instanceof TPQRMobileSDKExceededAllowedTicketQuantityException) {
                return mHelper.failResponse(-1019, e.getMessage(), clazz);
            } else if (e instanceof TPQRMobileSDKKeystoreInitException) {
                return mHelper.failResponse(-1019, clazz);
            } else if (e instanceof TPQRMobileSDKKeystoreCreateKeyPairException) {
                return mHelper.failResponse(-1020, clazz);
            } else if (e instanceof TPQRMobileSDKKeystoreGetSecretKeyException) {
                return mHelper.failResponse(-1021, clazz);
            } else if (e instanceof ExecutionException) {

                String errorMessage = e.getMessage();

                // A null or empty message contains no class name, so this case falls to -1 below.
                if (!TextUtils.isEmpty(errorMessage)) {
                    // Checked first. "TPQRMobileSDKSJCPServerException" does not contain this
                    // name, so SJCP errors still reach their own branch further down.
                    if (errorMessage.contains(TPQRMobileSDKServerException.class.getSimpleName())) {
                        // A cause's toString() puts a colon after the class name, so a wrapped
                        // server exception normally takes this path. Text without a colon gives no
                        // code to recover, so -500 is used.
                        if (errorMessage.contains(":")) {
                            // This is a substring test over the whole text, so 40000001 anywhere
                            // in it (for example "...TPQRMobileSDKServerException: 40000001 Bad
                            // field") gives -1002.
                            if (errorMessage.contains("40000001")) {
                                return mHelper.failResponse(-1002, clazz);
                            }
                            // The rebuilt exception gets code 0, which its constructor maps to
                            // -500. Its message starts at the first colon, colon included. For
                            // "...TPQRMobileSDKServerException: 50000000 Busy" the response is
                            // -500 with "Server Error : 50000000 Busy".
                            TPQRMobileSDKServerException serverException = new TPQRMobileSDKServerException(0, errorMessage.substring(errorMessage.indexOf(":")));
                            return mHelper.failResponse(serverException.returnCode, "Server Error " + serverException.returnMessage, clazz);
                        } else {
                            return mHelper.failResponse(-500, clazz);
                        }
                    } else if (errorMessage.contains(TPQRMobileSDKSJCPServerException.class.getSimpleName())) {
                        return mHelper.failResponse(-500, clazz);
                    } else if (errorMessage.contains(UnknownHostException.class.getSimpleName())) {
                        return mHelper.failResponse(-500, clazz);
                    } else if (errorMessage.contains(SSLHandshakeException.class.getSimpleName())) {
                        return mHelper.failResponse(-500, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKRequestTimeoutException.class.getSimpleName())) {
                        return mHelper.failResponse(-1000, clazz);
                    } else if (errorMessage.contains(SocketTimeoutException.class.getSimpleName())) {
                        return mHelper.failResponse(-1000, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKNetworkException.class.getSimpleName())) {
                        return mHelper.failResponse(-1001, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKInvalidInputParamsException.class.getSimpleName())) {
                        return mHelper.failResponse(-1002, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKInvalidRequestException.class.getSimpleName())) {
                        return mHelper.failResponse(-1002, clazz);
                    } else if (errorMessage.contains(JsonSyntaxException.class.getSimpleName())) {
                        return mHelper.failResponse(-1003, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKInvalidResponseException.class.getSimpleName())) {
                        return mHelper.failResponse(-1003, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKInitException.class.getSimpleName())) {
                        return mHelper.failResponse(-1004, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKPermissionDenyException.class.getSimpleName())) {
                        return mHelper.failResponse(-1005, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKDestroyException.class.getSimpleName())) {
                        return mHelper.failResponse(-1006, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKTicketIdNotFoundException.class.getSimpleName())) {
                        return mHelper.failResponse(-1007, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKSalesIdNotFoundException.class.getSimpleName())) {
                        return mHelper.failResponse(-1008, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKDbException.class.getSimpleName())) {
                        return mHelper.failResponse(-1009, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKEncryptException.class.getSimpleName())) {
                        return mHelper.failResponse(-1011, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKDecryptException.class.getSimpleName())) {
                        return mHelper.failResponse(-1012, clazz);
                    } else if (errorMessage.contains(IllegalBlockSizeException.class.getSimpleName())) {
                        return mHelper.failResponse(-1012, clazz);
                    } else if (errorMessage.contains(BadPaddingException.class.getSimpleName())) {
                        return mHelper.failResponse(-1012, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKQRCodeSignatureException.class.getSimpleName())) {
                        return mHelper.failResponse(-1013, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException.class.getSimpleName())) {
                        return mHelper.failResponse(-1014, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKSignatureKeyNotFoundException.class.getSimpleName())) {
                        return mHelper.failResponse(-1016, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKSalesTransactionTimeoutException.class.getSimpleName())) {
                        return mHelper.failResponse(-1017, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKInvalidSalesStatusException.class.getSimpleName())) {
                        return mHelper.failResponse(-1018, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKExceededAllowedTicketQuantityException.class.getSimpleName())) {
                        return mHelper.failResponse(-1019, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKKeystoreInitException.class.getSimpleName())) {
                        return mHelper.failResponse(-1019, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKKeystoreCreateKeyPairException.class.getSimpleName())) {
                        return mHelper.failResponse(-1020, clazz);
                    } else if (errorMessage.contains(TPQRMobileSDKKeystoreGetSecretKeyException.class.getSimpleName())) {
                        return mHelper.failResponse(-1021, clazz);
                    } else {
                        return mHelper.failResponse(-1, clazz);
                    }
                } else {
                    // At this point e.getMessage() is null or empty, as the check above
                    // established.
                    return mHelper.failResponse(-1, e.getMessage(), clazz);
                }
            } else if (e instanceof TPQRMobileSDKServerException) {
                TPQRMobileSDKServerException serverException = (TPQRMobileSDKServerException) e;
                return mHelper.failResponse(serverException.returnCode, "Server Error " + serverException.returnMessage, clazz);
            } else {
                return mHelper.failResponse(-1, clazz);
            }
        } catch (Exception ea) {
            TPQRMobileSDKBaseResp base = new TPQRMobileSDKBaseResp();
            base.returnCode = -1;
            base.returnMessage = "Unknown Error.";
            Log.e("TPQRMobileSDK-PRO", "Mobile SDK Exception : " + gSonFactory.toGson(base));
            // The cast is unchecked, so the caller receives this TPQRMobileSDKBaseResp whatever
            // clazz was requested.
            return (T) base;
        }
    }

}
