/*
 * Adds the payment service's headers and URL to the parent request for this package's request
 * types. getHeaders extends the parent's map with an api-key, an AES-encrypted device token and
 * the session refresh token, and getURL joins the configured base URL and the method.
 */
package app.network.request2;

import app.config2.AppConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.Map;

public abstract class ApiRequest extends com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest {
    @Override
    public Map getHeaders() {
        Map headers = super.getHeaders();

        headers.put("api-key", AppConfig.opsPaymentApiKey);

        String currentDeviceId = MtrUtils.getDeviceId();
        long currentTimeStamp = System.currentTimeMillis();

        // The plaintext is the device id, a space, then epoch milliseconds, for example "abc
        // 1234567890123".
        String toEncrypt = String.format("%s %s", currentDeviceId, currentTimeStamp);

        String encryptedKeys = EncryptionHelper.encryptAes(AppConfig.lrDeviceKey, toEncrypt);

        // A header is removed only if its value is non-null. Device-Token, Device-ID and
        // Accept-language stay removed, while the other two are put back below.
        if (headers.get("DeviceToken") != null)
            headers.remove("DeviceToken");
        if (headers.get("Device-Token") != null)
            headers.remove("Device-Token");
        if (headers.get("Device-ID") != null)
            headers.remove("Device-ID");
        if (headers.get("Device-Session-ID") != null)
            headers.remove("Device-Session-ID");
        if (headers.get("Accept-language") != null)
            headers.remove("Accept-language");

        // A null encryption result still sends DeviceToken, with an empty string as its value.
        headers.put("DeviceToken", encryptedKeys == null ? "" : encryptedKeys);
        headers.put("Device-Session-ID", AuthSession.getInstance().getRefreshToken());

        return headers;
    }

    @Override
    public String getURL() {
        return String.format("%s%s", AppConfig.opsPaymentBaseUrl, method);
    }
}
