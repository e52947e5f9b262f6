/*
 * Supplies a single placeholder cell to a list or grid: the count is fixed at one and every view
 * comes from the cell_empty layout.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenbetec.mtrmobile.R;

public class EmptyCellAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    public EmptyCellAdapter(Context c) {
        if (c != null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public int getCount() {
        return 1;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled view as is, otherwise inflates without a parent; needs a non-null
        // context at construction, because the inflater stays null otherwise.
        return view == null ? inflater.inflate(R.layout.cell_empty, null) : view;
    }
}
