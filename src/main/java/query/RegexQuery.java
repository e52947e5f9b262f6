/*
 * Builds a JSON object holding a $regex pattern and an optional $options string. escape turns text
 * into a pattern that matches it literally.
 */
package query;

import org.json.JSONException;
import org.json.JSONObject;

public class RegexQuery extends Query {
    public RegexQuery(String regex) {
        try {
            json = new JSONObject().put("$regex", regex);
        } catch (JSONException e) { }
    }

    public RegexQuery(String regex, String options) {
        try {
            json = new JSONObject().put("$regex", regex).put("$options", options);
        } catch (JSONException e) { }
    }

    /** Escapes regex meta-characters so the text is matched literally. */
    public static String escape(String text) {
        // Prefixes each meta-character with a backslash: escape("1+1") returns 1\+1, and null
        // stays null.
        return text == null ? null : text.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0");
    }
}
