/*
 * Adapter that always reports exactly one row and draws it from the cell_empty layout.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenbetec.mtrmobile.R;

public class EmtryDataAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	public EmtryDataAdapter(Context context) {
		if(context!=null){
		    this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
	}

	/**
	 * getItem and getItemId both echo the position, so the single row is item 0 with id 0.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is; inflating with a null parent means layout params from
		// the XML root are not applied.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cell_empty, null);
		}

		return convertView;
	}

    @Override
    public int getCount(){
        return 1;
    }

}
