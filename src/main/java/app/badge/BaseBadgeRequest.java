package app.badge;

import android.net.Uri;
import android.text.TextUtils;

import app.common2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for requests
 * <p>
 * Achieves the following:
 * <p>
 *     - Creates the URL to request using the base API URL and the method
 *     - Sets relevant headers (Api-Key, Content-Type)
 *     - Converts a JSON object of request parameters into the GET request parameters
 */
public abstract class BaseBadgeRequest extends ApiRequest {

    /**
     * A new map is built on every call, so changes made by a caller never reach later requests.
     */
    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        headers.put("Api-Key", AppConfig.badgeApiKey);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public String getURL() {
        // The API path is joined straight onto the proxy base URL, and the method is appended with
        // no separator.
        String basePath = Uri.parse(AppConfig.proxyBaseUrl + "badge-api/v1/api/").toString();
        return basePath + method;
    }

    /**
     * Converts the JSON object into a list of key-value pairs and appends to the method URL to
     * support parameters as GET params
     * @param parameters the request parameters to append
     */
    public void setParams(JSONObject parameters) {

        // Convert the JSON object containing the request parameters into a list of key-value pairs
        List<String> requestOptions = new ArrayList<>();
        Iterator<String> keys = parameters.keys();

        while (keys.hasNext()) {
            String key = keys.next();

            try {
                // Booleans that are true go first and positive ints next. Any other value is sent
                // as its string form, and only values whose string form is empty are dropped. For
                // example {"page":2,"q":""} adds "?page=2".
                if (parameters.optBoolean(key)) {
                    requestOptions.add(String.format("%s=", Uri.encode(key)) + String.valueOf(parameters.getBoolean(key)));
                } else if (parameters.optInt(key) > 0 && parameters.optDouble(key) == parameters.optInt(key)) {
                    requestOptions.add(String.format("%s=", Uri.encode(key)) + String.valueOf(parameters.getInt(key)));
                } else if (!TextUtils.isEmpty(parameters.optString(key))) {
                    // "%" is kept because BadgeApi hands memberNo in already URL-encoded.
                    requestOptions.add(String.format("%s=", Uri.encode(key)) + Uri.encode(parameters.getString(key), "%"));
                }
            } catch (JSONException exception) {
                // A key that fails to read is skipped, and the remaining keys are still added.
                exception.printStackTrace();
            }
        }

        // This rewrites method itself. "?" is added only when at least one pair was kept.
        setMethod(String.format("%s%s", method, requestOptions.size() > 0 ? "?" + TextUtils.join("&", requestOptions) : ""));
    }
}
