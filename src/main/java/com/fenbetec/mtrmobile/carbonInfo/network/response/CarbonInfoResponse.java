/*
 * Adds a list of CarbonInfo entries on top of LSCMSResponse.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.response;

import com.fenbetec.mtrmobile.carbonInfo.model.CarbonInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSResponse;

import java.util.List;

public class CarbonInfoResponse extends LSCMSResponse {
    public List<CarbonInfo> entries;

    /**
     * Returns the first entry, or null when the list is null or empty.
     */
    public CarbonInfo getEntry(){
        return entries != null && entries.size() > 0 ? entries.get(0) : null;
    }
}
