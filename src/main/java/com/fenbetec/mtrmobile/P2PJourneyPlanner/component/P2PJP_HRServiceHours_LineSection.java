/*
 * Builds a service-hours table for one line, with a header row and one row per destination giving
 * first and last train times. The map's values are copied into a list in the HashMap's iteration
 * order, and the first item supplies the line icon and name. While rows are added, a spoken
 * summary accumulates in VIText and becomes the content description of the whole section. When the
 * first item's boarding station id is "70", a single dash-only placeholder row replaces the
 * per-item rows.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class P2PJP_HRServiceHours_LineSection extends RelativeLayout {

    private LinearLayout rowContainer;
    /**
     * null when built from XML, which makes setup stop after inflating; row order follows the
     * HashMap, not any sort.
     */
    public List<P2PJP_HRServiceHours_ServiceHourItem> serviceHours;
    private Context context;
    /**
     * Accumulates across setup and the row builders, starting from the line name, so setup must
     * run only once per instance.
     */
    private String VIText = "";

    /**
     * Density is truncated to an int, e.g. 2.75 becomes 2 and 1.5 becomes 1, and is then used as a
     * pixel top margin between rows.
     */
    private int screenDensity;

    public P2PJP_HRServiceHours_LineSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenDensity = (int) getResources().getDisplayMetrics().density;
        setup(context);
    }

    /**
     * An empty map leaves the list empty, and setup's get(0) then throws
     * IndexOutOfBoundsException.
     */
    public P2PJP_HRServiceHours_LineSection(Context context, HashMap<String,P2PJP_HRServiceHours_ServiceHourItem> serviceHours) {
        super(context);
        screenDensity = (int) getResources().getDisplayMetrics().density;
        this.serviceHours = new ArrayList<>(serviceHours.values());
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        inflate(context, R.layout.p2pjp_cell_hr_service_hour_item, this);
        if (serviceHours == null) {
            return;
        }

        // Only the first item sets the icon, name and branch, so all items are taken to share one
        // line.
        P2PJP_HRServiceHours_ServiceHourItem serviceHour = serviceHours.get(0);

        //Set line icon
        ImageView lineImageView = (ImageView) findViewById(R.id.lineImageView);
        int resId = P2PJP_LineInfo.getCyraNiaLineIcon(serviceHour.lineObject.getAlias());
        lineImageView.setBackgroundResource(resId);

        //Set line text
        TextView lineTextView = (TextView) findViewById(R.id.lineTextView);
        lineTextView.setText(serviceHour.lineObject.getName());

        rowContainer = (LinearLayout) findViewById(R.id.rowContainer);
        // Clears any rows the inflated layout already holds before header and rows are added.
        rowContainer.removeAllViews();
        VIText += serviceHour.lineObject.getName();

        // Only the first item's boarding id is checked; with "70", the other items' times are not
        // shown.
        if (serviceHour.boardingStationId.equals("70")) {
            createRacecourseServiceHoursRow();
        } else {
            createServiceHoursRows();
        }

        // Set after all rows are built so the description holds the full accumulated text.
        AccessibilityTool.setContentDescription(
                this,
                VIText,
                AccessibilityTool.DescriptionType.NORMAL,
                context);
    }

    /**
     * Adds a header and one row of "-" in each column with the bottom background; the talkback
     * text uses an empty destination and the not-available string for both times.
     */
    private void createRacecourseServiceHoursRow() {

        LinearLayout header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_header_row, rowContainer, false);
        rowContainer.addView(header);

        LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_row, rowContainer, false);
        TextView stationNameTextView = (TextView) row.findViewById(R.id.stationNameTextView);
        TextView firstTrainTextView = (TextView) row.findViewById(R.id.firstTrainTextView);
        TextView lastTrainTextView = (TextView) row.findViewById(R.id.lastTrainTextView);

        stationNameTextView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        stationNameTextView.setText("-");
        firstTrainTextView.setText("-");
        lastTrainTextView.setText("-");

        row.setBackgroundResource(R.drawable.ser_hr_table_bottom);

        RelativeLayout.LayoutParams rowLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        rowLayout.setMargins(0, screenDensity,0,0);
        row.setLayoutParams(rowLayout);
        rowContainer.addView(row);


        String notAvailable = context.getResources().getString(R.string.talkback_fare_not_available);
        String talkBackText = String.format(
                context.getResources().getString(R.string.talkback_service_hours_first_last_train),
                "",
                notAvailable,
                notAvailable
        );

        VIText += " " + talkBackText;
    }

    /**
     * Adds the header, then one row per item in list order, appending each row's spoken text to
     * VIText.
     */
    private void createServiceHoursRows() {

        LinearLayout header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_header_row, rowContainer, false);
        rowContainer.addView(header);

        for (int i = 0; i < serviceHours.size(); i++) {

            P2PJP_HRServiceHours_ServiceHourItem serviceHour = serviceHours.get(i);

            LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.service_hours_row, rowContainer, false);
            HRStation toStationObject = serviceHour.toStationObject;
            TextView stationNameTextView = (TextView) row.findViewById(R.id.stationNameTextView);

            String toString = "";

            // For alias "AEL", boarding "47" with destination "56" is tested before the general
            // "56" case, so it gets the expo text. Destination "39" or "44" gets the city text,
            // and any other destination leaves the label empty.
            if (serviceHour.lineObject.getAlias().equals("AEL")) {
                if (serviceHour.boardingStationId.equals("47") && serviceHour.getDestination_Station_ID().equals("56")) {
                    toString = getResources().getString(R.string.service_hours_ael_to_expo);
                } else if (serviceHour.getDestination_Station_ID().equals("39") || serviceHour.getDestination_Station_ID().equals("44")) {
                    toString = getResources().getString(R.string.service_hours_ael_to_city);
                } else if (serviceHour.getDestination_Station_ID().equals("56")) {
                    toString = getResources().getString(R.string.service_hours_ael_to_airport_expo);
                }
            } else {
                // Other lines show the "interchange to" prefix followed by the destination station
                // name.
                toString = String.format("%s %s", getResources().getString(R.string.service_hours_interchage_to), toStationObject.getName());
            }

            stationNameTextView.setText(toString);
            ((TextView) row.findViewById(R.id.firstTrainTextView)).setText(serviceHour.toStation.getFirstTrain());
            ((TextView) row.findViewById(R.id.lastTrainTextView)).setText(serviceHour.toStation.getLastTrain());

            // With three items, only the row at i == 2 gets the bottom background.
            if (i == (serviceHours.size() - 1)) {
                row.setBackgroundResource(R.drawable.ser_hr_table_bottom);
            }
            RelativeLayout.LayoutParams rowLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            // Every row, the first included, is pushed down by screenDensity pixels.
            rowLayout.setMargins(0, screenDensity,0,0);
            row.setLayoutParams(rowLayout);
            rowContainer.addView(row);

            String first = "";
            String last = "";
            // Times are split as "HH:mm", e.g. "05:58" gives 5 and 58, and passed with -1 for
            // year, month and day; the language flag is the inverse of getIsEng.
            try{
                String[] ft = serviceHour.toStation.getFirstTrain().split(":");
                String firstTrainString = AccessibilityTool.toDateString(-1,-1,-1,
                        Integer.parseInt(ft[0]),Integer.parseInt(ft[1]),!Tools.getIsEng());
                first += firstTrainString;

                String[] lt = serviceHour.toStation.getLastTrain().split(":");
                String lastTrainString = AccessibilityTool.toDateString(-1,-1,-1
                        ,Integer.parseInt(lt[0]),Integer.parseInt(lt[1]),!Tools.getIsEng());
                last += lastTrainString;

            }catch (Exception e){
                first = "";
            }
            // The same three-argument template as the racecourse row: destination label, spoken
            // first train, spoken last train.
            String talkBackText = String.format(
                    context.getResources().getString(R.string.talkback_service_hours_first_last_train),
                    toString,
                    first,
                    last
            );

            VIText += " " + talkBackText;
        }
    }
}
