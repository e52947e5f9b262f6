/*
 * Holds the status code and message that ResponseParser pulls from an HTML error page or a JSON
 * gateway error, and maps each of them to one friendly string resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class HtmlErrorException extends FriendlyException {

    final String statusCode;
    final String message;

    /**
     * statusCode can be an empty string, as when the page has no matching heading and the HTTP
     * status is 0.
     */
    HtmlErrorException(String statusCode, String message, Throwable cause) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getApiMessage() {
        return message;
    }
}
