/*
 * Holds an MCBaseResponse for later reading, and leaves each subclass to decide through
 * isCustomError whether that response counts as a custom error.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.error;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

public abstract class BaseResponeError {
    private MCBaseResponse response;
    public BaseResponeError(MCBaseResponse response){
        this.response = response;
    }

    public MCBaseResponse getResponse() {
        return response;
    }

    abstract boolean isCustomError();
}
