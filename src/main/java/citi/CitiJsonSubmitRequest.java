package citi;

import app.config2.AppConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import net.rentarex.PostRequest;

import org.json.JSONObject;

public class CitiJsonSubmitRequest extends BaseCitiRequest implements PostRequest {

    private static final String endpointUrl = AppConfig.citiDeviceKey;

    private JSONObject body;

    public void setBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // Call setBody before this, since body.toString() fails on null; the serialized JSON is
        // encrypted by EncryptionHelper.encryptAes using AppConfig.citiDeviceKey.
        return EncryptionHelper.encryptAes(endpointUrl, body.toString()).getBytes();
    }
}
