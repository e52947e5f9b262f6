package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import android.view.View;
import android.widget.TextView;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

/*
 * This file shows part of the class JPSearchResultPage. It holds helpers that set accessibility
 * descriptions for journey result views and that turn station codes joined by "+" into readable
 * station names.
 */
public class JPSearchResultPage extends BaseLocationMapActivity {

    private void findViewListLastViewSetTime(View lastView, TextView tv_Time, boolean haveFooter, PointOfInterestDAO exitData) {
        if (tv_Time != null) {
            String time = tv_Time.getText().toString()
                    .replaceAll("(~|" + getString(R.string.jp_min_replcae_txt_en) + ")", "");

            // Once "~", both minute text resources and all whitespace are stripped, the rest must
            // be a plain integer, or parseInt throws NumberFormatException. Each resource is
            // placed inside a regex alternation, so any regex metacharacters in it act as pattern
            // syntax.
            time = AccessibilityTool.getMinText(Integer.parseInt(time.replaceAll("(~|" + getString(R.string.jp_min_replcae_txt_zh) + ")", "")
                    .replaceAll("\\s+", "")), !Tools.getIsEng());

            time = String.format(getString(R.string.talkback_jp_detail_to_station_end_time_in_min), time);

            // With a footer, the computed time is not used and exitData must be non-null. Without
            // one, the time is spoken before the station name.
            if (haveFooter) {
                AccessibilityTool.setContentDescription(((TextView) lastView.findViewById(R.id.tv_landmark_name))
                                , String.format(getString(R.string.talkback_jp_detail_to_landmark)
                                        , ((TextView) lastView.findViewById(R.id.tv_landmark_name)).getText().toString()
                                        , exitData.getMTR_STATION_ALL_EXIT()),
                        AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
                AccessibilityTool.disableAccessibility(lastView.findViewById(R.id.tv_fromTo),true);
            } else {
                TextView tv_StationName;
                // The station name is read from the view that matches the current app language.
                if (Tools.getIsEng()) {
                    tv_StationName = ((TextView) lastView.findViewById(R.id.tv_StationName_En));
                } else {
                    tv_StationName = ((TextView) lastView.findViewById(R.id.tv_StationName_Zh));
                }

                AccessibilityTool.setContentDescription(
                        tv_StationName
                        , String.format(time + " " + getString(R.string.talkback_jp_detail_to_station_description), tv_StationName.getText().toString())
                        , AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }
        }
    }

    private void setupFirstLatTrain() {
    }

    // Turns station codes joined by "+" into a list of station names, e.g. "A, B & C"
    private String ic_Change_Text(String data) {
        String displayMessage = "";
        if (data != null) {
            // Null and empty input both display "-".
            if (data.length() < 1) {
                displayMessage = "-";
            } else {
                if (data.indexOf("+") != -1) {
                    // Each pass appends the name for the code before the first "+" and drops that
                    // code. For "A+B+C+D", passes one and two add "A, " and "B, ". Pass three adds
                    // C, then sees no "+" left and appends " & D", which ends the loop.
                    while (data.indexOf("+") != -1) {
                        // Change Text
                        if (Tools.getIsEng()) {
                            displayMessage += StationDetailinfo
                                    .getStationName_EN(data.substring(0,
                                            data.indexOf("+")));
                        } else {
                            displayMessage += StationDetailinfo
                                    .getStationName_ZH(data.substring(0,
                                            data.indexOf("+")));
                        }

                        data = data
                                .substring(data.indexOf("+") + 1);
                        if (!(data.indexOf("+") == -1)) {
                            displayMessage += ", ";
                        } else {
                            if (Tools.getIsEng()) {
                                displayMessage += " & "
                                        + StationDetailinfo
                                        .getStationName_EN(data);
                            } else {
                                // Chinese uses "及" in place of " & ".
                                displayMessage += " 及 "
                                        + StationDetailinfo
                                        .getStationName_ZH(data);
                            }
                        }
                    }
                } else {
                    if (Tools.getIsEng()) {
                        displayMessage += StationDetailinfo
                                .getStationName_EN(data);
                    } else {
                        displayMessage += StationDetailinfo
                                .getStationName_ZH(data);
                    }
                }
            }
        } else {
            displayMessage = "-";
        }
        return displayMessage;
    }
}
