/*
 * Carries a server status code and message as a ServerException, keeping both raw values in
 * fields. It always maps to a single user-facing string resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ServerException;

public class ServerErrorException extends ServerException {
    final String statusCode;
    final String message;
    public ServerErrorException(String statusCode, String message, Throwable cause) {
        // For example, status "500" and message "Internal" give "Server error: 500 Internal";
        // String.format writes null arguments as "null".
        super(String.format("Server error: %s %s", statusCode, message), cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        // The same resource is returned whatever the status code.
        return R.string.ls_error_msg_http_code_not_200;
    }
}
