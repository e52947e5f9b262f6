/*
 * Base class for the app's API requests that adds the API key header on top of the parent's
 * headers. Subclasses call super.getHeaders, so these headers reach every request type built on
 * it.
 */
package network.request;

import app.config2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;

import java.util.Map;

public abstract class BaseApiRequest extends ApiRequest {

    @Override
    public Map getHeaders() {
        Map headers = super.getHeaders();
        headers.put("Api-Key", AppConfig.crmServerApiKey);
        // Only while the debug environment override is on is the same key also sent under the
        // subscription-key header.
        if (com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel.getInstance().isEnvironmentOverride.get()) {
            headers.put("Ocp-Apim-Subscription-Key", AppConfig.crmServerApiKey);
        }
        return headers;
    }
}
