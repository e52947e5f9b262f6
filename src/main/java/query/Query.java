/*
 * Base for the query classes, which assign json in their constructors; toString prints it.
 */
package query;

import org.json.JSONObject;

public abstract class Query {
    public JSONObject json;

    @Override
    public String toString() {
        return json.toString();
    }
}
