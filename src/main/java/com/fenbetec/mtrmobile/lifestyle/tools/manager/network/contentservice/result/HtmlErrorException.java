/*
 * Error for HTML or empty content-service bodies whose parsed status is not 200, shown to users
 * through a fixed string resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

/** Error with code and message parsed from HTML */
public class HtmlErrorException extends FriendlyException {
    final String statusCode;
    /**
     * Holds only the parsed reason text, while getMessage returns the formatted line.
     */
    final String message;

    HtmlErrorException(String statusCode, String message, Throwable cause) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
