package citi;

import app.config2.AppConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import net.rentarex.PostRequest;

import org.json.JSONObject;

public class CitiJsonRequest extends BaseCitiRequest implements PostRequest {

    private static final String endpointUrl = AppConfig.citiDeviceKey;

    private JSONObject body;

    public void setBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // setBody must be called first, since body.toString() throws on null; the JSON is
        // encrypted by EncryptionHelper.encryptAes with AppConfig.citiDeviceKey.
        return EncryptionHelper.encryptAes(endpointUrl, body.toString()).getBytes();
    }
}
