/*
 * Lazily created singleton whose private helper builds the default query parameters for content
 * requests: environment, a list of fields to exclude, and a locale.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.network;

import android.util.Pair;

import app.common2.AppConfig;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkCallManager {
    private static NetworkCallManager mInstance = null;

    @Deprecated
    private List<Pair<String, String>> getDefaultParams() {
        // Eight entries are added, matching the initial capacity.
        List<Pair<String, String>> requestParams = new ArrayList<>(8);

        requestParams.add(new Pair<>("environment", AppConfig.environmentName));
        // A list of pairs is used, so the same "except[BASE][]" key can repeat, once per excluded
        // field; a map would keep only one.
        requestParams.add(new Pair<>("except[BASE][]", "created_by"));
        requestParams.add(new Pair<>("except[BASE][]", "created_at"));
        requestParams.add(new Pair<>("except[BASE][]", "updated_by"));
        requestParams.add(new Pair<>("except[BASE][]", "ACL"));
        requestParams.add(new Pair<>("except[BASE][]", "publish_details"));
        requestParams.add(new Pair<>("except[BASE][]", "tags"));
        // The locale follows the app language, "en-hk" for English and "zh-hk" otherwise.
        requestParams.add(new Pair<>("locale", AppUtils.isEnglish()?"en-hk":"zh-hk"));
        return requestParams;
    }

    /**
     * Singleton class
     */
    private NetworkCallManager() {
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized NetworkCallManager getInstance() {
        if (mInstance == null)
            mInstance = new NetworkCallManager();
        return mInstance;
    }
}
