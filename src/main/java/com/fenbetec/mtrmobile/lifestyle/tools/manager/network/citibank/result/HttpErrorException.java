/*
 * Models a non-success HTTP reply: it keeps the status code and server message and builds a
 * combined detail text for the superclass. getMessage() returns that formatted text, not the
 * message field.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class HttpErrorException extends ApiException {

    final String statusCode;
    final String message;

    public HttpErrorException(String statusCode, String message, Throwable cause) {
        super(String.format("Server error: %s %s", statusCode, message), cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * Every instance gives the same string resource, whatever the status code.
     */
    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
