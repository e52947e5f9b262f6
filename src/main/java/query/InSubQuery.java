/*
 * Wraps another query's json under the key "$in_query"; a JSONException is swallowed, leaving json
 * unassigned.
 */
package query;

import org.json.JSONException;
import org.json.JSONObject;

public class InSubQuery extends Query {

    public InSubQuery(Query shallowQuery) {
        try {
            json = new JSONObject().put("$in_query", shallowQuery.json);
        } catch (JSONException e) { }
    }
}
