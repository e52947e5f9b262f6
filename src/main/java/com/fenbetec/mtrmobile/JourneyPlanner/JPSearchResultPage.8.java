package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.JP;
import com.cp.mtr.dao.JPIntchgSourceResult;
import com.cp.mtr.db.MTRDBController;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.GoogleMap.GoogleMapPathActivity;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Shows a journey planner result as a vertical list of station rows in ll_JPSearchResult, with an
 * optional landmark header and footer.
 */
public class JPSearchResultPage extends BaseLocationMapActivity {

    LinearLayout ll_JPSearchResult;
    JP searchResultJP;
    JPIntchgSourceResult searchResultJPIC;
    /**
     * stationBFNeedData and stationDisability hold one entry per station, in the same order.
     */
    ArrayList<HashMap<String,String>> stationBFNeedData;
    List<Disability[]> stationDisability;

    private String from_StationId;
    private String to_StationId;

    boolean isAELFirst = false;

    private boolean isSetFrom = false;
    private boolean isSetTo = false;

    private String fromLandMarkName = "";
    private String toLandMarkName = "";

    private String fromLandMarkName_cn = "";
    private String toLandMarkName_cn = "";

    private String fromLandMarkID = "";
    private String toLandMarkID = "";
    TextView tv_STT_Text;
    TextView tv_STT_Value;

    /**
     * SpMode of the last row built with one.
     */
    private String specialRoute;

    MTRDBController mtrdb;
    List<Hashtable<String,String>> routeData;

    private View v_ReportProblem;

