/*
 * Sends params as an encrypted plain-text body with fixed headers. getBody passes the JSON text
 * through EncryptionHelper.encryptHybridString. getURL joins AppConfig.awsApiBaseUrl with the
 * inherited method path. setParams must be called before getBody, or only the fallback body is
 * sent.
 */
package app.network.request;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;

import java.util.HashMap;
import java.util.Map;

import app.common2.AppConfig;

import request.BodyProvider;

import org.json.JSONObject;

public class JsonRequest extends BaseApiRequest implements BodyProvider {

    private JSONObject params;

    @Override
    public byte[] getBody() {
        if (params != null) {
            String encryptStr = EncryptionHelper.encryptHybridString(params.toString());
            if(encryptStr != null && !TextUtils.isEmpty(encryptStr)) {
                return encryptStr.getBytes();
            }
        }
        // Reached when params is unset or encryption gives null or an empty string. The body is
        // then the literal {} in the platform default charset.
        return "{}".getBytes();
    }

    @Override
    public Map<String, String> getHeaders() {
        // headers is inherited and created on first use. Later calls overwrite these three keys in
        // the same map.
        if(headers == null) {
            headers = new HashMap<>();
        }
        headers.put("Content-Type", "text/plain; charset=utf-8");
        headers.put("X-Response-Type", "text");
        headers.put("Authorization", AppConfig.eStoreApiToken);
        return headers;
    }

    @Override
    public String getURL() {
        return AppConfig.awsApiBaseUrl + method;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
