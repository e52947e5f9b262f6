/*
 * Builds a one-key JSON object of the form {field: value}, where value is a boolean, a string or
 * another query's json.
 */
package query;

import org.json.JSONException;
import org.json.JSONObject;

public class EqualQuery extends ComparisonQuery {
    public EqualQuery(String field, boolean value) {
        try {
            json = new JSONObject().put(field, value);
        } catch (JSONException e) { }
    }

    public EqualQuery(String field, String value) {
        try {
            json = new JSONObject().put(field, value);
        } catch (JSONException e) { }
    }

    /**
     * Nests the other query's json under field.
     */
    public EqualQuery(String field, Query value) {
        try {
            json = new JSONObject().put(field, value.json);
        } catch (JSONException e) { }
    }
}
