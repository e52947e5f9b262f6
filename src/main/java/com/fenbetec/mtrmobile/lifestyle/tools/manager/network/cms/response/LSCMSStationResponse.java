/*
 * Holds station entries. getEntry indexes directly, so entries must be non-null and 0 <= index <
 * size, or it throws.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;

import java.util.List;

public class LSCMSStationResponse extends LSCMSResponse {
    public List<Station> entries;

    public Station getEntry(int index) {
        return entries.get(index);
    }

}
