/*
 * A request that always targets the configured data-version URL and ignores path.
 */
package mtr.api;

import app.common2.AppConfig;

public class BaseUrlRequest extends ApiRequest {

    public BaseUrlRequest() { }

    @Override
    public String getURL() {
        return AppConfig.dataVersionUrl;
    }
}
