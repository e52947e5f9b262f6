/*
 * A Citi proxy request whose body is the set JSON object, AES-encrypted by EncryptionHelper with
 * the configured device key; getBody throws NullPointerException unless setBody was called first.
 */
package citi.api;

import app.common2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;

import request.BodyProvider;

import org.json.JSONObject;

public class CitiJsonRequestV2 extends CitiRequest implements BodyProvider {

    private static final String bodyKey = AppConfig.citiDeviceKey;
    private JSONObject body;

    public CitiJsonRequestV2() { }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return EncryptionHelper.encryptAes(bodyKey, body.toString()).getBytes();
    }
}
