/*
 * Builds a GET request for the light-rail route list with no parameters, adding the same api-key
 * header as the other schedule requests to the parent's headers.
 */
package app.network.schedule;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;

import net.rentarex.GetRequest;

import java.util.Map;

import app.config2.AppConfig;

public class LRRoutesRequest extends ApiRequest implements GetRequest {
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("api-key", AppConfig.nextTrainHeavyRailApiKey);
        return headers;
    }

    @Override
    public String getURL() {
        return String.format("%sGetLRRoutes", AppConfig.nextTrainApiUrl);
    }
}
