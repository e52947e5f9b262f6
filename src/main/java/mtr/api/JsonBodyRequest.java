/*
 * Sends its JSON body to the next-bus base URL plus path.
 */
package mtr.api;

import app.common2.AppConfig;

import request.BodyProvider;

import org.json.JSONObject;

public class JsonBodyRequest extends ApiRequest implements BodyProvider {

    private JSONObject body;

    public JsonBodyRequest() {}

    @Override
    public byte[] getBody() {
        // With no body set, an empty JSON object "{}" is sent rather than failing.
        if (body != null) {
            return body.toString().getBytes();
        }

        return "{}".getBytes();
    }

    public void setBody(final JSONObject json) {
        this.body = json;
    }

    @Override
    public String getURL() {
        return AppConfig.nextBusApiUrl + this.path;
    }
}
