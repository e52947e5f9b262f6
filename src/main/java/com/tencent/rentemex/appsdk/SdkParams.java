/*
 * Holds the base URL, app id, sandbox flag and extras given to TcmSdkCore.init, which rejects it
 * when the base URL or app id is empty. The constructor takes the base URL first, then the app id.
 */
package com.tencent.rentemex.appsdk;

import java.util.Map;

public class SdkParams {

    private String appId;

    private String baseUrl;

    private boolean sandbox;

    private Map extras;

    public SdkParams(String baseUrl, String appId, boolean sandbox, Map extras) {
        this.appId = appId;
        this.baseUrl = baseUrl;
        this.sandbox = sandbox;
        this.extras = extras;
    }

    public String getAppId() {
        return appId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isSandbox() {
        return sandbox;
    }

}
