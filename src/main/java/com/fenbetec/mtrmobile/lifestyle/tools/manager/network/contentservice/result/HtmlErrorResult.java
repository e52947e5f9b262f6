/*
 * Exception for an HTML error page that keeps the status code and reason parsed from it and puts
 * both in its message. Its user-facing text resource is the same one JsonErrorResult returns.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class HtmlErrorResult extends ApiException {
    final String statusCode;
    final String message;

    HtmlErrorResult(final String statusCode, final String message, final Throwable throwable) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), throwable);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
