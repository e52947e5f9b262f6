/*
 * Common interface for stations and points of interest listed together, exposing an id, names and
 * a TYPE tag that lets callers tell the kinds apart.
 */
package com.cp.mtrapi.object;

public interface AbstractStationOrPOI {
    enum TYPE {
        HR_STATION,
        LR_STATION,
        SIGNAGE,
        GM_PLACE,
        ATTRACTION
    }


    String getID();
    String getName();
    String getNameTC();
    String getNameEN();
    String getNameFull();
    TYPE getType();
}
