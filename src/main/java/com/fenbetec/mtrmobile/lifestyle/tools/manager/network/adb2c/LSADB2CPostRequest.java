package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import app.common2.AppConfig;

import java.util.HashMap;
import java.util.Map;

import request.ApiRequest;

/**
 * A form POST to the sign-in service's token endpoint (AppConfig.tokenUrl); the parameters are sent
 * as the form body.
 */
public class LSADB2CPostRequest implements ApiRequest {

    private Map<String, String> params;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private boolean shouldCache = false;

    @Override
    public String getURL() {
        return AppConfig.tokenUrl;
    }

    /** The token call sends its values as form parameters and no headers of its own. */
    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }
}
