/*
 * Carries a server error reported in a JSON body. The caller's class name, code and message are
 * formatted together, e.g. "X: Server error (JSON): code=404, message=Not Found". Users see the
 * same string resource as for HTML errors.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiException;

public class CmsHttpStatusException extends ApiException {
    final String error_message;
    final int error_code;

    CmsHttpStatusException(String className, String error_message, int error_code, Throwable cause) {
        super(String.format("%s: Server error (JSON): code=%s, message=%s", className, error_code, error_message), cause);
        this.error_message = error_message;
        this.error_code = error_code;
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_http_code_not_200;
    }
}
