/*
 * Holds the search-category row object bound to one list row view.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

public class SCBaseViewHolder {
	
	BaseSCDAO mData;

	public BaseSCDAO getmData() {
		return mData;
	}

	public void setmData(BaseSCDAO data) {
		this.mData = data;
	}

	
}
