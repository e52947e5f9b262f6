/*
 * Attraction record whose public string fields hold raw data, with getters that choose the English
 * or Chinese field by AppUtils.isEnglish(). matchesWithMatchType ranks the record against a search
 * text and a keyword list, recomputing the normalized names on every call. convertToGMPlace and
 * getLatLng turn the string coordinates into a LatLng. The top-mall flag and sort order are set
 * separately after the fields are filled.
 */
package com.cp.mtrapi.object;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;

import app.location2.PoiItem;

public class Attraction implements AbstractStationOrPOI {

    public String AttractionID;
    public String MTRThreadSubject;
    public String MTRThreadSubjectEn;
    public String CatType;
    public String CatTypeEn;
    public String CatSubType;
    public String CatSubTypeEn;
    public String MTRLine;
    public String MTRLineEn;
    public String MTRStationNo;
    public String MTRStationEn;
    public String MTRThreadMapX;
    public String MTRThreadMapY;
    public String MTRThreadDesc;
    public String MTRThreadDescEn;
    public String MTRThreadAddr;
    public String MTRThreadAddrEn;
    public String MTRThreadTEL;
    public String MTRThreadWebsite;
    public String MTRThreadWebAdd;
    public String MTRThreadWorkingHour;
    public String MTRThreadWorkingHourChi;
    public String MTRThreadHowToGo;
    public String MTRThreadHowToGoEn;
    public String MTRStationAllExit;
    public String MTRStationExit;
    public String MTRStationExitSub;
    public String PhotoURL;
    /**
     * Normalized names, overwritten at the start of each matchesWithMatchType call and read only
     * there.
     */
    private String nameENNormalized;
    private String nameTCNormalized;
    /**
     * Only setIsTopMall changes this, and it can only set it to true.
     */
    private boolean isTopMall = false;
    private String sortOrder = "";

    //0: No Match
    //1: StartsWith Exactly
    //2: Contains Exactly
    //3: Contains All Keywords
    //4: Contains At Least 1 Keyword
    public int matchesWithMatchType(String nameEN, List<String> keywords) {
        nameENNormalized = AppUtils.normalizeSearchText(MTRThreadSubjectEn);
        nameTCNormalized = AppUtils.normalizeSearchText(MTRThreadSubject);

        //Remove the invalid one
        if (getStationID() == null || getStationID().equals("")) {
            return 0;
        }

        //Match the whole search text.
        if (!TextUtils.isEmpty(nameENNormalized) && nameENNormalized.startsWith(nameEN)) {
            return 1;
        }

        if (!TextUtils.isEmpty(nameTCNormalized) && nameTCNormalized.startsWith(nameEN)) {
            return 1;
        }

        if (!TextUtils.isEmpty(nameENNormalized) && nameENNormalized.contains(nameEN)) {
            return 2;
        }

        if (!TextUtils.isEmpty(nameTCNormalized) && nameTCNormalized.contains(nameEN)) {
            return 2;
        }


        //Start to match the multiple Keywords;
        int startEndCounter = 0;
        // Each keyword counts once if either name contains it. Example: with keywords [a, b],
        // finding only a gives 1 of 2 and returns 4, and finding both returns 3. An empty list
        // gives 0 == 0 and returns 3.
        for (String keyword: keywords) {
            if (nameENNormalized.contains(keyword) ||nameTCNormalized.contains(keyword)) {
                startEndCounter++;
            }
        }
        //Every keyword is contained
        if (startEndCounter == keywords.size()) {
            return 3;
        }

        //At least one key is matched;
        if (startEndCounter > 0) {
            return 4;
        }
        return 0;
    }

    public PoiItem convertToGMPlace() {
        // MTRThreadMapX is used as latitude and MTRThreadMapY as longitude; a non-numeric string
        // makes Double.valueOf throw NumberFormatException.
        return new PoiItem(this.getName(), new LatLng(Double.valueOf(this.MTRThreadMapX), Double.valueOf(this.MTRThreadMapY)));
    }

    public String getAddress() {
        return AppUtils.isEnglish() ? MTRThreadAddrEn : MTRThreadAddr;
    }

    public String getAttractionType() {
        return AppUtils.isEnglish() ? CatSubTypeEn : CatSubType;
    }

    public int getAttractionTypeID() {
        // Matches the English subtype text exactly, and any unlisted value returns -1. A null
        // CatSubTypeEn throws a NullPointerException in the string switch.
        switch (CatSubTypeEn) {
            case "Sightseeing": return 1;
            case "Shopping / Dinning": return 2;
            case "Arts & Culture": return 3;
        }
        return -1;
    }

    public String getID() {
        return AttractionID;
    }

    public String getCoordinate() {
        return MTRThreadMapX + "," + MTRThreadMapY;
    }

    public String getCoorX() {
        return MTRThreadMapX;
    }

    public String getCoorY() {
        return MTRThreadMapY;
    }

    public String getDescription() {
        return AppUtils.isEnglish() ? MTRThreadDescEn : MTRThreadDesc;
    }

    public String getDirection() {
        return AppUtils.isEnglish() ? MTRThreadHowToGoEn : MTRThreadHowToGo;
    }

    public LatLng getLatLng() {
        return new LatLng(Double.valueOf(this.getCoorX()), Double.valueOf(this.getCoorY()));
    }

    public String getName() {
        // A missing name in the chosen language falls back to an empty string, so this getter does
        // not return null.
        String attractionName = (AppUtils.isEnglish()) ? MTRThreadSubjectEn : MTRThreadSubject;
        if (attractionName == null)
            attractionName = "";
        return attractionName;
    }

    public String getNameTC() {
        return MTRThreadSubject;
    }

    public String getNameEN() {
        return MTRThreadSubjectEn;
    }

    public String getNameFull() {
        // Puts the Chinese and English names on two lines; a null field shows up as the text
        // "null".
        return MTRThreadSubject + "\n" + MTRThreadSubjectEn;
    }

    public String getPhotoURL() {
        // A relative path gets the fixed base URL prefixed. An absolute http or https URL, null or
        // an empty string is returned unchanged.
        if(!TextUtils.isEmpty(PhotoURL) && (!PhotoURL.startsWith("https://") && !PhotoURL.startsWith("http://"))){
            return "http://poi.attractions.example/data/attraction/" + PhotoURL;
        }else{
            return PhotoURL;
        }
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getStationExit() {
        return MTRStationExit;
    }

    public String getStationID() {
        return MTRStationNo;
    }

    public boolean isTopMall() { return isTopMall;}

    public void setIsTopMall() {
        isTopMall = true;
    }

    public void setTopMallOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public AbstractStationOrPOI.TYPE getType() {
        return AbstractStationOrPOI.TYPE.ATTRACTION;
    }
}
