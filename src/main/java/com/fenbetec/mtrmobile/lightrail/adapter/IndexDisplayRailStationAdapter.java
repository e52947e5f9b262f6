/*
 * Binds each row of a station list to either a light rail station or an MTR station, showing a
 * letter or line header when the row starts a group. The base adapter supplies the items, the
 * grouping (isFirst, getIndexChar) and the icon helpers. getView inflates a row once, caches its
 * views in a ChildHolder, and rebinds the holder on every call. The look of the row depends on two
 * sort modes that callers set separately for light rail and MTR items. A tap on the station part
 * of a row goes to the registered OnStationItemClick listener.
 */
package com.fenbetec.mtrmobile.lightrail.adapter;

import Util.AccessibilityTool;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.adapter.AppBaseAdapter;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class IndexDisplayRailStationAdapter extends IndexDisplayAdapter{

    final String TAG = "IndexDisplayRailStationAdapter";

    /**
     * Caches the views of one inflated row so that recycled rows skip findViewById, and records
     * whether the row is bound to a light rail station.
     */
    public static class ChildHolder extends AppBaseAdapter.SuperHolder {
        ViewGroup lr_indexRootLayout;
        ViewGroup lr_indexLayout;
        ImageView lr_indexIconImageView;
        TextView lr_indexNameTextView;
        
        ViewGroup lr_stationLayout;
        TextView lr_stationNameTextView;
        LinearLayout lr_stationIconColLayout1;
        LinearLayout lr_stationIconColLayout2;
        LinearLayout lr_stationIconColLayout3;

        /**
         * Position of the item most recently bound to this row, updated on every bind with a
         * non-null item.
         */
        public int position;
        LinearLayout ll_Station_Line ; 
        private boolean isLR ; 
        
        public boolean getIsLR(){ 
            return isLR ; 
        }
        /**
         * Shows the three light rail icon columns and hides ll_Station_Line for light rail rows,
         * and does the reverse for MTR rows, so only one kind of route marker is visible. It
         * touches all four layouts, so it must only be called after getView has assigned them, or
         * it throws a NullPointerException.
         */
        public void setIsLR(boolean isLR){
            this.isLR = isLR ;
            if(isLR){
                lr_stationIconColLayout1.setVisibility(View.VISIBLE);
                lr_stationIconColLayout2.setVisibility(View.VISIBLE);
                lr_stationIconColLayout3.setVisibility(View.VISIBLE);
                ll_Station_Line.setVisibility(View.GONE);
            }else{
                lr_stationIconColLayout1.setVisibility(View.GONE);
                lr_stationIconColLayout2.setVisibility(View.GONE);
                lr_stationIconColLayout3.setVisibility(View.GONE);
                ll_Station_Line.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Light rail items and MTR items keep separate sort modes, so getView can draw them
     * differently when both appear in one list. Both start alphabetic.
     */
    Tools.sortType lrSortType = Tools.sortType.kAlphabetic ;
    Tools.sortType mtrSortType = Tools.sortType.kAlphabetic ;
    
    /**
     * Only stores the mode; rows already on screen keep their old look until getView runs for them
     * again.
     */
    public void updateLRSortType(Tools.sortType type){
        this.lrSortType = type ;
    }

    public void updateMTRSortType(Tools.sortType type) {
        this.mtrSortType = type;
    }
    
    public IndexDisplayRailStationAdapter(Context context) {
        super(context);
    }

    /**
     * Callback for taps on a station row; it receives the item bound to that row when the tap
     * happens.
     */
    public interface OnStationItemClick {
        void onStaionItemClick(IndexDisplay display);
    }

    OnStationItemClick mOnStationItemClick;

    public void setOnStationItemClick(OnStationItemClick onStationItemClick) {
        this.mOnStationItemClick = onStationItemClick;
    }

    /**
     * Inflates and wires a row only when convertView is null, then rebinds it. The header is shown
     * only for the first item of a group, and the station part is filled according to the item's
     * type and the matching sort mode. If getItem returns null, a recycled row keeps whatever it
     * showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new list on every call, holding this row's three icon columns in order, which
        // resetIconPool and setUpLRIconCol work on.
        List<LinearLayout> linearLayoutPool = new ArrayList<LinearLayout>();
        IndexDisplay display = getItem(position);
        ChildHolder holder;

        Log.d(TAG, "getView():postion=" + position);

        if (convertView == null) {
            holder = new ChildHolder();
            // The adapter's context must be an Activity, or this cast throws a ClassCastException.
            convertView = ((Activity) weakContext.get()).getLayoutInflater().inflate(R.layout.light_rail_station_list_cell, null);

            holder.lr_indexRootLayout = (ViewGroup) convertView.findViewById(R.id.lr_indexRootLayout);

            holder.lr_indexLayout = (ViewGroup) convertView.findViewById(R.id.lr_indexLayout);
            holder.lr_indexIconImageView = (ImageView) convertView.findViewById(R.id.lr_indexIconImageView);
            holder.lr_indexNameTextView = (TextView) convertView.findViewById(R.id.lr_indexNameTextView);

            holder.lr_stationLayout = (ViewGroup) convertView.findViewById(R.id.lr_stationLayout);
            holder.lr_stationNameTextView = (TextView) convertView.findViewById(R.id.lr_stationNameTextView);
            holder.lr_stationIconColLayout1 = (LinearLayout) convertView.findViewById(R.id.lr_stationIconColLayout1);
            holder.lr_stationIconColLayout2 = (LinearLayout) convertView.findViewById(R.id.lr_stationIconColLayout2);
            holder.lr_stationIconColLayout3 = (LinearLayout) convertView.findViewById(R.id.lr_stationIconColLayout3);
            holder.ll_Station_Line = (LinearLayout) convertView.findViewById(R.id.ll_Station_Line);

            // Consume clicks on the index header so they do nothing
            holder.lr_indexLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                }
            });
            // The listener is created once per inflated row but reads the item from the view's tag
            // at tap time, so a recycled row reports the item it currently shows. A tap with no
            // registered listener is ignored.
            holder.lr_stationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnStationItemClick != null){
                        mOnStationItemClick.onStaionItemClick((IndexDisplay)v.getTag());
                    }
                }
            });
            // Storing the holder on the row is what lets the else branch below get the cached
            // views back when the row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        
        if(display != null){
            holder.position = position;
            holder.obj = display;
            // The tag has to be refreshed on every bind because the click listener above reads it,
            // not the item that was bound when the listener was created.
            holder.lr_stationLayout.setTag(display);
            
            linearLayoutPool.add(holder.lr_stationIconColLayout1);
            linearLayoutPool.add(holder.lr_stationIconColLayout2);
            linearLayoutPool.add(holder.lr_stationIconColLayout3);
            
            // Stored in a local because both the header and the light rail line icon depend on it.
            boolean mIsFirst = isFirst(position) ;
            
            if(mIsFirst){
                String indexStr = getIndexChar(position);
                holder.lr_indexLayout.setVisibility(View.VISIBLE);
                holder.lr_indexNameTextView.setText(indexStr);
                AccessibilityTool.setContentDescription(holder.lr_indexLayout, indexStr
                        , AccessibilityTool.DescriptionType.LIST_HEADING, weakContext.get());

            }else{
                holder.lr_indexLayout.setVisibility(View.GONE);
            }
            
            // The name shown is the same value the list is sorted by.
            holder.lr_stationNameTextView.setText(display.getValueToBeSort());

            
            // If Is LR then show LR Icon
            resetIconPool(linearLayoutPool);
            // resetIconPool and removeAllViews run before the type check on every bind, so a
            // recycled row does not keep the line views it had for its previous item.
            holder.ll_Station_Line.removeAllViews();
            
            if(display instanceof LRStationDAO){
                holder.setIsLR(true);
                LRStationDAO tmpLR = (LRStationDAO)display ;
                // LR by line, display line info
                if(lrSortType == Tools.sortType.kLine ){
                    // Light rail sorted by line: the header gets the route icon of the item's
                    // line. The icon resource is changed only on the first row of a group; other
                    // rows leave the image as it was.
                    holder.lr_indexIconImageView.setVisibility(View.VISIBLE);
                    LightRailManager.LRLine line = tmpLR.getLine();
					
                    if(mIsFirst) {
                        if(line!=null) {
	                        switch(line) {
								case LR_505:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_505 );
	                                break;
								case LR_507:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_507 );
	                                break;
								case LR_610:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_610 );
	                                break;
								case LR_614:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_614 );
	                                break;
								case LR_614P:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_614p );
	                                break;
								case LR_615:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_615 );
	                                break;
								case LR_615P:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_615p );
	                                break;
								case LR_705:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_705 );
	                                break;
								case LR_706:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_706 );
	                                break;
								case LR_751:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_751 );
	                                break;
								case LR_761P:
                                    holder.lr_indexIconImageView.setImageResource(R.drawable.lr_761p);
	                                break;
							}
                        } else {
                            // A first row whose station has no line gets no header icon.
                            holder.lr_indexIconImageView.setVisibility(View.GONE);
                        }
                    }

                    // In line mode the content description is only the station name, because the
                    // route appears in the header.
                    AccessibilityTool.setContentDescription(holder.lr_stationLayout, holder.lr_stationNameTextView.getText().toString()
                            , AccessibilityTool.DescriptionType.LIST_BUTTON, weakContext.get());

                } else if (lrSortType == Tools.sortType.kAlphabetic ){
                    holder.lr_indexIconImageView.setVisibility(View.GONE);

                    // Alphabetic mode: the item's routes fill the icon columns, and the text
                    // returned by setUpLRIconCol is added after the name and a space for
                    // accessibility, in the form "<name> <routes text>".
                    List<String> routeList = tmpLR.getRouteList();
                    String line = setUpLRIconCol(linearLayoutPool, routeList);
                    AccessibilityTool.setContentDescription(holder.lr_stationLayout, holder.lr_stationNameTextView.getText().toString() + " " + line
                            , AccessibilityTool.DescriptionType.LIST_BUTTON, weakContext.get());

                }else if(lrSortType == Tools.sortType.kLrZone){
                    
                    // Zone mode draws the row the same way as alphabetic mode: no header icon, and
                    // route icons in the columns.
                    holder.lr_indexIconImageView.setVisibility(View.GONE);

                    List<String> routeList = tmpLR.getRouteList();
                    String line = setUpLRIconCol(linearLayoutPool, routeList);
                    AccessibilityTool.setContentDescription(holder.lr_stationLayout, holder.lr_stationNameTextView.getText().toString() + " " + line
                            , AccessibilityTool.DescriptionType.LIST_BUTTON, weakContext.get());

                }

            }else if(display instanceof StationDAO ){
                // Switches the row to the MTR layout, where ll_Station_Line is shown in place of
                // the light rail icon columns.
                holder.setIsLR(false);
                StationDAO tmpMtr =  (StationDAO) display ;
                                
                // In MTR line mode a header icon is chosen for the station's line. This happens on
                // every row, not only the first of a group.
                if(mtrSortType == Tools.sortType.kLine){
                    StationDetailinfo.MTRLine mtrLine = tmpMtr.getLine();
                    if(mtrLine != null){
                        // Add mtr line image view according the line
                        holder.lr_indexIconImageView.setVisibility(View.VISIBLE);
                        
                        // Each MTR line maps to its own marker drawable. LR uses a drawable from a
                        // different family than the others.
                        switch (mtrLine){
                            case DRL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                                break;
                            case ERL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                                break;
                            case ISL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                                break;
                            case KTL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                                break;
                            case MOL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                                break;
                            case TKL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                                break;
                            case TWL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                                break;
                            case TCL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                                break;
                            case WRL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                                break;
                            case LR:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.jp_main_line_marked_lr);
                                break;
                            case AEL:
                                holder.lr_indexIconImageView.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                                break;
                        }
                    } else {
                        // A station with no line hides the icon, so a recycled row does not keep
                        // the marker of another line.
                        holder.lr_indexIconImageView.setVisibility(View.GONE);
                    }
                    AccessibilityTool.setContentDescription(holder.lr_stationLayout, holder.lr_stationNameTextView.getText().toString()
                            , AccessibilityTool.DescriptionType.LIST_BUTTON, weakContext.get());

                } else if(mtrSortType == Tools.sortType.kAlphabetic){
                    // Alphabetic mode has no header icon; the station's lines are drawn into
                    // ll_Station_Line instead, which was emptied above.
                    holder.lr_indexIconImageView.setVisibility(View.GONE);

                    // Add mtr line color view
                    String line = setUpHRIconCol(holder.ll_Station_Line, tmpMtr,weakContext.get());
                    // The text returned by setUpHRIconCol follows the station name and a space, so
                    // screen readers announce the lines together with the name.
                    AccessibilityTool.setContentDescription(holder.lr_stationLayout, holder.lr_stationNameTextView.getText().toString() + " " + line
                            , AccessibilityTool.DescriptionType.LIST_BUTTON, weakContext.get());
                }

            }
            
        }
        
        // Returns the same view that was passed in when it was recycled, or the new row otherwise.
        return convertView;
    }
}
