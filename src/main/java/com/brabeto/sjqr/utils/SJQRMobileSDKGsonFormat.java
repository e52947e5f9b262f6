/*
 * Wraps a per-instance Gson to convert objects to JSON, to parse JSON by Class, by reflected Type
 * or into a map, and to re-indent compact JSON text with tabs.
 */
package com.brabeto.sjqr.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabeto.sjqr.BuildConfig;

import java.lang.reflect.Type;
import java.util.HashMap;

public class SJQRMobileSDKGsonFormat {

    private Gson SJQRMobileGson;

    public SJQRMobileSDKGsonFormat() {
        if (SJQRMobileGson == null) {
            SJQRMobileGson = new Gson();
        }
    }

    public String toGson(Object src) {
        long startTime = System.currentTimeMillis();
        if (BuildConfig.ISDEBUG) {
            new StringBuilder().append("SDK toGson Start:").append(startTime);
        }
        // Gson writes a null source as the text null.
        String json = SJQRMobileGson.toJson(src);
        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            new StringBuilder().append("SDK toGson:").append(endTime).append(", cost:").append(endTime - startTime);
        }
        return json;
    }

    public <T> T fromJson(String json, Class<T> cls) {
        long startTime = System.currentTimeMillis();
        if (BuildConfig.ISDEBUG) {
            new StringBuilder().append("SDK fromJson Start:").append(startTime);
        }
        // Null or empty json returns null rather than throwing, and malformed json throws Gson's
        // JsonSyntaxException.
        T result = this.SJQRMobileGson.fromJson(json, cls);
        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            new StringBuilder().append("SDK fromJson(cls):").append(endTime).append(", cost:").append(endTime - startTime);
        }
        return result;
    }

    public <T> T fromJson(String json, Type type) {
        long startTime = System.currentTimeMillis();
        if (BuildConfig.ISDEBUG) {
            new StringBuilder().append("SDK fromJson Start:").append(startTime);
        }
        // Use this overload with a TypeToken type for generic targets such as a list of tickets;
        // the result is cast unchecked, so a wrong T only fails where the caller uses it.
        T result = this.SJQRMobileGson.fromJson(json, type);
        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            new StringBuilder().append("SDK fromJson(Type):").append(endTime).append(", cost:").append(endTime - startTime);
        }
        return result;
    }

    public String stringToJSON(String strJson) {
        StringBuffer sb = new StringBuffer();
        int number = 0;
        char[] strArray = strJson.toCharArray();
        char last = '\0';
        // inString and escaped let quotes, braces, commas and colons inside string values pass
        // through untouched, and an escaped quote does not end the string.
        boolean inString = false;
        boolean escaped = false;
        // Example: {"a":[],"b":"x,y"} becomes an opening brace, a tab-indented line "a": [], then
        // a tab-indented line "b": "x,y", and finally the closing brace on its own line.
        for (int i = 0; i < strArray.length; i++) {
            char current = strArray[i];
            if (inString) {
                sb.append(current);
                if (escaped) {
                    escaped = false;
                } else if (current == '\\') {
                    escaped = true;
                } else if (current == '"') {
                    inString = false;
                }
            } else if (current == '"') {
                inString = true;
                sb.append(current);
            } else if (current == '{') {
                number++;
                sb.append(current + "\n");
                sb.append(getSpaceOrTab(number));
            } else if (current == '}') {
                number--;
                sb.append("\n");
                sb.append(getSpaceOrTab(number));
                sb.append(current);
            } else if (current == ',') {
                sb.append(current + "\n");
                sb.append(getSpaceOrTab(number));
            } else if (current == ':') {
                sb.append(current + " ");
            } else if (current == '[') {
                number++;
                // The lookahead keeps an empty array on one line; input that ends in [ outside a
                // string throws ArrayIndexOutOfBoundsException.
                char next = strArray[i + 1];
                if (next == ']') {
                    sb.append(current);
                } else {
                    sb.append(current + "\n");
                    sb.append(getSpaceOrTab(number));
                }
            } else if (current == ']') {
                number--;
                if (last == '[') {
                    sb.append(current);
                } else {
                    sb.append("\n" + getSpaceOrTab(number) + current);
                }
            } else {
                // Whitespace outside strings is copied as it is, so input that is already indented
                // gains extra indentation.
                sb.append(current);
            }
            last = current;
        }
        return sb.toString();
    }

    public HashMap<String, Object> toMap(String json) {
        // JSON numbers become Double in the map, so 1 reads back as 1.0, and nested objects become
        // maps.
        return SJQRMobileGson.fromJson(json,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
    }

    /**
     * Returns one tab per depth level; a depth of zero, or a negative depth from unbalanced
     * braces, gives no indent.
     */
    private String getSpaceOrTab(int number) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < number; i++) {
            sb.append('\t');
        }
        return sb.toString();
    }
}
