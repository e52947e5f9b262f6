/*
 * Exception for an HTML or empty server response; the text "503" and "Service Unavailable" gives
 * the message "Server error (HTML): 503 Service Unavailable", and users see a fixed string
 * resource instead.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class HtmlServerError extends ApiException {

    final String statusCode;
    final String message;

    HtmlServerError(String statusCode, String message, Throwable error) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), error);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
