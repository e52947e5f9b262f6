/*
 * Binds the rows of a list of station exits, each showing the exit label and, if known, a distance
 * text. Only the first row also shows the station title, taken from the object passed to
 * setStation. A row is highlighted when its exit equals the string passed to setSelectedExit. A
 * click on a row goes to the base class's onItemClick with that row's item and position, read from
 * a holder stored in the row's tag. setStation has to be called before row 0 is bound, since that
 * row reads it.
 */
package com.fenbetec.mtrmobile.tools.GoogleMap.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.adapter.AppBaseAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;

public class ExitDistanceAdapter extends AppBaseAdapter<PointOfInterestExitDAO> {

    /**
     * Background for every row whose exit does not match selectedExit.
     */
    int bg_not_selected = R.drawable.lr_search_list;
    int bg_selected = R.drawable.txtsearch_list_loation;

    /**
     * Compared with each item's exit; while null, no row is highlighted.
     */
    String selectedExit;
    /**
     * Supplies the title shown only in row 0.
     */
    IndexDisplay station;

    public ExitDistanceAdapter(Context mContext) {
        super(mContext);
    }

    public void setStation(IndexDisplay station) {
        this.station = station;
    }

    public void setSelectedExit(String selectedExit) {
        this.selectedExit = selectedExit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointOfInterestExitDAO item = (PointOfInterestExitDAO) getItem(position);
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            // The context held by the base class is cast to Activity to get its inflater, so the
            // adapter must be built with an Activity.
            convertView = ((Activity)weakContext.get()).getLayoutInflater().inflate(R.layout.cell_exit_distance, null);

            holder.rl_root = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            holder.tv_name = (AutoResizeTextView)convertView.findViewById(R.id.tv_name);
            holder.tv_exit = (TextView) convertView.findViewById(R.id.tv_exit);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);

            // The listener is attached once per inflated view. It reads the holder from the view's
            // tag at click time, so a recycled view reports the item and position most recently
            // bound to it.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClick != null) {
                        PointOfInterestExitDAO item = (PointOfInterestExitDAO)((ChildHolder)v.getTag()).obj;
                        int pos = ((ChildHolder)v.getTag()).pos;
                        onItemClick.onItemClick(item, pos);
                    }
                }
            });

            // The tag on convertView lets a recycled view reuse its holder without repeating
            // findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        if(item != null) {
            GoogleDistance googleDistance = item.googleDistance;

            holder.obj = item;
            holder.pos = position;
            // This is the tag the click listener reads, refreshed on every bind.
            holder.rl_root.setTag(holder);
            // Only the first row shows the station name; all others hide it with GONE, so the
            // title appears once, at the top of the list.
            if (position == 0) {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText(station.getValueToBeSort());
                holder.tv_name.requestLayout(); //AutoResizeTextView need this requestLayout() for resize the font automatically.
            } else {
                holder.tv_name.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the exit label's space, so rows stay aligned; the distance below
            // uses GONE instead.
            if(TextUtils.isEmpty(item.exit)) { // Hide exit text if exit is empty
                holder.tv_exit.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_exit.setVisibility(View.VISIBLE);
                holder.tv_exit.setText(item.exit);
            }

            if (googleDistance == null) {
                holder.tv_distance.setVisibility(View.GONE);
            } else {
                holder.tv_distance.setVisibility(View.VISIBLE);
                holder.tv_distance.setText(googleDistance.getDistanceText());
            }

            // An exact string match: with selectedExit "A", only rows whose exit is exactly "A"
            // get the highlight color. Every other row is reset to the normal background, which a
            // recycled view needs.
            if (selectedExit != null && selectedExit.equals(item.exit)) {
                holder.rl_root.setBackgroundColor(Color.parseColor("#d3ebfb")); // Highlighted
            } else {
                holder.rl_root.setBackgroundResource(bg_not_selected);
            }
        }
        return convertView;
    }

    /**
     * Row views plus the bound item and position inherited from SuperHolder.
     */
    public static class ChildHolder extends SuperHolder {
        RelativeLayout rl_root;
        AutoResizeTextView tv_name;
        TextView tv_exit;
        TextView tv_distance;
    }
}
