/*
 * Plain runtime exception for e-store JSON errors; the constructor takes the message before the
 * code, but the formatted text shows the code first.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result;

public class EStoreJsonError extends RuntimeException {
    public String error_message;
    public String error_code;

    EStoreJsonError(String error_message, String error_code, Throwable cause) {
        super(String.format("Server error (JSON): code=%s, message=%s", error_code, error_message), cause);

        this.error_message = error_message;
        this.error_code = error_code;
    }
}
