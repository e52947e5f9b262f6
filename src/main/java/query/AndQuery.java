/*
 * Combines any number of queries into one JSON object of the form {"$and": [...]}, holding each
 * sub-query's json in the order given.
 */
package query;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndQuery extends Query {
    public AndQuery(Query... queries) {
        JSONArray array = new JSONArray();

        for (Query query : queries) {
            // A null element throws NullPointerException here; an empty input gives {"$and": []}.
            array.put(query.json);
        }

        try {
            json = new JSONObject().put("$and", array);
        } catch (JSONException e) { }
    }

    public AndQuery(List<? extends Query> queries) {
        JSONArray array = new JSONArray();

        for (Query query : queries) {
            array.put(query.json);
        }

        try {
            json = new JSONObject().put("$and", array);
        } catch (JSONException e) { }
    }
}
