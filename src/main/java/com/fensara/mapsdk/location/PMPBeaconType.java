package com.fensara.mapsdk.location;

/**
 * What a beacon of the indoor map marks: positioning (trilateration), a lift or shuttle bus car,
 * a station entry (outdoor side / indoor side), a push message, a POI. Its value is the code of the
 * map data; the location manager also reads it as the index of values(). The tree gives the codes
 * of Positioning (0) and LiftInside (1) only; the others follow in the order its checks name them.
 */
public enum PMPBeaconType {
    Positioning(0),
    LiftInside(1),
    Entry(2),
    EntryIndoor(3),
    Push(4),
    POI(5),
    ShuttleBusInside(6),
    Unknown(7);

    private final int value;

    PMPBeaconType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
