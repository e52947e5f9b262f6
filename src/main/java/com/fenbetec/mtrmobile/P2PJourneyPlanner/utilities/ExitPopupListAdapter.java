/*
 * List adapter for a popup of exit labels at one station, built on AppBaseAdapter and its
 * onItemClick callback. Each row is inflated once and then recycled through a ChildHolder kept in
 * the view's tag. The first row also shows the station name, and the row at the selected index
 * gets a highlight colour. Tapping a row reports its label and position through onItemClick.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities;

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
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public class ExitPopupListAdapter extends AppBaseAdapter<String> {

    private String stationName;
    /**
     * Index of the highlighted row, compared with each position in getView; a value outside the
     * list highlights no row.
     */
    private int selected = 0;

    int bg_selected = R.drawable.txtsearch_list_loation;
    int bg_not_selected = R.drawable.lr_search_list;

    public ExitPopupListAdapter(Context context, String stationName, int selected) {
        super(context);
        this.stationName = stationName;
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        String data = (String) getItem(position);

        if (convertView == null) {
            holder = new ChildHolder();
            // The base class's weakContext is cast to Activity, so the adapter needs an Activity
            // context to inflate rows.
            convertView = ((Activity) weakContext.get()).getLayoutInflater().inflate(R.layout.cell_exit_distance, null);

            holder.rl_root = (RelativeLayout)convertView.findViewById(R.id.rl_root);
            holder.tv_name = (AutoResizeTextView)convertView.findViewById(R.id.tv_name);
            holder.tv_exit = (TextView)convertView.findViewById(R.id.tv_exit);
            holder.tv_distance = (TextView)convertView.findViewById(R.id.tv_distance);

            // The distance column is hidden here once per inflated row and is never shown again by
            // this adapter.
            holder.tv_distance.setVisibility(View.GONE);

            // The listener is attached once per inflated row and reads the holder from the tag
            // when clicked, so it reports the item the recycled row shows now.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClick != null){
                        String exitLabel = (String)((ChildHolder)v.getTag()).obj;
                        int pos = ((ChildHolder)v.getTag()).pos;
                        onItemClick.onItemClick(exitLabel, pos);
                    }
                }
            });

            convertView.setTag(holder);

        } else {
            // Re-use
            holder = (ChildHolder)convertView.getTag();
        }

        // A null item leaves the view as it was, so a recycled row keeps the content of its last
        // position.
        if(data != null) {
            holder.obj = data;
            holder.pos = position;

            holder.rl_root.setTag(holder);

            // Only position 0 shows the station name; every other row hides it.
            if (position == 0) {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText(this.stationName);
                holder.tv_name.requestLayout();
            } else {
                holder.tv_name.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the label's space, so an empty exit label does not change the row
            // layout the way GONE would.
            if(TextUtils.isEmpty(data)){
                holder.tv_exit.setVisibility(View.INVISIBLE);
            }else{
                holder.tv_exit.setVisibility(View.VISIBLE);
                holder.tv_exit.setText(data);
            }

            // Both branches set a background, so a recycled row does not keep the highlight from
            // the position it showed before.
            if(selected == position){
                holder.rl_root.setBackgroundColor(Color.parseColor("#d3ebfb"));
            }else{
                holder.rl_root.setBackgroundResource(bg_not_selected);
            }

        }
        return convertView;
    }

    /**
     * Pairs the row's views with the bound item (obj) and position (pos) inherited from
     * SuperHolder.
     */
    static public class ChildHolder extends SuperHolder {
        RelativeLayout rl_root;
        AutoResizeTextView tv_name;
        TextView tv_exit;
        TextView tv_distance;
    }
}
