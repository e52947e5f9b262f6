/*
 * Holds one light rail station record: its id, English and Chinese names, coordinates, route ids,
 * zone and line. It is filled from a database cursor row or from setters, and it is passed between
 * Android components as a Parcelable. Name reads go through a config-controlled override for
 * station "250". Because getStationName, getValueToBeSort and getFirstCharIndex all read names
 * through getStationCnName or getStationEngName, each of them picks up the override, choosing
 * Chinese or English by MtrUtils.isEnglish. Writing and reading the parcel must keep the same
 * field order.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import station.SortValueProvider;
import station.StationInfo2;

import java.util.ArrayList;
import java.util.List;

import utilV2.AppLogger;

/**
 * Light Rail Station DAO
 */
@Deprecated
public class LRStationDAO implements SortValueProvider, StationInfo2, Parcelable, SearchStation, IndexDisplay {
    /**
     * Log tag used by display and by the error paths of the interface methods.
     */
    final String TAG = "LRStationDAO";

    /**
     * Temporary station name override for Tuen Mun Swimming Pool,
     * enabled through the mobile config.
     **/
    private static final String STATION_ID_TUEN_MUN_SWIMMING_POOL = "250";
    /**
     * Replacement names returned by the name getters while the override is active; the stored
     * names are left untouched, so turning the config off brings them back.
     */
    private static final String OVERRIDE_NAME_EN = "Hoi Wong Road";
    private static final String OVERRIDE_NAME_TC = "海皇路";

    /**
     * True only when this station's id equals "250" and the config value is exactly "1". The id is
     * checked first, so the config is read only for that station. A null config value, or any
     * other value such as "0" or "true", gives false. The check runs on every name read, so a
     * config change takes effect without reloading the station.
     */
    private boolean shouldUseTempNameOverride() {
        if (!STATION_ID_TUEN_MUN_SWIMMING_POOL.equals(StationID)) {
            return false; // default
        }

        String enableOverride = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_LR_MAP_TUEN_MUN_SWIMMING_POOL);
        return "1".equals(enableOverride);
    }
    /**
     * Station id from cursor column 0; it is also the key that the name override compares against.
     */
    private String StationID;
    private String StationName_eng = null;
    private String StationName_cn = null;
    private double latitude;
    private double longitude;
    /**
     * Route ids; null until set. setRouteList keeps the caller's list by reference.
     */
    private List<String> mRouteList = null;
    private String zone;
    private LightRailManager.LRLine line;

    /**
     * Set only through setSubItemIndex; neither the copy constructor nor the parcel carries it, so
     * a copied or unparceled station has 0.
     */
    private int subItemIndex;

