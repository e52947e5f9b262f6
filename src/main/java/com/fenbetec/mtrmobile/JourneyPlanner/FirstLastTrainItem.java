/*
 * Builds a vertical view describing the first and last train of one journey from a FirstLastTrain
 * record. The constructor stores the record and calls setup, which inflates the item layout, fills
 * the first and last time blocks, sets the route title and remark, and then either shows a
 * racecourse alert or calls createFirstLastTrainRoute. That method draws one station row and one
 * coloured line row per stop. Times are also turned into spoken text through
 * setDateRefreshBtnAccessibility and gathered into one content description on the remarks
 * container. Nothing is filled unless a record was passed in.
 */
package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.AccessibilityTool.SpecialFormatCase;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.FirstLastTrain;
import com.cp.mtr.dao.MTRJPMessage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

public class FirstLastTrainItem extends LinearLayout
{
    // widget
    private TextView firstTrainTextView;
    /**
     * Widgets are looked up in setup only after the layout is inflated; those looked up inside a
     * block that setup skips stay null.
     */
    private TextView lastTrainTextView;
    private TextView racecourseAlertTextView;
    private TextView firstTrainTimeTextView;
    private TextView lastTrainTimeTextView;
    private TextView routeTitleTextView;
    private LinearLayout lastTrainContainer;
    private LinearLayout firstTrainContainer;
    private LinearLayout firstLastTrainContainer;
    private LinearLayout firstLastTrainRouteContainer;
    private LinearLayout firstLastTrainLineContainer;
    private LinearLayout firstLastTrainRemarksContainer;

    // Context
    private Context context;

    // para
    private FirstLastTrain firstLastTrain;

    /**
     * fl is stored before setup() because setup() reads it straight away. A null fl leaves the
     * inflated layout unfilled.
     */
    public FirstLastTrainItem(Context context, FirstLastTrain fl)
    {
        super(context);
        this.firstLastTrain = fl;
        setup(context);
    }

