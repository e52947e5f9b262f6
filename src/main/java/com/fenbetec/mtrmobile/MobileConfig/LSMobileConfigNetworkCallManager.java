/*
 * Builds the Contentstack query that fetches the remote settings: entries of the version_check
 * content type whose title equals the app's apiVersion, narrowed to the file, settings and title
 * fields and to each setting's key and value. The query is returned as a ResultLiveData of
 * LSMobileConfigResponse.
 */
package com.fenbetec.mtrmobile.MobileConfig;

import android.util.Pair;

import app.contentstack.ContentstackQuery;
import app.config2.AppConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.tools.AppUtils;

import query.EqualQuery;

import java.util.ArrayList;
import java.util.List;

public class LSMobileConfigNetworkCallManager {
    private static LSMobileConfigNetworkCallManager mInstance = null;

    public static synchronized LSMobileConfigNetworkCallManager getInstance() {
        if (mInstance == null) {
            mInstance = new LSMobileConfigNetworkCallManager();
        }

        return mInstance;
    }

    public ResultLiveData callMobileConfigAPI() {
        ContentstackQuery contentstackQuery = new ContentstackQuery();
        contentstackQuery.setContentTypeUid("version_check");

        List<Pair<String, String>> params = getDefaultParamsSuccinct();
        contentstackQuery.addParams(params);

        contentstackQuery.addOnlys(null, new String[] {
                "file",
                "settings",
                "title"
        });

        contentstackQuery.addOnlys("settings", new String[] {
                "key",
                "value"
        });

        // This title filter mirrors the title check in LSMobileConfigResponse.getEntryByVersion,
        // so a successful response normally holds the wanted entry.
        contentstackQuery.setQuery(new EqualQuery("title", AppConfig.apiVersion));

        return ResultLiveData.create(contentstackQuery, LSMobileConfigResponse.class);
    }

    private List<Pair<String, String>> getDefaultParamsSuccinct() {
        List<Pair<String, String>> params = new ArrayList<>(2);
        params.add(new Pair("environment", AppConfig.environment));
        // The locale follows the app language, so localized setting text comes back in the
        // language currently in use.
        params.add(new Pair("locale", AppUtils.isEnglish() ? "en-hk" : "zh-hk"));
        return params;
    }

}
