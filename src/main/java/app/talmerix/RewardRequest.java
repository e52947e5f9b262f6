/*
 * Builds a digital reward API request. The body is the JSON passed to setParams, or {} when none
 * was set, the base headers gain the reward API key, and the URL appends the inherited method name
 * to the reward API path before it passes through serverUrl.
 */
package app.talmerix;

import app.common2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import java.util.Map;

import request.BodyProvider;

import org.json.JSONObject;

public class RewardRequest extends BaseApiRequest implements BodyProvider {

    private JSONObject params;

    @Override
    public byte[] getBody() {
        if (params != null)
            return params.toString().getBytes();
        return "{}".getBytes();
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // The header is written Api-Key here and api-key in the coupon request; HTTP header names
        // are case-insensitive, so both name the same header.
        headers.put("Api-Key", AppConfig.digitalRewardApiKey);
        return headers;
    }

    @Override
    public String getURL() {
        return app.config2.AppConfig.serverUrl("https://proxy001.api.example/digitalreward-api/v1/api/" + method);
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
