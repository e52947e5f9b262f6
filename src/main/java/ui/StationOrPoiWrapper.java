/*
 * Wraps a station or point of interest together with the TYPE it reported at construction. It
 * offers typed downcasts, ID and type keys, names, and a sort key that follows the UI language.
 * Each typed getter returns null when the wrapped object is not that class. A settable flag and a
 * public tag let callers mark individual items.
 */
package ui;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.model.LatLng;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.SortKeyProvider;

import utilV2.LogUtil2;

public class StationOrPoiWrapper implements SortKeyProvider {
    /**
     * Captured once from the wrapped object. isType and every switch here read this field, not the
     * object's class.
     */
    private AbstractStationOrPOI.TYPE type;
    private AbstractStationOrPOI poi;
    public String tag;
    private boolean flag;

    public StationOrPoiWrapper(AbstractStationOrPOI stationOrPOI) {
        type = stationOrPOI.getType();
        poi = stationOrPOI;
    }

    public Attraction getAttraction() {
        if (poi instanceof Attraction) {
            return (Attraction) this.poi;
        }
        return null;
    }

    /**
     * HR and LR stations give an empty string. GM_PLACE gives its location string. Any other type
     * throws.
     */
    public String getCoordinate2() {
        String str = "";
        if (!isNotStation()) {
            return str;
        }

        switch (this.type) {
            case SIGNAGE:
                return getSignage().getCoordinate();

            case ATTRACTION:
                return getAttraction().getCoordinate();

            case GM_PLACE:
                return getGmPlace().getLocation();
        }

        throw new IllegalStateException("Unknown Type");
    }


    public GMPlace getGmPlace() {
        if (poi instanceof GMPlace) {
            return (GMPlace) this.poi;
        }
        return null;
    }

    public HRStation getHrStation() {
        if (poi instanceof HRStation) {
            return (HRStation) this.poi;
        }
        return null;
    }

    @Override
    public String getCompareStr() {
        // With an English UI the sort key is the English name. Otherwise it is the TC name.
        boolean isEn = CommonHelper.Companion.isEnglish();
        if(isEn){
            return getCompareNameEn();
        }else{
            return getCompareNameTc();
        }
    }

    public LRStation getLrStation() {
        if (poi instanceof LRStation) {
            return (LRStation) this.poi;
        }
        return null;
    }

    public Signage getSignage() {
        if (poi instanceof Signage) {
            return (Signage) this.poi;
        }
        return null;
    }

    public String getStationId() {
        // Both the type and the class must match. A SIGNAGE item returns the station ID it
        // carries, not its own ID. Every other case returns "0".
        if (this.isType(AbstractStationOrPOI.TYPE.HR_STATION) && poi instanceof HRStation) {
            return this.poi.getID();
        }

        if (this.isType(AbstractStationOrPOI.TYPE.LR_STATION) && poi instanceof LRStation) {
            return poi.getID();
        }

        if (this.isType(AbstractStationOrPOI.TYPE.SIGNAGE) && poi instanceof Signage) {
            return ((Signage) poi).getStationID();
        }
        return "0";
    }

    public String getTypeName() {
        switch (this.type) {
            case HR_STATION:
                return "HRStation";

            case LR_STATION:
                return "LRStation";

            case SIGNAGE:
                return "Signage";

            case ATTRACTION:
                // ATTRACTION logs an error but still returns a name. GM_PLACE maps to
                // "Coordinate", not to its type name.
                LogUtil2.logError("P2PJP_StationOrPOI", "Unexpected type: ATTRACTION!");
                return "Attraction";

            case GM_PLACE:
                return "Coordinate";
        }

        throw new IllegalStateException("Unknown Type");
    }

    public String getTypeKey() {

        // The key is a type prefix plus the wrapped ID. For example, an LR station with ID 5 gives
        // "LR_5".
        switch (this.type) {
            case HR_STATION:
                return "HR_" + this.poi.getID();

            case LR_STATION:
                return "LR_" + this.poi.getID();

            case SIGNAGE:
                return "SIGNAGE_" + this.poi.getID();

            case ATTRACTION:
                return "ATTRACTION_" + this.poi.getID();

            case GM_PLACE:
                return "GM_PLACE_" + this.poi.getID();
        }

        throw new IllegalStateException("Unknown Type");
    }


    /**
     * Builds a GMPlace from a name and coordinates, so the type is always GM_PLACE.
     */
    public StationOrPoiWrapper(String name, LatLng latLng) {
        this.type = AbstractStationOrPOI.TYPE.GM_PLACE;
        this.poi = new GMPlace(name, latLng);
    }

    public static StationOrPoiWrapper of(AbstractStationOrPOI stationOrPOI) {
        return new StationOrPoiWrapper(stationOrPOI);
    }

    public void clearFlag() {
        flag = false;
    }

    public String getNameFull() {
        return poi.getNameFull();
    }

    public AbstractStationOrPOI getPoi() {
        return poi;
    }

    public String getName() {
        return poi.getName();
    }

    public String getNameEn() {
        return poi.getNameEN();
    }

    public String getNameTc() {
        return poi.getNameTC();
    }

    public String getDisplayName() {
        return poi.getName();
    }

    public String getCompareNameEn() {
        return poi.getNameEN();
    }

    public String getCompareNameTc() {
        return poi.getNameTC();
    }


    public AbstractStationOrPOI getStationOrPoi() {
        return poi;
    }

    public String getId() {
        return poi.getID();
    }

    /**
     * True for SIGNAGE, ATTRACTION and GM_PLACE.
     */
    public boolean isNotStation() {
        return !isType(AbstractStationOrPOI.TYPE.HR_STATION) && !isType(AbstractStationOrPOI.TYPE.LR_STATION);
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isType(AbstractStationOrPOI.TYPE type) {
        return this.type == type;
    }

    public void setFlag() {
        flag = true;
    }

}
