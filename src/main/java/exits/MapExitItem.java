package exits;

import com.fenbetec.mtrmobile.tools.MtrUtils;

/**
 * One station exit as a map marker: the raw columns of PoiManager.getExitNames (id, type,
 * Chinese and English station name, map X and Y, exit code, English exit name) and the fields
 * parseFields derives from them. mapX holds the latitude and mapY the longitude, as text.
 */
public class MapExitItem {
    public String firstColumn;
    public String secondColumn;
    public String thirdColumn;
    public String fourthColumn;
    public String fifthColumn;
    public String sixthColumn;
    public String exitCode;
    public String eighthColumn;

    public String stationName;
    public String stationNameAlt;
    public String exitName;
    public String exitNameAlt;
    public String mapX;
    public String mapY;
    public String latitude;
    public String longitude;
    /** The marker's description, set by the map that shows the point. */
    public String label;

    public MapExitItem() {
    }

    /** Fills the names and the position from the raw columns. */
    public void parseFields() {
        stationNameAlt = thirdColumn;
        stationName = fourthColumn;
        mapX = fifthColumn;
        mapY = sixthColumn;
        latitude = mapX;
        longitude = mapY;
        exitName = eighthColumn;
    }

    /** Same as parseFields; the maps call it before reading the getters. */
    public void prepare() {
        parseFields();
    }

    /** Same as parseFields. */
    public void load() {
        parseFields();
    }

    /** The exit code, e.g. "A1". */
    public String getSignage() {
        return exitCode;
    }

    /** The station name in the app language. */
    public String getName() {
        return MtrUtils.isEnglish() ? stationName : stationNameAlt;
    }

    /** The station id (the first column). */
    public String getStationId() {
        return firstColumn;
    }

    public String getLatitude() {
        return latitude != null ? latitude : mapX;
    }

    public String getLongitude() {
        return longitude != null ? longitude : mapY;
    }

    /** The English exit name, e.g. "Exit A1". */
    public String getEnglishName() {
        return exitName != null ? exitName : eighthColumn;
    }
}
