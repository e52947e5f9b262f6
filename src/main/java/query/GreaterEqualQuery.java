/*
 * Builds {field: {"$gte": gte}}, reusing EqualQuery to make the inner one-key object.
 */
package query;

import org.json.JSONException;
import org.json.JSONObject;

public class GreaterEqualQuery extends Query {
    public GreaterEqualQuery(String field, String gte) {
        try {
            json = new JSONObject().put(field, new EqualQuery("$gte", gte).json);
        } catch (JSONException e) { }
    }
}
