/*
 * Builds one route-result card and hands its root view to the caller through getRootView. The
 * constructor inflates the layout and looks up its views. It then draws one colored bar per entry
 * of the bottom and top line lists and wires the expand row. After that, callers append station
 * views with addStation, which also refreshes the count label. toggleExpand flips the station list
 * between shown and hidden and keeps the arrow icon and the station dot consistent with it.
 */
package app.cyrania;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.transit.ui.LineResources;

import java.util.List;

public class RouteResultView {
    private TextView countText;
    private TextView timeText;
    private TextView timeRemarkText;
    private View rootView;
    private LinearLayout routeRoot;
    private ImageView stationPoint;
    private Context context;
    /**
     * Counts only views added through addStation. The label shows one more than this value.
     */
    private int stationCount = 0;
    private Boolean collapsed;

    public RouteResultView(Context context, List topLines, List bottomLines, Boolean collapsed) {
        this.context = context;
        this.collapsed = collapsed;
        // Inflated without a parent, so nothing is attached until the caller adds getRootView() to
        // a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.v3_lr_route_result_root, null);
        View expand_ll;
        ImageView crow;
        this.countText = (TextView) rootView.findViewById(R.id.count);
        this.timeText = (TextView) rootView.findViewById(R.id.time);
        this.timeRemarkText = (TextView) rootView.findViewById(R.id.timeRemark);
        this.routeRoot = (LinearLayout) rootView.findViewById(R.id.root);
        this.stationPoint = (ImageView) rootView.findViewById(R.id.iv_StationPoint);
        LinearLayout layout_Top_line = (LinearLayout) rootView.findViewById(R.id.layoutTopLine);
        LinearLayout layout_bottom_line = (LinearLayout) rootView.findViewById(R.id.layoutBottomLine);
        expand_ll = (LinearLayout) rootView.findViewById(R.id.expand_ll);
        crow = (ImageView) rootView.findViewById(R.id.crow);

        expand_ll.setOnClickListener(v -> toggleExpand(crow, v));
        // Draw Bottom Line Color
        for (int i = 0; i < bottomLines.size(); i++) {
            // Entries come from a raw List and are cast to String; any non-String element throws
            // ClassCastException.
            addLineSegment(layout_bottom_line, LineResources.lrlResultLineColor((String) bottomLines.get(i)), i, bottomLines.size());
        }

        // Draw top Line Color
        for (int i = 0; i < topLines.size(); i++) {
            addLineSegment(layout_Top_line, LineResources.lrlResultLineColor((String) topLines.get(i)), i, topLines.size());
        }

    }

    // Adds one colored line segment to the given layout
    private void addLineSegment(LinearLayout layoutBottomLine, int lineColorRes, int index, int totalLines) {
        // A lone line gets the wider dimension, so a single-line route fills more width than each
        // bar of a multi-line one.
        int lineWidth = context.getResources().getDimensionPixelSize(totalLines == 1 ? R.dimen.draw_max_line_color : R.dimen.draw_line_color);
        View lineView = new View(context);
        // LinearLayout.LayoutParams(width, height)
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        // Set margin. Hide margin for single line or last line
        int marginRight = (totalLines == 1 || index == totalLines - 1)
                ? 0
                : context.getResources().getDimensionPixelSize(R.dimen.draw_margin_line_color);
        params.rightMargin = marginRight;

        lineView.setBackgroundResource(lineColorRes);
        layoutBottomLine.addView(lineView, params);
    }

    private void toggleExpand(ImageView crow, View v) {
        // The list's visibility is flipped first, and the next two lines read the new state.
        // Starting visible, the list becomes GONE, the arrow switches to the down icon and the
        // station dot becomes VISIBLE.
        routeRoot.setVisibility(routeRoot.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        crow.setBackgroundResource(routeRoot.getVisibility() == View.VISIBLE ? R.drawable.v3_lr_up_crow : R.drawable.v3_lr_down_crow);
        // INVISIBLE rather than GONE keeps the dot's space, so the row does not shift when the
        // list opens.
        stationPoint.setVisibility(routeRoot.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void addStation(View v) {
        stationCount++;
        this.routeRoot.addView(v);
        // The count is passed as a string. After two addStation calls it receives "3".
        this.countText.setText(String.format(this.context.getString(R.string.v3_station_count_tip), (stationCount + 1) + ""));
    }

    public View getRootView() {
        return rootView;
    }

    public void hideTimes(String timeRemark) {
        this.timeText.setVisibility(View.GONE);
        this.timeRemarkText.setVisibility(View.GONE);
    }
}
