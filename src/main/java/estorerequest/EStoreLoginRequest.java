package estorerequest;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;

import net.rentarex.PostRequest;
import network.request.BaseApiRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.config2.AppConfig;

/**
 * A POST to the e-Store (the member's token exchange): the JSON parameters go hybrid-encrypted
 * (AES + the e-Store's RSA key), as the e-Store's answers come back.
 */
public class EStoreLoginRequest extends BaseApiRequest implements PostRequest {
    private JSONObject params;

    public void setParams(JSONObject params) {
        this.params = params;
    }

    @Override
    public byte[] getBody() {
        String json = params != null ? params.toString() : "{}";
        String encrypted = EncryptionHelper.encryptHybrid(json.getBytes(StandardCharsets.UTF_8));
        return encrypted != null ? encrypted.getBytes(StandardCharsets.UTF_8) : new byte[0];
    }

    @Override
    public String getURL() {
        return String.format(AppConfig.eStoreUrl, method);
    }
}
