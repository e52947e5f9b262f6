package app.network;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import com.fensara.mapsdk.cms.PMPServerManager;

import request.BodyProvider;

import org.json.JSONObject;

public class PromotionCodeRequest extends BaseApiRequest implements BodyProvider {

    private JSONObject params;

    @Override
    public String getURL() {
        // Produces the project API's base URL (as the coupon and version calls use it) followed by "/api/projects/40/getpromotioncode".
        return String.format("%s%sgetpromotioncode", PMPServerManager.API_BASE_URL, "/api/projects/40/");
    }

    @Override
    public byte[] getBody() {
        if (params != null) {
            return params.toString().getBytes();
        }
        // When no params were set, an empty JSON object is sent instead of an empty body.
        return "{}".getBytes();
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
