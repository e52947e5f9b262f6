package app.network.request;

import androidx.annotation.NonNull;

import app.config2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;

import java.util.Map;

public abstract class ProxyApiRequest extends ApiRequest {


    @Override
    public @NonNull Map getHeaders() {
        Map headers = super.getHeaders();

        // The key is put into the same map the base class returns, then that map is returned.
        headers.put("Api-Key", AppConfig.carbonApiKey);

        return headers;
    }

    @Override
    public String getURL() {
        // The path is method appended to a fixed proxy base (on the stand-in server when app.server is set).
        return AppConfig.serverUrl("https://proxy001.api.example/carbon-api/v1/api/" + method);
    }
}
