/*
 * Wraps a single Gson instance with HTML escaping turned off, and uses it for JSON to object, JSON
 * to map and object to JSON conversion. It also has a tab-indenting formatter for reading JSON
 * strings while debugging. In debug builds the conversion methods measure how long they take.
 */
package com.brabeto.tpqr.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brabeto.tpqr.BuildConfig;

import java.lang.reflect.Type;
import java.util.HashMap;

public class TPQRMobileSDKGsonFormat {

    private Gson tpqrMobileGson;
    public TPQRMobileSDKGsonFormat(){
        // The field is always null when the constructor runs, so every instance builds its own
        // Gson.
        if(tpqrMobileGson == null){
            tpqrMobileGson = new GsonBuilder().disableHtmlEscaping().create();
        }
    }

    // In debug builds the timing messages are built but not output
    public <T> T fromJson(String json, Class<T> cls){
        if(BuildConfig.ISDEBUG) {
            final long startTime = System.currentTimeMillis();
            new StringBuilder().append("SDK fromJson Start:").append(startTime);
            T result = tpqrMobileGson.fromJson(json, cls);

            final long endTime = System.currentTimeMillis();
            new StringBuilder().append("SDK fromJson(cls):").append(endTime).append(", cost:").append(endTime - startTime);
            return result;
        }

        return tpqrMobileGson.fromJson(json, cls);
    }

    /**
     * Use this overload for generic targets, passing a Type taken from a TypeToken. The Class
     * overload cannot carry type arguments.
     */
    public <T> T fromJson(String json, Type type){
        if(BuildConfig.ISDEBUG) {
            final long startTime = System.currentTimeMillis();
            new StringBuilder().append("SDK fromJson Start:").append(startTime);
            T result = tpqrMobileGson.fromJson(json, type);

            final long endTime = System.currentTimeMillis();
            new StringBuilder().append("SDK fromJson(Type):").append(endTime).append(", cost:").append(endTime - startTime);
            return result;
        }

        return tpqrMobileGson.fromJson(json, type);
    }

    public String toGson(Object src){
        if(BuildConfig.ISDEBUG) {
            final long startTime = System.currentTimeMillis();
            new StringBuilder().append("SDK toGson Start:").append(startTime);
            String result = tpqrMobileGson.toJson(src);

            final long endTime = System.currentTimeMillis();
            new StringBuilder().append("SDK toGson End:").append(endTime).append(", cost:").append(endTime - startTime);
            return result;
        }

        return tpqrMobileGson.toJson(src);
    }

    /**
     * Json串转HashMap
     */
    public HashMap<String, Object> toMap(String json) {
        // Gson's default handling of Object values gives numbers back as Double and nested objects
        // as maps. Null or empty JSON returns null.
        HashMap<String, Object> data = tpqrMobileGson.fromJson(json,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        return data;
    }

    /**
     * Returns i tab characters, or an empty string when i is 0 or negative.
     */
    private String getSpaceOrTab(int i) {
        StringBuffer sbTmp = new StringBuffer();
        for (int j = 0; j < i; j++) {
            char c = '\t';
            sbTmp.append(c);
        }
        return sbTmp.toString();
    }

    /*调试jsonString的排版*/
    public String stringToJSON(String strJson) {
        if (strJson == null) {
            return "";
        }
        StringBuffer sbReturn = new StringBuffer();
        int length = strJson.length();
        int number = 0;
        // Holds the previous character, so a closing bracket can tell whether it directly follows
        // its opening bracket.
        char key = 0;
        for (int i = 0; i < length; i++) {
            char c = strJson.charAt(i);
            if (c == '{') {
                number++;
                sbReturn.append(c + "\n");
                sbReturn.append(getSpaceOrTab(number));
            } else if (c == '}') {
                number--;
                sbReturn.append("\n");
                sbReturn.append(getSpaceOrTab(number));
                sbReturn.append(c);
            } else if (c == ',') {
                sbReturn.append(c + "\n");
                sbReturn.append(getSpaceOrTab(number));
            } else if (c == ':') {
                sbReturn.append(c + " ");
            } else if (c == '[') {
                number++;
                // An empty array "[]" stays on one line. The depth still rises here and falls
                // again at the closing bracket, so the indent stays balanced.
                char charTemp = i + 1 < length ? strJson.charAt(i + 1) : 0;
                if (charTemp == ']') {
                    sbReturn.append(c);
                } else {
                    sbReturn.append(c + "\n");
                    sbReturn.append(getSpaceOrTab(number));
                }
            } else if (c == ']') {
                number--;
                if (key == '[') {
                    sbReturn.append(c);
                } else {
                    sbReturn.append("\n" + getSpaceOrTab(number) + c);
                }
            } else {
                sbReturn.append(c);
            }
            key = c;
        }
        return sbReturn.toString();
    }
}
