/*
 * ApiException for server replies that are HTML, empty, or gateway JSON errors; it holds the
 * parsed status code and message and maps to a generic non-200 error string.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class HtmlServerException extends ApiException {

    final String statusCode;
    final String message;

    HtmlServerException(String statusCode, String message, Throwable cause) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);

        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
