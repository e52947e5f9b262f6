/*
 * Builds the list rows for points of interest grouped under index headers. A row shows its index
 * header only when the superclass reports it as the first item of its group, and hides its divider
 * when it is the last. Rows are recycled through a holder kept in the row's tag. The current item
 * is stored on the clickable detail area, so the listener made at inflation passes the tapped item
 * to the superclass's click listener.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.adapter.AppBaseAdapter;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;

public class BSPOIAdapter extends IndexDisplayAdapter {

    public BSPOIAdapter(Context mContext){
        super(mContext);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // The cast assumes every item is a PointOfInterestDAO; any other type throws
        // ClassCastException.
        PointOfInterestDAO dao = (PointOfInterestDAO) getItem(position);
        if(convertView == null){
            holder = new ChildHolder();
            // Inflation casts the weakly held context to Activity, so the adapter must be built
            // with an Activity.
            LayoutInflater layoutInflater = ((Activity) weakContext.get()).getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.cell_bs_poi,null);
            holder.ll_header = (ViewGroup) convertView.findViewById(R.id.ll_header);
            holder.tv_idx = (TextView)convertView.findViewById(R.id.tv_idx);
            holder.rl_detail = (ViewGroup) convertView.findViewById(R.id.rl_detail);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.border_line = (ImageView) convertView.findViewById(R.id.border_line);
            // The listener is created once per inflated row and finds its item through the tag set
            // on rl_detail at each bind, so recycled rows report the item currently shown.
            holder.rl_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnIndexDisplayItemClick != null){
                        mOnIndexDisplayItemClick.onIndexDisplayItemClick((IndexDisplay) v.getTag());
                    }
                }
            });
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }
        // A null item leaves the recycled row showing its previous content.
        if(dao != null){
            // isFirst, isLast and getIndexChar come from the superclass and decide the header and
            // divider for this position.
            boolean isFirst = isFirst(position);
            boolean isLast = isLast(position);
            holder.obj = dao;
            holder.rl_detail.setTag(dao);

            // Both branches set visibility explicitly because a recycled row may still carry the
            // header state of another position.
            if(isFirst){
                String idxStr = getIndexChar(position);
                holder.ll_header.setVisibility(View.VISIBLE);
                holder.tv_idx.setText(idxStr);
            }else{
                holder.ll_header.setVisibility(View.GONE);
            }

            System.out.println("isLast position : "+ position);
            // Visibility is set both ways here too, since a reused row may have had its divider
            // hidden.
            if(isLast){
                holder.border_line.setVisibility(View.GONE);
            }else{
                holder.border_line.setVisibility(View.VISIBLE);
            }

            // The name shown is the same value the item returns for sorting.
            holder.tv_name.setText(dao.getValueToBeSort());
        }
        return  convertView;
    }

    public static class ChildHolder extends AppBaseAdapter.SuperHolder{
        ViewGroup ll_header;
        TextView tv_idx;
        ViewGroup rl_detail;
        TextView tv_name;
        ImageView border_line;
    }
}
