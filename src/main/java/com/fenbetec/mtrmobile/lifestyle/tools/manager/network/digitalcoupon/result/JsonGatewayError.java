/*
 * Friendly error for a JSON gateway reply holding a statusCode and a message; it uses the same
 * user-facing string resource as HtmlHttpError.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class JsonGatewayError extends FriendlyException {
    final String statusCode;
    final String message;

    JsonGatewayError(String statusCode, String message, Throwable cause) {
        // Code "401" and message "denied" give "Server error (JSON): code=401, message=denied".
        super(String.format("Server error (JSON): code=%s, message=%s", statusCode, message), cause);

        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
