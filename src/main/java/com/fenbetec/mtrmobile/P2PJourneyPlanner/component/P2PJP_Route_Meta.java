/*
 * Shows a route's shortest travel time and, when present, the number of interchange stations. The
 * view inflates into itself with a "-" placeholder. One of the setRoute header methods then fills
 * the time from a CompleteRoutesResponse.Route, a CyraNia or an ObmeRo, and calls setupVI to build
 * the spoken description. That time string must parse as a whole number.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.ObmeRo;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.Locale;

public class P2PJP_Route_Meta extends LinearLayout {

    private View mView;

    public P2PJP_Route_Meta(Context context) {
        super(context);
        inflateView();
    }

    public P2PJP_Route_Meta(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public void inflateView(){
        mView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_view_route_base_meta, this);

        TextView tv_STT_value = mView.findViewById(R.id.tv_STT_Value);

        setOrientation(VERTICAL);

        // The "-" placeholder stays until a route sets the time. In the layout editor, the preview
        // shows 60 and the estimated time row instead.
        tv_STT_value.setText("-");
        if(isInEditMode()){
            tv_STT_value.setText(String.format(Locale.US, "%d", 60));
            mView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the time row with " - " in place of a value, for when no route is available.
     */
    public void setNoRouteEstimatedTimeInHeader() {
        mView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.tv_STT_Value).setVisibility(View.VISIBLE);
        TextView tv_STT_value = mView.findViewById(R.id.tv_STT_Value);
        tv_STT_value.setText(" - ");
    }

    public void hideEstimatedTimeInHeader(){
        mView.findViewById(R.id.estimatedTime).setVisibility(View.GONE);
    }

    public void setRouteDetailCompletePageHeader(CompleteRoutesResponse.Route r){
        // Not handle WALK
        if(r.path.length == 2){
            if(r.path[0].routeType.equals("WALK")){
                return;
            }
        }

        TextView tv_STT_value = mView.findViewById(R.id.tv_STT_Value);
        tv_STT_value.setText(r.getTime());
        mView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);

        setupVI(r.getTime());

    }

    public void setRouteHRPageHeader(CyraNia r){
        mView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);

        // The interchange row is only switched to visible here; this method never hides it.
        if(r.hasInterchangeStationNo()){
            mView.findViewById(R.id.interchangeStations).setVisibility(View.VISIBLE);
        }

        TextView tv_STT_value = mView.findViewById(R.id.tv_STT_Value);
        tv_STT_value.setText(r.getTime());

        TextView stations_number = mView.findViewById(R.id.stations_number);
        stations_number.setText(r.getInterchangeStationsNo());

        setupVI(r.getTime());
    }

    public void setRouteLRPageHeader(ObmeRo r){
        mView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);

        if(r.hasInterchangeStationsNo()){
            mView.findViewById(R.id.interchangeStations).setVisibility(View.VISIBLE);
        }

        TextView tv_STT_value = mView.findViewById(R.id.tv_STT_Value);
        // The time is read directly from the public time field.
        tv_STT_value.setText(r.time);

        TextView stations_number = mView.findViewById(R.id.stations_number);
        stations_number.setText(r.getInterchangeStationsNo());

        setupVI(r.time);
    }

    /**
     * Integer.valueOf throws NumberFormatException for non-numeric text such as "-" or "~12". For
     * "15" it passes 15 to getMinText, with true as the second argument when the app is not in
     * English.
     */
    private void setupVI(String timeString){
        String s = String.format(getContext().getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins), AccessibilityTool.getMinText(Integer.valueOf(timeString), !Tools.getIsEng()) + " ");

        AccessibilityTool.setContentDescription(mView.findViewById(R.id.tv_STT_Value), s, AccessibilityTool.DescriptionType.NORMAL, getContext(), AccessibilityTool.SpecialFormatCase.OR);
    }
}