    /**
     * Used when the view is created from XML: firstLastTrain is still null here, so setup only
     * inflates the layout and returns.
     */
    public FirstLastTrainItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setup(context);
    }

    /**
     * Steps run in a fixed order because later ones read what earlier ones set: the time strings
     * may be replaced with "-" before the shared both-present checks, and routeTitleTextView is
     * written several times so that the last matching case decides its text.
     */
    private void setup(Context context)
    {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view with attachToRoot true, so every later findViewById call
        // searches the inflated children.
        inflater.inflate(R.layout.first_last_train_item, this, true);
        if(firstLastTrain == null) {
            return;
        }

        String firstTrain = firstLastTrain.getF_Train();
        String lastTrain = firstLastTrain.getL_Train();
        routeTitleTextView = (TextView)findViewById(R.id.routeTitleTextView);

        // Racecourse journey when boarding or destination station is "70"
        boolean isRacecourse = false;
        // Both station IDs must be non-null, since equals is called on them directly.
        if(firstLastTrain.getBoarding_Station_ID().equals("70") ||
        		firstLastTrain.getDestination_Station_ID().equals("70"))
        {
            isRacecourse = true;
        }

        firstLastTrainRemarksContainer = (LinearLayout)findViewById(R.id.firstLastTrainRemarksContainer);

        firstLastTrainContainer = (LinearLayout)findViewById(R.id.firstLastTrainContainer);

        /**
            Change View
            1. Single First/Last Train Time
            2. Full First/Last Train Container
         **/
        if(isRacecourse || ((firstTrain != null && !firstTrain.isEmpty()) && (lastTrain != null && !lastTrain.isEmpty()))) {
            // The second background is used when two time rows will be shown; a racecourse journey
            // shows both rows even without times.
            firstLastTrainContainer.setBackgroundResource(R.drawable.first_last_train_time_bg_2);
        }
        else {
            firstLastTrainContainer.setBackgroundResource(R.drawable.first_last_train_time_bg_1);
        }

        // Collects the spoken text in order: first-train time, last-train time, route remark, then
        // the route-follows phrase.
        String getContentDescriptionFromFLTimeContainer = "";

        // First Train Time
        firstTrainContainer = (LinearLayout)findViewById(R.id.firstTrainContainer);

        // A racecourse journey forces this block to show, with "-" displayed when the time is
        // missing.
        if((firstTrain != null && !firstTrain.isEmpty()) || isRacecourse)
        {
            routeTitleTextView.setText(R.string.FirstTrainRoute);

            firstTrainTextView = (TextView)findViewById(R.id.tv_FirstTrain_Text);
            firstTrainTextView.setText(R.string.Label_First_Train);

            firstTrainTimeTextView = (TextView)findViewById(R.id.tv_FirstTrain_Time);
            // After this line firstTrain is non-empty inside this branch, so the later
            // both-present check counts a racecourse "-" as a time.
            firstTrain = (firstTrain == null || firstTrain.isEmpty()) ? "-" : firstTrain;
            firstTrainTimeTextView.setText(firstTrain);

            // accessibility
            String firstTrainTimeString;
            // The "-" value gets the not-available talkback string instead of being parsed as a
            // time.
            if(firstTrain.equals("-")) {
                firstTrainTimeString = context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na);
            } else {
                firstTrainTimeString = setDateRefreshBtnAccessibility(firstTrain);
            }

            // Accessibility
            getContentDescriptionFromFLTimeContainer += String.format(context.getResources().getString(R.string.talkback_First_Trains_detail_time), firstTrainTimeString);

        } else {
            // Hidden only when there is no first time and the journey is not racecourse.
            firstTrainContainer.setVisibility(View.GONE);
        }

        // Last Train Time
        lastTrainContainer = (LinearLayout)findViewById(R.id.lastTrainContainer);

        // Same rule as the first-train block: shown when a last time exists or the journey is
        // racecourse.
        if((lastTrain != null && !lastTrain.isEmpty()) || isRacecourse)
        {
            // Overwrites the first-train title, so a lone last train gets LastTrainRoute; the
            // both-present case below overwrites it again.
            routeTitleTextView.setText(R.string.LastTrainRoute);

            lastTrainTextView = (TextView)findViewById(R.id.tv_LastTrain_Text);
            lastTrainTextView.setText(R.string.Label_Last_Train);

            lastTrainTimeTextView = (TextView)findViewById(R.id.tv_LastTrain_Time);
            lastTrain = (lastTrain == null || lastTrain.isEmpty()) ? "-" : lastTrain;
            lastTrainTimeTextView.setText(lastTrain);

            String lastTrainTimeString;
            if(lastTrain.equals("-")) {
                lastTrainTimeString = context.getResources().getString(R.string.talkback_First_Last_Trains_detail_na);
            } else {
                lastTrainTimeString = setDateRefreshBtnAccessibility(lastTrain);
            }

            // Accessibility
            getContentDescriptionFromFLTimeContainer += String.format(context.getResources().getString(R.string.talkback_Last_Trains_detail_time), lastTrainTimeString);

        } else {
            lastTrainContainer.setVisibility(View.GONE);
        }

        // first last both exist
        TextView routeTitleRemarkTextView = (TextView)findViewById(R.id.routeTitleRemarkTextView);
        if((firstTrain != null && !firstTrain.isEmpty()) && (lastTrain != null && !lastTrain.isEmpty())) {
            // Final title: FLRoute when both times are present, otherwise whichever of
            // FirstTrainRoute or LastTrainRoute was set, and Route for a non-racecourse journey
            // with neither time; racecourse journeys hide the title.
            routeTitleTextView.setText(R.string.FLRoute);
            routeTitleRemarkTextView.setVisibility(View.VISIBLE);
        }
        // Route Title Remarks
        if(!isRacecourse && ((firstTrain != null && !firstTrain.isEmpty()) || (lastTrain != null && !lastTrain.isEmpty()))) {
            // Only non-racecourse journeys with at least one time get the route remark, the same
            // cases in which the remark view stays visible.
            getContentDescriptionFromFLTimeContainer += context.getResources().getString(R.string.RouteRemark);
        }

        // accessibility
        if(!isRacecourse && !TextUtils.isEmpty(getContentDescriptionFromFLTimeContainer))
        {
            // Because the step above already added text whenever a time exists, this fires in the
            // same cases as the route remark.
            getContentDescriptionFromFLTimeContainer += context.getResources().getString(R.string.talkback_First_Last_Trains_detail_route_as_follow);
        }

        // The whole description goes on the remarks container, so a screen reader reads times and
        // remarks as one item; SpecialFormatCase.OR is passed on to AccessibilityTool.
        AccessibilityTool.setContentDescription(firstLastTrainRemarksContainer, getContentDescriptionFromFLTimeContainer, DescriptionType.NORMAL, context, SpecialFormatCase.OR);


        firstLastTrainRouteContainer = (LinearLayout)findViewById(R.id.firstLastTrainRouteContainer);
        firstLastTrainLineContainer = (LinearLayout)findViewById(R.id.firstLastTrainLineContainer);

        // Racecourse Alert or Train Route Detail

        racecourseAlertTextView = (TextView)findViewById(R.id.racecourseAlertTextView);

        // Racecourse journeys replace the route diagram with an alert message; other journeys draw
        // the route.
        if(isRacecourse)
        {
            routeTitleRemarkTextView.setVisibility(View.GONE);
            routeTitleTextView.setVisibility(View.GONE);
            firstLastTrainLineContainer.setVisibility(View.GONE);
            firstLastTrainRouteContainer.setVisibility(View.GONE);
            racecourseAlertTextView.setVisibility(View.VISIBLE);

            // Reads message "1000" from the database returned by Tools.getMTRDB; the result may be
            // null.
            MTRJPMessage mtrJPMessage = Tools.getMTRDB(context).getMTRJPMessage("1000");
            // The alert is hidden right after being shown and becomes visible again only once a
            // message with text for the current language is found, so a missing message leaves it
            // hidden.
            racecourseAlertTextView.setVisibility(View.GONE);

            if(mtrJPMessage != null)
            {
                String messageText = Tools.getIsEng() ? mtrJPMessage.getMessage_Text_En() : mtrJPMessage.getMessage_Text_Cn();
                if(messageText != null)
                {
                    racecourseAlertTextView.setVisibility(View.VISIBLE);
                    // Each \r and each \n becomes its own <br> before HTML parsing, so "a\r\nb"
                    // renders with two breaks.
                    racecourseAlertTextView.setText(Html.fromHtml(messageText.replaceAll("\\r|\\n", "<br>")));
                }
            }
            // The description is taken from whatever text the alert holds after the steps above.
            AccessibilityTool.setContentDescription(racecourseAlertTextView, racecourseAlertTextView.getText().toString(), DescriptionType.NORMAL, context);
        }
        else
        {
            // Route views are made visible and the rows are built; the no-time check below may
            // still hide the remark and change the title.
            routeTitleRemarkTextView.setVisibility(View.VISIBLE);
            routeTitleTextView.setVisibility(View.VISIBLE);
            racecourseAlertTextView.setVisibility(View.GONE);
            createFirstLastTrainRoute();
        }

        // If no first/last also do not have route remarks
        if(!isRacecourse && ((firstTrain == null || firstTrain.isEmpty()) && (lastTrain == null || lastTrain.isEmpty()))) {
            // Neither time present: plain Route title and no remark, overriding the visibility set
            // above.
            routeTitleTextView.setText(R.string.Route);
            routeTitleRemarkTextView.setVisibility(View.GONE);
        }
        // Clear content description
        AccessibilityTool.emptyAccessibility(routeTitleRemarkTextView);
        // firstTrainTextView, firstTrainTimeTextView, lastTrainTextView and lastTrainTimeTextView
        // are still null here when their block was skipped.
        AccessibilityTool.emptyAccessibility(routeTitleTextView);
        AccessibilityTool.emptyAccessibility(firstTrainTextView);
        AccessibilityTool.emptyAccessibility(firstTrainTimeTextView);
        AccessibilityTool.emptyAccessibility(lastTrainTextView);
        AccessibilityTool.emptyAccessibility(lastTrainTimeTextView);
    }

    /**
     * Builds the route diagram from the record: station IDs become the sequence boarding,
     * interchanges, destination, and each consecutive pair is one segment. Each station adds one
     * name row to firstLastTrainRouteContainer and one point-and-line row to
     * firstLastTrainLineContainer, so the two containers stay aligned by index. Both containers
     * must already have been looked up in setup.
     */
    private void createFirstLastTrainRoute()
    {
    	// Initial
    	String [] tempStations = new String[0];
        // IChg_Stations is a '+'-separated list; null or empty leaves only the boarding and
        // destination stations. For example "5+12" gives interchangeStations [boarding, 5, 12,
        // destination].
        if(firstLastTrain.getIChg_Stations() != null && !firstLastTrain.getIChg_Stations().isEmpty())
        {
        	// Create station ID String array
        	tempStations = firstLastTrain.getIChg_Stations().split("\\+");
        }

        /**
         * Dump into new String array arranged in order:
         * [Boarding Station ID][Interchange Station ID s][Destination Station ID]
         */
        String [] interchangeStations = new String[2 + tempStations.length];

        /** Dump station id into Interchange Station **/
        for(int i = 0; i < interchangeStations.length; i++)
        {
        	if(i == 0
        	  ) {
        		interchangeStations[i] = firstLastTrain.getBoarding_Station_ID();
        	} else if (i == interchangeStations.length -1
        			) {
        		interchangeStations[i] = firstLastTrain.getDestination_Station_ID();
        	} else {
        		// "-1" since the tempStations start from zero index
        		interchangeStations[i] = tempStations[i-1];
        	}
        }

        // Boarding Line array
        String [] boardingLine = new String[0];

        // Boarding_line is also '+'-separated; the backslashes escape '+', which is a regex
        // metacharacter.
        if(firstLastTrain.getBoarding_line() != null && !firstLastTrain.getBoarding_line().isEmpty())
        {
        	// \\ : to escape regular expression +
			boardingLine = firstLastTrain.getBoarding_line().split("\\+");
        }

        // With the four-station example, there are three segments, so Boarding_line is used only
        // if it has exactly three entries; any other count falls back to working out the line from
        // each station pair.
        boolean isLineColorSet = false;

        // check current size of boarding line and interchange stations
        if(boardingLine.length == (interchangeStations.length - 1))
        {
            // One boarding line per segment
        	isLineColorSet = true;
        }

        // Store if last segment is walking a line
        boolean	lastIsWalking = false;

        // Loop through stations
	    boolean isWalking, isCentralOrHongKongStation, isETSTTotST, isCentralToSIL;
			// Each iteration handles station i and, except for the last station, the segment from
			// i to i+1.
			for(int i = 0; i < interchangeStations.length; i++) {
			isWalking = false;

			RelativeLayout firstLastTrainRouteRow = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.first_last_train_route_row, null);

			RelativeLayout firstLastTrainRouteLineRow = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.first_last_train_line_row, null);

			// Station name
			TextView stationNameTextView = (TextView)firstLastTrainRouteRow.findViewById(R.id.stationNameTextView);

			// The visible name always shows both languages, Chinese first, whereas the spoken text
			// uses only the current language.
			String sName = String.format("%s\n%s", StationDetailinfo.getStationName_ZH(interchangeStations[i]), StationDetailinfo.getStationName_EN(interchangeStations[i]));
	        stationNameTextView.setText(sName);

        	// station point image
			ImageView stationPointImageView = (ImageView)firstLastTrainRouteLineRow.findViewById(R.id.stationPointImageView);

			// End stations get the station marker; every middle station gets the interchange
			// marker.
			if(i == 0 ||  i == interchangeStations.length - 1) {
				stationPointImageView.setImageResource(R.drawable.first_last_train_route_station);
			} else {
				stationPointImageView.setImageResource(R.drawable.first_last_train_route_change);
			}

        	// station color line
			ImageView stationLineImageView = (ImageView)firstLastTrainRouteLineRow.findViewById(R.id.stationLineImageView);

			// The last station has no outgoing segment, so its line image is hidden.
			if(i != interchangeStations.length - 1)
			{
				// Check Central or Hong Kong Station
                isCentralOrHongKongStation = (((interchangeStations[i].equals("39") || interchangeStations[i].equals("44")
		                || interchangeStations[i].equals("1")) &&
		                (interchangeStations[i+1].equals("39") || interchangeStations[i+1].equals("44")
		                  || interchangeStations[i+1].equals("1"))));

                // Central to these Island Line destinations is drawn in Island Line colour
                isCentralToSIL = (interchangeStations[i].equals("1") && ((interchangeStations[interchangeStations.length - 1].equals("86"))
                		|| (interchangeStations[interchangeStations.length - 1].equals("87"))
                		|| (interchangeStations[interchangeStations.length - 1].equals("88"))
                		|| (interchangeStations[interchangeStations.length - 1].equals("89"))));

        		// ETST to TST walk
        		isETSTTotST = (interchangeStations[i].equals("80") && (interchangeStations[i+1].equals("3"))) ||
        					  (interchangeStations[i].equals("3") && (interchangeStations[i+1].equals("80")));

				// Segments whose two ends are both among IDs 39, 44 and 1, or that run between 80
				// and 3 in either direction, are drawn as a walk and flagged for the spoken text.
				if((i != interchangeStations.length - 1) && isCentralOrHongKongStation) {
					stationLineImageView.setBackgroundResource(R.drawable.first_last_train_route_walk);
					isWalking = true;
				}
				else if(isETSTTotST) {
					stationLineImageView.setBackgroundResource(R.drawable.first_last_train_route_walk);
					isWalking = true;
				}
				else if(isCentralToSIL) {
					 // This case tests the journey's final destination, not the next station: any
					 // non-walking segment starting at station 1 on a trip ending at 86 to 89 gets
					 // the "ISL" colour.
					 stationLineImageView.setBackgroundColor(StationDetailinfo.genLineColorCode("ISL"));
				}
                else
				{
                    String currentLine;

                    // boardingLine[i] is in range because isLineColorSet guarantees one entry per
                    // segment and i is below the last index; the fallback parses both IDs with
                    // Integer.parseInt, which throws on non-numeric IDs.
                    if(isLineColorSet) {
                        /* Take from Boarding_line */
                        currentLine = boardingLine[i];
                    } else {
                        /* Generate from two stations  */
                        currentLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(interchangeStations[i]), Integer.parseInt(interchangeStations[i+1]));
                    }
                    stationLineImageView.setBackgroundColor(StationDetailinfo.genLineColorCode(currentLine));
				}
			}
			else
			{
				stationLineImageView.setVisibility(View.GONE);
			}
	        // Line row and name row are added in the same iteration, keeping index i aligned in
	        // both containers.
	        firstLastTrainLineContainer.addView(firstLastTrainRouteLineRow);
	        firstLastTrainRouteContainer.addView(firstLastTrainRouteRow);

	        /*************** ACCESSIBILITY ***************/
			String stationName = "",
					accStr;

			stationName = Tools.getIsEng() ? StationDetailinfo.getStationName_EN(interchangeStations[i]) : StationDetailinfo.getStationName_ZH(interchangeStations[i]);

			// Spoken text depends on position: the first station announces entering or a walk
			// start, the last announces the exit, and middle stations announce a walk start, a
			// walk end after a walking segment, or the line and direction to take.
			if(i == 0)
			{
                if (isWalking) {
                    String nextStationName = Tools.getIsEng()
                            ? StationDetailinfo.getStationName_EN(interchangeStations[i + 1])
                            : StationDetailinfo.getStationName_ZH(interchangeStations[i + 1]);

                    accStr = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_satrt), stationName, nextStationName);

                    AccessibilityTool.setContentDescription(firstLastTrainRouteRow, accStr, DescriptionType.NORMAL, context);

                } else {
                    accStr = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_enter_at), stationName);
                    AccessibilityTool.setContentDescription(firstLastTrainRouteRow, accStr, DescriptionType.NORMAL, context);
                }
			}
			else
			{
				if(i == interchangeStations.length - 1)
				{
					accStr = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_exit_at), stationName);

					AccessibilityTool.setContentDescription(firstLastTrainRouteRow, accStr, DescriptionType.NORMAL, context);
				}
				else
				{
                    if(isWalking)
					{
                        String nextStationName = Tools.getIsEng()
                                ? StationDetailinfo.getStationName_EN(interchangeStations[i + 1])
                                : StationDetailinfo.getStationName_ZH(interchangeStations[i + 1]);

                        if (Tools.getIsEng()) {
                            accStr = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_start), stationName, nextStationName);
                        } else {
                            accStr = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_start), stationName, nextStationName);
                        }

                        AccessibilityTool.setContentDescription(firstLastTrainRouteRow, accStr, DescriptionType.NORMAL, context);
					}
					else if(lastIsWalking)
					{
						// Reached for a middle station whose incoming segment was a walk and whose
						// outgoing segment is not.
						accStr = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_walk_interchange_end), stationName);
						AccessibilityTool.setContentDescription(firstLastTrainRouteRow, accStr, DescriptionType.NORMAL, context);
					}
					else
					{
                        // set string for current line
                        String currentLineLongName = "";
                        // The line is chosen the same way as the colour above, so the spoken line
                        // matches the drawn one.
                        if (isLineColorSet) {
                            /* Take from Boarding_line */
                            currentLineLongName = StationDetailinfo.getRouteName(Tools.getIsEng(), boardingLine[i]);

                        } else {
                            /* Generate from two stations  */
                            String currentLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(interchangeStations[i]), Integer.parseInt(interchangeStations[i + 1]));
                            currentLineLongName = StationDetailinfo.getRouteName(Tools.getIsEng(), currentLine);
                        }

                        // Direction is derived from the two station IDs of the outgoing segment.
                        String toDirection = StationDetailinfo.getDirection(Integer.parseInt(interchangeStations[i]), Integer.parseInt(interchangeStations[i + 1]));

                        if (Tools.getIsEng()) {
                            accStr = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_interchange_toward), currentLineLongName, toDirection, stationName);
                        } else {
                        	// Chinese string takes the station name first
                            accStr = String.format(context.getResources().getString(R.string.talkback_First_Last_Trains_detail_interchange_toward), stationName, currentLineLongName, toDirection);
                        }

                        AccessibilityTool.setContentDescription(firstLastTrainRouteRow, accStr, DescriptionType.NORMAL, context);
					}
				}
			}
			// Carried into the next iteration, so the station after a walk announces the walk's
			// end.
			lastIsWalking = isWalking;
			/************* END ACCESSIBILITY *************/
		}
    }


    /**
     * Splits the time on '-' or ':' and passes the two parts as integers to
     * AccessibilityTool.toDateString, with -1 for the three leading arguments and the last flag
     * true when the app is not in English; for example "05:30" passes 5 and 30. Any other number
     * of parts returns an empty string, and non-numeric parts make Integer.parseInt throw.
     */
    private String setDateRefreshBtnAccessibility(String time) {
        String result = "";

        // create date (from time string) for time and date conversion in order to set content description
        String[] arrOfStr = time.split("[-:]");

        if (arrOfStr.length == 2) {
            result = AccessibilityTool.toDateString(-1, -1, -1,
                    Integer.parseInt(arrOfStr[0]), Integer.parseInt(arrOfStr[1]), Tools.getIsEng() ? false : true);
        }

        return result;
    }

}
