/*
 * Builds the URL from the proxy base URL plus "api/citi/", followed by the value of the inherited
 * method field.
 */
package citi.api;

import android.net.Uri;

import app.common2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

public class CitiRequest extends BaseApiRequest {
    @Override
    public String getURL() {
        return Uri.parse(AppConfig.proxyAgentBaseUrl + "api/citi/").toString() + this.method;
    }
}
