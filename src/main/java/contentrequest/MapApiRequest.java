package contentrequest;

import network.request.ProxyRequest;

import android.net.Uri;

import java.util.Map;

import net.rentarex.GetRequest;

/**
 * A content-service GET: the method's path with the params as the query.
 */
public class MapApiRequest extends ProxyRequest implements GetRequest {
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String getURL() {
        Uri.Builder builder = Uri.parse(super.getURL()).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
