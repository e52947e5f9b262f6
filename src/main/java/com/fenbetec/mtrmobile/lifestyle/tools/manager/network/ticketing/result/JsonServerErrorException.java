/*
 * Error for a JSON reply that carries statusCode and message fields. It keeps both values and
 * includes them in the exception message, for example "Server error (JSON): code=500,
 * message=Internal".
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class JsonServerErrorException extends ApiException {
    final String statusCode;
    final String message;

    JsonServerErrorException(String code, String msg, Throwable cause) {
        super(String.format("Server error (JSON): code=%s, message=%s", code, msg), cause);
        statusCode = code;
        message = msg;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
