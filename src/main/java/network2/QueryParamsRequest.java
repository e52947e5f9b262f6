/*
 * Builds requests whose URL is the authenticated base URL plus method, with query parameters taken
 * first from the setParams map and then from a pair list. Uri.Builder encodes each key and value.
 * Its headers are the parent's authentication headers minus Device-ID, DeviceToken and
 * Accept-language, with any extra headers layered on top.
 */
package network2;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import request.ApiRequest;

public class QueryParamsRequest extends AuthenticatedRequest implements ApiRequest {
    private Map<String, String> queryParams;
    private List<Pair<String, String>> queryPairs;
    private Map<String, String> extraHeaders = new HashMap<>();

    /**
     * A null map or list adds nothing. For example, base ".../x" with params {q: "a b"} gives
     * ".../x?q=a%20b".
     */
    private static String buildURI(String baseURI, Map<String, String> params, List<Pair<String, String>> extra) {
        Uri.Builder builder = Uri.parse(baseURI).buildUpon();
        Iterator iterator;
        if (params != null) {
            iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
        }

        if (extra != null) {
            iterator = extra.iterator();

            while (iterator.hasNext()) {
                Pair pair = (Pair) iterator.next();
                builder.appendQueryParameter((String) pair.first, (String) pair.second);
            }
        }

        return builder.build().toString();
    }

    @NonNull
    public Map<String, String> getHeaders() {
        Map headers = super.getHeaders();
        if (headers.get("Device-ID") != null) {
            headers.remove("Device-ID");
        }

        if (headers.get("DeviceToken") != null) {
            headers.remove("DeviceToken");
        }

        if (headers.get("Accept-language") != null) {
            headers.remove("Accept-language");
        }

        // Extra headers are added last, so they replace any parent header with the same name.
        if (this.extraHeaders != null && this.extraHeaders.size() > 0) {
            headers.putAll(this.extraHeaders);
        }

        return headers;
    }

    /**
     * The query string is rebuilt from the current fields on every call.
     */
    public String getURL() {
        return buildURI(AuthenticatedRequest.baseUrl + this.method, this.queryParams, this.queryPairs);
    }

    public void setParams(Map<String, String> params) {
        this.queryParams = params;
    }
}
