/*
 * One place with a title, sort key, address, coordinates and optional details, built from a
 * positional array and sorted by its sort value.
 */
package com.fenbetec.mtrmobile.tools;

import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import station.SortValueProvider;

public class SortableDistanceItem implements SortValueProvider {

	public String sortValue;
	public String title;
	public String address;
	public String latitude;
	public String longitude;
	public String detail1;
	public String detail2;
	public GoogleDistance googleDistance;

	/**
	 * Needs at least five String elements (title, sortValue, address, latitude, longitude);
	 * elements 5 and 6 are read only when the length is 7 or more.
	 */
	public SortableDistanceItem(Object[] itemObj)
	{
		title = (String) itemObj[0];
		sortValue =  (String) itemObj[1];
		address = (String) itemObj[2];
		latitude = (String) itemObj[3];
		longitude = (String) itemObj[4];
		// A null title or sort value becomes empty and missing coordinates become "0.0"; address
		// stays null.
		if (title == null) title = "";
		if (sortValue == null) sortValue = "";
		if (latitude == null) latitude = "0.0";
		if (longitude == null) longitude = "0.0";
		if (itemObj.length >= 7)
		{
			detail1 = (String) itemObj[5];
			detail2 = (String) itemObj[6];
		}
	}

	@Override
	public String getValueToBeSort() {
		return sortValue == null ? "" : sortValue;
	}

	
}