    /**
     * Rebuilds the whole result list from searchResultJP. Row maps carry StationNameZh/En,
     * StationID, InterChange "Y"/"N", and Time as minutes from the origin as a string.
     * UpLine/downLine hold a line code, "sp" for a special link, or "" at the ends. Rows may also
     * carry SpMode, exit-mode flags and IC* platform fields. from_StationId and to_StationId must
     * be set.
     */
    private void setupTheRouteResult(){

        routeData = new ArrayList<Hashtable<String, String>>();
        PointOfInterestDAO exitData = null;
        DatabaseManager dbMgr = DatabaseManager.getInstance();

        //First clear all old results ..
        if(ll_JPSearchResult.getChildCount() > 2){
            // Children 0 and 1 are kept. Everything an earlier call added (header, rows, footer,
            // report block) comes after them and is removed, so a rebuild does not append a second
            // copy.
            ll_JPSearchResult.removeViews(2, ll_JPSearchResult.getChildCount() - 2);
        }

        AccessibilityTool.setContentDescription(tv_STT_Text, getString(R.string.talkback_jp_search_jp_shortest_traveling_time), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
        if(searchResultJP != null) {

            tv_STT_Value.setText(searchResultJP.getChg_time() + " ");

            // chg_time must be an integer string here, since Integer.valueOf throws on anything
            // else.
            String min = String.format(getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins), AccessibilityTool.getMinText(Integer.valueOf(searchResultJP.getChg_time()), !Tools.getIsEng()) + " ");
            AccessibilityTool.setContentDescription(tv_STT_Value, min, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);


            // setup station info here
            Hashtable<String, String> theRouteINFO = new Hashtable<String, String>();
            String route = searchResultJP.getRoute();
            List<String> routes = new ArrayList<String>();

            List<String> ic_routes = new ArrayList<String>();
            List<String> ic_platform = new ArrayList<String>();

            // The route is station ids joined by "+". The plus is escaped because split takes a
            // regex. Example: "10+11+12" gives [10, 11, 12].
            String[] temp = route.split("\\+");
            for (String string : temp) {
                routes.add(string);
            }


            // Interchange stations use the same "+" format. Null is passed on as null; when the
            // checked list is null, the single-line branch below draws the trip.
            route = searchResultJP.getChgstationid2();
            if (route != null) {

                temp = route.split("\\+");
                for (String string : temp) {
                    ic_routes.add(string);

                }

            } else {
                ic_routes = null;
            }
            // Without an interchange source result ic_platform stays empty, and no platform fields
            // are added to any row.
            if (searchResultJPIC != null) {
                route = searchResultJPIC.getProgramming_Data();
                temp = route.split("\\+");
                for (String string : temp) {
                    ic_platform.add(string);

                }
            }

            // checkIsOk runs first so that checkShowTCL, setupRouteMapData and the rows all see
            // the same adjusted station list.
            routes = Tools.checkIsOk(routes);
            checkShowTCL(routes);
            setupRouteMapData(routes, ic_routes);

            String upLine = "";
            String downLine = "";

            if (isSetFrom) {
                View header = getLayoutInflater().inflate(R.layout.jp_result_list_path_header, null);

                ViewGroup rl_ResultBackground = (ViewGroup) header.findViewById(R.id.rl_ResultBackground);

                ImageView iv_fromPath = (ImageView) header.findViewById(R.id.iv_fromPath);
                // The path icon is shown only when the exit strategy is enabled; the background
                // stays clickable either way.
                if (!AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy()) {
                    iv_fromPath.setVisibility(View.GONE);
                } else {
                    iv_fromPath.setVisibility(View.VISIBLE);
                }

                rl_ResultBackground.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goLandMarkDetail = new Intent(JPSearchResultPage.this, MTRLandmarkDetailPage.class);
                        goLandMarkDetail.putExtra("stationID", from_StationId);
                        goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, fromLandMarkID);
                        goLandMarkDetail.putExtra("landMarkOrigin", 1);
                        goLandMarkDetail.putExtra("Source", 1);
                        goLandMarkDetail.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromPOIToExit);
                        startActivity(goLandMarkDetail);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    }
                });

                iv_fromPath.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goGoogleMapPath(GoogleMapPathActivity.PathDirection.FromPOIToExit,from_StationId,fromLandMarkID);
                    }
                });

                ((TextView) header.findViewById(R.id.tv_landmark_name)).setText(Tools.getIsEng() ? fromLandMarkName : fromLandMarkName_cn);

                // Accessibility
                AccessibilityTool.setContentDescription(((TextView) header.findViewById(R.id.tv_landmark_name)), String.format(getString(R.string.talkback_jp_detail_to_begin_at), ((TextView) header.findViewById(R.id.tv_landmark_name)).getText().toString()) , AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
                // tv_fromTo is hidden from TalkBack; the landmark name's description carries the
                // spoken text.
                AccessibilityTool.disableAccessibility(header.findViewById(R.id.tv_fromTo), true);

                ll_JPSearchResult.addView(header);
            }

            // This runs before checkIsOkForInterChange, so it receives the interchange list as
            // parsed from chgstationid2, or null.
            setupStationBFData(routes, ic_routes);


            ic_routes = Tools.checkIsOkForInterChange(ic_routes);
            if (ic_routes != null) {
                // isUseSP carries across passes. A special pair found at one station makes the
                // next row's UpLine "sp", and the flag is cleared when that next row is built.
                boolean isUseSP = false;
                int countIC = 0;

                for (int i = 0; i < routes.size() - 1; i++) {
                    Hashtable<String, String> theDatas = new Hashtable<String, String>();


                    String station = routes.get(i);
                    theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                    theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                    if (i == 0) {
                        // First station


                        theDatas.put("InterChange", "Y");
                        theDatas.put("StationID", station);


                        // A special pair at the start (80 then 3, 3 then 80, 44 or 39 then 1, or 1
                        // then 44 or 39) marks a link out of the first station. The line is then
                        // looked up from routes[i+1] to the first interchange. ic_routes.get(0) is
                        // read, so at least one interchange must be listed.
                        if (routes.get(i).equals("80") && routes.get(i + 1).equals("3")) {
                            //TCL
                            theDatas.put("SpMode", "GetOnTST");
                            isUseSP = true;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i + 1)), Integer.parseInt(ic_routes.get(0)));
                        } else if (routes.get(i).equals("3") && routes.get(i + 1).equals("80")) {
                            //TCL
                            theDatas.put("SpMode", "GetOnETS");
                            isUseSP = true;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i + 1)), Integer.parseInt(ic_routes.get(0)));
                        } else if (((routes.get(i).equals("44") || routes.get(i).equals("39")) && routes.get(i + 1).equals("1"))) {
                            // HOK and CEN
                            theDatas.put("SpMode", "GetOnCEN");
                            isUseSP = true;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i + 1)), Integer.parseInt(ic_routes.get(0)));
                        } else if ((routes.get(i).equals("1") && (routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")))) {
                            // HOK and CEN
                            theDatas.put("SpMode", "GetOnHOK");
                            isUseSP = true;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i + 1)), Integer.parseInt(ic_routes.get(0)));
                        } else {

                            isUseSP = false;
                            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i)), Integer.parseInt(ic_routes.get(0)));
                        }

                        // isAELFirst depends only on the first leg's line code.
                        if (downLine.equals("AEL")) {
                            isAELFirst = true;
                        } else {
                            isAELFirst = false;
                        }

                        // The start row always has time 0 and no incoming line.
                        theDatas.put("Time", "0");
                        theDatas.put("UpLine", "");
                        if (isUseSP) {
                            theDatas.put("downLine", "sp");
                        } else {
                            theDatas.put("downLine", downLine);
                        }
                        if (isSetFrom) {
                            // exitData is read again at the end of this method. By then it holds
                            // the destination lookup when isSetTo, otherwise the origin lookup, or
                            // null. That value goes to findViewListLastViewSetTime.
                            exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, fromLandMarkID, station);
                            theDatas.put("isFromExitMode", exitData.getMTR_STATION_ALL_EXIT());
                        }
                        ll_JPSearchResult.addView(genResultView(theDatas));

                        // specialRoute keeps the SpMode of the last row that had one; later rows
                        // overwrite earlier ones.
                        if (theDatas.containsKey("SpMode"))
                            specialRoute = theDatas.get("SpMode");
                    } else {
                        // The row after a special link gets its own time from an origin-to-here
                        // planner query. A null time shows as "0".
                        if (isUseSP) {
                            theDatas.put("UpLine", "sp");
                            theDatas.put("StationID", station);
                            JP subJP = mtrdb.JPlanner(from_StationId, station);
                            theDatas.put("Time", subJP.getChg_time() == null ? "0" : subJP.getChg_time());
                            isUseSP = false;
                        } else {
                            theDatas.put("UpLine", upLine);
                        }

                        String icStation = null;
                        // countIC is this station's index in ic_routes and also selects its entry
                        // in ic_platform. When the station is not an interchange, countIC keeps
                        // its previous value and icStation stays null.
                        for (int k = 0; k < ic_routes.size(); k++) {
                            if (station.equals(ic_routes.get(k))) {
                                icStation = ic_routes.get(k);
                                countIC = k;
                                break;
                            }

                        }

                        if (i == routes.size() - 2) {
                            // Its the last station
                            if (icStation == null) {

                                theDatas.put("InterChange", "N");
                                if (isUseSP) {

                                    String temp1 = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i)), Integer.parseInt(routes.get(i + 1)));
                                    downLine = temp1;
                                }

                            } else {
                                theDatas.put("StationID", station);
                                theDatas.put("InterChange", "Y");

                                // Row times are minutes from the origin, and each interchange gets
                                // its own planner query. The destination row uses the total from
                                // searchResultJP.
                                theDatas.put("Time", mtrdb.JPlanner(from_StationId, icStation).getChg_time());
                                downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(routes.get(i)), Integer.parseInt(routes.get(i + 1)));
                                if (countIC < ic_platform.size()) {
                                    String[] tempData = ic_platform.get(countIC).split("_");
                                    if (tempData.length == 4) {
                                        theDatas.put("ICToLine", tempData[0]);
                                        theDatas.put("ICSPStation", tempData[1]);
                                        theDatas.put("InterChangePlatform", tempData[2]);
                                        theDatas.put("ICToStation", tempData[3]);
                                    }
                                }
                            }

                            // On the last hop the same pairs select GetOff* modes with the time to
                            // routes[i]. These assignments overwrite the StationID and Time set
                            // above.
                            if (routes.get(i).equals("80") && routes.get(i + 1).equals("3")) {
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffETS");
                                isUseSP = true;
                                theDatas.put("StationID", station);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if (routes.get(i).equals("3") && routes.get(i + 1).equals("80")) {
                                //TCL
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffTST");
                                isUseSP = true;
                                theDatas.put("StationID", station);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if (((routes.get(i).equals("44") || routes.get(i).equals("39")) && routes.get(i + 1).equals("1"))) {
                                // HOK and CEN
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffHOK");
                                isUseSP = true;
                                theDatas.put("StationID", station);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if ((routes.get(i).equals("1") && (routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")))) {
                                // HOK and CEN
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffCEN");
                                isUseSP = true;
                                theDatas.put("StationID", station);
                                theDatas.put("Time", subJP.getChg_time());
                            }



                            if (isUseSP) {
                                theDatas.put("downLine", "sp");
                            } else {
                                theDatas.put("downLine", downLine);
                            }

                            ll_JPSearchResult.addView(genResultView(theDatas));


                            if (theDatas.containsKey("SpMode"))
                                specialRoute = theDatas.get("SpMode");

                            // Destination row, built from routes[i+1]. Its UpLine is "sp" when the
                            // last hop was a special link.
                            station = routes.get(i + 1);
                            theDatas = new Hashtable<String, String>();
                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                            theDatas.put("StationID", station);
                            theDatas.put("InterChange", "Y");
                            theDatas.put("Time", searchResultJP.getChg_time());
                            if (isUseSP) {
                                theDatas.put("UpLine", "sp");
                            } else {
                                theDatas.put("UpLine", downLine);
                            }
                            theDatas.put("downLine", "");

                            if (isSetTo) {
                                exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, toLandMarkID, station);
                                theDatas.put("isExitMode", exitData.getMTR_STATION_ALL_EXIT());
                            }

                            ll_JPSearchResult.addView(genResultView(theDatas));


                        } else if (icStation == null) {
                            // A plain row keeps the current line in both directions.
                            theDatas.put("downLine", downLine);
                            theDatas.put("InterChange", "N");

                            ll_JPSearchResult.addView(genResultView(theDatas));
                        } else {
                            theDatas.put("StationID", station);

                            theDatas.put("InterChange", "Y");


                            theDatas.put("Time", mtrdb.JPlanner(from_StationId, icStation).getChg_time());

                            // ic_routes.get(countIC) equals station here, so these tests check the
                            // pair (this station, next station). They are the same pairs tested on
                            // the last pass.
                            if (routes.get(i + 1).equals("80") && ic_routes.get(countIC).equals("3")) {
                                //TCL
                                theDatas.put("SpMode", "GetOffTST");
                                isUseSP = true;
                            } else if (routes.get(i + 1).equals("3") && ic_routes.get(countIC).equals("80")) {
                                //TCL
                                theDatas.put("SpMode", "GetOffETS");
                                isUseSP = true;
                            } else if (((routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")) && ic_routes.get(countIC).equals("1"))) {
                                // HOK and CEN
                                theDatas.put("SpMode", "GetOffCEN");
                                isUseSP = true;
                            } else if ((routes.get(i + 1).equals("1") && (ic_routes.get(countIC).equals("44") || ic_routes.get(countIC).equals("39")))) {
                                // HOK and CEN
                                theDatas.put("SpMode", "GetOffHOK");
                                isUseSP = true;
                            } else {
                                StationDetailinfo.getInWhichRoute(Integer.parseInt(station), Integer.parseInt(routes.get(routes.size() - 1)));
                            }

                            // After the last interchange the line runs to the destination;
                            // otherwise it runs to the next interchange. Example: with
                            // interchanges [12,15], station 12 (countIC 0) looks up 12 to 15 and
                            // station 15 (countIC 1) looks up 15 to the destination. After a
                            // special link the lookup starts at the next station.
                            if (countIC == ic_routes.size() - 1) {
                                downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(isUseSP ? routes.get(i + 1) : station), Integer.parseInt(routes.get(routes.size() - 1)));
                            } else {
                                downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(isUseSP ? routes.get(i + 1) : station), Integer.parseInt(ic_routes.get(countIC + 1)));
                            }

                            if (isUseSP) {
                                theDatas.put("downLine", "sp");
                            } else {
                                theDatas.put("downLine", downLine);
                            }


                            // ic_platform may be shorter than ic_routes, or empty when there is no
                            // interchange source result, so the index is bounds-checked. Only
                            // entries that split into exactly four "_" parts are used. Example:
                            // "a_b_c_d" gives ICToLine a, ICSPStation b, InterChangePlatform c and
                            // ICToStation d.
                            if (countIC < ic_platform.size()) {
                                String[] tempData = ic_platform.get(countIC).split("_");
                                if (tempData.length == 4) {
                                    theDatas.put("ICToLine", tempData[0]);
                                    theDatas.put("ICSPStation", tempData[1]);
                                    theDatas.put("InterChangePlatform", tempData[2]);
                                    theDatas.put("ICToStation", tempData[3]);
                                }
                            }

                            ll_JPSearchResult.addView(genResultView(theDatas));

                            if (theDatas.containsKey("SpMode"))
                                specialRoute = theDatas.get("SpMode");
                        }
                    }
                    // Each row's UpLine is the downLine of the row before, so the line drawn into
                    // a station matches the one drawn out of the previous station. Plain rows pass
                    // downLine through unchanged.
                    upLine = downLine;
                }
            } else {
                // With no interchange list the whole trip is one line between from_StationId and
                // to_StationId. Both ids must parse as integers.
                String theLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(from_StationId), Integer.parseInt(to_StationId));

                if (theLine.equals("AEL")) {
                    isAELFirst = true;
                } else {
                    isAELFirst = false;
                }

                // More than two stations give a start row, plain rows, and a last pass that also
                // emits the destination. Otherwise the route needs at least two entries, since
                // routes.get(1) is read.
                if(routes.size() > 2){
                    for (int i = 0; i < routes.size() - 1; i++) {
                        Hashtable<String, String> theDatas = new Hashtable<String, String>();
                        String station = routes.get(i);
                        if (i == 0) {
                            // First


                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                            theDatas.put("StationID", station);
                            theDatas.put("InterChange", "Y");
                            theDatas.put("Time", "0");
                            theDatas.put("UpLine", "");
                            if (routes.get(i).equals("80") && routes.get(i + 1).equals("3")) {
                                //TCL
                                theDatas.put("SpMode", "GetOnTST");

                                downLine = "sp";

                                theDatas.put("downLine", downLine);
                            } else if (routes.get(i).equals("3") && routes.get(i + 1).equals("80")) {
                                //TCL
                                theDatas.put("SpMode", "GetOnETS");

                                downLine = "sp";
                                theDatas.put("downLine", downLine);
                            } else if (((routes.get(i).equals("44") || routes.get(i).equals("39")) && routes.get(i + 1).equals("1"))) {
                                // HOK and CEN
                                theDatas.put("SpMode", "GetOnCEN");

                                downLine = "sp";
                                theDatas.put("downLine", downLine);
                            } else if ((routes.get(i).equals("1") && (routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")))) {
                                // HOK and CEN
                                theDatas.put("SpMode", "GetOnHOK");

                                downLine = "sp";
                                theDatas.put("downLine", downLine);
                            } else {
                                downLine = theLine;
                                theDatas.put("downLine", downLine);
                            }
                            if (isSetFrom) {
                                exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, fromLandMarkID, station);
                                theDatas.put("isFromExitMode", exitData.getMTR_STATION_ALL_EXIT());
                            }
                            ll_JPSearchResult.addView(genResultView(theDatas));
                            if (theDatas.containsKey("SpMode"))
                                specialRoute = theDatas.get("SpMode");
                        } else if (i == routes.size() - 2) {
                            // last but one
                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                            // upLine here is the previous pass's downLine, which is either theLine
                            // or "sp".
                            theDatas.put("UpLine", upLine);
                            theDatas.put("InterChange", "N");


                            if (routes.get(i).equals("80") && routes.get(i + 1).equals("3")) {
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffETS");

                                downLine = "sp";
                                theDatas.put("StationID", station);
                                theDatas.put("downLine", downLine);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if (routes.get(i).equals("3") && routes.get(i + 1).equals("80")) {
                                //TCL
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffTST");

                                downLine = "sp";
                                theDatas.put("StationID", station);
                                theDatas.put("downLine", downLine);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if (((routes.get(i).equals("44") || routes.get(i).equals("39")) && routes.get(i + 1).equals("1"))) {
                                // HOK and CEN
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffHOK");

                                downLine = "sp";
                                theDatas.put("StationID", station);
                                theDatas.put("downLine", downLine);
                                theDatas.put("Time", subJP.getChg_time());
                            } else if ((routes.get(i).equals("1") && (routes.get(i + 1).equals("44") || routes.get(i + 1).equals("39")))) {
                                // HOK and CEN
                                JP subJP = mtrdb.JPlanner(from_StationId, routes.get(i));
                                theDatas.put("SpMode", "GetOffCEN");

                                downLine = "sp";
                                theDatas.put("StationID", station);
                                theDatas.put("downLine", downLine);
                                theDatas.put("Time", subJP.getChg_time());
                            } else {
                                downLine = theLine;
                                theDatas.put("downLine", downLine);
                            }




                            ll_JPSearchResult.addView(genResultView(theDatas));

                            upLine = downLine;
                            if (theDatas.containsKey("SpMode"))
                                specialRoute = theDatas.get("SpMode");

                            station = routes.get(i + 1);
                            theDatas = new Hashtable<String, String>();

                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                            theDatas.put("StationID", station);
                            theDatas.put("InterChange", "Y");
                            theDatas.put("Time", searchResultJP.getChg_time());

                            theDatas.put("UpLine", upLine);
                            theDatas.put("downLine", "");

                            if (isSetTo) {
                                exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, toLandMarkID, station);
                                theDatas.put("isExitMode", exitData.getMTR_STATION_ALL_EXIT());
                            }

                            ll_JPSearchResult.addView(genResultView(theDatas));
                        } else {
                            downLine = theLine;
                            theDatas.put("UpLine", upLine);

                            theDatas.put("downLine", downLine);
                            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));


                            theDatas.put("InterChange", "N");
                            ll_JPSearchResult.addView(genResultView(theDatas));
                        }
                        upLine = downLine;
                    }
                }else{
                    Hashtable<String, String> theDatas = new Hashtable<String, String>();
                    String station = routes.get(0);

                    theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                    theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                    theDatas.put("StationID", station);
                    theDatas.put("InterChange", "Y");
                    theDatas.put("Time", "0");
                    theDatas.put("UpLine", "");
                    // A two-station trip that is itself a special pair gets the combined mode
                    // (ESTspTST or HOKspCEN) in either direction.
                    if (routes.get(0).equals("80") && routes.get(1).equals("3")) {
                        //TCL
                        theDatas.put("SpMode", "ESTspTST");

                        downLine = "sp";

                        theDatas.put("downLine", downLine);
                    } else if (routes.get(0).equals("3") && routes.get(1).equals("80")) {
                        //TCL
                        theDatas.put("SpMode", "ESTspTST");

                        downLine = "sp";
                        theDatas.put("downLine", downLine);
                    } else if (((routes.get(0).equals("44") || routes.get(0).equals("39")) && routes.get(1).equals("1"))) {
                        // HOK and CEN
                        theDatas.put("SpMode", "HOKspCEN");

                        downLine = "sp";
                        theDatas.put("downLine", downLine);
                    } else if ((routes.get(0).equals("1") && (routes.get(1).equals("44") || routes.get(1).equals("39")))) {
                        // HOK and CEN
                        theDatas.put("SpMode", "HOKspCEN");

                        downLine = "sp";
                        theDatas.put("downLine", downLine);
                    } else {
                        downLine = theLine;
                        theDatas.put("downLine", downLine);
                    }
                    if (isSetFrom) {
                        exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, fromLandMarkID, station);
                        theDatas.put("isFromExitMode",exitData.getMTR_STATION_ALL_EXIT());
                    }
                    ll_JPSearchResult.addView(genResultView(theDatas));
                    if ( theDatas.containsKey("SpMode"))
                        specialRoute = theDatas.get("SpMode");

                    upLine = downLine;


                    theDatas = new Hashtable<String, String>();
                    station = routes.get(1);

                    theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(station));
                    theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(station));

                    theDatas.put("StationID", station);
                    theDatas.put("InterChange", "Y");
                    theDatas.put("Time", searchResultJP.getChg_time());

                    theDatas.put("UpLine", upLine);
                    theDatas.put("downLine", "");

                    if (isSetTo){
                        exitData = PointOfInterestManager.getInstance().getAllStationExitByPoiID(dbMgr, toLandMarkID, station);
                        theDatas.put("isExitMode",exitData.getMTR_STATION_ALL_EXIT());
                    }

                    ll_JPSearchResult.addView(genResultView(theDatas));
                }



            }
        } else {


            // With no journey result the page shows only the origin and destination, joined by an
            // "sp" link, and "-" as the time.
            if (isSetFrom) {
                View header = getLayoutInflater().inflate(R.layout.jp_result_list_path_header, null);

                ViewGroup rl_ResultBackground = (ViewGroup) header.findViewById(R.id.rl_ResultBackground);

                ImageView iv_fromPath = (ImageView) header.findViewById(R.id.iv_fromPath);

                if (!AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy()) {
                    iv_fromPath.setVisibility(View.GONE);
                } else {
                    iv_fromPath.setVisibility(View.VISIBLE);
                }

                boolean isEnablePath = AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy();

                rl_ResultBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goLandMarkDetail = new Intent(JPSearchResultPage.this, MTRLandmarkDetailPage.class);
                        goLandMarkDetail.putExtra("stationID", from_StationId);
                        goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, fromLandMarkID);
                        goLandMarkDetail.putExtra("landMarkOrigin", 1);
                        goLandMarkDetail.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromPOIToExit);
                        startActivity(goLandMarkDetail);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    }
                });

                iv_fromPath.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goGoogleMapPath(GoogleMapPathActivity.PathDirection.FromPOIToExit, from_StationId, fromLandMarkID);
                    }
                });
                ((TextView) header.findViewById(R.id.tv_landmark_name)).setText(Tools.getIsEng() ? fromLandMarkName : fromLandMarkName_cn);

                // Accessibility
                AccessibilityTool.setContentDescription(((TextView) header.findViewById(R.id.tv_landmark_name)), String.format(getString(R.string.talkback_jp_detail_to_begin_at), ((TextView) header.findViewById(R.id.tv_landmark_name)).getText().toString()) , AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);

                ll_JPSearchResult.addView(header);
            }

            // setupStationBFData is not called on this path, so both lists are filled here. They
            // are index-parallel: entry 0 is the origin and entry 1 the destination.
            stationDisability = new ArrayList<Disability[]>();
            stationBFNeedData = new ArrayList<HashMap<String,String>>();
            HashMap<String,String> theStationBFData = new HashMap<String, String>();
            tv_STT_Value.setText("-");
            AccessibilityTool.setContentDescription(tv_STT_Value, tv_STT_Value.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            Hashtable<String, String> theDatas = new Hashtable<String, String>();
            theDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(from_StationId));
            theDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(from_StationId));



            theDatas.put("InterChange", "Y");

            theDatas.put("UpLine", "");
            theDatas.put("downLine", "sp");

            // The pair is tested in both directions. Any other pair falls back to SpMode "sp".
            if ((from_StationId.equals("39") || from_StationId.equals("44")) && to_StationId.equals("1")) {
                // HOK and CEN
                theDatas.put("SpMode", "HOKspCEN");
            } else if ((to_StationId.equals("39") || to_StationId.equals("44")) && from_StationId.equals("1")) {
                // HOK and CEN
                theDatas.put("SpMode", "HOKspCEN");
            } else if ((from_StationId.equals("80") && to_StationId.equals("3")) || (to_StationId.equals("80") && from_StationId.equals("3"))) {
                //TCL
                theDatas.put("SpMode", "ESTspTST");
            } else {
                theDatas.put("SpMode", "sp");

            }

            // Ids pass through Tools.handleDuplicatedStationIDHkKlnTy for the disability lookup,
            // while the row keeps the raw id.
            stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(from_StationId)));

            theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(from_StationId));
            theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(from_StationId));
            theStationBFData.put("UpLine", "");
            theStationBFData.put("downLine", "sp");
            theStationBFData.put("StationID", from_StationId);

            stationBFNeedData.add(theStationBFData);


            theDatas.put("StationID", from_StationId);
            ll_JPSearchResult.addView(genResultView(theDatas));

            if ( theDatas.containsKey("SpMode"))
                specialRoute = theDatas.get("SpMode");

            Hashtable<String, String> toDatas = new Hashtable<String, String>();
            toDatas.put("StationNameZh", StationDetailinfo.getStationName_ZH(to_StationId));


            toDatas.put("StationNameEn", StationDetailinfo.getStationName_EN(to_StationId));


            toDatas.put("InterChange", "Y");
            toDatas.put("UpLine", "sp");
            toDatas.put("downLine", "");


            toDatas.put("SpMode", "sp");

            toDatas.put("StationID", to_StationId);

            ll_JPSearchResult.addView(genResultView(toDatas));

            stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(to_StationId)));

            HashMap<String, String> toStationBFData = new HashMap<String, String>();
            toStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(to_StationId));
            toStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(to_StationId));
            toStationBFData.put("UpLine", "sp");
            toStationBFData.put("downLine", "");
            toStationBFData.put("StationID", to_StationId);
            stationBFNeedData.add(toStationBFData);
        }

        // push destination
        TextView tv_Time = null;

        // This is read before the footer is added, so lastView is the destination row and tv_Time
        // is its time view. getChildAt returns null on an empty layout, hence the check.
        View lastView = ll_JPSearchResult.getChildAt(ll_JPSearchResult.getChildCount() - 1);
        if (lastView != null) {
            tv_Time = (TextView) lastView.findViewById(R.id.tv_Time);
        }
        if (isSetTo) {
            View footer = getLayoutInflater().inflate(R.layout.jp_result_list_path_footer, null);
            ViewGroup rl_ResultBackground = (ViewGroup) footer.findViewById(R.id.rl_ResultBackground);

            ImageView iv_toPath = (ImageView) footer.findViewById(R.id.iv_toPath);
            // The footer's path icon is hidden from TalkBack.
            AccessibilityTool.disableAccessibility(iv_toPath, true);

            if (!AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategy()) {
                iv_toPath.setVisibility(View.GONE);
            } else {
                iv_toPath.setVisibility(View.VISIBLE);
            }

            rl_ResultBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goLandMarkDetail = new Intent(JPSearchResultPage.this, MTRLandmarkDetailPage.class);
                    goLandMarkDetail.putExtra("stationID", to_StationId);
                    goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, toLandMarkID);
                    goLandMarkDetail.putExtra("landMarkOrigin", 1);
                    goLandMarkDetail.putExtra("Source", 1);
                    goLandMarkDetail.putExtra("intent_key_path_direction", GoogleMapPathActivity.PathDirection.FromExitToPOI);
                    startActivity(goLandMarkDetail);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }
            });



            iv_toPath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goGoogleMapPath(GoogleMapPathActivity.PathDirection.FromExitToPOI, to_StationId, toLandMarkID);
                }
            });
            ((TextView) footer.findViewById(R.id.tv_landmark_name)).setText(Tools.getIsEng() ? toLandMarkName : toLandMarkName_cn);

            ll_JPSearchResult.addView(footer);

            // The footer receives the destination row's time view with the flag true. The
            // destination row itself is then passed with the flag false, whether or not a footer
            // exists.
            findViewListLastViewSetTime(footer, tv_Time, true, exitData);
        }
        findViewListLastViewSetTime(lastView, tv_Time, false, exitData);
        v_ReportProblem = getLayoutInflater().inflate(R.layout.report_problem, null);
        v_ReportProblem.findViewById(R.id.tv_Report_problem).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("via", "Train Trip Planner");
                UserTracker.getInstance().trackUserAction("Report Button", params);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{AppUpdateManager.getAppUpdateManager().getReportProblemEmail()});
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
                intent.setType("text/plain");
                PackageManager pm = getPackageManager();
                List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
                ResolveInfo best = null;
                // The last activity whose package ends in ".gm" or whose class name contains
                // "gmail" is picked. With no such match the intent is started without an explicit
                // component.
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                if (best != null)
                    intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                startActivity(intent);
            }
        });
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lparams.weight = 1;
        lparams.gravity = Gravity.BOTTOM;
        RelativeLayout rela = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The report block sits in its own RelativeLayout pinned to the bottom and is added last,
        // after the footer.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v_ReportProblem.setLayoutParams(lparams);
        rela.addView(v_ReportProblem, params);
        ll_JPSearchResult.addView(rela, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AccessibilityTool.setContentDescription(v_ReportProblem.findViewById(R.id.tv_Report_problem), getString(R.string.talkback_report_a_problem_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
    }

}
