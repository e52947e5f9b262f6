/*
 * Builds the headers and URL for payment-service requests. It starts from the inherited headers
 * and adds an API key, a freshly encrypted device token and the session refresh token. The URL is
 * the payment base URL followed by the subclass's method path.
 */
package network.request2;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.common2.AppConfig;

import java.util.Map;

public abstract class ApiRequest extends BaseApiRequest {

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("api-key", AppConfig.opsPaymentApiKey);
        // device id plus timestamp, encrypted into the DeviceToken header
        String deviceTokenStr = String.format("%s %s", AppUtils.getDefaultDeviceId(), System.currentTimeMillis());
        // The token is rebuilt on each call, so every request carries the current timestamp. A
        // null encryption result is sent below as an empty header value.
        String encryptedDeviceToken = EncryptionHelper.encryptAes(AppConfig.lifeRewardDeviceKey, deviceTokenStr);

        // Device headers set by the parent are removed first. Device-Token, Device-ID and
        // Accept-language are not put back, so these requests never carry them.
        if (headers.get("DeviceToken") != null) {
            headers.remove("DeviceToken");
        }

        if (headers.get("Device-Token") != null) {
            headers.remove("Device-Token");
        }

        if (headers.get("Device-ID") != null) {
            headers.remove("Device-ID");
        }

        if (headers.get("Device-Session-ID") != null) {
            headers.remove("Device-Session-ID");
        }

        if (headers.get("Accept-language") != null) {
            headers.remove("Accept-language");
        }

        headers.put("DeviceToken", encryptedDeviceToken == null ? "" : encryptedDeviceToken);
        // The refresh token is read from the session singleton at the moment the headers are
        // built.
        headers.put("Device-Session-ID", SessionManager.getInstance().getRefreshToken());
        return headers;
    }

    @Override
    public String getURL() {
        // The two parts are joined with no separator, e.g. base "B/" and method "pay" give
        // "B/pay".
        return String.format("%s%s", AppConfig.paymentServiceBaseUrl, this.method);
    }

}
