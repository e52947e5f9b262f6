/*
 * Base for badge API calls. It supplies fixed API-key and JSON content-type headers, and a URL
 * made of the proxy base, the badge path and the request's method. setParams turns a flat JSON
 * object into a query string appended to that method.
 */
package badge2;

import android.net.Uri;
import android.text.TextUtils;

import app.common2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.BaseApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgeRequest extends BaseApiRequest {
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Api-Key", AppConfig.badgeApiKey);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public String getURL() {
        return Uri.parse(AppConfig.proxyBaseUrl + "badge-api/v1/api/").toString() + this.method;
    }

    /**
     * Call after setMethod, and only once: each call appends another "?" part to whatever method
     * already holds.
     */
    public void setParams(JSONObject jsonObject) {
        List list = new ArrayList();
        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            String key = keys.next();

            try {
                // Each key is written once, by the first test it passes. True booleans and
                // positive ints are written as they are; any other value with a non-empty string
                // form is URL-encoded. So false or 0 still appear as key=false or key=0, while
                // empty strings are dropped.
                if (jsonObject.optBoolean(key)) {
                    list.add(String.format("%s=", key) + jsonObject.getBoolean(key));
                } else if (jsonObject.optInt(key) > 0) {
                    list.add(String.format("%s=", key) + jsonObject.getInt(key));
                } else if (!TextUtils.isEmpty(jsonObject.optString(key))) {
                    // "%" is kept because BadgeApi hands memberNo in already URL-encoded.
                    list.add(String.format("%s=", key) + Uri.encode(jsonObject.getString(key), "%"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // For example, method "list" with {"page": 2} becomes "list?page=2"; with no usable keys
        // the method is kept unchanged.
        this.setMethod(String.format("%s%s", this.method, list.size() > 0 ? '\u003f' + TextUtils.join("&", list) : ""));
    }
}
