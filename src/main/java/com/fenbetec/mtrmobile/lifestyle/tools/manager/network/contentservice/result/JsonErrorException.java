/*
 * Error built from a JSON error body that carries statusCode and message, other than a 404, mapped
 * to the same user string as HTML errors.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

/** Error with code and message parsed from JSON */
public class JsonErrorException extends FriendlyException {
    final String statusCode;
    /**
     * Raw message from the body; getMessage returns the formatted line instead.
     */
    final String message;

    JsonErrorException(String statusCode, String message, Throwable cause) {
        super(String.format("Server error (JSON): code=%s, message=%s", statusCode, message), cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
