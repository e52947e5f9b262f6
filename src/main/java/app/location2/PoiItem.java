/*
 * Gives one uniform view over a station or point-of-interest object, or over a map coordinate
 * turned into a GMPlace. The stored type chooses how coordinates, station IDs, type names and keys
 * are derived. The typed getters instead test the wrapped object's class and return null on
 * mismatch. Names delegate to the wrapped object, and getCompareStr picks the English or Chinese
 * name depending on the current language.
 */
package app.location2;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.model.LatLng;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.CompareStrProvider;

import utilV2.AppLogger;

// Wraps an HR station, LR station, signage, attraction or Google Maps place
public class PoiItem implements CompareStrProvider {
    /**
     * Set from poi.getType() or fixed to GM_PLACE; switches use this value, while the typed
     * getters check the object's real class.
     */
    private AbstractStationOrPOI.TYPE type;
    private AbstractStationOrPOI poi;
    private boolean selected;
    public String label;

    /**
     * poi must be non-null, because its type is read at once.
     */
    public PoiItem(AbstractStationOrPOI poi) {
        this.type = poi.getType();
        this.poi = poi;
    }

    public static PoiItem of(AbstractStationOrPOI poi) {
        return new PoiItem(poi);
    }

    /**
     * Wraps a free coordinate as a GMPlace with the given label, so it behaves like any other
     * point.
     */
    public PoiItem(String label, LatLng latLng) {
        type = AbstractStationOrPOI.TYPE.GM_PLACE;
        poi = new GMPlace(label, latLng);
    }

    public Attraction getAttraction() {
        if (poi instanceof Attraction) {
            return (Attraction) poi;
        } else {
            return null;
        }
    }

    /**
     * Stations return an empty string; for other types the matching getter is cast-checked, and if
     * the stored type and the class disagree that getter returns null and the call throws
     * NullPointerException.
     */
    public String getCoordinate2() {
        if (isNonStation()) {
            switch (type) {
                case SIGNAGE:
                    return getSignage().getCoordinate();
                case ATTRACTION:
                    return getAttraction().getCoordinate();
                case GM_PLACE:
                    return getGmPlace().getLocation();
                default:
                    // Reached only for a non-station type other than these three, since HR and LR
                    // are excluded by isNonStation.
                    throw new IllegalStateException("Unknown Type");
            }

        } else {
            return "";
        }
    }

    public String getFullName() {
        return poi.getNameFull();
    }

    public GMPlace getGmPlace() {
        if (poi instanceof GMPlace) {
            return (GMPlace) poi;
        } else {
            return null;
        }
    }

    public com.cp.mtrapi.object.HRStation getHrStation() {
        if (poi instanceof com.cp.mtrapi.object.HRStation) {
            return (com.cp.mtrapi.object.HRStation) poi;
        } else {
            return null;
        }
    }

    public AbstractStationOrPOI getPoi() {
        return poi;
    }

    public com.cp.mtrapi.object.LRStation getLrStation() {
        if (poi instanceof com.cp.mtrapi.object.LRStation) {
            return (com.cp.mtrapi.object.LRStation) poi;
        } else {
            return null;
        }
    }

    @Override
    public String getCompareStr() {
        // The value used for ordering follows the app language, so the same items can sort
        // differently after a language switch.
        return CommonHelper.isEnglish() ? getEnglishLabel() : getChineseLabel();
    }

    public String getName() {
        return poi.getName();
    }

    public String getNameEnglish() {
        return poi.getNameEN();
    }

    public String getNameChinese() {
        return poi.getNameTC();
    }

    public String getDisplayName() {
        return poi.getName();
    }

    public String getEnglishLabel() {
        return poi.getNameEN();
    }

    public String getChineseLabel() {
        return poi.getNameTC();
    }

    public Signage getSignage() {
        if (poi instanceof Signage) {
            return (Signage) poi;
        } else {
            return null;
        }
    }

    /**
     * Returns "0" for attractions, map places, or any item whose type and class disagree; a
     * signage reports the ID of its station, not its own ID.
     */
    public String getStationId() {
        String stationId = "0";

        if (isType(AbstractStationOrPOI.TYPE.HR_STATION) && poi instanceof com.cp.mtrapi.object.HRStation) {
            stationId = poi.getID();
        } else if (isType(AbstractStationOrPOI.TYPE.LR_STATION) && poi instanceof com.cp.mtrapi.object.LRStation) {
            stationId = poi.getID();
        } else if (isType(AbstractStationOrPOI.TYPE.SIGNAGE) && poi instanceof Signage) {
            stationId = ((Signage) poi).getStationID();
        }

        return stationId;
    }

    public AbstractStationOrPOI getRawPoi() {
        return poi;
    }

    /**
     * Map places report "Coordinate"; an attraction is logged as an error but still gets a name.
     */
    public String getTypeName() {
        String label;
        switch (type) {
            case HR_STATION:
                label = "HRStation";
                break;
            case LR_STATION:
                label = "LRStation";
                break;
            case SIGNAGE:
                label = "Signage";
                break;
            case ATTRACTION:
                AppLogger.logError("P2PJP_StationOrPOI", "Unexpected type: ATTRACTION!");
                label = "Attraction";
                break;
            case GM_PLACE:
                label = "Coordinate";
                break;
            default:
                throw new IllegalStateException("Unknown Type");
        }
        return label;
    }

    /**
     * The type prefix keeps keys distinct when IDs repeat across types; for example an LR station
     * with ID "12" gives "LR_12" while an HR station with ID "12" gives "HR_12".
     */
    public String getKey() {
        String key;
        switch (type) {
            case HR_STATION:
                key = "HR_" + poi.getID();
                break;
            case LR_STATION:
                key  = "LR_" + poi.getID();
                break;
            case SIGNAGE:
                key = "SIGNAGE_" + poi.getID();
                break;
            case ATTRACTION:
                key = "ATTRACTION_" + poi.getID();
                break;
            case GM_PLACE:
                key = "GM_PLACE_" + poi.getID();
                break;
            default:
                throw new IllegalStateException("Unknown Type");
        }
        return key;
    }

    public String getId() {
        return poi.getID();
    }

    /**
     * True for signage, attraction and map place, judged by the stored type only.
     */
    public boolean isNonStation() {
        return !isType(AbstractStationOrPOI.TYPE.HR_STATION) && !isType(AbstractStationOrPOI.TYPE.LR_STATION);
    }


    public boolean isType(AbstractStationOrPOI.TYPE type) {
        return this.type == type;
    }

    public void markSelected() {
        selected = true;
    }
}
