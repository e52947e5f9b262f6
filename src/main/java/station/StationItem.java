package station;

import com.cp.mtrapi.object.HRStation;

/**
 * A heavy-rail station as a place to save: its code and its English and Chinese names.
 */
public class StationItem {
    private final HRStation station;

    private StationItem(HRStation station) {
        this.station = station;
    }

    public static StationItem from(HRStation station) {
        return new StationItem(station);
    }

    public HRStation getStation() {
        return station;
    }

    public String getCode() {
        return station.getID();
    }

    /** The English name. */
    public String getPrimaryName() {
        return station.getNameEN();
    }

    /** The Chinese name. */
    public String getSecondaryName() {
        return station.getNameTC();
    }
}
