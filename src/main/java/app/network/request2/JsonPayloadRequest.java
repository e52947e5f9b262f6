/*
 * Holds an optional JSONObject and serves it as the BodyRequest body, sending "{}" when none was
 * set.
 */
package app.network.request2;

import net.rentarex.BodyRequest;

import org.json.JSONObject;

public class JsonPayloadRequest extends ApiRequest implements BodyRequest {
    private JSONObject body;

    public void setBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body != null ? body.toString().getBytes() : "{}".getBytes();
    }
}
