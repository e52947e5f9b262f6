package citi;

import app.config2.AppConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import net.rentarex.PostRequest;

import org.json.JSONObject;

public class CitiJsonQueryRequest extends BaseCitiRequest implements PostRequest {

    private static final String endpointUrl = AppConfig.citiDeviceKey;

    private JSONObject body;

    public void setBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // Requires setBody beforehand, because a null body throws here; the JSON text is encrypted
        // with AppConfig.citiDeviceKey through EncryptionHelper.encryptAes.
        return EncryptionHelper.encryptAes(endpointUrl, body.toString()).getBytes();
    }
}
