/*
 * Base for Contentstack requests: holds the target content type and entry ids, and supplies the
 * API key and access token headers along with a retry policy.
 */
package contentstack.query;

import com.android.volley.RetryPolicy;

import java.util.HashMap;
import java.util.Map;

import app.common2.AppConfig;
import request.ApiRequest;
import request.RetryPolicies;

public abstract class ContentstackRequest implements ApiRequest {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Instance

    protected String contentTypeUid;
    protected String entryUid;

    protected String contentTypeName;
    protected boolean useDeliveryToken = false;

    /**
     * Created lazily and reused; each getHeaders call overwrites the same two keys.
     */
    private Map<String, String> headers;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Overrides

    @Override
    public Map<String, String> getHeaders() {

        if (headers == null) {
            headers = new HashMap<>();
        }

        // After enablePreview, the real-time CMS key and token are sent instead of the regular
        // ones, and nothing here switches back.
        if (useDeliveryToken) {
            headers.put("api_key", AppConfig.realTimeCmsApiKey);
            headers.put("access_token", AppConfig.realTimeCmsAccessToken);
        }
        else {
            headers.put("api_key", AppConfig.cmsApiKey);
            headers.put("access_token", AppConfig.cmsAccessToken);
        }

        return headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // The retry policy comes from RetryPolicies, keyed on this request.
        return RetryPolicies.forRequest(this);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods

    public void setContentTypeUid(String uid) {
        contentTypeUid = uid;
    }

    public void enablePreview() {
        useDeliveryToken = true;
    }

}
