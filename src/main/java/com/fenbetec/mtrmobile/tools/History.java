/*
 * Holds one history or bookmark entry: a station, landmark or journey with English and Chinese
 * names, from/to ids, landmark names and pictures, a type and a map position. The constructor
 * fills everything except the map-picked end points and the journey id, which are set later
 * through the package-private setMapLocations and setJourneyId. Most String getters return "" for
 * null, but getType, getMapX, getMapY, getPhotoURL and getJourneyId return the stored value as is,
 * null included.
 */
package com.fenbetec.mtrmobile.tools;

public class History {

    /**
     * Values meant for the type field; nothing in this class checks type against them.
     */
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_ATTRACION = "attraction";
    public static final String TYPE_MALLS = "malls";
    public static final String TYPE_HRPOI = "hrpoi";
    public static final String TYPE_LRPOI = "lrpoi";

    int id;
    private String HistoryData_eng = null;
    private String HistoryData_cn = null;
    private String date;
    private String stationID;
    private String landmarkID;
    /**
     * These are boxed, but the constructor and setIsBookMarked only pass primitive booleans, so
     * isExit() and isBookMaked() never return null.
     */
    private Boolean isExit = false;
    private Boolean isBookMaeked = false;
    private String fromID;
    private String toID;
    private String fromLandmarkID;
    private String toLandmarkID;
    private String fromlandMarkName;
    private String tolandMarkName;
    private int fromlandMarkPic;
    private int tolandMarkPic;
    private boolean fromAELStation;
    private boolean toAELStation;
    private String fromlandMarkName_cn;
    private String tolandMarkName_cn;
    private boolean isSetto;
    private boolean isSetFrom;
    private String type;
    private String mapX;
    private String mapY;
    private String photoURL;
    /* End points of a journey picked on the map: coordinate text and its place name. */
    private String fromCoordinate;
    private String fromCoordinateName;
    private String toCoordinate;
    private String toCoordinateName;
    /* The id of a journey bookmarked or searched (journeyId column). */
    private String journeyId;

	/**
	 * Parameter order differs from field order: stationID and landmarkID come before the names,
	 * and isSetFrom comes before isSetto. Name_e and Name_c fill HistoryData_eng and
	 * HistoryData_cn, and time fills date.
	 */
	public History(int id, String stationID, String landmarkID, String Name_e, String Name_c, String time, boolean isBookMaeked, boolean isExit,
			String fromID, String toID, boolean fromAELStation, boolean toAELStation,
			boolean isSetFrom, boolean isSetto,
			String fromLandmarkID, String toLandmarkID, String fromLandmarkName, String toLandmarkName, int fromlandMarkPic, int tolandMarkPic,
			String fromlandMarkName_cn, String tolandMarkName_cn, String type, String mapX, String mapY, String photoURL) {
		this.id = id;
		this.HistoryData_eng = Name_e;
		this.HistoryData_cn = Name_c;
		this.date = time;
		this.stationID = stationID;
		this.landmarkID = landmarkID;
		this.isExit = isExit;
		this.isBookMaeked = isBookMaeked;
		this.fromID = fromID;
		this.toID = toID;
		this.fromAELStation = fromAELStation;
		this.toAELStation = toAELStation;
		this.isSetFrom = isSetFrom;
		this.isSetto = isSetto;
		this.fromLandmarkID = fromLandmarkID;
		this.toLandmarkID = toLandmarkID;
		this.fromlandMarkName = fromLandmarkName;
		this.tolandMarkName = toLandmarkName;
		this.fromlandMarkPic = fromlandMarkPic;
		this.tolandMarkPic = tolandMarkPic;
		this.fromlandMarkName_cn = fromlandMarkName_cn;
		this.tolandMarkName_cn = tolandMarkName_cn;
		this.type = type;
		this.mapX = mapX;
		this.mapY = mapY;
		this.photoURL = photoURL;
	}

    public int getId() {
        return this.id;
    }

    /**
     * Like the other String getters below that test for null, this gives "" instead of null, so
     * callers can concatenate or compare without a null check.
     */
    public String getHistoryEngData() {
        return (this.HistoryData_eng != null) ? this.HistoryData_eng : "";
    }

    public String getHistoryCnData() {
        return (this.HistoryData_cn != null) ? this.HistoryData_cn : "";
    }

