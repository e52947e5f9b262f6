/*
 * Builds a POST request to the coupon proxy. The body is the JSON parameters given to setParams,
 * or an empty object when none are set. The headers add the coupon API key to the inherited ones,
 * and the URL is the proxy endpoint for the request's method, passed through the app config.
 */
package coupon;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;

import app.config2.AppConfig;

import java.util.Map;

import net.rentarex.PostRequest;

import org.json.JSONObject;

public class CouponProxyRequest extends ApiRequest implements PostRequest {

    private JSONObject params;

    @Override
    public byte[] getBody() {
        if (this.params != null) {
            return this.params.toString().getBytes();
        }

        return "{}".getBytes();
    }

    @Override
    public Map getHeaders() {
        Map headers = super.getHeaders();
        headers.put("api-key", AppConfig.digitalCouponServerApiKey);
        return headers;
    }

    @Override
    public String getURL() {
        String url;

        url = AppConfig.serverUrl("https://proxy001.api.service.example/digitalcoupon/v1/api/" + method);

        return url;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
