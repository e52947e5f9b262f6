/*
 * Shows the first and last light rail trains between an origin and a destination passed in the
 * launching intent. onCreate reads the station values and labels, asks Repository for an
 * LRFirstLastTrain, observes its loading, error and loaded flags, then starts the load. When
 * loaded becomes true, showTrains reads the station and route responses, fills the two time fields
 * and builds one row per stop for each train's path. describeForAccessibility then sets TalkBack
 * text from the same data. The two trains, their times and the labels are kept in fields so the
 * accessibility pass can reuse them after the page is drawn.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.repository.LRFirstLastTrain;
import com.cp.mtrapi.response.ObmeRoResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_Route_Header;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import utilV2.AccessibilityUtils;

@SuppressLint("InflateParams")
public class P2PJP_LRFirstLastTrainPage extends baseActivity {

    private P2PJP_Route_Header routeHeader;
    private TextView titleText;
    private TextView firstTrainTimeText;
    private TextView lastTrainTimeText;
    private TextView firstTrainPathTitle;
    private LinearLayout lastTrainPath;
    private LinearLayout firstTrainPath;
    private LinearLayout openingTimeView;
    private LinearLayout firstTrainTimeLayout;
    private LinearLayout lastTrainTimeLayout;
    private View divider;
    private LinearLayout remarkLayout;
    private TextView remarkText;

    /**
     * Supplies the station and route data plus the loading state; created in onCreate and reused
     * by the retry handler.
     */
    private LRFirstLastTrain trainData;

    /**
     * Filled from the routes response in showTrains; describeForAccessibility relies on both being
     * non-null, which showTrains checks before calling it.
     */
    private ObmeRoResponse.Train firstTrain = null;
    private ObmeRoResponse.Train lastTrain = null;

    private String originLabel, destinationLabel;

    /**
     * Raw time strings from the response; they must be "hours:minutes" because
     * describeForAccessibility splits them on the colon.
     */
    private String firstTrainTime, lastTrainTime;

    /**
     * Builds one spoken sentence for a train's path by picking a template per stop: "from" for the
     * first stop, "end" for the last and "middle" for the rest. For a path A (line L towards X), B
     * (line M towards Y), C the result is from(A, "L to X") + middle("M to Y", B) + end(C). A
     * one-stop path gets only the "from" template, because the first check wins.
     */
    private String getPathDescription(LRStationsResponse pStations, ObmeRoResponse.Train pTrain) {
        StringBuilder description = new StringBuilder();
        int counter = 0;

        for (ObmeRoResponse.TrainPath p : pTrain.path) {
            String stationName = pStations.getStation(p.ID).getName();
            String towardsStName = "";
            // The towards part stays empty when the stop has no towards code or the code is not in
            // the station list, so the templates receive an empty string for it.
            if (p.towards != null && pStations.getStation(p.towards) != null) {
                Line l = pStations.getLine(p.lineID.trim());
                LRStation towardsSt = pStations.getStation(p.towards);
                String to = getResources().getString(R.string.jp_interchage_to) + " " + towardsSt.getName();
                // English uses a literal "to" instead of the localized resource.
                if(AppUtils.isEnglish()) {
                    to = "to" + " " + towardsSt.getName();
                }
                towardsStName = l.getName() + " " + to;
            }

            if (counter == 0) {
                // Placeholders are replaced as plain text rather than formatted; note that the
                // middle template below takes the towards text first and the station name second.
                description.append(getString(R.string.talkback_lrl_fl_interchange_path_from).replace("%1$s", stationName).replace("%2$s", towardsStName));
            } else if (counter == pTrain.path.size() - 1) {
                description.append(String.format(getString(R.string.talkback_lrl_fl_interchange_path_end), stationName));
            } else {
                description.append(getString(R.string.talkback_lrl_fl_interchange_path_middle).replace("%1$s", towardsStName).replace("%2$s", stationName));
            }

            counter++;

        }

        return description.toString();
    }

    /**
     * A null flag counts as hidden; INVISIBLE keeps the progress view's space in the layout.
     */
    private void setFareProgressVisible(Boolean v) {
        int visibility = View.INVISIBLE;
        if(v != null && v) {
            visibility = View.VISIBLE;
        }
        findViewById(R.id.p2pjp_fare_progress).setVisibility(visibility);
    }

    /**
     * Runs on every change of isError and pushes trainData's current exception into the error
     * overlay.
     */
    private void showConnectionError(Boolean isLoading) {
        ErrorReloadOverlay errView = findViewById(R.id.p2pjp_connection_error);
        errView.setException(trainData.getException());
    }

    /**
     * A null loaded value is treated as not loaded, so showTrains returns without drawing.
     */
    private void onLoadedChanged(Boolean isLoaded) {
        showTrains(isLoaded != null && isLoaded);
    }

    /**
     * Reloads with false, while the first load in onCreate passes true.
     */
    private void onRetryClick(View v) {
        trainData.load(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Draws the page only when the flag is true. Both trains must be present; otherwise a toast is
     * shown and no times, paths or TalkBack text are set.
     */
    private void showTrains(boolean loading) {
        if (!loading) return;

        LRStationsResponse stations = trainData.getStationResponse();
        ObmeRoResponse routes = trainData.getRoutesResponse();

        TextView tv;

        int counter;
        int pol, utd;

        firstTrain = routes.firstTrain;
        lastTrain = routes.lastTrain;

        if (firstTrain == null || lastTrain == null) {
            Toast.makeText(P2PJP_LRFirstLastTrainPage.this, "No First/Last Train information found!", Toast.LENGTH_LONG).show();
            return;
        }

        // Index of the final stop in each path. For a three-stop path it is 2, so the loop draws
        // rows 0 and 1 and index 2 gets the end cell. An empty path gives -1 and takes the
        // placeholder branch instead.
        pol = firstTrain.path.size() - 1;
        utd = lastTrain.path.size() - 1;

        firstTrainTime = firstTrain.time;
        lastTrainTime = lastTrain.time;

        firstTrainTimeText.setText(firstTrainTime);
        lastTrainTimeText.setText(lastTrainTime);

        {
            if (firstTrain.path.size() > 0) {

                // intermediate stops
                for (counter = 0; counter < pol; counter++) {
                    ObmeRoResponse.TrainPath p = firstTrain.path.get(counter);
                    LRStation stopstation = stations.getStation(p.ID);
                    LRStation towardsSt = stations.getStation(p.towards);

                    // Inflated without a parent, so the cell has no layout params until addView
                    // gives it default LinearLayout params.
                    View cell = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_2, null);

                    View Line = cell.findViewById(R.id.line);

                    ImageView ctxView = cell.findViewById(R.id.imageViewLineMarker);
                    TextView stopview = cell.findViewById(R.id.textViewStopName);
                    TextView toview = cell.findViewById(R.id.textViewTo);

                    // The trimmed line ID picks both the colour of the connector strip and the
                    // line marker image through P2PJP_LineInfo.
                    Line.setBackgroundColor(getResources().getColor(P2PJP_LineInfo.getLRLineColor(p.lineID.trim())));
                    ctxView.setImageResource(P2PJP_LineInfo.getLRLineMarker(p.lineID.trim()));
                    stopview.setText(stopstation.getName());

                    // Non-English text uses the localized prefix; when the towards station is
                    // unknown, only the prefix is shown.
                    String towards = "to ";
                    if (!AppUtils.isEnglish())
                        towards = getString(R.string.jp_interchage_to) + " ";
                    if (towardsSt != null) towards += towardsSt.getName();
                    toview.setText(towards);

                    firstTrainPath.addView(cell);
                }

                // Top margin for the end cell. It is applied only after addView, because the
                // layout params exist only once the cell has a LinearLayout parent, and the cast
                // depends on that parent.
                int mt = getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);
                // last stop
                LRStation stopstation = stations.getStation(firstTrain.path.get(pol).ID);
                View cell = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end_2, null);

                TextView stopview = cell.findViewById(R.id.textViewStopName);

                stopview.setText(stopstation.getName());
                firstTrainPath.addView(cell);
                ((LinearLayout.LayoutParams) cell.getLayoutParams()).setMargins(0, mt, 0, 0);
            } else {
                // An empty path is shown as a single black dash.
                tv = new TextView(this);
                tv.setText("-");
                tv.setTextColor(Color.BLACK);
                firstTrainPath.addView(tv);
            }

        }


        {
            // Same steps as for the first train, written into lastTrainPath.
            if (lastTrain.path.size() > 0) {

                // intermediate stops
                for (counter = 0; counter < utd; counter++) {
                    ObmeRoResponse.TrainPath p = lastTrain.path.get(counter);
                    LRStation stopstation = stations.getStation(p.ID);
                    LRStation towardsSt = stations.getStation(p.towards);

                    View cell = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_2, null);

                    View Line = cell.findViewById(R.id.line);

                    ImageView ctxView = cell.findViewById(R.id.imageViewLineMarker);
                    TextView stopview = cell.findViewById(R.id.textViewStopName);
                    TextView toview = cell.findViewById(R.id.textViewTo);

                    Line.setBackgroundColor(getResources().getColor(P2PJP_LineInfo.getLRLineColor(p.lineID.trim())));
                    ctxView.setImageResource(P2PJP_LineInfo.getLRLineMarker(p.lineID.trim()));
                    stopview.setText(stopstation.getName());

                    String towards = "to ";
                    if (!AppUtils.isEnglish())
                        towards = getString(R.string.jp_interchage_to) + " ";
                    if (towardsSt != null) towards += towardsSt.getName();
                    toview.setText(towards);

                    lastTrainPath.addView(cell);
                }

                // last stop
                int mt = getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);
                LRStation stopstation = stations.getStation(lastTrain.path.get(utd).ID);
                View cell = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end_2, null);

                TextView stopview = cell.findViewById(R.id.textViewStopName);

                stopview.setText(stopstation.getName());
                lastTrainPath.addView(cell);
                ((LinearLayout.LayoutParams) cell.getLayoutParams()).setMargins(0, mt, 0, 0);
            } else {
                tv = new TextView(this);
                tv.setText("-");
                tv.setTextColor(Color.BLACK);
                lastTrainPath.addView(tv);
            }

        }

        // The divider and remark area are hidden but keep their space.
        divider.setVisibility(View.INVISIBLE);
        remarkLayout.setVisibility(View.INVISIBLE);
        // Runs after both paths are drawn and uses the fields set above.
        describeForAccessibility(stations);
    }

    /**
     * Sets TalkBack text for the title, route header, station description, both time rows and both
     * path lists.
     */
    private void describeForAccessibility(LRStationsResponse stations) {
        String result;
        AccessibilityUtils.TalkbackType normal = AccessibilityUtils.TalkbackType.NORMAL;
        // Setup talkback
        AccessibilityUtils.setTalkback(titleText, getString(R.string.talkback_First_Last_Trains_detail_title), normal, mContext);
        {
            // The short labels, not the full labels shown in the header, are read out as the from
            // and to stations.
            String route = String.format(getString(R.string.talkback_jp_result_From), originLabel) + " ";
            route += String.format(getString(R.string.talkback_jp_result_To), destinationLabel);
            AccessibilityUtils.setImportantForAccessibility(routeHeader, true);
            AccessibilityUtils.setTalkbackWithJoin(routeHeader, route, normal, mContext, AccessibilityUtils.TalkbackJoin.OR);
        }
        {

            result = String.format(getString(R.string.talkback_jp_detail_station_description),
                    originLabel);

            AccessibilityUtils.setImportantForAccessibility(openingTimeView, true);
            AccessibilityUtils.setTalkback(openingTimeView, result, normal, mContext);
        }
        {

            // Splits "hours:minutes" into numbers, so "05:30" gives 5 and 30; the last argument
            // requests the non-English wording. A time without a colon or with non-numeric parts
            // throws here.
            String[] bagSplit = firstTrainTime.split(":");
            String place = AccessibilityUtils.formatTalkbackTime(Integer.valueOf(bagSplit[0]), Integer.valueOf(bagSplit[1]), !AppUtils.isEnglish());
            result = String.format(getString(R.string.talkback_first_last_trains_detail_time_first), place);
            AccessibilityUtils.setImportantForAccessibility(firstTrainTimeLayout, true);
            AccessibilityUtils.setTalkback(firstTrainTimeLayout, result, normal, mContext);

            bagSplit = lastTrainTime.split(":");
            place = AccessibilityUtils.formatTalkbackTime(Integer.valueOf(bagSplit[0]), Integer.valueOf(bagSplit[1]), !AppUtils.isEnglish());
            result = String.format(getString(R.string.talkback_first_last_trains_detail_time_last), place);
            AccessibilityUtils.setImportantForAccessibility(lastTrainTimeLayout, true);
            AccessibilityUtils.setTalkback(lastTrainTimeLayout, result, normal, mContext);
        }

        AccessibilityUtils.setImportantForAccessibility(firstTrainPath, true);
        // A path with stops is read using the sentence from getPathDescription. An empty path gets
        // no description, and a path title view is marked important instead.
        if (firstTrain.path.size() > 0) {
            AccessibilityUtils.setTalkback(firstTrainPath, getPathDescription(stations, firstTrain), normal, mContext);
        } else
            AccessibilityUtils.setImportantForAccessibilityById(R.id.p2pjp_flt_last_train_path_title, true, mContext);

        AccessibilityUtils.setImportantForAccessibility(lastTrainPath, true);
        if (lastTrain.path.size() > 0) {
            AccessibilityUtils.setTalkback(lastTrainPath, getPathDescription(stations, lastTrain), normal, mContext);
        } else
            AccessibilityUtils.setImportantForAccessibilityById(R.id.p2pjp_flt_first_train_path_title, true, mContext);

        // Both path titles get the same spoken heading; the last-train title is looked up by ID
        // because no field holds it.
        AccessibilityUtils.setTalkback(firstTrainPathTitle, getString(R.string.talkback_lrl_fl_interchange_path), normal, mContext);
        AccessibilityUtils.setTalkbackById(R.id.p2pjp_flt_last_train_path_title, getString(R.string.talkback_lrl_fl_interchange_path), normal, mContext);

    }

    /**
     * Reads the extras, binds the views and connects trainData; the extras bundle is read without
     * a null check. "oValue" and "dValue" go to Repository, "oLabel" and "dLabel" feed TalkBack,
     * and the full labels fill the route header.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_first_last_train_lr_page_2);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        String originValue = extras.getString("oValue");
        originLabel = extras.getString("oLabel");
        String originLabelFull = extras.getString("oLabelFull");

        String destinationValue = extras.getString("dValue");
        destinationLabel = extras.getString("dLabel");
        String destinationLabelFull = extras.getString("dLabelFull");

        routeHeader = findViewById(R.id.p2pjp_route_header);
        routeHeader.setOrigin(originLabelFull);
        routeHeader.setDestination(destinationLabelFull);

        titleText = findViewById(R.id.p2pjp_flt_title);
        firstTrainTimeText = findViewById(R.id.p2pjp_flt_first_train_time);
        lastTrainTimeText = findViewById(R.id.p2pjp_flt_last_train_time);
        firstTrainPathTitle = findViewById(R.id.p2pjp_flt_first_train_path_title);
        lastTrainPath = findViewById(R.id.p2pjp_flt_last_train_path);
        firstTrainPath = findViewById(R.id.p2pjp_flt_first_train_path);
        openingTimeView = findViewById(R.id.first_last_opening_time);
        firstTrainTimeLayout = findViewById(R.id.layoutFirstTrainTime);
        lastTrainTimeLayout = findViewById(R.id.layoutLastTrainTime);
        divider = findViewById(R.id.viewDiv);
        remarkLayout = findViewById(R.id.layoutRemark);
        remarkText = findViewById(R.id.tv_Remark_text);

        trainData = Repository.getLRFirstLastTrain(originValue, destinationValue);

        // Observers are attached before load(true) so the first state changes reach the progress
        // view, the error overlay and showTrains.
        trainData.isLoading.observe(this, (isLoading) -> setFareProgressVisible(isLoading));
        trainData.isError.observe(this, (isError) -> showConnectionError(isError));
        trainData.isLoaded.observe(this, (isLoaded) -> onLoadedChanged(isLoaded));

        // Tapping the error overlay retries the load.
        findViewById(R.id.p2pjp_connection_error).setOnClickListener((v) -> onRetryClick(v));
        trainData.load(true);
    }

}
