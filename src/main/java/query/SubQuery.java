/*
 * Wraps another query's json under the key $in_query, giving {"$in_query": {...}}.
 */
package query;

import org.json.JSONException;
import org.json.JSONObject;

public class SubQuery extends Query {
    public SubQuery(Query query) {
        try {
            json = new JSONObject().put("$in_query", query.json);
        } catch (JSONException e) { }
    }
}
