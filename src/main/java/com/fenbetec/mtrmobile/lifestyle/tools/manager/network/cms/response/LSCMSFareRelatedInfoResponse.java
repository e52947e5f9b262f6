/*
 * Types the inherited CMS entries as FareRelatedInfo and returns the first one. It returns null
 * when the list is null, is empty, or its first element is null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.FareRelatedInfo;

public class LSCMSFareRelatedInfoResponse extends LSCMSBaseResponse<FareRelatedInfo> {


    public FareRelatedInfo getFareInfo() {
        if (entries != null && entries.size() > 0 && entries.get(0) != null) {
            return entries.get(0);
        }
        return null;
    }
}
