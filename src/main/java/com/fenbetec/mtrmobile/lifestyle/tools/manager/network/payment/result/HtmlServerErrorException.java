/*
 * Error for a server failure whose status code and message were taken from an HTML page, an HTTP
 * code or a gateway JSON body; it always maps to the same user-facing string resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class HtmlServerErrorException extends ApiException {
    final String message;
    final String statusCode;

    HtmlServerErrorException(String statusCode, String message, Throwable cause) {
        // Example: statusCode "502" and message "Bad Gateway" give "Server error (HTML): 502 Bad
        // Gateway".
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
