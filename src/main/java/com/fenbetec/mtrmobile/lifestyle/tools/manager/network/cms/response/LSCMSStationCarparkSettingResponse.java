/*
 * Returns the setting entries, or a new empty list when entries is null or empty. A list returned
 * in that case is not stored back.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;

import java.util.ArrayList;
import java.util.List;

public class LSCMSStationCarparkSettingResponse extends LSCMSResponse {
    public List<StationCarparkSetting> entries;

    public List<StationCarparkSetting> getEntries() {
        return entries != null && entries.size() > 0 ? entries : new ArrayList<>();
    }

}
