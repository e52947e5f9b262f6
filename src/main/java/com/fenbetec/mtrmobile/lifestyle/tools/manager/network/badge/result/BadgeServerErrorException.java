/*
 * Error for a badge server failure. It keeps the status code and message, builds its detail text
 * as "Server error: <code> <message>", and maps to one fixed user-facing string resource whatever
 * the code is.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class BadgeServerErrorException extends FriendlyException {
    final String statusCode;
    final String message;

    public BadgeServerErrorException(String statusCode, String message, Throwable e) {
        super(String.format("Server error: %s %s", statusCode, message), e);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
