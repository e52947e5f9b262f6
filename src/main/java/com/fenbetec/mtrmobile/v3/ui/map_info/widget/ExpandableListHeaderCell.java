/*
 * Renders one collapsible line row: a header with the line's label, colour strip and arrow, and
 * below it one child row per station of that line. bind sets the header, rebuilds the station rows
 * through populateChildren, then applies the expanded state, forcing it open when a row matches
 * the remembered selected station. Child views are looked up in onFinishInflate, so the cell must
 * come from a layout and be bound before the header is tapped. A tap toggles the bound entry's
 * selected flag, which doubles as the expanded flag, and mirrors it into any bound LineInfo.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;
import ui.StationOrPoiWrapper;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Map;

import app.transit.ui.LineResources;
import app.map.model.LineEntry;
import app.attraction.model.LineInfo;
import app.location2.PoiItem;

import utilV2.AccessibilityUtils;

public class ExpandableListHeaderCell extends FrameLayout {

    private TextView label;
    private RoundWrapperView lineLeft;
    private ImageView arrow;
    private LinearLayout lineNameLayout;
    private LinearLayout childContainer;

    private LineEntry data;
    // The LineInfo row bound through bind(LineInfo, ...); its selected flag follows the header's.
    private LineInfo boundInfo;
    /**
     * Kept across binds; a later bind with an empty id leaves the previous one in place.
     */
    private String selectedStationId;
    /**
     * Colour resource chosen in bind and reused for every child's strip, so bind must set it
     * before populateChildren runs.
     */
    private int lineBackgroundRes;
    /**
     * Set by populateChildren when a child row matches selectedStationId; bind reads it to force
     * the row open.
     */
    private String selectedAlias;

    public ExpandableListHeaderCell(Context context) {
        super(context);
    }

    public ExpandableListHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Forwards the clicked station to the listener and tracks the click
    private static void onStationClick(AbstractStation station, MapInfoAdapter.OnStationClickListener listener, View v) {
        // A row with no looked-up station is still tracked but never reaches the listener.
        if (station != null) {
            listener.onStationClick(PoiItem.of(station));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setAccessibility(String text) {
        AccessibilityUtils.setDescription(label, text, AccessibilityUtils.AccessibilityRole.LIST_BUTTON, getContext());
        AccessibilityUtils.setAccessibilityFocusable(arrow, true);
    }

    private void setHalfTransparentBackground(View view) {
        // 創建 ColorMatrix 並設置 alpha 值
        float alpha = 0.2f; // 設置透明度值
        ColorMatrix colorMatrix = new ColorMatrix();
        // Scales only the alpha channel, so colours stay the same and a fully opaque 255 becomes
        // 51.
        colorMatrix.setScale(1, 1, 1, alpha);

        // 創建 ColorMatrixColorFilter 並應用到 View 的背景上
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        // Filters the view's current background, so the view needs one set beforehand.
        view.getBackground().setColorFilter(filter);
    }

    // Expand or collapse the view
    private void setIsExpanded(boolean isExpanded) {
        if (isExpanded) {
            childContainer.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.v3_lr_up_crow);
            // While open, the spoken text is the label plus the collapse hint; while closed, it is
            // the label plus the expand hint.
            setAccessibility(label.getText().toString() + getContext().getString(R.string.talkback_lr_line_collapse));
        } else {
            childContainer.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.v3_lr_down_crow);
            setAccessibility(label.getText().toString() + getContext().getString(R.string.talkback_lr_line_expand));
        }
    }

    // Populate station children
    // 這裡是每個 station row
    public void populateChildren(LineEntry groupItem, MapInfoAdapter.OnStationClickListener listener) {
        childContainer.removeAllViews();
        // Cleared along with the old rows, so a match from an earlier bind cannot force this line
        // open.
        selectedAlias = null;
        StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
        for (int con = 0; con < groupItem.line.stationIDs.length; con++) {
            String stationId = groupItem.line.stationIDs[con];
            AbstractStation abstractStation = null;
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.cell_expandable_list_child_item, null);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(getContext(), 48));
            childView.setLayoutParams(params);
            TextView nameView = childView.findViewById(R.id.label);
            ImageView isSelectView = childView.findViewById(R.id.ivTick);
            // A matching row shows its tick, marks the whole group selected and records the line
            // alias for bind.
            if (stationId.equals(selectedStationId)) {
                isSelectView.setVisibility(View.VISIBLE);
                groupItem.selected = true;
                selectedAlias = groupItem.line.alias;
            } else {
                isSelectView.setVisibility(View.INVISIBLE);
            }
            RoundWrapperView childLineView = childView.findViewById(R.id.lineleft);

            // index 1 resolves the id in the HR station list and index 2 in the LR list; any other
            // index leaves the name blank and the station null.
            if (groupItem.index == 1) {
                HRStation hrStation = stationBaseInfo.getHRStationsResponse().getStation(stationId);
                abstractStation = hrStation;
                nameView.setText(MtrUtils.isEnglish() ? abstractStation.getNameEN() : abstractStation.getNameTC());
                childLineView.setBackgroundResource(lineBackgroundRes);
                // extras maps a station id to the text for phoneNoView; a missing or empty entry
                // shows "-", and without extras the view keeps its layout visibility.
                if (groupItem.extras != null) {
                    Map<String, String> extras = groupItem.extras;
                    String phoneNoStr = extras.get(stationId);
                    TextView phoneNoTv = childView.findViewById(R.id.phoneNoView);
                    phoneNoTv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(phoneNoStr)) {
                        phoneNoTv.setText(phoneNoStr);
                    } else {
                        phoneNoTv.setText("-");
                    }
                }
            } else if (groupItem.index == 2) {
                LRStation lrStation = stationBaseInfo.getLRStationsResponse().getStation(stationId);
                abstractStation = lrStation;
                nameView.setText(MtrUtils.isEnglish() ? abstractStation.getNameEN() : abstractStation.getNameTC());
                childLineView.setBackgroundResource(lineBackgroundRes);
            }
            setHalfTransparentBackground(childLineView);
            // Effectively final copy, so the lambda captures this row's station.
            AbstractStation clickedStation = abstractStation;
            childView.setOnClickListener((v) -> onStationClick(clickedStation, listener, v));
            childContainer.addView(childView);
        }
    }

    // Bind data and update UI
    public void bind(LineEntry groupItem, boolean isExpanded, MapInfoAdapter.OnStationClickListener listener, String selectedStationId) {
        data = groupItem;
        // Cleared so a plain LineEntry bind never writes into a LineInfo from an earlier bind; the
        // LineInfo overload sets it again afterwards.
        boundInfo = null;
        setTag(groupItem);
        Line line = groupItem.line;

        // index 1 labels the row by name with the HR colour lookup, and index 2 by alias with the
        // LR one; other indexes keep the previous label and colour.
        if (groupItem.index == 1) {
            label.setText(line.getName());
            lineBackgroundRes = LineResources.lineColor(line.getAlias());
            lineLeft.setBackgroundResource(lineBackgroundRes);
        } else if (groupItem.index == 2) {
            label.setText(line.getAlias());
            lineBackgroundRes = LineResources.lrlResultLineColor(line.getAlias());
            lineLeft.setBackgroundResource(lineBackgroundRes);
        }
        // selectedStationId must not be null, since isEmpty is called on it.
        if (!selectedStationId.isEmpty()) {
            this.selectedStationId = selectedStationId;
        }
        populateChildren(groupItem, listener);
        // Applies the requested state first; the block below may then override it to open.
        setIsExpanded(isExpanded);
        if (line.alias != null) {
            // populateChildren only ever records this same line's alias, so this holds whenever a
            // child matched and the alias is non-null.
            if (selectedAlias != null && line.alias.equals(selectedAlias)) {
                groupItem.selected = true;
                setIsExpanded(true);
            }
        }
    }

    /**
     * The same for the line rows of StationListAdapter (LineInfo); a tapped station reaches its
     * listener as a StationOrPoiWrapper.
     */
    public void bind(LineInfo groupItem, boolean isExpanded, StationListAdapter.OnIndexDisplayItemClickListener listener, String selectedStationId) {
        // Adapts the LineInfo into a fresh LineEntry with its index, line, selected flag and
        // attributes as extras. The listener is wrapped so a tapped PoiItem goes out as a
        // StationOrPoiWrapper of its raw POI.
        LineEntry entry = new LineEntry(groupItem.index, groupItem.line, groupItem.selected);
        entry.extras = groupItem.attributes;
        bind(entry, isExpanded, item -> listener.onIndexDisplayItemClick(StationOrPoiWrapper.of(item.getRawPoi())), selectedStationId);
        // Copies back any selection that bind made, then stores boundInfo last because the inner
        // bind nulls it.
        groupItem.selected = entry.selected;
        boundInfo = groupItem;
    }

    public static void updateData(ExpandableListHeaderCell cell, LineEntry item) {
    }

    /**
     * Binding adapter of the line row's layout: the row follows its line's expanded (selected)
     * flag. The adapters bind the row's content through bind(); with no item nothing changes.
     */
    public static void refreshHeader(ExpandableListHeaderCell cell, LineInfo item) {
        // The childContainer check skips a cell whose onFinishInflate has not run yet.
        if (cell != null && item != null && cell.childContainer != null) {
            cell.setIsExpanded(item.selected);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen here rather than in the constructors, so every method that touches these
        // views needs the layout inflated first.
        label = findViewById(R.id.label);
        lineLeft = findViewById(R.id.lineleft);
        arrow = findViewById(R.id.btnArrow);
        childContainer = findViewById(R.id.childRootView);
        lineNameLayout = findViewById(R.id.lineNameLl);
        lineNameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is set only by bind, so a tap before the first bind would fail; the
                // selected flag doubles as the expanded state.
                data.selected = !data.selected;
                if (boundInfo != null) boundInfo.selected = data.selected;
                setIsExpanded(data.selected);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static LineEntry getData(ExpandableListHeaderCell instance) {
        return instance.data;
    }

    static void setExpandedState(ExpandableListHeaderCell instance, boolean isExpanded) {
        instance.setIsExpanded(isExpanded);
    }
}
