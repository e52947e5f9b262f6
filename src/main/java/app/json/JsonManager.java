/*
 * Routes JSON parsing and serialization through one lazily created singleton. parseFastjson and
 * toJson call fastjson's static API, while parseGson builds one Gson on first use and reuses it.
 * Every method catches any Throwable and logs it under the manager name, then returns null (parse)
 * or an empty string (serialize) instead of throwing. destroy clears the Gson and the singleton,
 * so the next getInstance call builds a fresh manager.
 */
package app.json;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import manager.BaseManager;
import tcm.logging.TcmLogger;

/**
 * @description TCM项目针对第三方json库的中转管理类
 */
public class JsonManager extends BaseManager {
    /**
     * Volatile is required for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    private static volatile JsonManager mInstance = null;

    private Gson mGson;

    private JsonManager() {
    }

    public static JsonManager getInstance() {
        if (mInstance == null) {
            synchronized (JsonManager.class) {
                if (mInstance == null) {
                    mInstance = new JsonManager();
                }
            }
        }
        return mInstance;
    }

    public Object parseFastjson(String json, Class type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().logThrowable("TcmJsonManager", e);
        }
        return null;
    }

    public Object parseGson(String json, Class type) {
        try {
            if (mGson == null) {
                mGson = new Gson();
            }
            // The complete input text is logged before every Gson parse, whether or not it
            // succeeds.
            TcmLogger.getLogHelper().log("TcmJsonManager", "GSON parse : " + json);
            return mGson.fromJson(json, type);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().logThrowable("TcmJsonManager", e);
        }
        return null;
    }

    public String toJson(Object object) {
        // Stays empty when fastjson throws, so callers get "" rather than null on failure.
        String json = "";
        try {
            json = JSON.toJSONString(object);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().logThrowable("TcmJsonManager", e);
        }

        return json;
    }

    @Override
    public String getManagerName() {
        return "TcmJsonManager";
    }

    @Override
    public boolean destroy() {
        mGson = null;
        // Clearing the singleton makes the next getInstance call construct a new manager.
        mInstance = null;
        return true;
    }
}
