/*
 * Error for a server reply whose body is HTML or empty. It keeps the status code and message text
 * parsed from that body and maps to the same friendly string resource as the JSON server error.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class HtmlServerErrorException extends ApiException {
    final String statusCode;
    final String message;

    HtmlServerErrorException(String code, String msg, Throwable cause) {
        super(String.format("Server error (HTML): %s %s", code, msg), cause);
        statusCode = code;
        message = msg;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
