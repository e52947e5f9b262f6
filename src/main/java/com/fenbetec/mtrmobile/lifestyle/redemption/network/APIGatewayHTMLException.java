/*
 * Wraps a gateway error whose body was HTML as an ApiException, keeping the raw status code and
 * message and mapping it to the generic non-200 error string.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.network;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class APIGatewayHTMLException extends ApiException {

    final String statusCode;
    final String message;

    APIGatewayHTMLException(String statusCode, String message, Throwable cause) {
        // The detail message combines both values for logs, while the fields keep them apart for
        // callers in this package.
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
