/*
 * Holds an optional JSONObject and serves it as the PostRequest body, sending "{}" when none was
 * set.
 */
package app.network.request2;

import net.rentarex.PostRequest;

import org.json.JSONObject;

public class JsonBodyRequest extends ApiRequest implements PostRequest {
    private JSONObject body;

    public void setBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body != null ? body.toString().getBytes() : "{}".getBytes();
    }
}
