/*
 * Holds CMS mall entries and derives from them the malls that have a district. getAvailable builds
 * that filtered list once and caches it. The instance getMallByCode searches only that list, while
 * the static overload searches any list it is given. RedemptionLink is a nested holder of a title
 * and href, read through getters.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;

import java.util.ArrayList;
import java.util.List;

public class LSCMSMTRMallResponse extends LSCMSResponse {

    public List<MTRMall> entries;

    /**
     * Filled on the first getAvailable call that finds entries non-null. Later changes to entries
     * are not reflected here.
     */
    private List<MTRMall> availableList;

    /**
     * When entries is null, returns null without caching anything, so a later call rebuilds once
     * entries is set.
     */
    public List<MTRMall> getAvailable() {
        if (availableList != null) {
            return availableList;
        }
        if (entries == null) {
            return null;
        }
        List<MTRMall> list = new ArrayList<>();
        for (MTRMall mall : entries) {
            // skip malls with an empty district
            if (!TextUtils.isEmpty(mall.district)) {
                list.add(mall);
            }
        }
        availableList = list;
        return list;
    }


    public MTRMall getFirstMall() {
        if (entries != null && entries.size() > 0) {
            return entries.get(0);
        }
        return null;
    }

    /**
     * Searches only malls with a district. A mall whose district is empty is never found here,
     * even though getFirstMall can return it.
     */
    public MTRMall getMallByCode(String code) {
        if (code != null && getAvailable() != null) {
            for (MTRMall mall : getAvailable()) {
                if (code.equals(mall.code)) {
                    return mall;
                }
            }
        }
        return null;
    }

    /**
     * Unlike the instance method, applies no district filter and matches against whatever list is
     * passed.
     */
    public static MTRMall getMallByCode(List<MTRMall> mallList, String code) {
        if (code != null && mallList != null) {
            for (MTRMall mall : mallList) {
                if (code.equals(mall.code)) {
                    return mall;
                }
            }
        }
        return null;
    }

    public static class RedemptionLink {

        private String title;
        private String href;

        public String getHref() {
            return href;
        }

        public String getTitle() {
            return title;
        }
    }
}
