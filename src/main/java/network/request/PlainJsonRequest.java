/*
 * POST request for the app API that sends a JSON object or array body with only the BaseApiRequest
 * headers and no device token. setParams takes precedence over setArrayBody: with both set, the
 * object is sent.
 */
package network.request;

import net.rentarex.PostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlainJsonRequest extends BaseApiRequest implements PostRequest {
    private JSONObject jsonBody;
    private JSONArray arrayBody;

    @Override
    public byte[] getBody() {
        if (jsonBody != null) {
            return jsonBody.toString().getBytes();
        }
        if (arrayBody != null) {
            return arrayBody.toString().getBytes();
        }
        // With neither body set, an empty JSON object is sent.
        return "{}".getBytes();
    }


    @Override
    public String getURL() {
        return app.config2.AppConfig.serverUrl("https://proxy001.api.rail.example/loe-api/v1/app/" + method);
    }

    public void setParams(JSONObject jsonParams) {
        this.jsonBody = jsonParams;
    }

    public void setArrayBody(JSONArray arrayBody) {
        this.arrayBody = arrayBody;
    }
}
