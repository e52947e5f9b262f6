/*
 * Builds a card that shows the first and last train times between two station IDs and the stations
 * passed on the way. The init method stores the station and route responses, the two trains, the
 * endpoints, an optional line list and a remark in fields, then calls setup. Setup inflates the
 * layout, fills in the times, and picks the background and the title. It also writes one combined
 * screen-reader description. Unless the endpoints fall in a hidden case, setup then calls
 * createFirstLastTrainRoute, which adds one route row and one line row per station. Walking legs
 * between listed station pairs are drawn and announced apart from train legs.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import Util.AccessibilityTool;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class P2PJP_HR_FirstLastTrainItem extends LinearLayout {

    /**
     * Assigned in setup and filled by createFirstLastTrainRoute, so setup must look them up before
     * it calls that method.
     */
    private LinearLayout firstLastTrainRouteContainer;
	private LinearLayout firstLastTrainLineContainer;

	/**
	 * Either train may be null. When stationLines is null, the first train supplies the
	 * interchange stations and links, and the last train is used only when the first is null.
	 */
	private HRRoutesResponse.Train hrFirstTrain;
	private HRRoutesResponse.Train hrLastTrain;
	private HRRoutesResponse routesResponse;
	private HRStationsResponse stationsResponse;
	private String fromStation;
	private String toStation;
    /**
     * When non-null, this list replaces the trains' links as the per-leg line list, and no
     * interchange stations are taken from the trains, so the route has just the two endpoints.
     */
    private List<String> stationLines;
    private String flRemark;

	public P2PJP_HR_FirstLastTrainItem(Context context) {
		super(context);
	}

	public P2PJP_HR_FirstLastTrainItem(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Passes a null line list, so the route's stations and lines come from the trains.
	 */
	public P2PJP_HR_FirstLastTrainItem init(HRStationsResponse stationsResponse, HRRoutesResponse routesResponse, HRRoutesResponse.Train hrFirstTrain, HRRoutesResponse.Train hrLastTrain, String fromStation, String toStation, String remark) {
        init(stationsResponse, routesResponse, hrFirstTrain, hrLastTrain, fromStation, toStation, null, remark);
        return this;
    }

    /**
     * Each call runs setup, which inflates the layout into this view again, so it should be called
     * once per instance. fromStation and toStation must be non-null because setup calls equals on
     * them.
     */
    public P2PJP_HR_FirstLastTrainItem init(HRStationsResponse stationsResponse, HRRoutesResponse routesResponse, HRRoutesResponse.Train hrFirstTrain, HRRoutesResponse.Train hrLastTrain, String fromStation, String toStation, List<String> stationLines, String remark) {
        this.stationsResponse = stationsResponse;
        this.routesResponse = routesResponse;
        this.stationLines = stationLines;
        this.hrFirstTrain = hrFirstTrain;
        this.hrLastTrain = hrLastTrain;
        this.fromStation = fromStation;
        this.toStation = toStation;
        this.flRemark = remark;
        setup(getContext());
		return this;
	}

	//----------------------------------------------------------------------------------------------

	private void setup(Context context) {
		// Attaches the inflated layout to this view, so the findViewById calls below search its
		// children.
		LayoutInflater.from(getContext()).inflate(R.layout.first_last_train_item, this, true);

        // Init Components.
        TextView routeTitleTextView                      = findViewById(R.id.routeTitleTextView);
        LinearLayout firstLastTrainRemarksContainer      = findViewById(R.id.firstLastTrainRemarksContainer);
        LinearLayout firstLastTrainContainer             = findViewById(R.id.firstLastTrainContainer);
        LinearLayout firstTrainContainer                 = findViewById(R.id.firstTrainContainer);
        LinearLayout lastTrainContainer                  = findViewById(R.id.lastTrainContainer);
        TextView firstTrainLable                         = findViewById(R.id.tv_FirstTrain_Text);
        TextView firstTrainTimeLable                     = findViewById(R.id.tv_FirstTrain_Time);
        TextView lastTrainLable                          = findViewById(R.id.tv_LastTrain_Text);
        TextView lastTrainTimeLable                      = findViewById(R.id.tv_LastTrain_Time);
        TextView routeTitleRemarkTextView                = findViewById(R.id.routeTitleRemarkTextView);
        TextView routeSubRemarkTextView                  = findViewById(R.id.routeSubRemarkTextView);
        firstLastTrainRouteContainer                     = findViewById(R.id.firstLastTrainRouteContainer);
        firstLastTrainLineContainer                      = findViewById(R.id.firstLastTrainLineContainer);

        String firstTrainTime = hrFirstTrain != null ? hrFirstTrain.time  : null;
        String lastTrainTime  = hrLastTrain != null ?  hrLastTrain.time : null;

        // The two endpoint IDs are compared in both directions, so the flags hold whichever end
        // the ID is at.
        boolean isToNOHK = fromStation.equals("70") || toStation.equals("70");
        boolean isToAIR_AEL = fromStation.equals("888") || toStation.equals("888");
        final boolean isJustWalkingCase = checkIsJustWalkingCase(fromStation, toStation);

        // Uses the first background when isToNOHK is false and either time is null or empty.
        // Otherwise it uses the second, for example when both times are present or when isToNOHK
        // is true.
        if ((!isToNOHK)
                &&
                (firstTrainTime == null ||
                        firstTrainTime.isEmpty() ||
                        lastTrainTime == null  ||
                        lastTrainTime.isEmpty()
                )) {
            firstLastTrainContainer.setBackgroundResource(R.drawable.first_last_train_time_bg_1);
        } else {
            firstLastTrainContainer.setBackgroundResource(R.drawable.first_last_train_time_bg_2);
        }

        // First/Last Train
        String firstLabelAccessibilityText = "";
		// When isToNOHK is true the first-train row is shown even without a time, and "-" is
		// displayed with the not-available talkback text in place of a time.
		if ((firstTrainTime != null && !firstTrainTime.isEmpty()) || isToNOHK) {
			// The title is set step by step. It is set here, overwritten at 132 if there is a last
			// train, then at 153 if both are present, and finally at 217. The order of these
			// blocks decides the final text.
			routeTitleTextView.setText(R.string.FirstTrainRoute);
            firstTrainLable.setText(R.string.Label_First_Train);
            if (firstTrainTime == null || firstTrainTime.isEmpty()) {
                firstTrainTime = "-";
            }
			firstTrainTimeLable.setText(firstTrainTime);
            if (firstTrainTime.equals("-"))
            {
                firstLabelAccessibilityText += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time),
                        context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));
            }
            else {
                firstLabelAccessibilityText += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time),
                        setDateRefreshBtnAccessibility(firstTrainTime));
            }
		} else {
			firstTrainContainer.setVisibility(GONE);
		}

        String lastLabelAccessibilityText = "";
		// Same rule as the first-train block: show the row when there is a time or isToNOHK is
		// true, otherwise hide the container.
		if ((lastTrainTime != null && !lastTrainTime.isEmpty()) || isToNOHK) {
			routeTitleTextView.setText(R.string.LastTrainRoute);
			lastTrainLable.setText(R.string.Label_Last_Train);
            if (lastTrainTime == null || lastTrainTime.isEmpty()) {
                lastTrainTime = "-";
            }
			lastTrainTimeLable.setText(lastTrainTime);
            if (lastTrainTime.equals("-"))
            {
                lastLabelAccessibilityText += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time),
                        context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na));
            }
            else {
                lastLabelAccessibilityText += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time),
                        setDateRefreshBtnAccessibility(lastTrainTime));
            }
		}
        else {
            lastTrainContainer.setVisibility(GONE);
        }

        // firstTrainTime may already be "-" here, which counts as non-empty. With isToNOHK true,
        // both times end up as "-" and the title becomes FLRoute before later steps hide it.
        if (!TextUtils.isEmpty(firstTrainTime) && (lastTrainTime != null && !lastTrainTime.isEmpty())) {
            routeTitleTextView.setText(R.string.FLRoute);
        }

        // The HTML remark is shown only when a last-train time exists. Html.fromHtml with a mode
        // flag needs API 24 (N), so older devices use the single-argument form.
        if ((lastTrainTime != null && !lastTrainTime.isEmpty()))
        {
            if (flRemark != null && !flRemark.isEmpty())
            {
                routeTitleRemarkTextView.setVisibility(VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    routeTitleRemarkTextView.setText(Html.fromHtml(flRemark, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    routeTitleRemarkTextView.setText((Html.fromHtml(flRemark)));
                }
            }
            else
            {
                routeTitleRemarkTextView.setVisibility(GONE);
            }

        }
        else
        {
            routeTitleRemarkTextView.setVisibility(GONE);
        }

        // The raw remark text joins the spoken description whenever either time is present, even
        // when the remark view was hidden because there is no last train.
        if (!isToNOHK && ((firstTrainTime != null && !firstTrainTime.isEmpty()) || (lastTrainTime != null && !lastTrainTime.isEmpty())) && (!TextUtils.isEmpty(flRemark))) {
            lastLabelAccessibilityText += flRemark;
        }

        // The first and last texts are joined in that order. The route-follows phrase is added
        // only when isToNOHK is false and some text exists.
        firstLabelAccessibilityText += lastLabelAccessibilityText;
        firstLabelAccessibilityText = (isToNOHK || TextUtils.isEmpty(firstLabelAccessibilityText))? firstLabelAccessibilityText : firstLabelAccessibilityText + context.getResources().getString(R.string.talkback_First_Last_Trains_detail_route_as_follow);

        // The whole summary, including the sub-remark's current text, is read from the remarks
        // container.
        AccessibilityTool.setContentDescription(firstLastTrainRemarksContainer,
                firstLabelAccessibilityText + routeSubRemarkTextView.getText().toString(),
                AccessibilityTool.DescriptionType.NORMAL,
                context,
                AccessibilityTool.SpecialFormatCase.OR
        );

        // The route and line containers are hidden when isToNOHK is true, or when isToAIR_AEL is
        // true and the pair is not a direct walk. Only the else branch builds route rows.
        if (isToNOHK)
        {
            routeTitleRemarkTextView.setVisibility(GONE);
            routeTitleTextView.setVisibility(GONE);
            firstLastTrainLineContainer.setVisibility(GONE);
            firstLastTrainRouteContainer.setVisibility(GONE);
        }
        else if (isToAIR_AEL && !isJustWalkingCase)
        {
            routeTitleRemarkTextView.setVisibility(GONE);
            routeTitleTextView.setVisibility(GONE);
            firstLastTrainLineContainer.setVisibility(GONE);
            firstLastTrainRouteContainer.setVisibility(GONE);
        }
        else
        {
            routeTitleRemarkTextView.setVisibility(VISIBLE);
            routeTitleTextView.setVisibility(VISIBLE);

            // Add Route.
            createFirstLastTrainRoute();
        }

        // Runs after the route step, so it overrides the VISIBLE set at 208. When neither time is
        // usable, the generic Route title is shown without the remark.
        if (!isToNOHK && (TextUtils.isEmpty(firstTrainTime) || firstTrainTime.equals("-"))
                && (TextUtils.isEmpty(lastTrainTime) || lastTrainTime.equals("-"))) {
            routeTitleTextView.setText(R.string.Route);
            routeTitleRemarkTextView.setVisibility(GONE);
        }



        // These labels are cleared because their content is already spoken through the container
        // description set above.
        AccessibilityTool.emptyAccessibility(routeTitleRemarkTextView);
        AccessibilityTool.emptyAccessibility(routeTitleTextView);

        AccessibilityTool.emptyAccessibility(firstTrainLable);
        AccessibilityTool.emptyAccessibility(firstTrainTimeLable);

        AccessibilityTool.emptyAccessibility(lastTrainLable);
        AccessibilityTool.emptyAccessibility(lastTrainTimeLable);

    }

    //----------------------------------------------------------------------------------------------

    private boolean isWalkingCaseCombination(String value1, String value2) {
        // Checks one direction only; isWalkingCase calls it with the pair both ways round.
        if (P2PJP_LineInfo.isCentralOrHongKong(value1) && P2PJP_LineInfo.isCentralOrHongKong(value2)) {
            return true;
        } else if (value1.equals("3") && value2.equals("80")) {
            return true;
        } else if (value1.equals("888") && value2.equals("111")) {
            return true;
        } else if (value1.equals("888") && (value2.equals("40") || value2.equals("45"))) {
            return true;
        }
        return false;
    }

    //----------------------------------------------------------------------------------------------

    private boolean isWalkingCase(String[] stations, int stationIndex) {
        // The last station has no following leg, so it is never a walking start. This also keeps
        // stationIndex + 1 in range for callers.
        if (stationIndex == stations.length - 1) {
            return false;
        }
        String cur = stations[stationIndex];
        String next = stations[stationIndex + 1];
        // For example, stations {"80","3"}: combination("80","3") is false but
        // combination("3","80") is true, so index 0 is a walking leg.
        return isWalkingCaseCombination(cur, next) || isWalkingCaseCombination(next, cur);
    }

    //----------------------------------------------------------------------------------------------

    private void createFirstLastTrainRoute() {
        final Context context = getContext();
        String[] sourceStations;
        if (stationLines != null)
        {
            // An explicit line list means no interchange stations are used, so the route is just
            // from and to.
            sourceStations = new String[] {};
        }
        else if (hrFirstTrain != null) {
            sourceStations = hrFirstTrain.interchange != null ? hrFirstTrain.interchange : new String[]{};
        } else {
            sourceStations = hrLastTrain != null && hrLastTrain.interchange != null ? hrLastTrain.interchange : new String[]{};
        }
        // Builds the full station list: fromStation, then the interchanges in order, then
        // toStation. Two interchanges give a length of 4.
        String[] stations = new String[sourceStations.length + 2];
        for (int i = 0; i < stations.length; i++) {
            if (i == 0) {
                stations[i] = fromStation;
            } else if (i == stations.length - 1) {
                stations[i] = toStation;
            } else {
                stations[i] = sourceStations[i - 1];
            }
        }

        // This local shadows the field. It picks the field first, then the first train's links,
        // then the last train's links.
        List<String> stationLines = null;
        if (this.stationLines != null)
        {
            stationLines = this.stationLines;
        }
        else if (hrFirstTrain != null) {
            stationLines = hrFirstTrain.links;
        } else {
            stationLines = hrLastTrain != null ? hrLastTrain.links : null;
        }
        // With no links, it falls back to one line: the alias of the line of the first path step
        // of the first route. routesResponse must therefore hold at least one route with a path.
        if (stationLines == null || stationLines.size() == 0) {
            stationLines = new ArrayList<>(1);
            stationLines.add(stationsResponse.getLineByID(routesResponse.routes.get(0).getPath().get(0).getLineID()).getAlias());
        }

        // Add row(s).
        int lineIndex = 0;
        // lineIndex counts only train legs, because walking legs do not advance it. For {A,B,C}
        // with A→B walking, row 0 draws the walk, and row 1 uses stationLines.get(0).
        boolean isPreviousWalkingCase = false;
        for (int stationIndex = 0; stationIndex < stations.length; stationIndex++) {
            String stationId = stations[stationIndex];
            // getStation must return a station for every ID in the list, because the name is read
            // without a null check.
            HRStation station = stationsResponse.getStation(stationId);
            boolean isCurWalkingCase = isWalkingCase(stations, stationIndex);

            RelativeLayout routeRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.first_last_train_route_row, firstLastTrainRouteContainer, false);
            RelativeLayout lineRow = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.first_last_train_line_row, firstLastTrainLineContainer, false);

            ((TextView) routeRow.findViewById(R.id.stationNameTextView)).setText(station.getNameFull());

            ImageView stationPointImageView = (ImageView) lineRow.findViewById(R.id.stationPointImageView);
            // The endpoints get the station dot, and every intermediate stop gets the interchange
            // icon.
            if (stationIndex == 0 || stationIndex == stations.length - 1) {
                stationPointImageView.setImageResource(R.drawable.first_last_train_route_station);
            } else {
                stationPointImageView.setImageResource(R.drawable.first_last_train_route_change);
            }

            ImageView stationLineImageView = (ImageView) lineRow.findViewById(R.id.stationLineImageView);
            // Each row except the last draws the leg that leaves that station, so n stations give
            // n-1 segments.
            if (stationIndex != stations.length - 1) {
                if (isCurWalkingCase) {
                    stationLineImageView.setBackgroundResource(R.drawable.first_last_train_route_walk);
                } else {
                    // Requires at least as many entries in stationLines as there are train legs up
                    // to this point.
                    stationLineImageView.setBackgroundResource(P2PJP_LineInfo.getHRLineColor(stationLines.get(lineIndex)));
                }
            } else {
                stationLineImageView.setVisibility(GONE);
            }

            firstLastTrainLineContainer.addView(lineRow);
            firstLastTrainRouteContainer.addView(routeRow);

            // make talkback
            String stationName = station.getName();
            // The talkback order of checks matters. The start row is checked first, then the end
            // row, then a walking leg starting here, then the end of a walking leg, and finally a
            // train interchange.
            if (stationIndex == 0) {
                if (isCurWalkingCase)
                {
                    // Safe indexing, because isCurWalkingCase is false at the last index.
                    String nextStationName = stationsResponse.getStation(stations[stationIndex + 1]).getName();
                    AccessibilityTool.setContentDescription(routeRow,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_satrt), stationName, nextStationName),
                            AccessibilityTool.DescriptionType.NORMAL,
                            context
                    );
                }else
                {
                    AccessibilityTool.setContentDescription(routeRow,
                            String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_enter_at), stationName),
                            AccessibilityTool.DescriptionType.NORMAL,
                            context
                    );
                }
            } else if (stationIndex == stations.length - 1) {
                AccessibilityTool.setContentDescription(routeRow,
                        String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_exit_at), stationName),
                        AccessibilityTool.DescriptionType.NORMAL,
                        context
                );
            } else if (isCurWalkingCase) {
                String nextStationName = stationsResponse.getStation(stations[stationIndex + 1]).getName();
                AccessibilityTool.setContentDescription(routeRow,
                        String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_start), stationName, nextStationName),
                        AccessibilityTool.DescriptionType.NORMAL,
                        context
                );
            } else if (isPreviousWalkingCase) {
                AccessibilityTool.setContentDescription(routeRow,
                        String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_end), stationName),
                        AccessibilityTool.DescriptionType.NORMAL,
                        context
                );
            } else {
                // This branch is never reached for the last station, so stations[stationIndex + 1]
                // exists. The terminus is found from the line alias and the direction between the
                // two stations.
                String lineId = stationLines.get(lineIndex);
                String lineName = stationsResponse.getLineByAlias(lineId).getName();
                HRStation destinationStation = stationsResponse.getTerminus(lineId, stations[stationIndex], stations[stationIndex + 1]);
                String destinationStationName = destinationStation.getName();
                AccessibilityTool.setContentDescription(routeRow,
                        String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_interchange_toward), lineName, destinationStationName, stationName),
                        AccessibilityTool.DescriptionType.NORMAL,
                        context
                );
            }

            if (!isCurWalkingCase) {
                lineIndex++;
            }
            // Lets the next row know it is the end of a walk so it can be announced as such.
            isPreviousWalkingCase = isCurWalkingCase;
        }
    }

    private String setDateRefreshBtnAccessibility (String time){

        String accessibilityText = "";
        // For example, "05:30" splits into {"05","30"}, which gives hour 5 and minute 30.
        // Integer.parseInt throws if either part is not digits.
        String[] timeBit = time.split("[-:]");
        // Only an "hour:minute" value is read out.
        if (timeBit.length == 2) {
            // The Chinese reading is used whenever the interface is not English.
            boolean chineseInterface = !Tools.getIsEng();
            accessibilityText += AccessibilityTool.toDateString(-1,-1, -1, Integer.parseInt(timeBit[0]), Integer.parseInt(timeBit[1]), chineseInterface);
        }
        return accessibilityText;
    }

    /**
     * Same pairs as isWalkingCaseCombination, listed in both directions. Identical endpoints never
     * count as walking.
     */
    private boolean checkIsJustWalkingCase(String fromStation, String toStation) {
        if (fromStation.equals(toStation)) {
            return false;
        }

        // Any two IDs both accepted by P2PJP_LineInfo.isCentralOrHongKong count as a walk,
        // whatever their order.
        if (P2PJP_LineInfo.isCentralOrHongKong(fromStation) && P2PJP_LineInfo.isCentralOrHongKong(toStation)) {
            return true;
        }

        if (fromStation.equals("80") && toStation.equals("3")) {
            return true;
        }

        if (fromStation.equals("3") && toStation.equals("80")) {
            return true;
        }

        if (fromStation.equals("111") && toStation.equals("888")) {
            return true;
        }

        if (fromStation.equals("888") && toStation.equals("111")) {
            return true;
        }

        if (fromStation.equals("888") && (toStation.equals("40") || toStation.equals("45"))) {
            return true;
        }

        if ((fromStation.equals("40") || fromStation.equals("45")) && toStation.equals("888")) {
            return true;
        }

        return false;
    }
}
