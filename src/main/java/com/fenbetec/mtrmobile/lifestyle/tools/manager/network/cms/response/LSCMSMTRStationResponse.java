/*
 * Looks up a station among the typed entries by matching a code against each station's alias.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;

public class LSCMSMTRStationResponse extends LSCMSBaseResponse<Station>{

    /**
     * Returns the first station whose alias equals code, or null when entries is null or nothing
     * matches. code must not be null because equals is called on it.
     */
    public Station getStationByCode(String code){
        if (entries == null){
            return null;
        }
        for(Station station : entries){
            if (code.equals(station.alias)){
                return station;
            }
        }
        return null;
    }

}
