package com.cp.mtrapi.object;

import java.io.Serializable;

/**
 * One entry of the trip planner's search history: the kind of place, its ID (for a map place the
 * "lat,lng" text) and the name it was shown under. Readers look the station or signage up again by
 * ID and kind.
 */
public class TrainTripPlannerSearchHistory implements Serializable {

    private final AbstractStationOrPOI.TYPE type;
    private final String id;
    private final String name;

    public TrainTripPlannerSearchHistory(AbstractStationOrPOI.TYPE type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public TrainTripPlannerSearchHistory(AbstractStationOrPOI place) {
        this(place.getType(), place.getID(), place.getName());
    }

    public AbstractStationOrPOI.TYPE getType() {
        return type;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