    public String getHistoryDate() {
        return (this.date != null) ? this.date : "";
    }

    public String getStationID() {
        return (this.stationID != null) ? this.stationID : "";
    }

    public String getLandMarkID() {
        return (this.landmarkID != null) ? this.landmarkID : "";
    }

    public Boolean isExit() {
        return this.isExit;
    }

    public Boolean isBookMaked() {
        return this.isBookMaeked;
    }

    public String getHistoryFromId() {
        return (this.fromID != null) ? this.fromID : "";
    }

    public String getHistoryToId() {
        return (this.toID != null) ? this.toID : "";
    }

    public boolean getHistoryFromAELStation() {
        return this.fromAELStation;
    }

    public boolean getHistoryToAELStation() {
        return this.toAELStation;
    }

    public String getHistoryfromLandMarkName() {
        return (this.fromlandMarkName != null) ? this.fromlandMarkName : "";
    }

    public String getHistorytoLandMarkName() {
        return (this.tolandMarkName != null) ? this.tolandMarkName : "";
    }

    public String getHistoryfromLandMarkName_CN() {
        return (this.fromlandMarkName_cn != null) ? this.fromlandMarkName_cn : "";
    }

    public String getHistorytoLandMarkName_CN() {
        return (this.tolandMarkName_cn != null) ? this.tolandMarkName_cn : "";
    }

    public String getHistoryfromLandMarkID() {
        return (this.fromLandmarkID != null) ? this.fromLandmarkID : "";
    }

    public String getHistoryToLandMarkID() {
        return (this.toLandmarkID != null) ? this.toLandmarkID : "";
    }

    public int getHistoryFromLandMarkPic() {
        return this.fromlandMarkPic;
    }

    public int getHistoryToLandMarkPic() {
        return this.tolandMarkPic;
    }

    public boolean isSetTo() {
        return this.isSetto;
    }

    public boolean isSetFrom() {
        return this.isSetFrom;
    }

    /**
     * May return null, since type is stored without a default.
     */
    public String getType() {
    	return this.type;
    }
    
    public String getMapX() {
    	return this.mapX;
    }

    public String getMapY() {
    	return this.mapY;
    }
    
    public String getPhotoURL() {
    	return this.photoURL;
    }
    
    /**
     * The only public mutator, so a shown entry can change its bookmark state without being
     * rebuilt.
     */
    public void setIsBookMarked(boolean isBookmarked) {
        isBookMaeked = isBookmarked;
    }

    /**
     * Until this is called, all four values are null, so both map-location checks return false and
     * the getters return "".
     */
    void setMapLocations(String fromCoordinate, String fromCoordinateName, String toCoordinate, String toCoordinateName) {
        this.fromCoordinate = fromCoordinate;
        this.fromCoordinateName = fromCoordinateName;
        this.toCoordinate = toCoordinate;
        this.toCoordinateName = toCoordinateName;
    }

    /** True when the journey starts at a point picked on the map (a place name or a coordinate). */
    public boolean isFromMapLoacationNameOrCoordinate() {
        return !android.text.TextUtils.isEmpty(fromCoordinateName) || !android.text.TextUtils.isEmpty(fromCoordinate);
    }

    /**
     * Same test for the destination: true when either toCoordinateName or toCoordinate is
     * non-empty, e.g. an empty name with any non-empty coordinate gives true.
     */
    public boolean isToMapLoacationNameOrCoordinate() {
        return !android.text.TextUtils.isEmpty(toCoordinateName) || !android.text.TextUtils.isEmpty(toCoordinate);
    }

    public String getFromMapLocationName() {
        return (this.fromCoordinateName != null) ? this.fromCoordinateName : "";
    }

    public String getToMapLocationName() {
        return (this.toCoordinateName != null) ? this.toCoordinateName : "";
    }

    public String getFromCoordinate() {
        return (this.fromCoordinate != null) ? this.fromCoordinate : "";
    }

    public String getToCoordinate() {
        return (this.toCoordinate != null) ? this.toCoordinate : "";
    }

    /**
     * The journey id stays null until this is called, and getJourneyId returns it without a ""
     * default.
     */
    void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getJourneyId() {
        return journeyId;
    }
}
