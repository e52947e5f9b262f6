/*
 * Builds GET requests whose URL is the proxy URL followed by query parameters, first from a map
 * and then from a list of pairs. Neither collection is assigned in this class, so when both are
 * null the proxy URL is returned unchanged.
 */
package app.network.request;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import net.rentarex.GetRequest;

/**
 * 请求参数以query方式拼接到url上
 */
public class QueryParamsRequest extends ProxyApiRequest implements GetRequest {

    @Nullable
    private List<Pair<String, String>> extraParams;
    @Nullable
    private Map<String, String> queryParams;

    /**
     * Map entries follow the map's iteration order and list pairs follow list order;
     * appendQueryParameter encodes each key and value and keeps duplicates, so a key present in
     * both appears twice.
     */
    private static String buildURI(String url, @Nullable Map<String, String> queryParams,
                                   @Nullable List<Pair<String, String>> extraParams) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (queryParams != null) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        if (extraParams != null) {
            for (Pair<String, String> p : extraParams) {
                builder.appendQueryParameter(p.first, p.second);
            }
        }

        return builder.build().toString();
    }

    @Override
    public String getURL() {
        return buildURI(super.getURL(), queryParams, extraParams);
    }
}
