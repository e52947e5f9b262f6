package query;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds {"$or": [...]} from each sub-query's json.
 */
public class OrQuery extends Query {
    public OrQuery(Query... queries) {
        JSONArray array = new JSONArray();

        for (Query query : queries) {
            array.put(query.json);
        }

        try {
            json = new JSONObject().put("$or", array);
        } catch (JSONException e) { }
    }

    public OrQuery(List<? extends Query> queries) {
        JSONArray array = new JSONArray();

        // Each element is read as a Query, so a list may hold any Query type.
        for (Query query : queries) {
            array.put(query.json);
        }

        try {
            json = new JSONObject().put("$or", array);
        } catch (JSONException e) { }
    }
}
