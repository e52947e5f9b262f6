package app.request;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import app.api.ApiRequest;
import app.config2.AppConfig;

public class CmsRequest extends BaseApiRequest implements ApiRequest {
    @Override
    public String getURL() {
        // Every CMS request targets the single endpoint configured in AppConfig.
        return AppConfig.CMS_REQUEST_URL;
    }
}
