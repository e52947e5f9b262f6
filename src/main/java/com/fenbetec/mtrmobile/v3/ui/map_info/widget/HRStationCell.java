/*
 * Shows a heavy-rail station row: its name, an optional history icon and coloured line badges
 * split over two rows. bind stores the station and the flag, sets the text, rebuilds the badges
 * through populateLines, then writes the spoken description from the label and the station's
 * lines. The child views come from onFinishInflate, so the cell must be inflated from a layout
 * before binding.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.TextViewStyles;

import app.transit.ui.LineResources;

import java.util.Comparator;
import java.util.List;

import utilV2.AccessibilityUtils;

public class HRStationCell extends RelativeLayout {
    private AutoResizeTextView label;
    private ImageView historyIcon;
    private LinearLayout row1;
    private LinearLayout row2;
    public HRStation station;
    private boolean inactive = false; // when set, no line badges are shown

    public HRStationCell(Context context) {
        super(context);
    }

    public HRStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void bindStation(HRStationCell row, HRStation sta, Boolean isActive, Boolean showHistoryIcon) {
        if (sta != null) {
            // The computed value goes into bind's inactive parameter, so a null or true isActive
            // hides all badges and only false shows them. A null station is ignored, while
            // showHistoryIcon must not be null because bind unboxes it.
            row.bind(sta, isActive == null || isActive, showHistoryIcon);
        }
    }

    private void setText(String text) {
        label.setText(text);
        label.requestLayout();
    }

    private void populateLines() {
        // Both rows are emptied first so a rebind never stacks badges, and an inactive cell stops
        // here with them empty.
        row1.removeAllViews();
        row2.removeAllViews();
        if (inactive) {
            return;
        }
        List<Line> lineList = station.getLineObjects();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sorts by alias, ignoring case, on API 24 and up; older devices keep the order
            // getLineObjects returns.
            lineList.sort(Comparator.comparing(Line::getAlias, String.CASE_INSENSITIVE_ORDER));
        }
        for (int i = 0; i < lineList.size(); i++) {
            if (!inactive) {
                TextView tv = new TextView(getContext());
                // 設置字體顏色
                int color = getContext().getColor(R.color.white);
                tv.setTextColor(color);
                int padding = ScreenUtils.dpToPx(getContext(), 6);
                int paddingTop = ScreenUtils.dpToPx(getContext(), 1);
                int paddingBottom = ScreenUtils.dpToPx(getContext(), 2);
                tv.setPadding(padding, paddingTop, padding, paddingBottom);
                TextViewStyles.applyBoldPx12(tv);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ScreenUtils.dpToPx(getContext(), 2);
                tv.setLayoutParams(params);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // 設置形狀為矩形
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // 設置圓角半徑
                gradientDrawable.setCornerRadius(8f);
                // 設置背景顏色
                int bgColor = LineResources.lineColor(lineList.get(i).getAlias());
                gradientDrawable.setColor(getContext().getColor(bgColor));
                // English shows the alias; other languages show the Traditional Chinese name.
                if (MtrUtils.isEnglish()) {
                    tv.setText(lineList.get(i).getAlias());
                } else {
                    tv.setText(lineList.get(i).getNameTC());
                }
                tv.setBackground(gradientDrawable);
                // The first three badges fill row1 and the rest go to row2, so five lines give
                // three above and two below.
                if (i < 3) {
                    row1.addView(tv);
                } else {
                    // params is the same object already set on tv, so this margin still takes
                    // effect.
                    params.topMargin = ScreenUtils.dpToPx(getContext(), 4);
                    row2.addView(tv);
                }
            }
        }
    }

    public void bind(HRStation station, boolean inactive, Boolean showHistoryIcon) {
        this.station = station;
        this.inactive = inactive;
        // true turns the icon on; false leaves its visibility as it was.
        if (showHistoryIcon) {
            historyIcon.setVisibility(VISIBLE);
        }
        setText(station.getName());
        populateLines();
        // Runs after setText so the description reads the new label, followed by the station's
        // line aliases.
        AccessibilityUtils.setDescription(this, label.getText().toString() + " " + station.getLinesAliasForVI(), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        label = findViewById(R.id.tvLabel);
        historyIcon = findViewById(R.id.history_icon);
        row1 = findViewById(R.id.row1);
        row2 = findViewById(R.id.row2);
    }
}
