package com.zenmeria.pmpmap.datamodel.searchcategory;

import android.database.Cursor;

/** A station facility type of the way finding search database (Stationfacilitytype): its id and icon address. */
public class SCStationFacilitiesTypeDAO extends BaseSCDAO {

	private String id;
	private String image_url;

	public String getId() {
		return id;
	}

	public String getImage_url() {
		return image_url;
	}

	/**
	 * Reads by index, so the query must return ID and IMAGE_URL in this order. The cursor must be on
	 * a row.
	 */
	public void setDataFromCursor(Cursor c) {
		setId(c.getString(0));
		setImage_url(c.getString(1));
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
}
