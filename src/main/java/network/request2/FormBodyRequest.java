/*
 * Payment request whose body is a JSON object sent as raw bytes, exposed through the second
 * body-provider interface.
 */
package network.request2;

import requesttype.BodyProvider2;

import org.json.JSONObject;

public class FormBodyRequest extends ApiRequest implements BodyProvider2 {

    private JSONObject body;

    @Override
    public byte[] getBody() {
        // An unset body sends "{}" rather than nothing. The bytes use the platform default
        // charset.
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
