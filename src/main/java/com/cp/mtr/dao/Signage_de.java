/*
 * Holds one row of a place record read from an Android SQLite Cursor, with paired text fields for
 * local and English names of category, line, station, subject, description and address. The Cursor
 * constructor and setDataFromCursor both copy columns 0 to 28 by fixed position through the
 * setters, so the query's column order must match that mapping. The exit setter trims and
 * upper-cases its input as it stores it. The map getters return the stored floats as text, and
 * gps2m measures the great-circle distance from a given point to this record's map coordinates.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class Signage_de {
	
	/**
	 * Text columns, each filled from the Cursor column index used for it in the constructor; any
	 * not set stay null.
	 */
	String MTR_THREAD_ID,
	       USER_NAME,
	       CAT_TYPE_EN,
	       CAT_TYPE,
	       CAT_SUB_TYPE,
	       MTR_LINE_EN,
	       MTR_LINE,
	       MTR_STATION_EN,
	       MTR_STATION,
	       MTR_STATION_ALL_EXIT,
	       MTR_STATION_EXIT,
	       MTR_STATION_EXIT_SUB,
	       MTR_THREAD_SUBJECT_EN,
	       MTR_THREAD_SUBJECT,
	       MTR_THREAD_ADDR,
	       MTR_THREAD_HOWTOGO,
	       MTR_THREAD_TEL,
	       MTR_THREAD_WORKING_HOUR,
	       MTR_THREAD_COST,
	       MTR_THREAD_FAV,
	       MTR_THREAD_WEBSITE,
	       MTR_THREAD_DESC,
	       MTR_THREAD_DESC_EN,
	       MTR_THREAD_TAGS,
	       MTR_THREAD_CREATEDATE,
	       PHOTO_URL,
	       MTR_ADDR_EN;
	
	/**
	 * Map coordinates from columns 18 and 19; gps2m reads MAP_X as the latitude and MAP_Y as the
	 * longitude, both in degrees.
	 */
	float MTR_THREAD_MAP_X;
	float MTR_THREAD_MAP_Y;
	
	/**
	 * Leaves every text field null and both coordinates 0 until the setters or setDataFromCursor
	 * are called.
	 */
	public Signage_de () {
		
	}
	
	/**
	 * Reads the row at the Cursor's current position, so the caller must have moved it onto a row
	 * first. Columns 18 and 19 are read as floats and all other columns as strings. Column 9
	 * passes through the exit setter, which reshapes the value instead of storing it as read.
	 */
	public Signage_de (Cursor cursor) {
		this.setMTR_THREAD_ID(cursor.getString(0));
		this.setUSER_NAME(cursor.getString(1));
		this.setCAT_TYPE_EN(cursor.getString(2));
		this.setCAT_TYPE(cursor.getString(3));
		this.setCAT_SUB_TYPE(cursor.getString(4));
		this.setMTR_LINE_EN(cursor.getString(5));
		this.setMTR_LINE(cursor.getString(6));
		this.setMTR_STATION_EN(cursor.getString(7));
		this.setMTR_STATION(cursor.getString(8));
		this.setMTR_STATION_ALL_EXIT(cursor.getString(9));
		this.setMTR_STATION_EXIT(cursor.getString(10));
		this.setMTR_STATION_EXIT_SUB(cursor.getString(11));
		this.setMTR_THREAD_SUBJECT_EN(cursor.getString(12));
		this.setMTR_THREAD_SUBJECT(cursor.getString(13));
		this.setMTR_THREAD_ADDR(cursor.getString(14));
		this.setMTR_THREAD_HOWTOGO(cursor.getString(15));
		this.setMTR_THREAD_TEL(cursor.getString(16));
		this.setMTR_THREAD_WORKING_HOUR(cursor.getString(17));
		this.setMTR_THREAD_MAP_X(cursor.getFloat(18));
		this.setMTR_THREAD_MAP_Y(cursor.getFloat(19));
		this.setMTR_THREAD_COST(cursor.getString(20));
		this.setMTR_THREAD_FAV(cursor.getString(21));
		this.setMTR_THREAD_WEBSITE(cursor.getString(22));
		this.setMTR_THREAD_DESC(cursor.getString(23));
		this.setMTR_THREAD_DESC_EN(cursor.getString(24));
		this.setMTR_THREAD_TAGS(cursor.getString(25));
		this.setMTR_THREAD_CREATEDATE(cursor.getString(26));
		this.setPHOTO_URL(cursor.getString(27));
		this.setMTR_ADDR_EN(cursor.getString(28));
	}
	
	/**
	 * Uses the same column mapping as the Cursor constructor, to refill an existing object. A
	 * change to either mapping has to be made in both places, or the two ways of loading will
	 * disagree.
	 */
	public void setDataFromCursor (Cursor cursor) {
		this.setMTR_THREAD_ID(cursor.getString(0));
		this.setUSER_NAME(cursor.getString(1));
		this.setCAT_TYPE_EN(cursor.getString(2));
		this.setCAT_TYPE(cursor.getString(3));
		this.setCAT_SUB_TYPE(cursor.getString(4));
		this.setMTR_LINE_EN(cursor.getString(5));
		this.setMTR_LINE(cursor.getString(6));
		this.setMTR_STATION_EN(cursor.getString(7));
		this.setMTR_STATION(cursor.getString(8));
		this.setMTR_STATION_ALL_EXIT(cursor.getString(9));
		this.setMTR_STATION_EXIT(cursor.getString(10));
		this.setMTR_STATION_EXIT_SUB(cursor.getString(11));
		this.setMTR_THREAD_SUBJECT_EN(cursor.getString(12));
		this.setMTR_THREAD_SUBJECT(cursor.getString(13));
		this.setMTR_THREAD_ADDR(cursor.getString(14));
		this.setMTR_THREAD_HOWTOGO(cursor.getString(15));
		this.setMTR_THREAD_TEL(cursor.getString(16));
		this.setMTR_THREAD_WORKING_HOUR(cursor.getString(17));
		this.setMTR_THREAD_MAP_X(cursor.getFloat(18));
		this.setMTR_THREAD_MAP_Y(cursor.getFloat(19));
		this.setMTR_THREAD_COST(cursor.getString(20));
		this.setMTR_THREAD_FAV(cursor.getString(21));
		this.setMTR_THREAD_WEBSITE(cursor.getString(22));
		this.setMTR_THREAD_DESC(cursor.getString(23));
		this.setMTR_THREAD_DESC_EN(cursor.getString(24));
		this.setMTR_THREAD_TAGS(cursor.getString(25));
		this.setMTR_THREAD_CREATEDATE(cursor.getString(26));
		this.setPHOTO_URL(cursor.getString(27));
		this.setMTR_ADDR_EN(cursor.getString(28));
	}

	public String getMTR_THREAD_ID() {
		return MTR_THREAD_ID;
	}

	public void setMTR_THREAD_ID(String mTR_THREAD_ID) {
		this.MTR_THREAD_ID = mTR_THREAD_ID;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		this.USER_NAME = uSER_NAME;
	}

	public String getCAT_TYPE_EN() {
		return CAT_TYPE_EN;
	}

	public void setCAT_TYPE_EN(String cAT_TYPE_EN) {
		this.CAT_TYPE_EN = cAT_TYPE_EN;
	}

	public String getCAT_TYPE() {
		return CAT_TYPE;
	}

	public void setCAT_TYPE(String cAT_TYPE) {
		this.CAT_TYPE = cAT_TYPE;
	}

	public String getCAT_SUB_TYPE() {
		return CAT_SUB_TYPE;
	}

	public void setCAT_SUB_TYPE(String cAT_SUB_TYPE) {
		this.CAT_SUB_TYPE = cAT_SUB_TYPE;
	}

	public String getMTR_LINE_EN() {
		return MTR_LINE_EN;
	}

	public void setMTR_LINE_EN(String mTR_LINE_EN) {
		this.MTR_LINE_EN = mTR_LINE_EN;
	}

	public String getMTR_LINE() {
		return MTR_LINE;
	}

	public void setMTR_LINE(String mTR_LINE) {
		this.MTR_LINE = mTR_LINE;
	}

	public String getMTR_STATION_EN() {
		return MTR_STATION_EN;
	}

	public void setMTR_STATION_EN(String mTR_STATION_EN) {
		this.MTR_STATION_EN = mTR_STATION_EN;
	}

	public String getMTR_STATION() {
		return MTR_STATION;
	}

	public void setMTR_STATION(String mTR_STATION) {
		this.MTR_STATION = mTR_STATION;
	}

	public String getMTR_STATION_ALL_EXIT() {
		return MTR_STATION_ALL_EXIT;
	}

	/**
	 * Keeps only the part before the first "/" or, when there is none, the part before the first
	 * "(", then upper-cases it. "/" is tested first, so "a1/a2(b)" becomes "A1" and "b2(west)"
	 * becomes "B2"; text with neither character is only upper-cased. The argument must not be
	 * null, because contains is called on it directly.
	 */
	public void setMTR_STATION_ALL_EXIT(String mTR_STATION_ALL_EXIT) {
		if (mTR_STATION_ALL_EXIT.contains("/")) {
			String[] strArray = mTR_STATION_ALL_EXIT.split("/");
			this.MTR_STATION_ALL_EXIT = strArray[0].toUpperCase();
		} else {
			if (mTR_STATION_ALL_EXIT.contains("(")) {
				// The parenthesis is escaped because split takes a regular expression, and a bare
				// "(" would not compile as a pattern.
				String[] strArray = mTR_STATION_ALL_EXIT.split("\\(");
				this.MTR_STATION_ALL_EXIT = strArray[0].toUpperCase();
			}else {
				this.MTR_STATION_ALL_EXIT = mTR_STATION_ALL_EXIT.toUpperCase();
			}
		}
	}

	public String getMTR_STATION_EXIT() {
		return MTR_STATION_EXIT;
	}

	public void setMTR_STATION_EXIT(String mTR_STATION_EXIT) {
		this.MTR_STATION_EXIT = mTR_STATION_EXIT;
	}

	public String getMTR_STATION_EXIT_SUB() {
		return MTR_STATION_EXIT_SUB;
	}

	public void setMTR_STATION_EXIT_SUB(String mTR_STATION_EXIT_SUB) {
		this.MTR_STATION_EXIT_SUB = mTR_STATION_EXIT_SUB;
	}

	public String getMTR_THREAD_SUBJECT_EN() {
		return MTR_THREAD_SUBJECT_EN;
	}

	public void setMTR_THREAD_SUBJECT_EN(String mTR_THREAD_SUBJECT_EN) {
		this.MTR_THREAD_SUBJECT_EN = mTR_THREAD_SUBJECT_EN;
	}

	public String getMTR_THREAD_SUBJECT() {
		return MTR_THREAD_SUBJECT;
	}

	public void setMTR_THREAD_SUBJECT(String mTR_THREAD_SUBJECT) {
		this.MTR_THREAD_SUBJECT = mTR_THREAD_SUBJECT;
	}

	public String getMTR_THREAD_ADDR() {
		return MTR_THREAD_ADDR;
	}

	public void setMTR_THREAD_ADDR(String mTR_THREAD_ADDR) {
		this.MTR_THREAD_ADDR = mTR_THREAD_ADDR;
	}

	public String getMTR_THREAD_HOWTOGO() {
		return MTR_THREAD_HOWTOGO;
	}

	public void setMTR_THREAD_HOWTOGO(String mTR_THREAD_HOWTOGO) {
		this.MTR_THREAD_HOWTOGO = mTR_THREAD_HOWTOGO;
	}

	public String getMTR_THREAD_TEL() {
		return MTR_THREAD_TEL;
	}

	public void setMTR_THREAD_TEL(String mTR_THREAD_TEL) {
		this.MTR_THREAD_TEL = mTR_THREAD_TEL;
	}

	public String getMTR_THREAD_WORKING_HOUR() {
		return MTR_THREAD_WORKING_HOUR;
	}

	public void setMTR_THREAD_WORKING_HOUR(String mTR_THREAD_WORKING_HOUR) {
		this.MTR_THREAD_WORKING_HOUR = mTR_THREAD_WORKING_HOUR;
	}

	/**
	 * Returns the float as text through string concatenation, so 22.3f becomes "22.3" and an unset
	 * coordinate becomes "0.0".
	 */
	public String getMTR_THREAD_MAP_X() {
		return "" + MTR_THREAD_MAP_X;
	}

	public void setMTR_THREAD_MAP_X(float mTR_THREAD_MAP_X) {
		this.MTR_THREAD_MAP_X = mTR_THREAD_MAP_X;
	}

	/**
	 * Same conversion as getMTR_THREAD_MAP_X, applied to the Y coordinate.
	 */
	public String getMTR_THREAD_MAP_Y() {
		return "" + MTR_THREAD_MAP_Y;
	}

	public void setMTR_THREAD_MAP_Y(float mTR_THREAD_MAP_Y) {
		this.MTR_THREAD_MAP_Y = mTR_THREAD_MAP_Y;
	}

	public String getMTR_THREAD_COST() {
		return MTR_THREAD_COST;
	}

	public void setMTR_THREAD_COST(String mTR_THREAD_COST) {
		this.MTR_THREAD_COST = mTR_THREAD_COST;
	}

	public String getMTR_THREAD_FAV() {
		return MTR_THREAD_FAV;
	}

	public void setMTR_THREAD_FAV(String mTR_THREAD_FAV) {
		this.MTR_THREAD_FAV = mTR_THREAD_FAV;
	}

	public String getMTR_THREAD_WEBSITE() {
		return MTR_THREAD_WEBSITE;
	}

	public void setMTR_THREAD_WEBSITE(String mTR_THREAD_WEBSITE) {
		this.MTR_THREAD_WEBSITE = mTR_THREAD_WEBSITE;
	}

	public String getMTR_THREAD_DESC() {
		return MTR_THREAD_DESC;
	}

	public void setMTR_THREAD_DESC(String mTR_THREAD_DESC) {
		this.MTR_THREAD_DESC = mTR_THREAD_DESC;
	}

	public String getMTR_THREAD_DESC_EN() {
		return MTR_THREAD_DESC_EN;
	}

	public void setMTR_THREAD_DESC_EN(String mTR_THREAD_DESC_EN) {
		this.MTR_THREAD_DESC_EN = mTR_THREAD_DESC_EN;
	}

	public String getMTR_THREAD_TAGS() {
		return MTR_THREAD_TAGS;
	}

	public void setMTR_THREAD_TAGS(String mTR_THREAD_TAGS) {
		this.MTR_THREAD_TAGS = mTR_THREAD_TAGS;
	}

	public String getMTR_THREAD_CREATEDATE() {
		return MTR_THREAD_CREATEDATE;
	}

	public void setMTR_THREAD_CREATEDATE(String mTR_THREAD_CREATEDATE) {
		this.MTR_THREAD_CREATEDATE = mTR_THREAD_CREATEDATE;
	}

	public String getPHOTO_URL() {
		return PHOTO_URL;
	}

	public void setPHOTO_URL(String pHOTO_URL) {
		this.PHOTO_URL = pHOTO_URL;
	}

	public String getMTR_ADDR_EN() {
		return MTR_ADDR_EN;
	}

	public void setMTR_ADDR_EN(String mTR_ADDR_EN) {
		this.MTR_ADDR_EN = mTR_ADDR_EN;
	}
	
	
	/**
	 * Takes the caller's latitude and longitude in degrees and returns the distance in kilometres
	 * to this record's coordinates, using the spherical law of cosines. The cosine of the central
	 * angle is built from both latitudes and the longitude gap; acos turns it into an angle, which
	 * goes back to degrees for the unit conversion. Two points one degree apart on the same
	 * meridian give an angle of 1, so the result is 60 × 1.1515 × 1.609344 ≈ 111.19 km.
	 */
	public double gps2m(float lat_a, float lng_a) {
		float lat_b = MTR_THREAD_MAP_X;
		float lng_b = MTR_THREAD_MAP_Y;
		// theta is the longitude gap; its sign does not matter because only its cosine is used.
		double theta = lng_b - lng_a;
		double dist = Math.sin(deg2rad(lat_b)) * Math.sin(deg2rad(lat_a))
				+ Math.cos(deg2rad(lat_b)) * Math.cos(deg2rad(lat_a)) * Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);

		// degrees -> nautical miles -> statute miles -> kilometres
		return (60.0 * dist * 1.1515 * 1.609344);
	}
	
    /**
     * Converts degrees to radians for Math.sin and Math.cos, which take radians; 180 becomes π.
     */
    private double deg2rad(double deg) {
        return deg * Math.PI / 180.0;
      }


    /**
     * Turns the acos result back to degrees so that the factor of 60 nautical miles per degree
     * (one per minute of arc) applies.
     */
    private double rad2deg(double rad) {
        return rad * 180 / Math.PI;
    }
}
