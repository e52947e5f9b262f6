/*
 * Builds a route result card from an inflated layout, with colored line strips in a top and a
 * bottom row, an expandable list of station views, and a station count. The constructor inflates
 * the layout, finds the views and draws one strip per color. Callers then add stations with
 * addStation and get the card through getRootView. Tapping the expand row flips the list's
 * visibility together with the arrow and station point icons.
 */
package app.transit.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import java.util.List;

import app.line.LineResources;
import util.ViewUtils;

public class RouteResultView {
    private View rootView;
    private Context context;
    private TextView countText;
    private TextView timeText;
    private TextView timeRemarkText;
    private LinearLayout contentLayout;
    private Boolean expandedByDefault;
    /**
     * Counts the views added by addStation; the count shown on screen is one more than this.
     */
    private int stationCount = 0;
    private ImageView stationPointIcon;

    public RouteResultView(Context context, List<String> topLineColors, List<String> bottomLineColors, Boolean expandedByDefault) {
        this.context = context;
        this.expandedByDefault = expandedByDefault;

        rootView = LayoutInflater.from(context).inflate(R.layout.v3_lr_route_result_root, null);

        countText = rootView.findViewById(R.ViewIds.count);
        timeText = rootView.findViewById(com.parse.R.IdResources.time);
        timeRemarkText = rootView.findViewById(R.ViewIds.timeRemark);
        contentLayout = rootView.findViewById(R.ViewIds.root);

        stationPointIcon = rootView.findViewById(R.ViewIds.iv_StationPoint);
        
        LinearLayout topLineLayout = rootView.findViewById(R.ViewIds.layoutTopLine);
        LinearLayout bottomLineLayout = rootView.findViewById(R.ViewIds.layoutBottomLine);
        LinearLayout expandButton = rootView.findViewById(R.ViewIds.expand_ll);
        ImageView crowIcon = rootView.findViewById(R.ViewIds.crow);
        
        // The expand row passes the arrow icon so that toggleExpand can swap its drawable.
        ViewUtils.setClickListener(expandButton, v -> toggleExpand(crowIcon, v));
        
        // Each color name goes through LineResources.getLrResultColor and is drawn in list order;
        // an empty list leaves that row empty.
        for (int i = 0; i < bottomLineColors.size(); i++) {
            addLineSegment(bottomLineLayout, LineResources.getLrResultColor(bottomLineColors.get(i)), i, bottomLineColors.size());
        }
        for (int i = 0; i < topLineColors.size(); i++) {
            addLineSegment(topLineLayout, LineResources.getLrResultColor(topLineColors.get(i)), i, topLineColors.size());
        }
    }

    /**
     * A lone line uses the wider draw_max_line_color width. With several lines, each is
     * draw_line_color wide and all but the last get a right margin; for three lines, indices 0 and
     * 1 get the margin and index 2 gets none.
     */
    private void addLineSegment(LinearLayout lineLayout, int lineColor, int index, int totalLines) {
        int viewWidthID = R.dimen.draw_line_color;
        if (totalLines == 1) {
            viewWidthID = R.dimen.draw_max_line_color;
        }
        int v = context.getResources().getDimensionPixelSize(viewWidthID);

        View line = new View(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(v, ViewGroup.LayoutParams.MATCH_PARENT);
        if (totalLines == 1 || index == totalLines - 1) {
            p.rightMargin = 0;
        } else {
            p.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.draw_margin_line_color);
        }
        line.setBackgroundResource(lineColor);
        lineLayout.addView(line, p);
    }

    private void toggleExpand(ImageView stateView, View v) {
        // The arrow and the station point icon are set from the new visibility, so all three agree
        // after a tap; the point icon becomes INVISIBLE rather than GONE, so it keeps its space.
        contentLayout.setVisibility(contentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        stateView.setBackgroundResource(contentLayout.getVisibility() == View.VISIBLE ? R.drawable.v3_lr_up_crow : R.drawable.v3_lr_down_crow);
        stationPointIcon.setVisibility(contentLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    public void addStation(View station) {
        stationCount++;
        contentLayout.addView(station);
        // Shows stationCount plus one, so after the first station is added the count reads 2.
        countText.setText(String.format(context.getString(R.string.v3_station_count_tip), stationCount + 1 + ""));
    }

    public void hideTimes(String s1) {
        timeText.setVisibility(View.GONE);
        timeRemarkText.setVisibility(View.GONE);
    }

    public View getRootView() {
        return rootView;
    }
}
