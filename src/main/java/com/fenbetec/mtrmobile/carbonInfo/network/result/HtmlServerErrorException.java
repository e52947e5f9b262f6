/*
 * Error for server replies that arrive as an HTML page, holding the status code and message read
 * from an h1 heading or, failing that, from the HTTP status; the parser returns it for any code
 * but 200.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class HtmlServerErrorException extends FriendlyException {

    final String statusCode;
    final String message;

    HtmlServerErrorException(String statusCode, String message, Throwable cause) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);

        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }

}
