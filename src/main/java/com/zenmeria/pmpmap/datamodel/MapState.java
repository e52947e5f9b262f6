package com.zenmeria.pmpmap.datamodel;

import java.io.Serializable;

/**
 * The indoor map's view state: filled by the map engine (nativeUpdateMapState), handed back to it
 * (nativeSetMapState) and passed in the intent extra "MAP_STATE" to reopen the map where it was.
 * Map mode 1 is navigation; a selected POI id above 0 reopens the overview of that POI.
 */
public class MapState implements Serializable {

    private int mapId;
    private int mapMode;
    private double selectedPOIId;
    private float mapCoordPositionX;
    private float mapCoordPositionY;
    private boolean indoor;

    public int getMapId() {
        return mapId;
    }

    public int getMapMode() {
        return mapMode;
    }

    public double getSelectedPOIId() {
        return selectedPOIId;
    }

    public float getMapCoordPositionX() {
        return mapCoordPositionX;
    }

    public float getMapCoordPositionY() {
        return mapCoordPositionY;
    }

    public boolean isIndoor() {
        return indoor;
    }

    public void setIndoor(boolean indoor) {
        this.indoor = indoor;
    }
}
