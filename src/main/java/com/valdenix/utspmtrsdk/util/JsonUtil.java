/*
 * Shared Gson instance for request and response JSON. HTML escaping is disabled, so characters
 * such as <, >, & and = stay literal instead of becoming unicode escapes.
 */
package com.valdenix.utspmtrsdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtil {

    static Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
