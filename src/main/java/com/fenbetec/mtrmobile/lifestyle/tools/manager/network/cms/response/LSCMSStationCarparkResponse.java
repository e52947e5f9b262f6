/*
 * Returns the carpark entries, or a new empty list when entries is null or empty. Adding to that
 * fallback list does not change entries.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;

import java.util.ArrayList;
import java.util.List;

public class LSCMSStationCarparkResponse extends LSCMSResponse {
    public List<StationCarpark> entries;

    public List<StationCarpark> getEntries() {
        return entries != null && entries.size() > 0 ? entries : new ArrayList<>();
    }
}
