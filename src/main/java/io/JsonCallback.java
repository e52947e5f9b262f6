package io;

import org.json.JSONObject;

import app.util2.HttpEngine;
import utilV2.AppLogger;

/**
 * A JSON reply of the ticket SDK's servers: a reply with retcode "0" goes to onResponse, any
 * other reply and a failed call to onError. Subclasses override what they need and call super.
 */
public abstract class JsonCallback implements HttpEngine.JsonCallback {
    private static final String TAG = "JsonCallback";
    protected final String url;

    public JsonCallback(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(int id, JSONObject json) {
        if (json != null && "0".equals(json.optString("retcode"))) {
            onResponse(id, json);
        } else {
            onError(id, json);
        }
    }

    @Override
    public void onFailure(int id, JSONObject json) {
        onError(id, json);
    }

    /** A reply with retcode "0". */
    public void onResponse(int id, JSONObject json) {
    }

    /** A reply with another retcode, or a failed call (json may be null). */
    public void onError(int id, JSONObject json) {
        AppLogger.logDebug(TAG, "error " + id + " from " + url + ": " + json);
    }
}
