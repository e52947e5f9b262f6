/*
 * Shows a light-rail station row: its name, an optional history icon and outlined route badges in
 * a grid. bind stores the station and the flag, sets the name, rebuilds the grid through
 * setUpLRIconCol and writes the spoken description. The badges fill the first grid row four at a
 * time, and computeColumnPadding shifts the rest to the right.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

import app.transit.ui.LineResources;

import utilV2.AccessibilityUtils;

public class LRStationCell extends RelativeLayout {
    private AutoResizeTextView label;
    private GridLayout iconGrid;
    private ImageView historyIcon;
    private LRStation station;
    private boolean inactive = false; // when set, no line icons are shown

    public LRStationCell(Context context) {
        super(context);
    }

    public LRStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns how many columns the second grid row is shifted, so its badges line up on the right.
     */
    private int computeColumnPadding(int spanCount, int itemCount) {
        // 如果item数量小於等於列数，不需要padding
        if (itemCount <= spanCount) {
            return 0;
        }

        // 計算最後一行的item數量
        int itemsInLastRow = (itemCount - spanCount) % spanCount;

        // 如果最後一行是滿的，不需要padding
        if (itemsInLastRow == 0) {
            return 0;
        }

        // 計算需要padding的列數
        return spanCount - itemsInLastRow;
    }

    public static void bindStation(LRStationCell row, LRStation sta, Boolean isActive, Boolean showHistoryIcon) {
        if (sta != null) {
            // As in the heavy-rail cell, the computed value lands in bind's inactive parameter:
            // null or true hides all badges and only false shows them. showHistoryIcon must not be
            // null.
            row.bind(sta, isActive == null || isActive, showHistoryIcon);
        }
    }

    private void setText(String text) {
        label.setText(text);
        label.requestLayout();
    }

    // 為每條路綫名稱建立圖示
    @SuppressLint("MissingInflatedId")
    private void setUpLRIconCol(Boolean showHistoryIcon) {
        String[] lineList = station.getLines();
        iconGrid.removeAllViews();
        // 第二行的偏移量
        int secondRowOffset = computeColumnPadding(4, lineList.length);
        for (int i = 0; i < lineList.length; i++) {
            if (!inactive) {
                // Inflated with no parent, so the grid layout params are built and set by hand
                // below.
                View lineNameView = LayoutInflater.from(getContext()).inflate(R.layout.v3_lr_station_cell_info, null);
                TextView tv = lineNameView.findViewById(R.id.nameTv);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.leftMargin = ScreenUtils.dpToPx(getContext(), 2);
                // 每行4列
                if (i < 4) {
                    // 设置第一行的布局参数
                    params.rowSpec = GridLayout.spec(0);
                    // 设置指定列的布局参数
                    params.columnSpec = GridLayout.spec(i);
                } else {
                    params.topMargin = ScreenUtils.dpToPx(getContext(), 4);
                    // 设置第二行的布局参数
                    params.rowSpec = GridLayout.spec(1);
                    // 设置指定列的布局参数
                    // 動態計算第二行的列位置
                    int secondRowColumn = (i - 4) + secondRowOffset;
                    params.columnSpec = GridLayout.spec(secondRowColumn);
                }
                lineNameView.setLayoutParams(params);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // 設置形狀為矩形
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // 設置圓角半徑
                gradientDrawable.setCornerRadius(30f);
                // 設置背景顏色
                int bgColor = getContext().getColor(R.color.white);
                gradientDrawable.setColor(bgColor);
                int smallColor = LineResources.lrlResultLineColor(lineList[i]);
                String showName = lineList[i];
                tv.setText(showName);
                gradientDrawable.setStroke(ScreenUtils.dpToPx(getContext(), 2), getContext().getColor(smallColor));

                tv.setBackground(gradientDrawable);
                iconGrid.addView(lineNameView);
            }
        }
    }

    public void bind(LRStation station, boolean inactive, Boolean showHistoryIcon) {
        this.station = station;
        this.inactive = inactive;
        if (showHistoryIcon) {
            historyIcon.setVisibility(VISIBLE);
        }
        setText(station.getName());
        setUpLRIconCol(showHistoryIcon);
        // Built after setText, from the label and the station's lines.
        AccessibilityUtils.setDescription(this, label.getText().toString() + " " + station.getLinesForVI(), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        label = findViewById(R.id.tvLabel);
        iconGrid = findViewById(R.id.gridLayout);
        historyIcon = findViewById(R.id.history_icon);
    }
}
