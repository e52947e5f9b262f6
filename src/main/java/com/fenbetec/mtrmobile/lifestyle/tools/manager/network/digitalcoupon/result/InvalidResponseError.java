/*
 * Friendly error for a parsed response whose own success check fails; the message arrives already
 * formatted, and the user-facing text comes from a string resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class InvalidResponseError extends FriendlyException {
    InvalidResponseError(String message) {
        super(message);
    }

    @Override
    public int getFriendlyErrorMessageStringRes() {
        return R.string.ls_error_msg_response_invalid;
    }
}
