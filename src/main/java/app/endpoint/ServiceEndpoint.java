/*
 * Defines a GET API request whose target URL is read from AppConfig.wtiQueryUrl on every call.
 */
package app.endpoint;

import config.AppConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;

import net.rentarex.GetRequest;

public class ServiceEndpoint extends ApiRequest implements GetRequest {

    @Override
    public String getURL() {
        return AppConfig.wtiQueryUrl;
    }
}
