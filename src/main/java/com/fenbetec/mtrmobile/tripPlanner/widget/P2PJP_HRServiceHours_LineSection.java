/*
 * Builds the service-hours table for one railway line from a map of service-hour items, keeping
 * the map's iteration order. The map constructor copies the values and calls setup. setup draws
 * the line icon and name from the first item. It then adds either a single row of dashes for
 * boarding station id "70", or a header plus one row per item with destination, first train and
 * last train. While rows are added, a spoken summary accumulates in talkbackText and is finally
 * set as the section's content description. The attribute constructor leaves items null, so only
 * the empty layout is inflated.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_HRServiceHours_ServiceHourItem;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

public class P2PJP_HRServiceHours_LineSection extends RelativeLayout {

    private Context context;

    /**
     * Filled only by the map constructor; setup reads items.get(0), so that map must hold at least
     * one item or the call throws.
     */
    public List<P2PJP_HRServiceHours_ServiceHourItem> items;
    private LinearLayout rowContainer;
    /**
     * Display density truncated to a whole number, for example 1.5 becomes 1 and 2.75 becomes 2;
     * used as each row's top margin.
     */
    private int densityPx;
    /**
     * Built up during setup, starting with the line name, then one space-separated sentence per
     * row.
     */
    private String talkbackText = "";

    public P2PJP_HRServiceHours_LineSection(Context context, LinkedHashMap temp) {
        super(context);
        densityPx = (int) getResources().getDisplayMetrics().density;
        // The map is raw, so its values are assumed to be service-hour items; the list keeps the
        // map's iteration order.
        items = new ArrayList<>(temp.values());
        setup(context);
    }

    public P2PJP_HRServiceHours_LineSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        densityPx = (int) getResources().getDisplayMetrics().density;
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.p2pjp_cell_hr_service_hour_item, this);
        if (items == null) {
            return;
        }

        P2PJP_HRServiceHours_ServiceHourItem item = items.get(0);

        ((ImageView)findViewById(R.ViewIds.lineImageView)).setBackgroundResource(P2PJP_LineInfo.getCyraNiaLineIcon(item.lineObject.getAlias()));
        ((TextView)findViewById(R.ViewIds.lineTextView)).setText(item.lineObject.getName());

        rowContainer = findViewById(R.ViewIds.rowContainer);
        // Clears any rows from the inflated layout before new ones are added.
        rowContainer.removeAllViews();

        talkbackText += item.lineObject.getName();
        // equals is called on boardingStationId, so the first item's boarding id must be non-null.
        if (item.boardingStationId.equals("70"))
            addPlaceholderRows();
        else
            addStationRows();

        // Set on the whole section so TalkBack reads one combined summary of the line.
        AccessibilityUtils.setContentDescription(this, talkbackText, AccessibilityRole.NORMAL, context);
    }

    private void addStationRows() {
        LinearLayout headerRowLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_header_row, rowContainer, false);
        rowContainer.addView(headerRowLayout);

        for (int index = 0; index < items.size(); index++) {
            P2PJP_HRServiceHours_ServiceHourItem item = items.get(index);

            LinearLayout panel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_row, rowContainer, false);

            HRStation st = item.toStationObject;
            TextView txtStationName = (TextView) panel.findViewById(R.ViewIds.stationNameTextView);

            String s = "";

            // For the AEL line the row label is chosen from destination and boarding ids instead
            // of a station name; if no id matches, the label stays empty.
            if (item.lineObject.getAlias().equals("AEL")) {
                if (item.boardingStationId.equals("47") && item.getDestination_Station_ID().equals("56")) {
                    s = getResources().getString(R.string.service_hours_ael_to_expo);
                } else if (item.getDestination_Station_ID().equals("39") || item.getDestination_Station_ID().equals("44")) {
                    s = getResources().getString(R.string.service_hours_ael_to_city);
                } else if (item.getDestination_Station_ID().equals("56")) {
                    s = getResources().getString(R.string.service_hours_ael_to_airport_expo);
                }
            } else {
                s = String.format("%s %s", getResources().getString(R.string.service_hours_interchage_to), st.getName());
            }
            txtStationName.setText(s);

            ((TextView)panel.findViewById(R.ViewIds.firstTrainTextView)).setText(item.toStation.getFirstTrain());
            ((TextView)panel.findViewById(R.ViewIds.lastTrainTextView)).setText(item.toStation.getLastTrain());


            // On the last item a 1dp line view is added before its row, so the separator sits
            // above the final row, not below it.
            if (index == items.size() - 1) {
                ImageView dottedLine = new ImageView(getContext());
                dottedLine.setImageResource(R.color.line);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(1));
                dottedLine.setLayoutParams(layoutParams);

                rowContainer.addView(dottedLine);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 1*densityPx, 0, 0);

            panel.setLayoutParams(layoutParams);

            rowContainer.addView(panel);

            // add talk back
            String firstTrainTxt = "";
            String lastTrainTxt = "";
            // Times are expected as hour:minute; for example "06:05" gives 6 and 5, with the three
            // leading fields passed as -1, and the last flag requests Chinese wording when the app
            // is not in English.
            try {
                String[] firstTrainSplit = item.toStation.getFirstTrain().split(":");
                firstTrainTxt = AccessibilityUtils.formatTalkbackTime(-1, -1, -1, Integer.parseInt(firstTrainSplit[0]), Integer.parseInt(firstTrainSplit[1]), !AppUtils.isEnglish());

                String[] lastTrainSplit = item.toStation.getLastTrain().split(":");
                lastTrainTxt = AccessibilityUtils.formatTalkbackTime(-1, -1, -1, Integer.parseInt(lastTrainSplit[0]), Integer.parseInt(lastTrainSplit[1]), !AppUtils.isEnglish());
            } catch (Exception ex) {
                // first/last train time not in the format of 00:00
                firstTrainTxt = "";
                // Both times are blanked together, even if the first one parsed before the
                // failure, for example when a time has no colon or a non-numeric part.
                lastTrainTxt = "";
            }

            // The sentence template takes the row label, then the first and last train times.
            talkbackText += " " + String.format(context.getResources().getString(R.string.talkback_service_hours_first_last_train), s, firstTrainTxt, lastTrainTxt);
        }

    }

    /**
     * Stands in for the per-item rows: one centred row of dashes under the header.
     */
    private void addPlaceholderRows() {
        LinearLayout headerRowLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_header_row, rowContainer, false);
        rowContainer.addView(headerRowLayout);

        LinearLayout panel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_row, rowContainer, false);

        TextView txtStationName = (TextView) panel.findViewById(R.ViewIds.stationNameTextView);
        ((TextView)panel.findViewById(R.ViewIds.firstTrainTextView)).setText("-");
        ((TextView)panel.findViewById(R.ViewIds.lastTrainTextView)).setText("-");

        txtStationName.setText("-");
        txtStationName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        rowContainer.addView(panel);

        String notAvailTalkback = context.getResources().getString(R.string.talkback_fare_not_available);
        // The spoken text leaves the label empty and uses the not-available string for both times.
        talkbackText += " " + String.format(context.getResources().getString(R.string.talkback_service_hours_first_last_train), "", notAvailTalkback, notAvailTalkback);
    }
}
