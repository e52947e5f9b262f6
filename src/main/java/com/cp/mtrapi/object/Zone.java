package com.cp.mtrapi.object;

import com.fenbetec.mtrmobile.tools.MtrUtils;

/**
 * A light rail fare zone of the LR station list: its names and the ids of its stations, read from
 * the API like {@link Line}.
 */
public class Zone {
    public String ID = null;
    public String nameEN = null;
    public String nameTC = null;
    public String[] stationIDs = new String[0];

    public String getID() {
        return ID;
    }

    public String getName() {
        return MtrUtils.isEnglish() ? getNameEN() : getNameTC();
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getNameTC() {
        return nameTC;
    }

    public String[] getStationIDs() {
        return stationIDs;
    }
}
