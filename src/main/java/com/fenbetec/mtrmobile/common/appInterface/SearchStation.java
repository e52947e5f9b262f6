/*
 * Contract exposing a station name and a station id as strings.
 */
package com.fenbetec.mtrmobile.common.appInterface;

public interface SearchStation {
    public String getStationName();
    public String getStationId();
}
