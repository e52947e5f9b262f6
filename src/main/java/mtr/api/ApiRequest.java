/*
 * Shared base for the MTR API requests: every request sends the configured API key and a JSON
 * content type as headers, takes its retry policy from RetryPolicies, and carries a path that
 * subclasses may append.
 */
package mtr.api;

import com.android.volley.RetryPolicy;

import app.common2.AppConfig;

import java.util.HashMap;
import java.util.Map;

import request.RetryPolicies;

public abstract class ApiRequest implements request.ApiRequest {
    protected String path;

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call.
        Map<String,String> params = new HashMap<>();
        params.put("Api-Key", AppConfig.minoLixApiKey);
        params.put("Content-Type", "application/json");
        return params;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return RetryPolicies.forRequest(this);
    }
}
