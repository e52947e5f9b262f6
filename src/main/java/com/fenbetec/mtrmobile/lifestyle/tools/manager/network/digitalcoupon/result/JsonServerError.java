/*
 * Exception for a JSON error body that has statusCode and message fields; both are kept as
 * strings, and users see the same fixed string resource as for HTML errors.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class JsonServerError extends ApiException {

    final String statusCode;
    final String message;

    JsonServerError(String statusCode, String message, Throwable error) {
        // A statusCode of "E01" and a message of "Denied" give "Server error (JSON): code=E01,
        // message=Denied".
        super(String.format("Server error (JSON): code=%s, message=%s", statusCode, message), error);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
