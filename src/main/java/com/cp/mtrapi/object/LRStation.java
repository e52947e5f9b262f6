/*
 * Light-rail station record filled from a response payload: after deserialization, init must be
 * called with the owning LRStationsResponse to store the parent and to derive latitude and
 * longitude from the coordinate string. Distance, sort grouping and display names are computed on
 * each call from these fields. Every name getter first checks a config-driven override that
 * applies to one station ID, so getName, getNameFull and the sort label pick up the override too.
 */
package com.cp.mtrapi.object;

import android.location.Location;
import android.text.TextUtils;

import com.cp.mtrapi.response.LRStationsResponse;
import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;

public class LRStation extends AbstractStation {
    private static final String STATION_ID_TUEN_MUN_SWIMMING_POOL = "250";
    private static final String OVERRIDE_NAME_TC = "\u6d77\u7687\u8def";
    private static final String OVERRIDE_NAME_EN = "Hoi Wong Road";
    private static final String OVERRIDE_NAME_SC = "\u6d77\u7687\u8def";
    private String ID;
    private double latitude;
    private String nameEN;
    private String nameSC;
    private String nameTC;
    private double longitude;
    /**
     * Lets Gson fill this array from either a "lines" or a "lineIDs" key.
     */
    @SerializedName(value = "lines", alternate = {"lineIDs"})
    private String[] lines;
    private String zoneID;
    private String coordinate;
    private LRStationsResponse parent;

    /**
     * True only when the ID is "250" and the remote config flag reads exactly "1"; the flag is
     * looked up on every call, so a config change takes effect without re-running init.
     */
    private boolean shouldUseTempNameOverride() {
        if (!STATION_ID_TUEN_MUN_SWIMMING_POOL.equals(this.ID)) {
            return false;
        }
        return "1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_LR_MAP_TUEN_MUN_SWIMMING_POOL));
    }

    public String getCoordinate() {
        return this.coordinate;
    }

    @Override
    public double getDistance(Location currentLocation) {
        // Relies on init having set latitude and longitude; before that both are 0.0.
        return MtrUtils.distanceKm(this.latitude, this.longitude,
                currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    @Override
    public String getGroupSortByName() {
        // Stays 0 when the Big5 lookup throws, so the label for stroke level 0 is returned instead
        // of failing.
        int intPenStroke = 0;
        if (MtrUtils.isEnglish()) {
            if (getNameEN().length() >= 1) {
                return getNameEN().substring(0, 1);
            }
            return "#";
        } else if (getNameTC().length() >= 1) {
            try {
                intPenStroke = MtrUtils.getBig5LevelOf("" + getNameTC().charAt(0));
            } catch (UnsupportedEncodingException e) {
            }
            return MtrUtils.getStrokeLabel(intPenStroke, MTRMobileApplication.getInstance().getApplicationContext());
        } else {
            return "#";
        }
    }

    @Override
    public String getID() {
        return this.ID;
    }

    @Override
    public String getIDForSystemMap() {
        // Padding to width 3 and then trimming gives the plain decimal form, e.g. ID "007" parses
        // to 7, formats as "  7" and trims to "7"; a non-numeric ID throws NumberFormatException.
        return String.format(Locale.US, "%3d", new Object[]{Integer.valueOf(Integer.parseInt(this.ID))}).trim();
    }

    @Override
    public Double getLatitude() {
        return Double.valueOf(this.latitude);
    }

    public List<Line> getLineObjects() {
        // parent is only set by init, so init must have run first; the parent resolves the line ID
        // array to Line objects.
        return this.parent.getLines(this.lines);
    }

    public String[] getLines() {
        return this.lines;
    }

    public String getLinesForVI() {
        // Each line ID is replaced by its accessibility display name, and the results are joined
        // with single spaces; a null lines array throws here.
        List<String> newLines = new ArrayList(this.lines.length);
        for (String line : this.lines) {
            newLines.add(AccessibilityUtils.getDisplayName(line));
        }
        return TextUtils.join(" ", newLines);
    }

    @Override
    public Double getLongitude() {
        return Double.valueOf(this.longitude);
    }

    @Override
    public String getName() {
        return MtrUtils.isEnglish() ? getNameEN() : getNameTC();
    }

    @Override
    public String getNameEN() {
        if (shouldUseTempNameOverride()) {
            return OVERRIDE_NAME_EN;
        }
        return this.nameEN;
    }

    @Override
    public String getNameFull() {
        return getNameTC() + "\n" + getNameEN();
    }

    @Override
    public String getNameSC() {
        if (shouldUseTempNameOverride()) {
            return OVERRIDE_NAME_SC;
        }
        return this.nameSC;
    }

    @Override
    public String getNameTC() {
        if (shouldUseTempNameOverride()) {
            return OVERRIDE_NAME_TC;
        }
        return this.nameTC;
    }

    @Override
    public AbstractStationOrPOI.TYPE getType() {
        return AbstractStationOrPOI.TYPE.LR_STATION;
    }

    public String getZoneID() {
        return this.zoneID;
    }

    public void init(LRStationsResponse parent) {
        this.parent = parent;
        // A limit of 2 keeps any further commas inside the second value; a coordinate with no
        // comma leaves parts with one element, and reading parts[1] throws.
        String[] parts = this.coordinate.split(",", 2);
        String firstValue = parts[0];
        String secondValue = parts[1];
        // The coordinate pair may come in either order; pick each value by its range
        if (Double.parseDouble(firstValue) > 20.0d && Double.parseDouble(firstValue) < 24.0d) {
            this.latitude = Double.parseDouble(firstValue);
        }
        if (Double.parseDouble(secondValue) > 20.0d && Double.parseDouble(secondValue) < 24.0d) {
            this.latitude = Double.parseDouble(secondValue);
        }
        if (Double.parseDouble(firstValue) > 100.0d && Double.parseDouble(firstValue) < 130.0d) {
            this.longitude = Double.parseDouble(firstValue);
        }
        if (Double.parseDouble(secondValue) > 100.0d && Double.parseDouble(secondValue) < 130.0d) {
            this.longitude = Double.parseDouble(secondValue);
        }
    }
}
