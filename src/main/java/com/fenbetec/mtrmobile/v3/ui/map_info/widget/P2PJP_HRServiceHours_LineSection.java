/*
 * Builds a service-hours card for one line. The card has a coloured line badge, then either a
 * placeholder row or a header plus one row per station entry with first and last train times. The
 * LinkedHashMap constructor copies the map values into lineSections in insertion order, then calls
 * setup. The attribute constructor calls setup while lineSections is still null, so only the empty
 * layout is inflated. setup takes the line, colour and direction from the first entry, and the row
 * builders append to accessibilityText, which setup applies to the whole view at the end.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.p2pjp.StationHoursEntry;
import app.transit.ui.LineResources;
import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class P2PJP_HRServiceHours_LineSection extends RelativeLayout {
    private Context context;
    private LinearLayout rowContainer;
    /**
     * Holds entries in map order, each cast to StationHoursEntry; it must be set before setup
     * runs.
     */
    public List lineSections;
    /**
     * Screen density truncated to whole pixels and used as the top margin of each data row, e.g.
     * density 2.75 gives 2px.
     */
    private int density = (int)getResources().getDisplayMetrics().density;
    /**
     * Spoken text that starts with the line name and gains one sentence per row.
     */
    private String accessibilityText = "";

    private void addNoServiceRow(){
        LinearLayout headerRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_header_row1, rowContainer, false);
        rowContainer.addView(headerRow);

        LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_row1, rowContainer, false);
        TextView stationNameTextView = row.findViewById(R.id.stationNameTextView);
        TextView firstTrainTextView = row.findViewById(R.id.firstTrainTextView);
        TextView lastTrainTextView = row.findViewById(R.id.lastTrainTextView);
        // A single centred dash row; the spoken text uses an empty station and the not-available
        // string for both times.
        stationNameTextView.setGravity(Gravity.CENTER);
        stationNameTextView.setText("-");
        firstTrainTextView.setText("-");
        lastTrainTextView.setText("-");

        rowContainer.addView(row);
        String na = context.getResources().getString(R.string.talkback_fare_not_available);
        String talkBackTemp = String.format(context.getResources().getString(R.string.talkback_service_hours_first_last_train),
                "", na, na);
        accessibilityText = accessibilityText + " " + talkBackTemp;
    }

    private void addLineRows(int colorRId) {
        // 添加表头行
        LinearLayout headerRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_header_row1, rowContainer, false);
        rowContainer.addView(headerRow);

        // 添加数据行
        for (int i = 0; i < lineSections.size(); i++) {
            StationHoursEntry entry = (StationHoursEntry) lineSections.get(i);
            HRStation stationInfo = entry.hrStation;
            LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_row1, rowContainer, false);
            TextView stationNameTextView = row.findViewById(R.id.stationNameTextView);

            String station = "";
            // For this alias the label depends on direction and destination ids compared as
            // strings. If none of the checks match, the station label stays empty.
            if(entry.line.getAlias().equals("AEL")){
                if(entry.direction.equals("47") && entry.getDestinationId().equals("56")){
                    station = getResources().getString(R.string.service_hours_ael_to_expo);
                }else if(entry.getDestinationId().equals("39") || entry.getDestinationId().equals("44")){
                    station = getResources().getString(R.string.service_hours_ael_to_city);
                }else if(entry.getDestinationId().equals("56")) {
                    station = getResources().getString(R.string.service_hours_ael_to_airport_expo);
                }
            }else{
                // Other lines show the interchange-to label followed by the station name.
                station = String.format("%s %s", getResources().getString(R.string.service_hours_interchage_to), stationInfo.getName());
            }

            TextView firstTrainTextView = row.findViewById(R.id.firstTrainTextView);
            firstTrainTextView.setText(entry.stationEntry.getFirstTrain());
            // Both times are drawn in the line's colour.
            firstTrainTextView.setTextColor(context.getColor(colorRId));

            TextView lastTrainTextView = row.findViewById(R.id.lastTrainTextView);
            lastTrainTextView.setText(entry.stationEntry.getLastTrain());
            lastTrainTextView.setTextColor(context.getColor(colorRId));

            // The last row gets rounded left and right corner backgrounds.
            if (i == lineSections.size()-1) {
                stationNameTextView.setBackgroundResource(R.drawable.v3_bg_first_or_last_row_left_item);
                lastTrainTextView.setBackgroundResource(R.drawable.v3_bg_first_or_last_row_right_item);
            }

            Log.e("bbbbb", station);
            stationNameTextView.setText(station);

            // This 1dp divider is added before the last row, so it sits directly above it.
            if (i == lineSections.size()-1) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.color.line);
                RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MtrUtils.dpToPx(1));
                imageView.setLayoutParams(linearLayoutParams);
                rowContainer.addView(imageView);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, density , 0,0);
            row.setLayoutParams(layoutParams);
            // The tag encodes the row position, e.g. "cellTag0" for the first entry.
            row.setTag("cellTag"+i);
            rowContainer.addView(row);

            String firstTrainTiming = "";
            String lastTrainTiming = "";
            try{
                // Times are split on ':' as hour and minute, e.g. "05:50" gives 5 and 50. The -1
                // values leave the date parts out, and the device's 12- or 24-hour setting picks
                // the format.
                String[] firstArr = entry.stationEntry.getFirstTrain().split(":");
                String firstTiming = AccessibilityUtils.formatTime(-1, -1, -1, Integer.parseInt(firstArr[0]), Integer.parseInt(firstArr[1]), android.text.format.DateFormat.is24HourFormat(context));

                String[] lastArr = entry.stationEntry.getLastTrain().split(":");
                lastTrainTiming = AccessibilityUtils.formatTime(-1, -1, -1, Integer.parseInt(lastArr[0]), Integer.parseInt(lastArr[1]), android.text.format.DateFormat.is24HourFormat(context));
                firstTrainTiming = firstTiming;
            }catch(Exception e){
                // both timings stay empty when either time cannot be parsed
                lastTrainTiming = "";
            }

            String talkBackTemp = String.format(context.getResources().getString(R.string.talkback_service_hours_first_last_train),
                    station, firstTrainTiming, lastTrainTiming);
            accessibilityText = accessibilityText + " " + talkBackTemp;
        }
    }

    private void setup(Context context) {
        this.context = context;
        // The layout is always inflated into this view, even when there is no data to show.
        LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_hr_service_hour_item1 , this);
        if (lineSections == null) {
            return;
        }

        // The first entry sets the badge, colour and direction for the whole card.
        StationHoursEntry stationHoursEntryLineSectionDto = (StationHoursEntry) lineSections.get(0);
        int lineColorRes = LineResources.lineColor(stationHoursEntryLineSectionDto.line.getAlias());
        TextView lineImageView = findViewById(R.id.lineImageView);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes the radius in pixels, not dp.
        gradientDrawable.setCornerRadius((float)8);
        gradientDrawable.setColor(context.getColor(lineColorRes));
        String lineName = "";
        // English shows the line alias; otherwise the TC name is used.
        if(LanguageManager.isEnglish()){
            lineName = stationHoursEntryLineSectionDto.line.getAlias();
        }else{
            lineName = stationHoursEntryLineSectionDto.line.getNameTC();
        }
        lineImageView.setText(lineName);
        lineImageView.setBackground(gradientDrawable);

        // 获取需要更新的LinearLayout
        rowContainer = findViewById(R.id.rowContainer);
        // Clearing removes the layout's placeholder children before rows are added.
        rowContainer.removeAllViews();
        accessibilityText = accessibilityText + stationHoursEntryLineSectionDto.line.getName();
        // Direction "70" replaces all data rows with the single dash row.
        if(stationHoursEntryLineSectionDto.direction.equals("70")){
            addNoServiceRow();
        }else{
            addLineRows(lineColorRes);
        }

        // Applied last, once every row has added its sentence.
        AccessibilityUtils.setAccessibilityDescription(this,accessibilityText,AccessibilityUtils.AccessibilityRole.NORMAL, context);
    }

    public P2PJP_HRServiceHours_LineSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public P2PJP_HRServiceHours_LineSection(Context context, LinkedHashMap lineSectionDtoMap) {
        super(context);
        // The values are copied in the map's insertion order, which sets the row order.
        lineSections = new ArrayList(lineSectionDtoMap.values());
        setup(context);
    }
}
