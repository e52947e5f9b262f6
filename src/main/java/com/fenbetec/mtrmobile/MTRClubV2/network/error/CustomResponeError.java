/*
 * Treats a wrapped response as a custom error when its status id, read as an integer, is -20 or
 * lower.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.error;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

public class CustomResponeError extends BaseResponeError {

    @Override
    boolean isCustomError() {
        // A status of "-25" gives true and "-5" gives false; a null or non-numeric status makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(getResponse().getStatus_id()) <= -20;
    }

    public CustomResponeError(MCBaseResponse response) {
        super(response);
    }
}