// Constructors
    public LRStationDAO() {
    }

    /**
     * Copies the id, names and coordinates. The route list is copied into a new ArrayList, so
     * later edits to either station's list don't affect the other. Zone, line and sub-item index
     * keep their defaults.
     */
    public LRStationDAO(LRStationDAO other) {
        StationID = other.StationID;
        StationName_eng = other.StationName_eng;
        StationName_cn = other.StationName_cn;
        latitude = other.latitude;
        longitude = other.longitude;
        if (other.mRouteList != null)
            mRouteList = new ArrayList<>(other.mRouteList);
    }

    /**
     * Reads the cursor's current row as it is; the caller must move the cursor onto a row first.
     */
    public LRStationDAO(Cursor cursor) {
        this.setDataFromCursor(cursor);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one without the other
     * shifts every later value.
     */
    private LRStationDAO(Parcel parcel) {
        StationID = parcel.readString();
        StationName_eng = parcel.readString();
        StationName_cn = parcel.readString();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        // readStringList fills an existing list, so one is created before reading.
        mRouteList = new ArrayList<>();
        parcel.readStringList(mRouteList);
        zone = parcel.readString();
        line = (LightRailManager.LRLine) parcel.readSerializable();
    }


// Override/Implement Methods
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the first character of the name in the current language; for example, "Abc" gives
     * "A". A null or empty name makes the call or substring throw, which is logged and turned into
     * "". The name override applies here too.
     */
    public String getFirstCharIndex() {
        try {
            String firstChar = "";

            if (!MtrUtils.isEnglish()) {
                firstChar = this.getStationCnName().substring(0, 1);
            } else {
                firstChar = this.getStationEngName().substring(0, 1);
            }

            return firstChar;
        } catch (Exception e) {
            AppLogger.logErrorMessage(TAG, e.getMessage());
            return "";
        }
    }

    @Override
    public String getStationId() {
        try {
            return this.getStationID();
        } catch (Exception e) {
            AppLogger.logErrorMessage(TAG, e.getMessage());
            return "";
        }
    }

    @Override
    public String getStationName() {
        try {
            return !MtrUtils.isEnglish() ? this.getStationCnName() : this.getStationEngName();
        } catch (Exception e) {
            AppLogger.logErrorMessage(TAG, e.getMessage());
            return "";
        }
    }

    @Override
    public String getValueToBeSort() {
        try {
            return !MtrUtils.isEnglish() ? this.getStationCnName() : this.getStationEngName();
        } catch (Exception e) {
            AppLogger.logErrorMessage(TAG, e.getMessage());
            return "";
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the Parcel constructor. The raw stored names are written, not
        // the override names, and subItemIndex is not written.
        parcel.writeString(StationID);
        parcel.writeString(StationName_eng);
        parcel.writeString(StationName_cn);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeStringList(mRouteList);
        parcel.writeString(zone);
        // line travels as a Serializable, so the reading side casts it back to
        // LightRailManager.LRLine.
        parcel.writeSerializable(line);

    }


// Methods

    public void display() {
        AppLogger.logErrorMessage(TAG + "", " StationID = " + StationID + " StationName_eng = " + this.getStationEngName() + " StationName_cn = " + this.getStationCnName());
    }

    public double getLatitude() {
        return latitude;
    }

    public LightRailManager.LRLine getLine() {
        return line;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getRouteList() {
        return mRouteList;
    }

    public String getStationCnName() {
        return (shouldUseTempNameOverride() ? OVERRIDE_NAME_TC : StationName_cn);
    }

    public String getStationEngName() {
        return (shouldUseTempNameOverride() ? OVERRIDE_NAME_EN : StationName_eng);
    }

    public String getStationID() {
        return StationID;
    }

    public int getSubItemIndex() {
        return this.subItemIndex;
    }

    public String getZone() {
        return zone;
    }

    /**
     * Column order is fixed: 0 is the id, 1 the English name, 2 the Chinese name. Other fields are
     * left untouched.
     */
    public void setDataFromCursor(Cursor cursor) {
        this.StationID = cursor.getString(0);
        this.StationName_eng = cursor.getString(1);
        this.StationName_cn = cursor.getString(2);
    }

    /**
     * Does the same assignment as the cursor version, for callers that already hold the three
     * values.
     */
    public void setDataFromCursor(String StationID, String StationName_eng, String StationName_cn) {
        this.StationID = StationID;
        this.StationName_eng = StationName_eng;
        this.StationName_cn = StationName_cn;
    }

    public void setLine(LightRailManager.LRLine line) {
        this.line = line;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setRouteList(List<String> RouteID_list) {
        this.mRouteList = RouteID_list;
    }

    public void setSubItemIndex(int subItemIndex) {
        this.subItemIndex = subItemIndex;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Rebuilds stations through the private Parcel constructor when Android unparcels them.
     */
    public static final Parcelable.Creator<LRStationDAO> CREATOR
            = new Parcelable.Creator<LRStationDAO>() {
        @Override
        public LRStationDAO createFromParcel(Parcel in) {
            return new LRStationDAO(in);
        }

        @Override
        public LRStationDAO[] newArray(int size) {
            return new LRStationDAO[size];
        }
    };

}	// End of LRStationDAO class
