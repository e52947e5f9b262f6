/*
 * A Citi proxy request whose body is the set JSON object encrypted by EncryptionHelper.encryptAes
 * with the configured device key; setBody must come before getBody, because a null body throws.
 */
package citi.api;

import app.common2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;

import request.BodyProvider;

import org.json.JSONObject;

public class CitiJsonRequestV1 extends CitiRequest implements BodyProvider {

    private static final String bodyKey = AppConfig.citiDeviceKey;
    private JSONObject body;

    public CitiJsonRequestV1() {}

    public void setBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return EncryptionHelper.encryptAes(bodyKey, body.toString()).getBytes();
    }
}
