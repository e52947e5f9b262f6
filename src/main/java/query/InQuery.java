/*
 * Builds {field: {"$in": [values...]}} from either varargs or a list, copying the strings into a
 * JSON array in the order given.
 */
package query;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InQuery extends ComparisonQuery {
    public InQuery(String field, String... values) {
        try {
            JSONArray arr = new JSONArray();
            // No values yields an empty $in array; a null list or array throws
            // NullPointerException here, which the JSONException catch does not handle.
            for (String value : values) {
                arr.put(value);
            }

            json = new JSONObject().put(field, new JSONObject().put("$in", arr));
        } catch (JSONException e) { }
    }

    public InQuery(String field, List<String> values) {
        try {
            JSONArray arr = new JSONArray();
            for (String value : values) {
                arr.put(value);
            }

            json = new JSONObject().put(field, new JSONObject().put("$in", arr));
        } catch (JSONException e) { }
    }
}
