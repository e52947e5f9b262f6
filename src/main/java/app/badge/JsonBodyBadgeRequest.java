/*
 * Sends a badge API request whose body is the JSON object given to setBody, serialized with
 * toString; setBody must be called before getBody.
 */
package app.badge;

import net.rentarex.PostRequest;

import org.json.JSONObject;

/**
 * Request with a JSON object body
 */
public class JsonBodyBadgeRequest extends BaseBadgeRequest implements PostRequest {

    private JSONObject body;

    public void setBody(JSONObject body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body.toString().getBytes();
    }
}
