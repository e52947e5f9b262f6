package com.fenbetec.mtrmobile.tools;

import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the ride bookmark or history list: a next-train station, a mall, a landmark (exit,
 * POI or attraction) or a journey between two end points (stations, signages or map locations),
 * read from the bookmark and history tables of HistoryStorage. The category is the type column
 * ('' for journeys); station rows keep their names in the English and Chinese data.
 */
public class BookmarkItem {

    private int id;
    private String category;
    private String stationId;
    private String landmarkId;
    private String enData;
    private String cnData;
    private String date;
    private boolean landmark;
    private boolean bookmarked;
    private String originStationId;
    private String destinationStationId;
    private String originSignageId;
    private String destinationSignageId;
    private String originSignageNameEn;
    private String destinationSignageNameEn;
    private boolean originStationCode;
    private boolean destinationStationCode;
    private boolean originStationType;
    private boolean destinationStationType;
    private int originSignageNameSc;
    private int destinationSignageNameSc;
    private String routeMode;
    private String originSignageNameTc;
    private String destinationSignageNameTc;
    private String originLocation;
    private String destinationLocation;
    private String originLocationName;
    private String destinationLocationName;
    private String latitude;
    private String longitude;
    private String address;
    private LSMinoLixRoute minoLix;

    /** Landmark and mall rows are stored with isExit set; journeys and stations without. */
    public BookmarkItem(History h) {
        id = h.getId();
        category = h.getType();
        stationId = h.getStationID();
        landmarkId = h.getLandMarkID();
        enData = h.getHistoryEngData();
        cnData = h.getHistoryCnData();
        date = h.getHistoryDate();
        landmark = Boolean.TRUE.equals(h.isExit());
        bookmarked = Boolean.TRUE.equals(h.isBookMaked());
        originStationId = h.getHistoryFromId();
        destinationStationId = h.getHistoryToId();
        originSignageId = h.getHistoryfromLandMarkID();
        destinationSignageId = h.getHistoryToLandMarkID();
        originStationCode = h.getHistoryFromAELStation();
        destinationStationCode = h.getHistoryToAELStation();
        originStationType = h.isSetFrom();
        destinationStationType = h.isSetTo();
        originSignageNameSc = h.getHistoryFromLandMarkPic();
        destinationSignageNameSc = h.getHistoryToLandMarkPic();
        routeMode = h.getJourneyId();
        originSignageNameEn = h.getHistoryfromLandMarkName();
        destinationSignageNameEn = h.getHistorytoLandMarkName();
        originSignageNameTc = h.getHistoryfromLandMarkName_CN();
        destinationSignageNameTc = h.getHistorytoLandMarkName_CN();
        originLocation = h.getFromCoordinate();
        destinationLocation = h.getToCoordinate();
        originLocationName = h.getFromMapLocationName();
        destinationLocationName = h.getToMapLocationName();
        latitude = h.getMapX();
        longitude = h.getMapY();
        address = h.getPhotoURL();
    }

    /** The rows of a table read (null when the table is empty) as an empty or filled list. */
    public static ArrayList<BookmarkItem> fromHistories(List<History> histories) {
        ArrayList<BookmarkItem> items = new ArrayList<>();
        if (histories != null) {
            for (History h : histories) {
                items.add(new BookmarkItem(h));
            }
        }
        return items;
    }

    public int getId() { return id; }
    public String getCategory() { return category; }
    public String getStationId() { return stationId; }
    public String getLandmarkId() { return landmarkId; }
    public String getEnData() { return enData; }
    public String getCnData() { return cnData; }
    public String getDate() { return date; }
    public boolean isLandmark() { return landmark; }
    public void setBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; }
    /** Station rows keep the station's names in the English and Chinese data. */
    public String getStationNameEn() { return enData; }
    public String getStationNameTc() { return cnData; }
    public String getOriginStationId() { return originStationId; }
    public String getDestinationStationId() { return destinationStationId; }
    public String getOriginSignageId() { return originSignageId; }
    public String getDestinationSignageId() { return destinationSignageId; }
    public String getOriginSignageNameEn() { return originSignageNameEn; }
    public String getDestinationSignageNameEn() { return destinationSignageNameEn; }
    public String getOriginSignageNameTc() { return originSignageNameTc; }
    public String getDestinationSignageNameTc() { return destinationSignageNameTc; }
    /*
     * The journey columns under the names the journey bookmark is saved with: the AEL flags
     * (station code), the set-from/set-to flags (station type), the landmark pictures (signage
     * "Sc") and the journey id (route mode).
     */
    public boolean getOriginStationCode() { return originStationCode; }
    public boolean getDestinationStationCode() { return destinationStationCode; }
    public boolean getOriginStationType() { return originStationType; }
    public boolean getDestinationStationType() { return destinationStationType; }
    public int getOriginSignageNameSc() { return originSignageNameSc; }
    public int getDestinationSignageNameSc() { return destinationSignageNameSc; }
    public String getRouteMode() { return routeMode; }
    public String getOriginLocation() { return originLocation; }
    public String getDestinationLocation() { return destinationLocation; }
    public String getOriginLocationName() { return originLocationName; }
    public String getDestinationLocationName() { return destinationLocationName; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getAddress() { return address; }
    public LSMinoLixRoute getMinoLix() { return minoLix; }
}
