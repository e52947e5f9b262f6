/*
 * Builds {field: {"$lte": lte}}, reusing EqualQuery to make the inner one-key object.
 */
package query;

import org.json.JSONException;
import org.json.JSONObject;

public class LessEqualQuery extends Query {
    public LessEqualQuery(String field, String lte) {
        try {
            json = new JSONObject().put(field, new EqualQuery("$lte", lte).json);
        } catch (JSONException e) { }
    }
}
