/*
 * Signage point of interest: after deserialization, init must run before most lookups, since it
 * splits the coordinate string into coorX and coorY, fills an empty English or Traditional Chinese
 * name or address from the other language, and builds the normalized names used for search
 * ranking. Other methods derive sort labels, exit groupings, a map LatLng and search matches from
 * these fields. Name and address getters choose English or Traditional Chinese through the app
 * language check.
 */
package com.cp.mtrapi.object;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Signage implements AbstractStationOrPOI {
    private String coorX;
    private String coorY;
    private String coordinate;
    private String ID;
    private String addressEN;
    private String addressTC;
    private String nameEN;
    private String nameENNormalized;
    private String nameTC;
    private String nameTCNormalized;
    private String photoURL;
    private String selectedExit;
    private String signageID;
    private String stationExit;
    private String stationID;
    private String distance;
    
    public String getAddress() {
        return MtrUtils.isEnglish() ? this.addressEN : this.addressTC;
    }

    public String getAddressEN() {
        return this.addressEN;
    }

    public String getAddressTC() {
        return this.addressTC;
    }

    public String getCoorX() {
        return this.coorX;
    }

    public String getCoorY() {
        return this.coorY;
    }

    public String getCoordinate() {
        return this.coordinate;
    }
    
    public String getDistance() {
        return distance;
    }

    public String getGroupSortByNameEN() {
        String strLabel;
        if (getNameEN().length() >= 1) {
            // Example: "east" gives "E", while "3rd exit" gives "3", which fails the letter test,
            // so "#" is returned; an empty name also gives "#".
            strLabel = getNameEN().substring(0, 1).toUpperCase();
            if (strLabel.matches("[a-zA-Z]")) {
                return strLabel;
            }
        }
        return "#";
    }

    public int getGroupSortByNameTC() {
        int intPenStroke = 0;
        if (getNameTC().length() >= 1) {
            try {
                // Yields the code of the first Traditional Chinese character, or 0 when the name
                // is empty or the encoding lookup throws.
                intPenStroke = MtrUtils.getBig5Code(getNameTC().charAt(0));
            } catch (UnsupportedEncodingException e) {
            }
        }
        return intPenStroke;
    }

    @Override
    public String getID() {
        return this.ID;
    }

    public LatLng getLatLng() {
        // coorX is used as latitude and coorY as longitude, matching LatLng's argument order; both
        // must have been set by init or the setters, or parsing throws.
        return new LatLng(Double.valueOf(getCoorX()).doubleValue(), Double.valueOf(getCoorY()).doubleValue());
    }

    @Override
    public String getName() {
        return MtrUtils.isEnglish() ? this.nameEN : this.nameTC;
    }

    @Override
    public String getNameEN() {
        return this.nameEN;
    }

    @Override
    public String getNameFull() {
        // When both names are equal, as after init copied one into the other, the name is shown
        // once instead of on two lines.
        return this.nameTC.equals(this.nameEN) ? this.nameEN : this.nameTC + "\n" + this.nameEN;
    }

    @Override
    public String getNameTC() {
        return this.nameTC;
    }

    public String getPhotoURL() {
        return this.photoURL;
    }

    public String getSelectedExit() {
        return this.selectedExit;
    }

    public String getSignagesID() {
        return this.signageID;
    }

    public String getStationExit() {
        if (this.stationExit == null || this.stationExit.length() <= 0) {
            return "#";
        }
        return this.stationExit;
    }

    public List<String> getStationExitSection() {
        // Example: "A1 B2 C" gives ["A", "B", "C"], and a null or empty value gives ["#"];
        // splitting on single spaces leaves empty tokens for repeated spaces, which the isEmpty
        // check skips.
        String exits = this.stationExit;
        if (exits == null || exits.length() <= 0) {
            exits = "#";
        }
        String[] assigned_exits = exits.split(" ");
        List<String> exitGroup = new ArrayList();
        for (String assigned_exit : assigned_exits) {
            if (!TextUtils.isEmpty(assigned_exit)) {
                exitGroup.add(assigned_exit.substring(0, 1));
            }
        }
        return exitGroup;
    }

    public String[] getStationExitsList() {
        if (this.stationExit == null || this.stationExit.length() <= 0) {
            return new String[0];
        }
        // Runs of anything but uppercase letters and digits become single spaces, e.g. "A1, b/C"
        // becomes "A1 C" and splits to ["A1", "C"]; input with no letters or digits of that kind
        // gives an empty array.
        String rawExits = this.stationExit.replaceAll("[^A-Z0-9]+", " ").trim();
        if (rawExits.length() > 0) {
            return rawExits.split(" ");
        }
        return new String[0];
    }

    public String getStationID() {
        return this.stationID;
    }

    @Override
    public TYPE getType() {
        return TYPE.SIGNAGE;
    }

    /**
     * Must run after deserialization and before getLatLng or matchesWithMatchType; nameEN, nameTC,
     * addressEN, addressTC and coordinate must be non-null, and a coordinate without a comma makes
     * parts[1] throw.
     */
    public void init() {
        if(this.distance==null) this.distance = "";
        String[] parts = this.coordinate.split(",", 2);
        this.coorX = parts[0];
        this.coorY = parts[1];
        // A value is copied only when exactly one side is empty; both empty or both set are left
        // unchanged, and addresses follow the same rule below.
        if (this.nameEN.equals("") && !this.nameTC.equals("")) {
            this.nameEN = this.nameTC;
        } else if (!this.nameEN.equals("") && this.nameTC.equals("")) {
            this.nameTC = this.nameEN;
        }
        if (this.addressEN.equals("") && !this.addressTC.equals("")) {
            this.addressEN = this.addressTC;
        } else if (!this.addressEN.equals("") && this.addressTC.equals("")) {
            this.addressTC = this.addressEN;
        }
        // The normalized names are computed once here, so later setNameEN or setNameTC calls do
        // not update them.
        this.nameENNormalized = MtrUtils.normalizeSearchText(this.nameEN);
        this.nameTCNormalized = MtrUtils.normalizeSearchText(this.nameTC);
    }

    public boolean matches(List<String> criteria) {
        // Signage without a station ID never matches; otherwise every term must appear,
        // case-insensitively, in the English or the Traditional Chinese name, and an empty
        // criteria list matches.
        if (getStationID() == null || getStationID().equals("")) {
            return false;
        }
        for (String term : criteria) {
            if (!getNameEN().toLowerCase().contains(term.toLowerCase()) && !getNameTC().toLowerCase().contains(term.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    public int matchesWithMatchType(String fullprocessedSearchTerm, List<String> searchTerms) {
        // Ranks match quality, lower being better: 1 for a prefix of either normalized name, 2 for
        // a substring, 3 when every term appears, 4 when some do, and 0 for no match or no station
        // ID.
        if (getStationID() == null || getStationID().equals("")) {
            return 0;
        }

        if (!TextUtils.isEmpty(this.nameENNormalized) && this.nameENNormalized.startsWith(fullprocessedSearchTerm)) {
            return 1;
        }
        if (!TextUtils.isEmpty(this.nameTCNormalized) && this.nameTCNormalized.startsWith(fullprocessedSearchTerm)) {
            return 1;
        }
        if (!TextUtils.isEmpty(this.nameENNormalized) && this.nameENNormalized.contains(fullprocessedSearchTerm)) {
            return 2;
        }
        if (!TextUtils.isEmpty(this.nameTCNormalized) && this.nameTCNormalized.contains(fullprocessedSearchTerm)) {
            return 2;
        }
        // This loop reads the normalized names without the emptiness checks above, so init must
        // have run; with an empty searchTerms list, numMatch equals size 0 and the result is 3.
        int numMatch = 0;
        for (String searchTerm : searchTerms) {
            if (this.nameENNormalized.contains(searchTerm) || this.nameTCNormalized.contains(searchTerm)) {
                numMatch++;
            }
        }
        if (numMatch == searchTerms.size()) {
            return 3;
        }
        if (numMatch > 0) {
            return 4;
        }
        return 0;
    }

    public void setCoorX(String coorX) {
        this.coorX = coorX;
    }

    public void setCoorY(String coorY) {
        this.coorY = coorY;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setNameTC(String nameTC) {
        this.nameTC = nameTC;
    }

    public void setSelectedExit(String selectedExit) {
        this.selectedExit = selectedExit;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }
}
