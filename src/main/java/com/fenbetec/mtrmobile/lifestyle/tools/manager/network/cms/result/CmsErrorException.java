/*
 * Carries a server error that came back as an HTML page. The code and message are kept as fields
 * and folded into the message, e.g. "Server error (HTML): 503 Service Unavailable".
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class CmsErrorException extends ApiException {

    final String statusCode;
    final String message;

    CmsErrorException(String statusCode, String message, Throwable cause) {
        super(String.format("Server error (HTML): %s %s", statusCode, message), cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }

}
