/*
 * Shows the first and last light rail trains between two stops passed in the launching intent,
 * rendering each train's time and the stops along its path, then building screen-reader
 * descriptions for the same content. onCreate binds the views and subscribes to three observable
 * flags on the repository object, then starts the load. When the loaded flag turns true, render
 * fills the layouts from the station and route responses and stores the two trains and their times
 * in fields. setUpContentDescription runs last and reads those fields, so it depends on render
 * having filled them.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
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
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.CommonNewTTP.component.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_Route_Header;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

@SuppressLint("InflateParams")
public class P2PJP_LRFirstLastTrainPage extends baseActivity {

    /**
     * Repository object for this origin and destination pair; its loading, error and loaded flags
     * drive the spinner, the error overlay and render.
     */
    private LRFirstLastTrain data;

    private P2PJP_Route_Header routeHeader;
    private TextView p2pjp_flt_title;

    //  1st line - time, title
    private TextView p2pjp_flt_first_train_time;
    private TextView p2pjp_flt_last_train_time;

    //2nd line - path and title
    private TextView p2pjp_flt_first_train_path_title;
    private LinearLayout p2pjp_flt_last_train_path;
    private LinearLayout p2pjp_flt_first_train_path;

    private LinearLayout layoutOpeningHour;
    private LinearLayout layoutFirstTrainTime;
    private LinearLayout layoutLastTrainTime;
    private LinearLayout layoutRemark;

    private View viewDiv;
    private TextView tv_Remark_text;

    private String fromStation;
    private String toStation;
    private String firstTrainTime;
    private String lastTrainTime;
    /**
     * Set by render and read again by setUpContentDescription, which needs each path's size and
     * stops.
     */
    private ObmeRoResponse.Train firstTrain;
    private ObmeRoResponse.Train lastTrain;

    @Override
    protected void onStart() {
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    //region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_first_last_train_lr_page);

        // oValue and dValue identify the stops for the repository query, while the label extras
        // are only display text for the header and the spoken route intro.
        Bundle bundle = getIntent().getExtras();
        String oValue = bundle.getString("oValue");
        fromStation = bundle.getString("oLabel");
        String oLabelFull = bundle.getString("oLabelFull");
        String dValue = bundle.getString("dValue");
        toStation = bundle.getString("dLabel");
        String dLabelFull = bundle.getString("dLabelFull");

        routeHeader = findViewById(R.id.p2pjp_route_header);
        routeHeader.setOrigin(oLabelFull);
        routeHeader.setDestination(dLabelFull);

        p2pjp_flt_title = findViewById(R.id.p2pjp_flt_title);


        p2pjp_flt_first_train_time = findViewById(R.id.p2pjp_flt_first_train_time);
        p2pjp_flt_last_train_time = findViewById(R.id.p2pjp_flt_last_train_time);



        p2pjp_flt_first_train_path_title = findViewById(R.id.p2pjp_flt_first_train_path_title);
        p2pjp_flt_last_train_path = findViewById(R.id.p2pjp_flt_last_train_path);
        p2pjp_flt_first_train_path = findViewById(R.id.p2pjp_flt_first_train_path);

        layoutOpeningHour = findViewById(R.id.first_last_opening_time);
        layoutFirstTrainTime = findViewById(R.id.layoutFirstTrainTime);
        layoutLastTrainTime = findViewById(R.id.layoutLastTrainTime);
        viewDiv = findViewById(R.id.viewDiv);

        layoutRemark = findViewById(R.id.layoutRemark);
        tv_Remark_text = findViewById(R.id.tv_Remark_text);

        data = Repository.getLRFirstLastTrain(oValue, dValue);
        // The spinner is shown only for an explicit true; a null or false value hides it with
        // INVISIBLE, so its space stays in the layout.
        data.isLoading.observe(this, (isLoading) -> findViewById(R.id.p2pjp_fare_progress).setVisibility(isLoading != null && isLoading == (true) ? View.VISIBLE : View.INVISIBLE));
        // Every change of the error flag passes the repository's current exception to the overlay,
        // so the overlay shows whatever exception that object holds at that moment.
        data.isError.observe(this, (isError) -> ((ErrorReloadOverlay) findViewById(R.id.p2pjp_connection_error)).setException(data.getException()));
        // A null or false flag reaches render as false, and render then returns without touching
        // the views.
        data.isLoaded.observe(this, (isLoaded) -> render((isLoaded != null && isLoaded == (true))));

        // Tapping the error overlay retries with load(false), whereas the first load below passes
        // true.
        findViewById(R.id.p2pjp_connection_error).setOnClickListener((view) -> data.load(false));
        data.load(true);
    }
    //endregion

    //region Render
    private void render(boolean isDataLoaded) {
        if (!isDataLoaded) {
            return;
        }
        LRStationsResponse stationsResponse = data.getStationResponse();
        ObmeRoResponse routeResponse = data.getRoutesResponse();

        firstTrain = routeResponse.firstTrain;
        lastTrain = routeResponse.lastTrain;

        // Without both trains the page shows a toast and stops, leaving the time and path views
        // empty and skipping the accessibility setup, which would otherwise parse the missing
        // times.
        if(firstTrain == null || lastTrain == null){
            Toast.makeText(this, "No First/Last Train information found!", Toast.LENGTH_LONG).show();
            return;
        }
        // This is the index of the last stop, not a count: a path of 3 stops gives 2, so the loop
        // below draws stops 0 and 1 as normal cells and stop 2 gets the end cell. An empty path
        // gives -1, which the size check below keeps from being used.
        int firstTrainPathLength = firstTrain.path.size()-1;
        int lastTrainPathLength = lastTrain.path.size()-1;

        firstTrainTime = firstTrain.time;
        lastTrainTime = lastTrain.time;

        p2pjp_flt_first_train_time.setText(firstTrainTime);
        p2pjp_flt_last_train_time.setText(lastTrainTime);

        if(firstTrain.path.size() >0){
            for (int i = 0; i < firstTrainPathLength; i++) {
                ObmeRoResponse.TrainPath stop = firstTrain.path.get(i);
                LRStation srcStop = stationsResponse.getStation(stop.ID);
                LRStation destStop = stationsResponse.getStation(stop.towards);


                View path = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell, null);

                View line = path.findViewById(R.id.line);
                ImageView lineMarker = (ImageView)path.findViewById(R.id.imageViewLineMarker);
                TextView stopName = (TextView)path.findViewById(R.id.textViewStopName);
                TextView towards = (TextView)path.findViewById(R.id.textViewTo);

                // The line ID is trimmed before both lookups, so padding around the ID still picks
                // the right colour and marker.
                line.setBackgroundColor(getResources().getColor(P2PJP_LineInfo.getLRLineColor(stop.lineID.trim())));
                lineMarker.setImageResource(P2PJP_LineInfo.getLRLineMarker(stop.lineID.trim()));
                stopName.setText(srcStop.getName());

                String toText;

                // English uses a literal "to " prefix and other languages use the string resource,
                // with a space added to both.
                if (Tools.getIsEng()){
                    toText = "to ";
                }
                else{
                    toText = getString(R.string.jp_interchage_to) + " ";

                }

                // When the towards stop does not resolve, the cell shows only the prefix with no
                // stop name.
                if(destStop !=null){
                    toText = toText + destStop.getName();
                }

                towards.setText(toText);

                p2pjp_flt_first_train_path.addView(path);
            }

            // Top margin that separates the end cell from the cells above it.
            int dp15 = getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);

            LRStation stop = stationsResponse.getStation(firstTrain.path.get(firstTrainPathLength).ID);
            View path = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end, null);
            TextView stopName = (TextView)path.findViewById(R.id.textViewStopName);
            stopName.setText(stop.getName());

            p2pjp_flt_first_train_path.addView(path);
            ((LinearLayout.LayoutParams) path.getLayoutParams()).setMargins(0, dp15, 0, 0);

        }else{
            // An empty path is shown as a single black "-" in place of any stop cells.
            TextView path = new TextView(this);

            path.setText("-");
            path.setTextColor(Color.BLACK);
            p2pjp_flt_first_train_path.addView(path);
        }

        // Same steps as the first train block, writing into the last train container.
        if(lastTrain.path.size() >0){
            for (int i = 0; i < lastTrainPathLength; i++) {
                ObmeRoResponse.TrainPath stop = lastTrain.path.get(i);
                LRStation srcStop = stationsResponse.getStation(stop.ID);
                LRStation destStop = stationsResponse.getStation(stop.towards);


                View path = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell, null);

                View line = path.findViewById(R.id.line);
                ImageView lineMarker = (ImageView)path.findViewById(R.id.imageViewLineMarker);
                TextView stopName = (TextView)path.findViewById(R.id.textViewStopName);
                TextView towards = (TextView)path.findViewById(R.id.textViewTo);

                line.setBackgroundColor(getResources().getColor(P2PJP_LineInfo.getLRLineColor(stop.lineID.trim())));
                lineMarker.setImageResource(P2PJP_LineInfo.getLRLineMarker(stop.lineID.trim()));
                stopName.setText(srcStop.getName());

                String toText ;

                if (Tools.getIsEng()){
                    toText = "to ";
                }
                else{
                    toText = getString(R.string.jp_interchage_to) + " ";

                }

                if(destStop !=null){
                    toText = toText + destStop.getName();
                }

                towards.setText(toText);

                p2pjp_flt_last_train_path.addView(path);
            }

            int dp15 = getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);

            LRStation stop = stationsResponse.getStation(lastTrain.path.get(lastTrainPathLength).ID);
            View path = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end, null);
            TextView stopName = (TextView)path.findViewById(R.id.textViewStopName);
            stopName.setText(stop.getName());

            p2pjp_flt_last_train_path.addView(path);
            ((LinearLayout.LayoutParams) path.getLayoutParams()).setMargins(0, dp15, 0, 0);
        }else{
            TextView path = new TextView(this);

            path.setText("-");
            path.setTextColor(Color.BLACK);
            p2pjp_flt_last_train_path.addView(path);
        }

        String strRemark = "";

        if(strRemark.length() >0){
            viewDiv.setVisibility(View.VISIBLE);
            layoutRemark.setVisibility(View.VISIBLE);
            tv_Remark_text.setText(strRemark);
        }
        else{
            viewDiv.setVisibility(View.INVISIBLE);
            layoutRemark.setVisibility(View.INVISIBLE);
        }

        // Runs only after both trains are known to be non-null and their times are stored, which
        // this method reads.
        setUpContentDescription(stationsResponse);
    }
    //endregion

    private void setUpContentDescription(LRStationsResponse stationsResponse){

        // Each group below is made to read as one item by disabling accessibility on its children
        // and giving the container a single description.
        AccessibilityTool.setContentDescription(p2pjp_flt_title,getString(R.string.talkback_First_Last_Trains_detail_title),AccessibilityTool.DescriptionType.NORMAL,mContext);

        String from = fromStation;
        String to = toStation;
        // Builds the spoken header from the two format strings, joined by a space, using the short
        // labels rather than the full ones shown on screen.
        String routeIntro = String.format(getString(R.string.talkback_jp_result_From), from);
        routeIntro += " " + String.format(getString(R.string.talkback_jp_result_To), to);
        AccessibilityTool.disableGroupAccessibility(routeHeader,true);
        AccessibilityTool.setContentDescription(routeHeader,routeIntro,AccessibilityTool.DescriptionType.NORMAL,mContext, AccessibilityTool.SpecialFormatCase.OR);


        //Opening hour
        String openingHour = String.format(getString(R.string.talkback_jp_detail_station_description),from);
        AccessibilityTool.disableGroupAccessibility(layoutOpeningHour,true);
        AccessibilityTool.setContentDescription(layoutOpeningHour, openingHour, AccessibilityTool.DescriptionType.NORMAL, mContext);

        // The time must be "hours:minutes" with numeric parts: "05:30" splits into 5 and 30. A
        // part that is not a number throws NumberFormatException, and a string with no colon fails
        // on the second index.
        String[] timeTokes= firstTrainTime.split(":");
        // The last argument is true for any language other than English.
        String time = AccessibilityTool.toTimeString(Integer.valueOf(timeTokes[0]),Integer.valueOf(timeTokes[1]),!Tools.getIsEng());
        String departureTime = String.format(getString(R.string.talkback_first_last_trains_detail_time_first), time);
        AccessibilityTool.disableGroupAccessibility(layoutFirstTrainTime,true);
        AccessibilityTool.setContentDescription(layoutFirstTrainTime, departureTime, AccessibilityTool.DescriptionType.NORMAL, mContext);

        timeTokes= lastTrainTime.split(":");
        time = AccessibilityTool.toTimeString(Integer.valueOf(timeTokes[0]),Integer.valueOf(timeTokes[1]),!Tools.getIsEng());
        departureTime = String.format(getString(R.string.talkback_first_last_trains_detail_time_last), time);
        AccessibilityTool.disableGroupAccessibility(layoutLastTrainTime,true);
        AccessibilityTool.setContentDescription(layoutLastTrainTime, departureTime, AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.disableGroupAccessibility(p2pjp_flt_first_train_path,true);

        if(firstTrain.path.size() >0){
            // The whole path, first to last stop, is read as one sentence built by
            // getInterchangePathViString.
            AccessibilityTool.setContentDescription(p2pjp_flt_first_train_path, getInterchangePathViString(stationsResponse, firstTrain), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }else{
            AccessibilityTool.disableAccessibility(R.id.p2pjp_flt_last_train_path_title,true,mContext);
        }

        AccessibilityTool.disableGroupAccessibility(p2pjp_flt_last_train_path,true);

        if(lastTrain.path.size() >0){
            AccessibilityTool.setContentDescription(p2pjp_flt_last_train_path,getInterchangePathViString(stationsResponse,lastTrain), AccessibilityTool.DescriptionType.NORMAL,mContext);
        }else{
            AccessibilityTool.disableAccessibility(R.id.p2pjp_flt_first_train_path_title,true,mContext);
        }

        AccessibilityTool.setContentDescription(p2pjp_flt_first_train_path_title,getString(R.string.talkback_lrl_fl_interchange_path),AccessibilityTool.DescriptionType.NORMAL,mContext);
        AccessibilityTool.setContentDescription(R.id.p2pjp_flt_last_train_path_title,getString(R.string.talkback_lrl_fl_interchange_path),AccessibilityTool.DescriptionType.NORMAL,mContext);

    }

    /**
     * Walks every stop of the train's path and joins one template per stop with no separator. The
     * first stop uses the "from" template, the last uses the "end" template, and the others use
     * the "middle" template. For stops A, B, C this gives from(A), middle(B), end(C). A
     * single-stop path uses only the "from" template, because the index 0 test is checked first.
     */
    private String getInterchangePathViString(LRStationsResponse stationsResponse, ObmeRoResponse.Train train){
        StringBuilder viString = new StringBuilder();
        int index = 0;

        for (ObmeRoResponse.TrainPath stop : train.path) {
            // Unlike render, this looks up and dereferences every stop including the last, so each
            // stop ID must be present in the station response.
            String station = stationsResponse.getStation(stop.ID).getName();
            String nextStopInfo = "";

            // The line and destination text is added only when the towards ID is present and
            // resolves; otherwise the template gets an empty string.
            if(stop.towards !=null && stationsResponse.getStation(stop.towards) != null){

                // Unlike render, the line lookup here is dereferenced directly, so every lineID
                // must resolve.
                Line line = stationsResponse.getLine(stop.lineID.trim());
                LRStation destStop = stationsResponse.getStation(stop.towards);

                String toText = getResources().getString(R.string.jp_interchage_to) + " " + destStop.getName();


                String engText = "to " +  destStop.getName();

                // Chooses between the English literal and the localized resource, matching the
                // prefix used on the visible cells.
                String sring_to = Tools.getIsEng()?engText:toText;

                nextStopInfo = line.getName() + " " + sring_to;
            }

            // The "from" and "middle" templates are filled with replace on literal "%1$s" and
            // "%2$s" rather than String.format. The middle template takes the next-stop info first
            // and the station second, the reverse of the "from" order.
            String resString = index == 0 ? getString(R.string.talkback_lrl_fl_interchange_path_from)
                    .replace("%1$s", station)
                    .replace("%2$s", nextStopInfo)
                    : index == train.path.size() - 1 ? String.format(getString(R.string.talkback_lrl_fl_interchange_path_end), station)
                    : getString(R.string.talkback_lrl_fl_interchange_path_middle)
                    .replace("%1$s", nextStopInfo)
                    .replace("%2$s", station);

            viString.append(resString);
            // The index is the stop's position in the path and decides which template the next
            // stop gets.
            index++;
        }
        return viString.toString();
    }

}
