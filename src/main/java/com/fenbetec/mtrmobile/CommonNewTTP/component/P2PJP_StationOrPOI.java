/*
 * Wraps one AbstractStationOrPOI item together with its TYPE, which is cached when the object is
 * built. The cached type decides ID prefixes, bundle type strings and where coordinates come from.
 * Callers either wrap an existing item or build a GM_PLACE from a name and LatLng. They then read
 * the item through typed getters, each of which returns null when the item is not of that class. A
 * needsFocus flag is set and cleared by callers and only read back here.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import androidx.annotation.NonNull;
import android.util.Log;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.AbstractStationOrPOI.TYPE;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.model.LatLng;

public class P2PJP_StationOrPOI {

    /**
     * Name, ID and coordinate getters all delegate to this item.
     */
    private AbstractStationOrPOI stationOrPOI;
    /**
     * Copied from the item's getType(), or fixed to GM_PLACE; the switches below branch on this
     * value, not on the item's class.
     */
    private TYPE type;
    /**
     * Stays false until requestFocus(), and only clearRequestFocus() resets it.
     */
    private boolean needsFocus;

    /**
     * Values returned by getTypeForBundle(); GM_PLACE maps to BUNDLE_TYPE_COORDINATE rather than
     * to a name of its own.
     */
    public static final String BUNDLE_TYPE_HR_STATION = "HRStation";
    public static final String BUNDLE_TYPE_LR_STATION = "LRStation";
    public static final String BUNDLE_TYPE_SIGNAGE = "Signage";
    public static final String BUNDLE_TYPE_ATTRACTION = "Attraction";
    public static final String BUNDLE_TYPE_COORDINATE = "Coordinate";

    public P2PJP_StationOrPOI(AbstractStationOrPOI item) {
        this.type = item.getType();
        this.stationOrPOI = item;
    }

    /**
     * Builds a new GMPlace from the given name and position, so this constructor always yields
     * type GM_PLACE.
     */
    public P2PJP_StationOrPOI(final String name, final LatLng latLng){
        this.type = TYPE.GM_PLACE;
        this.stationOrPOI = new GMPlace(name, latLng);

    }
    public static P2PJP_StationOrPOI newInstance(AbstractStationOrPOI item) {
        return new P2PJP_StationOrPOI(item);
    }

    public boolean isNeedsFocus() {
        return needsFocus;
    }

    public void requestFocus() {
        this.needsFocus = true;
    }

    public void clearRequestFocus() {
        this.needsFocus = false;
    }

    public boolean isType(AbstractStationOrPOI.TYPE type) {
        return this.type == type;
    }

    public String getName() {
        return stationOrPOI.getName();
    }

    public String getNameEN() {
        return stationOrPOI.getNameEN();
    }
    /**
     * Returns null unless the wrapped item is an HRStation; the typed getters below follow the
     * same pattern for their own classes.
     */
    public HRStation getHRStation() {
        if (stationOrPOI instanceof HRStation) {
            return (HRStation) stationOrPOI;
        } else {
            return null;
        }
    }

    public LRStation getLRStation() {
        if (stationOrPOI instanceof LRStation) {
            return (LRStation) stationOrPOI;
        } else {
            return null;
        }
    }
    public Signage getSignage() {
        if (stationOrPOI instanceof Signage) {
            return (Signage) stationOrPOI;
        } else {
            return null;
        }
    }

    public GMPlace getGMPlace() {
        if (stationOrPOI instanceof GMPlace) {
            return (GMPlace) stationOrPOI;
        } else {
            return null;
        }
    }
    public Attraction getAttraction() {
        if (stationOrPOI instanceof Attraction) {
            return (Attraction) stationOrPOI;
        } else {
            return null;
        }
    }

    /**
     * Prefixes the item ID with its type so that equal IDs of different types stay distinct, e.g.
     * ID 12 gives HR_12 for an HRStation and LR_12 for an LRStation. A type not listed here throws
     * IllegalStateException.
     */
    @NonNull
    public String getUniqueID() {
        switch (this.type) {
            case HR_STATION:
                return "HR_" + this.stationOrPOI.getID();
            case LR_STATION:
                return "LR_" + this.stationOrPOI.getID();
            case SIGNAGE:
                return "SIGNAGE_" + this.stationOrPOI.getID();
            case ATTRACTION:
                return "ATTRACTION_" + this.stationOrPOI.getID();
            case GM_PLACE:
                return "GM_PLACE_" + this.stationOrPOI.getID();
            default:
                throw new IllegalStateException("Unknown Type");
        }
    }

    /**
     * Requires both the cached type and the item's class to agree. Stations return their own ID, a
     * Signage returns the station ID it carries, and every other case, GM_PLACE and ATTRACTION
     * included, returns the string 0.
     */
    public String getStationID() {
        if(this.isType(TYPE.HR_STATION) && this.stationOrPOI instanceof HRStation){
            return this.stationOrPOI.getID();
        } else if (this.isType(TYPE.LR_STATION) && this.stationOrPOI instanceof LRStation){
            return this.stationOrPOI.getID();
        } else if (this.isType(TYPE.SIGNAGE) && this.stationOrPOI instanceof Signage){
            return ((Signage)this.stationOrPOI).getStationID();
        } else {
            return "0";
        }
    }

    /**
     * Gives the raw item ID without the prefix used by getUniqueID(), so only getTypeForBundle()
     * tells apart items of different types with the same ID.
     */
    public String getValueForBundle() {
        return this.stationOrPOI.getID();
    }

    public String getLabelForBundle() {
        return this.stationOrPOI.getName();
    }

    public String getFullLabelForBundle() {
        return this.stationOrPOI.getNameFull();
    }

    public String getLabelForBundleEn() {
        return this.stationOrPOI.getNameEN();
    }

    public String getLabelForBundleTc() { return this.stationOrPOI.getNameTC();}

    /**
     * ATTRACTION still returns a value, but an error-level log line is written first; a type not
     * listed throws.
     */
    @NonNull
    public String getTypeForBundle() {
        switch (this.type) {
            case HR_STATION:
                return BUNDLE_TYPE_HR_STATION;
            case LR_STATION:
                return BUNDLE_TYPE_LR_STATION;
            case SIGNAGE:
                return BUNDLE_TYPE_SIGNAGE;
            case GM_PLACE:
                return BUNDLE_TYPE_COORDINATE;
            case ATTRACTION:
                Log.e("P2PJP_StationOrPOI", "Unexpected type: ATTRACTION!");
                return BUNDLE_TYPE_ATTRACTION;
            default:
                throw new IllegalStateException("Unknown Type");
        }
    }

    public AbstractStationOrPOI getItem() {
        return stationOrPOI;
    }

    /**
     * True for every type other than HR_STATION and LR_STATION, so SIGNAGE, ATTRACTION and
     * GM_PLACE all count.
     */
    public boolean hasCoordinateType() {
        return !isType(TYPE.HR_STATION) &&
                !isType(TYPE.LR_STATION);
    }

    /**
     * Station types get the empty string. SIGNAGE and ATTRACTION read getCoordinate(), GM_PLACE
     * reads getLocation(), and any other coordinate-type value throws IllegalStateException.
     */
    public String getCoordinateString() {
        if (hasCoordinateType()) {
            switch (this.type) {
                case SIGNAGE:
                    return getSignage().getCoordinate();
                case ATTRACTION:
                    return getAttraction().getCoordinate();
                case GM_PLACE:
                    return getGMPlace().getLocation();
                default:
                    throw new IllegalStateException("Unknown Type");
            }
        }
        return "";
    }

}
