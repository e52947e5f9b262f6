/*
 * Holds one station exit's fields and gives three null-free or language-aware reads; getName
 * returns descriptionEN or descriptionTC depending on AppUtils.isEnglish().
 */
package com.cp.mtrapi.object;

import com.fenbetec.mtrmobile.tools.AppUtils;

public class StationExit {
    public String addressEN, addressTC, coordinate, descriptionEN, descriptionTC, nameEN, nameTC, photoURL, stationExit;
    public int ID, stationID;

    public String getCoordinate() {
        return coordinate;
    }

    public String getName() {
        return AppUtils.isEnglish() ? descriptionEN : descriptionTC;

    }

    public String getStationExit(){
        // A missing exit label comes back as an empty string, so callers need no null check.
        return stationExit == null ? "" : stationExit;
    }
}
