/*
 * POST request for the app API that sends a JSON body and stamps a device token header on every
 * call. The body comes from the JSON object set through setParams; otherwise the array field is
 * used, and otherwise an empty object. Headers start from BaseApiRequest's and add the token,
 * encrypted with the configured key when that key is non-empty.
 */
package network.request;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.AesGcmCrypto;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.Map;

import net.rentarex.PostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config2.AppConfig;

public class AppJsonRequest extends BaseApiRequest implements PostRequest {
    private JSONObject jsonBody;
    private JSONArray arrayBody;
    /**
     * Read once, when the class is initialized.
     */
    private static final String tokenKey = AppConfig.gcmDeviceKey;

    @Override
    public byte[] getBody() {
        if (jsonBody != null) {
            return jsonBody.toString().getBytes();
        }
        if (arrayBody != null) {
            return arrayBody.toString().getBytes();
        }
        // With nothing set, the server receives an empty JSON object rather than an empty body.
        return "{}".getBytes();
    }


    @Override
    public Map getHeaders() {
        Map headers = super.getHeaders();
        // device token is "<device id> <timestamp>", encrypted when a key is configured
        String _token = String.format("%s %s", MtrUtils.getDeviceId(), System.currentTimeMillis());
        if (!TextUtils.isEmpty(tokenKey)) {
            _token = AesGcmCrypto.encrypt(tokenKey, _token);
        }
        headers.remove("Device-Token");
        headers.remove("DeviceToken");
        headers.put("Device-Token", _token != null ? _token : "");
        // The same token goes out under both header spellings.
        headers.put("DeviceToken", _token != null ? _token : "");
        return headers;
    }

    @Override
    public String getURL() {
        // Appends the subclass-supplied method to the base path and lets AppConfig.serverUrl
        // produce the final URL.
        return AppConfig.serverUrl("https://proxy001.api.rail.example/loe-api/v1/app/" + method);
    }

    public void setParams(JSONObject jsonParams) {
        this.jsonBody = jsonParams;
    }
}
