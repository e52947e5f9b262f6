/*
 * Error for JSON error replies carrying statusCode and message fields; the parser logs both, wraps
 * them here with the original error as cause, and the user sees the same message resource as for
 * HTML errors.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class JsonServerErrorException extends FriendlyException {


    final String statusCode;

    final String message;

    @SuppressWarnings("deprecation")
    JsonServerErrorException(String statusCode, String message, Throwable cause) {
        super(String.format("Server error (JSON): code=%s, message=%s", statusCode, message), cause);

        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }

}
