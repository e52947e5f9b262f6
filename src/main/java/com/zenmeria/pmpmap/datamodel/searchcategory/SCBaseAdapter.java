/*
 * Android list adapter base that must also supply header text for any position.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

import android.widget.BaseAdapter;

public abstract class SCBaseAdapter extends BaseAdapter {
	public abstract String getHeaderText(int position);

}
