/*
 * Adds authentication headers to every request built on it. Device-Token is made by AES-encrypting
 * the device id and current time with a configured key, and Third-Party-ID is added when a member
 * is logged in. It edits the map returned by the parent's getHeaders, so that map must be mutable.
 */
package network2;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.common2.AppConfig;

import java.util.Map;

public abstract class AuthenticatedRequest extends BaseApiRequest {
    static final String baseUrl = AppConfig.minoLixBaseUrl;
    private static final String deviceTokenKey = AppConfig.lifeRewardDeviceKey;

    @Override
    public Map<String, String> getHeaders() {
        Map headers = super.getHeaders();
        headers.put("Api-Key", AppConfig.nextBusServerUrl);
        // The millisecond time makes the token change on each call. If encryption returns null,
        // the header is sent empty rather than left out.
        String data = String.format("%s %s", AppUtils.getDefaultDeviceId(), System.currentTimeMillis());
        String encrypted = EncryptionHelper.encryptAes(deviceTokenKey, data);
        if (headers.get("Device-Token") != null) {
            headers.remove("Device-Token");
        }

        headers.put("Device-Token", encrypted == null ? "" : encrypted);
        // Third-Party-ID needs both an active session and a stored member; otherwise the header is
        // omitted.
        if (SessionManager.getInstance().isLoggedIn() && MemberRepository.getMember() != null) {
            headers.put("Third-Party-ID", MemberRepository.getMember().thirdPartyID);
        }

        return headers;
    }
}
