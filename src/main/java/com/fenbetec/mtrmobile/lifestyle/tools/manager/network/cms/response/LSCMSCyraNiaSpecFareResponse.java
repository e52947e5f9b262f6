/*
 * Holds the CMS list of CyraNiaSpecAllFares entries and exposes the first one through getEntry,
 * which returns null whenever hasEntry finds the list null or empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.CyraNiaSpecAllFares;

import java.util.List;

public class LSCMSCyraNiaSpecFareResponse extends LSCMSResponse {

    public List<CyraNiaSpecAllFares> entries;

    public CyraNiaSpecAllFares getEntry() {
        if (hasEntry()) {
            return entries.get(0);
        }
        return null;
    }

    public boolean hasEntry() {
        return (entries != null && entries.size() > 0);
    }
}
