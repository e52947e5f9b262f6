/*
 * Builds a sortable list entry from a positional Object array (title, sort key, subtitle,
 * latitude, longitude, then optional code and extra) and gives SortableItem callers its sort key
 * and first character.
 */
package com.fenbetec.mtrmobile.tools;

import app.stationinfo.SortableItem;

import com.fenbetec.mtrmobile.network.dao.GoogleDistance;

public class SortableEntry implements SortableItem {

	public String title;
	public String code;
	public String sortKey;
	public String subtitle;
	public String latitude;
	public String longitude;
	public GoogleDistance distance;

	public String extra;

	public SortableEntry(Object[] objects) {
		title = (String)objects[0];
		sortKey = (String)objects[1];
		subtitle = (String)objects[2];
		latitude = (String)objects[3];
		longitude = (String)objects[4];
		// Null title and sortKey become empty strings and null coordinates become "0.0"; subtitle
		// may stay null.
		if (title == null) {
			title = "";
		}
		if (sortKey == null) {
			sortKey = "";
		}
		if (latitude == null) {
			latitude = "0.0";
		}
		if (longitude == null) {
			longitude = "0.0";
		}
		// Code and extra are read only when the array has seven or more elements.
		if (objects.length >= 7) {
			code = (String)objects[5];
			extra = (String)objects[6];
		}
	}

	@Override
	public String getFirstCharIndex() {
		// An empty sortKey makes substring throw, so the catch returns an empty index.
		try {
			return sortKey.substring(0, 1);
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public String getValueToBeSort() {
		if (sortKey == null) {
			return "";
		} else {
			return sortKey;
		}
	}
}
