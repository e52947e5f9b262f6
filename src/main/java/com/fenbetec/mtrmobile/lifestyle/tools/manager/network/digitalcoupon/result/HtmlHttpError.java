/*
 * Friendly error for HTML or empty server bodies that keeps the code and the message text as
 * separate fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class HtmlHttpError extends FriendlyException {
    final String statusCode;
    final String message;

    HtmlHttpError(String statusCode, String message, Throwable cause) {
        // Code "500" and message "Internal Server Error" give "Server error (HTML): 500 Internal
        // Server Error".
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);

        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
