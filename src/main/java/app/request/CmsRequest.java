package app.request;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import config.AppConfig;
import request.ApiRequest;

public class CmsRequest extends BaseApiRequest implements ApiRequest {
    @Override
    public String getURL() {
        // The elriren (waiting time) entries come from the trip-info query endpoint, as ServiceEndpoint's.
        return AppConfig.wtiQueryUrl;
    }
}
