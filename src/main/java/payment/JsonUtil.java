/*
 * Serializes and parses JSON through one shared Gson instance with HTML escaping off, so '<', '>'
 * and '=' stay literal.
 */
package payment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtil {
    static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        return gson.fromJson(jsonString, clazz);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
