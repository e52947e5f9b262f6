/*
 * Carries a JSON object as a badge request body. setBody must run before getBody, which returns
 * the bytes of the JSON text.
 */
package badge2;

import request.BodyProvider;

import org.json.JSONObject;

public class BadgeJsonRequest extends BadgeRequest implements BodyProvider {
    private JSONObject body;

    public void setBody(JSONObject jsonObject) {
        this.body = jsonObject;
    }

    @Override
    public byte[] getBody() {
        return this.body.toString().getBytes();
    }
}
