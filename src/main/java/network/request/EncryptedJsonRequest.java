/*
 * AppJsonRequest whose entire JSON body is encrypted before sending, keeping the parent's URL and
 * device token headers.
 */
package network.request;

import java.nio.charset.StandardCharsets;

import app.config2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.AesGcmCrypto;

public class EncryptedJsonRequest extends AppJsonRequest {
    private static final String secretKey = AppConfig.gcmDeviceKey;

    @Override
    public byte[] getBody() {
        // The parent's body is decoded as UTF-8 and encrypted as a whole; with no params the
        // encrypted text is "{}".
        String plainText = new String(super.getBody(), StandardCharsets.UTF_8);
        String encrypted = AesGcmCrypto.encrypt(secretKey, plainText);
        return encrypted.getBytes();
    }
}
