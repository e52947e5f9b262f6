/*
 * Nests the json of EqualQuery("$lte", value) under the field name; a JSONException is swallowed,
 * leaving json unassigned.
 */
package query;

import org.json.JSONException;
import org.json.JSONObject;

public class LessThanEqualQuery extends Query {

    public LessThanEqualQuery(String field, String value) {
        try {
            json = new JSONObject().put(field, new EqualQuery("$lte", value).json);
        } catch (JSONException e) { }
    }
}
