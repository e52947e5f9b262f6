/*
 * Exception for a server error that keeps the status code and message and builds its text from
 * both. Its friendly message is one fixed string resource, whatever the status code.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class ServerErrorException extends FriendlyException {

    final String statusCode;
    final String message;

    public ServerErrorException(String statusCode, String message, Throwable throwable) {
        // For example, "500" and "Busy" give "Server error: 500 Busy"; a null argument prints as
        // "null".
        super(String.format("Server error: %s %s", statusCode, message), throwable);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
