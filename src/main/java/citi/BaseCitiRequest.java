/*
 * Builds each request URL from the proxy base URL, a fixed API path and the inherited method
 * value.
 */
package citi;

import android.net.Uri;

import app.config2.AppConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;

public abstract class BaseCitiRequest extends ApiRequest {

    @Override
    public String getURL() {
        return Uri.parse(AppConfig.proxyAgentBaseUrl + "api/citi/").toString() + method;
    }
}
