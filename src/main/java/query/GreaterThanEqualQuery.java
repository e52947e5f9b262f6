/*
 * Nests the json of EqualQuery("$gte", value) under the field name; a JSONException is swallowed,
 * leaving json unassigned.
 */
package query;

import org.json.JSONException;
import org.json.JSONObject;

public class GreaterThanEqualQuery extends Query {

    public GreaterThanEqualQuery(String field, String value) {
        try {
            json = new JSONObject().put(field, new EqualQuery("$gte", value).json);
        } catch (JSONException e) { }
    }
}
