/*
 * Sends a JSON object as the body of a POST through the proxy request; with no object set, the
 * body is the empty JSON object "{}".
 */
package app.network.request;

import androidx.annotation.Nullable;

import net.rentarex.PostRequest;

import org.json.JSONObject;

/**
 * body as json
 */
public class JsonBodyRequest extends ProxyApiRequest implements PostRequest {

    private JSONObject params;

    @Nullable
    @Override
    public byte[] getBody() {
        if (params != null) {
            return params.toString().getBytes();
        }
        return "{}".getBytes();
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
