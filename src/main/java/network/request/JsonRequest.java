/*
 * Request whose body is the JSON params serialized to bytes. When no params are set, the body is
 * "{}".
 */
package network.request;

import request.BodyProvider;

import org.json.JSONObject;

public class JsonRequest extends ProxyRequest implements BodyProvider {

    private JSONObject params;


    @Override
    public byte[] getBody() {
        return params != null ? params.toString().getBytes() : "{}".getBytes();
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
