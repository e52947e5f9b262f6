/*
 * Adds the service API key header to the base request's headers. The URL is a fixed
 * content-service base plus the request's method, passed through AppConfig.serverUrl. When the
 * debug environment-override flag is on, the same key is also sent as a subscription-key header.
 */
package network.request;

import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import app.common2.AppConfig;

import java.util.Map;

public class ProxyRequest extends BaseApiRequest {


    @Override
    public Map<String, String> getHeaders() {
        // The map returned by super is changed in place and then returned.
        final Map<String, String> headers = super.getHeaders();
        headers.put("Api-Key", AppConfig.crmServiceApiKey);
        if (NetworkLogViewModel.getInstance().isEnvironmentOverride.get()) {
            headers.put("Ocp-Apim-Subscription-Key", AppConfig.crmServiceApiKey);
        }
        return headers;
    }

    @Override
    public String getURL() {
        return app.config2.AppConfig.serverUrl("https://proxy001.api.example/contentservice/v1/" + method);
    }


}
