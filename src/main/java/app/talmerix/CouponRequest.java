/*
 * Builds a digital coupon API request. The body is the JSON passed to setParams, the headers are
 * the base headers plus the coupon API key, and the URL appends the inherited method name to the
 * coupon API path and runs it through serverUrl.
 */
package app.talmerix;

import app.common2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import java.util.Map;

import request.BodyProvider;

import org.json.JSONObject;

public class CouponRequest extends BaseApiRequest implements BodyProvider {
    private JSONObject params;

    @Override
    public byte[] getBody() {
        // Without params the body is the two-byte text {}, so every request still carries a JSON
        // object.
        if (params != null)
            return params.toString().getBytes();
        return "{}".getBytes();
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("api-key", AppConfig.digitalCouponApiKey);
        return headers;
    }

    @Override
    public String getURL() {
        // method comes from BaseApiRequest; the path already ends in a slash, so method is
        // appended directly.
        return app.config2.AppConfig.serverUrl("https://proxy001.api.example/digitalcoupon/v1/api/" + method);
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

}
