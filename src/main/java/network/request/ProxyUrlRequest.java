/*
 * GET request for the app API whose parameters go into the query string. The URL is the base path
 * plus the method, followed by the map entries and then the pair list.
 */
package network.request;

import android.net.Uri;
import android.util.Pair;

import java.util.List;
import java.util.Map;

import net.rentarex.GetRequest;

public class ProxyUrlRequest extends BaseApiRequest implements GetRequest {
    private Map params;
    private List pairParams;

    @Override
    public String getURL() {
        String baseUrl = app.config2.AppConfig.serverUrl("https://proxy001.api.rail.example/loe-api/v1/app/" + method);
        return buildURI(baseUrl, params, pairParams);
    }

    public void setParams(Map params) {
        this.params = params;
    }

    /**
     * Null inputs are skipped, so with neither set the base URL is returned unchanged. Keys and
     * values are cast to String, so other types throw ClassCastException. The builder encodes each
     * key and value; a map {a=1} yields the base URL followed by "?a=1".
     */
    private static String buildURI(String baseURI, Map paramsMap, List listParams) {
        Uri.Builder uriBuilder = Uri.parse(baseURI).buildUpon();
        if (paramsMap != null) {
            for (Object entryObj : paramsMap.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObj;
                uriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
        }
        if (listParams != null) {
            // Pairs allow the same key more than once, which a map cannot.
            for (Object paramObj : listParams) {
                Pair param = (Pair) paramObj;
                uriBuilder.appendQueryParameter((String) param.first, (String) param.second);
            }
        }
        return uriBuilder.build().toString();
    }

}
