/*
 * Exception for a JSON gateway error that stores its status code and message and formats them as
 * code and message text in the exception message. It maps to the same user-facing string resource
 * as HtmlErrorResult.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class JsonErrorResult extends ApiException {

    final String statusCode;
    final String message;

    JsonErrorResult(final String statusCode, final String message, final Throwable throwable) {
        super(String.format("Server error (JSON): code=%s, message=%s", statusCode, message), throwable);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
