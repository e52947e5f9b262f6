/*
 * Returns the first carpark detail entry, or a fresh default StationCarparkDetail that is not
 * stored. Each call in the empty case gets a new object.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;

import java.util.List;

public class LSCMSStationCarparkDetailResponse extends LSCMSResponse {
    public List<StationCarparkDetail> entries;

    public StationCarparkDetail getEntry() {
        return entries != null && entries.size() > 0 ? entries.get(0) : new StationCarparkDetail();
    }
}
