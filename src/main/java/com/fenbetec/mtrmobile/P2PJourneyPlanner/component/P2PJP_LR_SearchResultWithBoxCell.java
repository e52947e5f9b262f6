/*
 * Builds one boxed light rail journey row for a start, interchange or end station. The constructor
 * inflates the layout and caches its child views. One of inflateViewStart, inflateViewInterchange
 * or inflateViewEnd then fills the row, and each of them returns at once unless it matches the
 * type given to the constructor. These methods draw the line colour strips, fill a box with
 * route-line cells, set the travel time, switch sections between visible and hidden, and write
 * talkback text into accessStr. getView applies that accumulated text as the content description,
 * so it should be called after the matching inflate method.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.ObmeRo;
import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

@SuppressLint("InflateParams")
public class P2PJP_LR_SearchResultWithBoxCell {

    private Context mContext;
    /**
     * The type fixed at construction decides which single inflate method has any effect.
     */
    public enum CELL_TYPE {
        START,
        INTERCHANGE,
        END
    }
    private CELL_TYPE type;

    private View view;

    private TextView tv_StationName_Zh;
    private TextView tv_StationName_En;
    private TextView textViewTime;
    private LinearLayout layoutTopLine;
    private LinearLayout layoutBottomLine;
    private LinearLayout layoutNoInterchangeRequired;
    private LinearLayout layoutInterchange;
    private LinearLayout layoutAvailableRoute;
    private LinearLayout layoutNonInterchange;
    private ImageView imageViewDiv;
    private ImageView iv_StationPoint;
    private ImageView shadow;

    private ImageView imageViewRightArrow;

    private LinearLayout layoutPaths;

    private String str1, str2;

    /**
     * Holds the talkback text that getView applies. inflateViewStart replaces it, while the
     * interchange and end methods append to it.
     */
    private String accessStr = "";
    /**
     * In inflateViewStart, each path step adds its line ID and direction text here, joined by the
     * talkback separator.
     */
    private String routeNames = "";

    public P2PJP_LR_SearchResultWithBoxCell(Context mContext, CELL_TYPE type) {
        this.mContext = mContext;
        this.type = type;
        inflateView(mContext);
    }

    /**
     * Looks up every child view once so the inflate methods can reuse them. layoutAvailableRoute
     * is the view with id layoutInfo.
     */
    private void inflateView(Context ctx){
        view = LayoutInflater.from(ctx).inflate(R.layout.p2pjp_cell_route_lr_interchange_station, null);

        textViewTime = view.findViewById(R.id.tv_Time);
        tv_StationName_Zh = view.findViewById(R.id.tv_StationName_Zh);
        tv_StationName_En = view.findViewById(R.id.tv_StationName_En);
        layoutTopLine = view.findViewById(R.id.layoutTopLine);
        layoutBottomLine = view.findViewById(R.id.layoutBottomLine);
        layoutAvailableRoute = view.findViewById(R.id.layoutInfo);
        layoutPaths = view.findViewById(R.id.layoutPaths);
        layoutNonInterchange = view.findViewById(R.id.layoutNonInterchange);
        iv_StationPoint = view.findViewById(R.id.iv_StationPoint);
        layoutNoInterchangeRequired = view.findViewById(R.id.layoutNoInterchangeRequired);
        imageViewDiv = view.findViewById(R.id.imageViewDiv);
        imageViewRightArrow = view.findViewById(R.id.imageViewRightArrow);
        layoutInterchange = view.findViewById(R.id.layoutInterchange);
        shadow = view.findViewById(R.id.jp_item_shadow);
    }

    /**
     * Draws the same bar pattern as the midway cell: a black bar and a coloured bar, plus a
     * closing black bar of equal width when isEnd is set.
     */
    private void drawLine(LinearLayout l, int resId, boolean isEnd){
        int black_line_width, color_line_width;
        black_line_width = mContext.getResources().getDimensionPixelSize(R.dimen.lrl_black_line_width);
        color_line_width = mContext.getResources().getDimensionPixelSize(R.dimen.lrl_color_line_width);

        View blackLine = new View(mContext);
        LinearLayout.LayoutParams blackLineLayoutParams = new LinearLayout.LayoutParams(black_line_width, LinearLayout.LayoutParams.MATCH_PARENT);
        blackLine.setBackgroundResource(R.color.black);
        l.addView(blackLine, blackLineLayoutParams);

        View line = new View(mContext);
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(color_line_width, LinearLayout.LayoutParams.MATCH_PARENT);
        line.setBackgroundResource(resId);
        l.addView(line, lineLayoutParams);

        if (isEnd){
            View endBlackLine = new View(mContext);
            endBlackLine.setBackgroundResource(R.color.black);
            l.addView(endBlackLine, blackLineLayoutParams);
        }
    }

    /**
     * Adds a P2PJP_LR_RouteLineCell for one line and its direction. Every row except the last is
     * followed by a blank full-width spacer whose height comes from
     * lrl_line_marker_padding_bottom, so n rows get n-1 gaps.
     */
    private void addRouteLineIntoGreyBox(LinearLayout l, String lineCode, LRStation nextStation, String plaformNum, boolean isLast){

        int lrl_line_marker_padding_bottom;
        lrl_line_marker_padding_bottom = mContext.getResources().getDimensionPixelSize(R.dimen.lrl_line_marker_padding_bottom);

        P2PJP_LR_RouteLineCell cell = new P2PJP_LR_RouteLineCell(mContext);
        cell.inflateView(lineCode, nextStation, plaformNum);

        l.addView(cell.getView());

        if (!isLast){
            LinearLayout.LayoutParams layoutLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lrl_line_marker_padding_bottom);
            l.addView(new View(mContext), layoutLineParams);
        }
    }

    /**
     * Line marker, platform circle and text colour are all looked up from the line code. When
     * nextStation is null, both direction texts stay empty.
     */
    private void addInterchangeRouteLineIntoGreyBox(LinearLayout l,  String lineCode, String platformNum, LRStation nextStation){

        int lineMarkerResId, platformCircleResId, textColor;
        lineMarkerResId = P2PJP_LineInfo.getLRLineMarker(lineCode);
        platformCircleResId = P2PJP_LineInfo.getLRPlatformCircle(lineCode);
        textColor = mContext.getResources().getColor(P2PJP_LineInfo.getLRTextColor(lineCode));

        String tempString1 = "", tempString2 = "";
        if(nextStation != null){
            tempString1 = "往 " + nextStation.getNameTC();
            tempString2 = "to " + nextStation.getNameEN();
        }
        P2PJP_LR_InterchangeRouteLineCell cell = new P2PJP_LR_InterchangeRouteLineCell(mContext);
        // The argument order is platform, English text, Chinese text, colour, platform circle,
        // then marker.
        cell.inflateView(platformNum, tempString2, tempString1, textColor, platformCircleResId, lineMarkerResId);
        l.addView(cell.getView());
    }

    /**
     * Start station
     * @param fromStation Station
     * @param path     	  LRPath
     */
    public void inflateViewStart(LRStation fromStation, ObmeRo.LRPath path, List<LRStation> stations, List<String> lineID) {

        // A call for the wrong cell type returns without touching the view.
        if(type != CELL_TYPE.START){
            return;
        }
        // The tag carries the station ID so the view can be identified later.
        view.setTag(fromStation.getID());
        String separator, str2;
        separator = mContext.getString(R.string.talkback_lrl_jp_detail_from_station_description_and);
        str2 = "";

        LinearLayout layoutBottomLine = this.layoutBottomLine;
        layoutTopLine.removeAllViews();
        layoutBottomLine.removeAllViews();

        // A start station draws only the bottom strip, for the lines leaving it; the top strip is
        // hidden further down.
        for (int i = 0; i < lineID.size(); i++){
            int resId = P2PJP_LineInfo.getLRLineColor(lineID.get(i));
            drawLine(layoutBottomLine, resId, i == lineID.size() - 1);
        }

        layoutPaths.removeAllViews();

        // stations is read by step index, so it must hold at least as many entries as path has
        // steps. stations.get(i) is the next station for step i.
        for (int i = 0; i < path.getStep().size(); i++){
            ObmeRo.LRPathStep step = path.getStep().get(i);
            LRStation nextStation = stations.get(i);

            addRouteLineIntoGreyBox(layoutPaths, step.getLineID(), nextStation, "", i == path.getStep().size() - 1);

            // For each step this adds the line ID, a separator, the direction word chosen by
            // language plus the next station name, and another separator.
            routeNames += (step.getLineID() + separator + (Tools.getIsEng() ? "to " : "往 ") + nextStation.getName() + separator);
        }

        // The origin row always shows zero minutes.
        textViewTime.setText("0\n" + mContext.getString(R.string.Label_mins));

        tv_StationName_Zh.setText(fromStation.getNameTC());
        tv_StationName_En.setText(fromStation.getNameEN());
        imageViewRightArrow.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the space the strip occupies, so the station marker stays
        // in the same position.
        layoutTopLine.setVisibility(View.INVISIBLE);
        layoutBottomLine.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
        layoutNoInterchangeRequired.setVisibility(View.GONE);
        layoutInterchange.setVisibility(View.GONE);
        layoutAvailableRoute.setVisibility(View.VISIBLE);
        layoutNonInterchange.setVisibility(View.VISIBLE);
        imageViewDiv.setVisibility(View.VISIBLE);
        iv_StationPoint.setImageResource(R.drawable.lr_route_stop_point_l);

        // Setting a listener, even an empty one, makes the row clickable.
        view.setOnClickListener((view)->{
            // empty
        });

        // str2 is always empty here, so the second format argument adds nothing.
        accessStr = String.format(mContext.getString(R.string.p2pjp_talkback_mtr_source_station), fromStation.getName(), str2);
    }

    /**
     * Interchange station
     */
    @SuppressLint("StringFormatMatches")
    public void inflateViewInterchange(LRStation fromStation, ObmeRo.LRPath path, List<LRStation> stations, List<String> lineID_fromStation_fromPreStation_, List<String> lineID_fromStation_toNextStation_) {

        if(type != CELL_TYPE.INTERCHANGE){
            return;
        }
        view.setTag(fromStation.getID());
        layoutTopLine.removeAllViews();
        layoutBottomLine.removeAllViews();

        // The top strip shows the lines arriving from the previous station, and the bottom strip
        // shows the lines leaving toward the next one.
        for (int i = 0; i < lineID_fromStation_fromPreStation_.size(); i++){
            int resId = P2PJP_LineInfo.getLRLineColor(lineID_fromStation_fromPreStation_.get(i));
            drawLine(layoutTopLine, resId, i == lineID_fromStation_fromPreStation_.size() - 1);
        }

        for (int i = 0; i < lineID_fromStation_toNextStation_.size(); i++){
            int resId = P2PJP_LineInfo.getLRLineColor(lineID_fromStation_toNextStation_.get(i));
            drawLine(layoutBottomLine, resId, i == lineID_fromStation_toNextStation_.size() - 1);
        }

        layoutPaths.removeAllViews();
        // Keep the first two children and drop any previously added route lines
        if (layoutInterchange.getChildCount() > 2){
            layoutInterchange.removeViews(2, layoutInterchange.getChildCount() - 2);
        }
        // Each path step adds one row after the two kept children, pairing step i with
        // stations.get(i).
        for (int i = 0; i < path.getStep().size(); i++){
            ObmeRo.LRPathStep step = path.getStep().get(i);
            LRStation nextStation = stations.get(i);

            addInterchangeRouteLineIntoGreyBox(layoutInterchange, step.getLineID(), step.getPlatform(), nextStation);
        }

        // For example, a path time of "12" shows "~12" on the first line and the minutes label on
        // the second.
        textViewTime.setText("~" + path.getTime() + "\n" + mContext.getString(R.string.Label_mins));

        tv_StationName_Zh.setText(fromStation.getNameTC());
        tv_StationName_En.setText(fromStation.getNameEN());
        imageViewRightArrow.setVisibility(View.VISIBLE);
        layoutTopLine.setVisibility(View.VISIBLE);
        layoutBottomLine.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
        layoutNoInterchangeRequired.setVisibility(View.VISIBLE);
        layoutInterchange.setVisibility(View.VISIBLE);
        layoutAvailableRoute.setVisibility(View.VISIBLE);
        layoutNonInterchange.setVisibility(layoutPaths.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        imageViewDiv.setVisibility(layoutPaths.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        iv_StationPoint.setImageResource(R.drawable.lr_route_stop_point_l);

        view.setOnClickListener((view)->{
            // empty
        });

        String talkbackStr = "";
        // The spoken text describes only the first step (its platform, its line ID and
        // stations.get(0)). A path with no steps makes get(0) throw.
        talkbackStr = String.format(mContext.getString(R.string.talkback_jp_detail_interchange_station_description), fromStation.getName(), path.getStep().get(0).getPlatform(), path.getStep().get(0).getLineID(), (Tools.getIsEng() ? "to " : "往") + stations.get(0).getName());

        accessStr += talkbackStr;
    }

    /**
     * Destination station
     */
    public void inflateViewEnd(LRStation fromStation, ObmeRo.LRPath path, List<String> lineID) {

        // A call for the wrong cell type returns without touching the view.
        if(type != CELL_TYPE.END){
            return;
        }
        view.setTag(fromStation.getID());
        String str2;
        str2 = "";

        textViewTime.setText("~" + path.getTime() + "\n" + mContext.getString(R.string.Label_mins));

        // Only the incoming lines are drawn, on the top strip; the bottom strip is hidden below.
        for (int i = 0; i < lineID.size(); i++){
            int resId = P2PJP_LineInfo.getLRLineColor(lineID.get(i));
            drawLine(layoutTopLine, resId, i == lineID.size() - 1);
        }

        layoutPaths.removeAllViews();

        tv_StationName_Zh.setText(fromStation.getNameTC());
        tv_StationName_En.setText(fromStation.getNameEN());
        imageViewRightArrow.setVisibility(View.VISIBLE);
        layoutTopLine.setVisibility(View.VISIBLE);
        layoutBottomLine.setVisibility(View.INVISIBLE);
        // The destination row has no shadow and no route box; layoutAvailableRoute is set to GONE.
        shadow.setVisibility(View.INVISIBLE);
        layoutNoInterchangeRequired.setVisibility(View.VISIBLE);
        layoutInterchange.setVisibility(View.VISIBLE);
        layoutAvailableRoute.setVisibility(View.GONE);
        layoutNonInterchange.setVisibility(View.VISIBLE);
        imageViewDiv.setVisibility(View.VISIBLE);
        iv_StationPoint.setImageResource(R.drawable.lr_route_stop_point_l);

        view.setOnClickListener((view)->{
            // empty
        });

        // The exit text is appended to whatever accessStr already holds, with an empty second
        // argument.
        accessStr += String.format(mContext.getString(R.string.p2pjp_talkback_exit_at_station_exit), fromStation.getName(), str2);
    }

    /**
     * The description is reapplied on every call, so it reflects whichever inflate method ran
     * before.
     */
    public View getView() {
        AccessibilityTool.setContentDescription(view, accessStr, AccessibilityTool.DescriptionType.NORMAL, mContext);
        return view;
    }

}
