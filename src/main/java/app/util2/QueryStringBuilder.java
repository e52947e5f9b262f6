package app.util2;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Map;

public abstract class QueryStringBuilder {

    /**
     * Keys are sorted in natural order, so they must be mutually comparable. Only non-empty String
     * values are kept. Example: {b=2, a=1, c=""} gives "a=1&b=2".
     */
    public static String buildQueryString(Map params) {
        String result = "";

        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);

        for (Object key : keys) {
            Object val = params.get(key);
            if (val instanceof String && !TextUtils.isEmpty((String) val)) {
                result += key.toString() + "=" + val.toString() + "&"; // 可能需要urlencode参数值
            }
        }
        // Drops the trailing '&'. This requires at least one kept value.
        result = result.substring(0, result.length() - 1);
        return result;
    }
}
