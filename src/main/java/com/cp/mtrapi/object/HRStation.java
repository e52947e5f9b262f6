/*
 * Models one heavy-rail station read from JSON with Gson, where the line list may arrive under
 * either "lines" or "lineIDs". init must run after deserialisation. It stores the owning
 * HRStationsResponse, which getLineObjects and the VI line helpers need, and it parses the
 * coordinate string into the latitude and longitude that getDistance and getLatLng read. Name
 * getters pick English or Traditional Chinese through MtrUtils.isEnglish, and the same choice
 * drives the sorting and grouping labels.
 */
package com.cp.mtrapi.object;

import android.location.Location;
import android.text.TextUtils;

import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import station.SortValueProvider;
import station.StationInfo2;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class HRStation extends AbstractStation implements SortValueProvider, StationInfo2 {
    private String ID;
    private String alias;
    private String nameEN;
    private String nameTC;
    private String nameSC;

    @SerializedName(value = "lines", alternate = {"lineIDs"})
    private String[] lines;

    private String coordinate;
    private Double longitude;
    private Double latitude;

    /**
     * Set by init; getLineObjects delegates to it, so it is null until init runs.
     */
    private HRStationsResponse parent;

    /**
     * Only stored and returned here; callers set it.
     */
    private int subItemIndex;

    public String getAlias() {
        return alias;
    }

    public String getCoordinate() {
        return coordinate;
    }

    @Override
    public double getDistance(Location location) {
        return MtrUtils.distanceKm(latitude, longitude, location.getLatitude(), location.getLongitude());
    }

    /**
     * First character of the localised name; an empty name makes substring throw.
     */
    public String getFirstCharIndex() {
        return getName().substring(0, 1);
    }

    /**
     * English groups by the first letter of the English name; otherwise the Big5 level of the
     * first Chinese character picks a stroke label. Empty names give "#", and an encoding failure
     * leaves level at 0 for the label lookup.
     */
    @Override
    public String getGroupSortByName() {
        if (MtrUtils.isEnglish()) {
            return getNameEN().length() >= 1 ? getNameEN().substring(0, 1) : "#";
        } else {
            if (getNameTC().length() < 1) {
                return "#";
            }
            int level = 0;
            try {
                level = MtrUtils.getBig5LevelOf(getNameTC().charAt(0) + "");
            } catch (UnsupportedEncodingException e) {

            }
            return MtrUtils.getStrokeLabel(level, MTRMobileApplication.getInstance().getApplicationContext());
        }
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String getIDForSystemMap() {
        return ID;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    public List<Line> getLineObjects() {
        return parent.getLines(lines);
    }

    public String[] getLines() {
        return lines;
    }

    /**
     * Concatenates each line's pill name with no separator, in the order the parent returns the
     * lines.
     */
    public String getLinesAliasForVI() {
        String linesAlias = "";
        for (Line line : getLineObjects()) {
            linesAlias = linesAlias.concat(line.getNameForPill());
        }
        return linesAlias;
    }

    /**
     * Joins the raw line IDs with spaces, e.g. ["1","2"] gives "1 2".
     */
    public String getLinesForVI() {
        return TextUtils.join(" ", lines);
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getName() {
        return MtrUtils.isEnglish() ? nameEN : nameTC;
    }

    @Override
    public String getNameEN() {
        return nameEN;
    }

    @Override
    public String getNameFull() {
        return nameTC + "\n" + nameEN;
    }

    @Override
    public String getNameSC() {
        return nameSC;
    }

    @Override
    public String getNameTC() {
        return nameTC;
    }

    @Override
    public String getStationId() {
        return ID;
    }

    @Override
    public String getStationName() {
        return getName();
    }

    public int getSubItemIndex() {
        return subItemIndex;
    }

    @Override
    public AbstractStationOrPOI.TYPE getType() {
        return AbstractStationOrPOI.TYPE.HR_STATION;
    }

    @Override
    public String getValueToBeSort() {
        return getName();
    }

    /**
     * Splits the coordinate at the first comma and assigns each value by range, not by position:
     * above 20 and below 24 becomes latitude, above 100 and below 130 becomes longitude. So
     * "22.3,114.2" and "114.2,22.3" both give latitude 22.3 and longitude 114.2, and a value in
     * neither range leaves its field as it was. coordinate must contain a comma and two numbers,
     * or indexing or parseDouble throws.
     */
    public void init(HRStationsResponse parent) {
        this.parent = parent;

        String[] splitCoordinate = coordinate.split(",", 2);

        if (Double.parseDouble(splitCoordinate[0]) > 20 && Double.parseDouble(splitCoordinate[0]) < 24) {
            latitude = Double.parseDouble(splitCoordinate[0]);
        }
        if (Double.parseDouble(splitCoordinate[1]) > 20 && Double.parseDouble(splitCoordinate[1]) < 24) {
            latitude = Double.parseDouble(splitCoordinate[1]);
        }

        if (Double.parseDouble(splitCoordinate[0]) > 100 && Double.parseDouble(splitCoordinate[0]) < 130) {
            longitude = Double.parseDouble(splitCoordinate[0]);
        }
        if (Double.parseDouble(splitCoordinate[1]) > 100 && Double.parseDouble(splitCoordinate[1]) < 130) {
            longitude = Double.parseDouble(splitCoordinate[1]);
        }
    }

    public boolean isDuplicatedAEL() {
        return ID.equals("44") || ID.equals("45") || ID.equals("46");
    }

    public boolean isWEKStation() {
        return ID.equals("888");
    }

    /**
     * Changes the ID that getID, getIDForSystemMap, getStationId and the fixed-ID checks all read.
     */
    public void replaceStationId(String newID) {
        ID = newID;
    }

    public void setSubItemIndex(int subItemIndex) {
        this.subItemIndex = subItemIndex;
    }

    /**
     * Prints parent through its own toString.
     */
    @Override
    public String toString() {
        return "HRStation{" +
                "parent=" + parent +
                ", ID='" + ID + '\'' +
                ", alias='" + alias + '\'' +
                ", nameEN='" + nameEN + '\'' +
                ", nameTC='" + nameTC + '\'' +
                ", nameSC='" + nameSC + '\'' +
                ", lines=" + Arrays.toString(lines) +
                ", coordinate='" + coordinate + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }


}
