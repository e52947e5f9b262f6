/*
 * Payment request that sends a JSON object body, exposed through the first body-provider
 * interface.
 */
package network.request2;

import request.BodyProvider;

import org.json.JSONObject;

public class JsonBodyRequest extends ApiRequest implements BodyProvider {

    private JSONObject body;

    @Override
    public byte[] getBody() {
        // With no body set, the empty object "{}" is sent. getBytes uses the default charset.
        if (body != null) {
            return body.toString().getBytes();
        } else {
            return "{}".getBytes();
        }
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }
}
