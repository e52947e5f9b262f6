/*
 * Builds the localized text used to share saved history or bookmark items of three kinds: station
 * exits near an attraction, exits near a mall, and journey-planner routes. For exit and mall
 * shares, getExitStationsWithLandmarkID first loads the exits, grouped by station, into instance
 * fields. prepareFbExitUseMsgAndEmExitUseSubMsg then reads those fields, so each load must come
 * right before its formatting call, and every load replaces the previous result. For route shares,
 * the light rail prefix on the stored ids selects a light rail, heavy rail or mixed planner. That
 * planner returns interchange names and minutes, which go into localized templates along with the
 * endpoint names and a suggested-route link.
 */
package com.fenbetec.mtrmobile;

import Util.LogUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.cp.mtr.dao.JP;
import com.fenbetec.mtrmobile.MTRMall.control.MTRMallController;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.activity.LRLResultPage;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailStationToHeavyRailInfo;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.tools.History;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager.RailType;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds per-call state, so one instance should serve one sequence of share calls at a time;
 * results from one landmark stay in the fields until the next load overwrites them.
 */
class  MTRMobileMenuShareHelper {

    /**
     * Serves as the Android context for localized strings, database lookups and the light rail and
     * mall managers.
     */
    private MTRMobileMenu mContext;
    /**
     * Station display names in the same order as exitStations after the final reversal; rebuilt
     * only when the landmark has at least one exit row.
     */
    private String [] exitStationsName;
    /**
     * Light rail station ids linked to the landmark's point of interest; these become a separate
     * light rail line in the share text.
     */
    List<Pair<RailType,Integer>> lrStationIdList = new ArrayList<Pair<RailType,Integer>>();
    /**
     * Exit groups for the most recently loaded landmark, one entry per consecutive run of rows
     * with the same station id.
     */
    private ArrayList<ExitStation> exitStations = new ArrayList<ExitStation>();
    private static final String TAG = "MTTNCRMobileMenu";

    /**
     * Keeps the menu activity for later lookups; nothing is loaded until a prepare method runs.
     */
    MTRMobileMenuShareHelper(MTRMobileMenu ctx) {
        mContext = ctx;
    }

    private Context getApplicationContext() {
        return mContext.getApplicationContext();
    }


    /**
     * Fills exitStations, exitStationsName and lrStationIdList for one landmark; every formatter
     * in this class reads these fields afterwards instead of taking them as arguments.
     */
    private void getExitStationsWithLandmarkID(String HistoryLandmarkID)
    {
        // Both lists are reset first, so a landmark with no exit rows leaves them empty rather
        // than holding the previous landmark's data.
        exitStations = new ArrayList<ExitStation>();
        lrStationIdList = new ArrayList<Pair<RailType,Integer>>();
        List<PointOfInterestExitDAO> poiExitDaoList = PointOfInterestManager.getInstance().getPOIExitListByPOIID(DatabaseManager.getInstance(), HistoryLandmarkID,RailType.RailTypeHR);
        PointOfInterestDAO  poiDao = PointOfInterestManager.getInstance().getPOIByID(DatabaseManager.getInstance(), HistoryLandmarkID);
        // Station ids come from the point of interest's thread id, not the landmark id, and are
        // kept only if they are light rail ones; heavy rail exits come from poiExitDaoList
        // instead.
        List<Pair<RailType,Integer>> stationIdList = PointOfInterestManager.getInstance().getAllStationIDByPoiID(DatabaseManager.getInstance(), poiDao.getMTR_THREAD_ID());
        if((stationIdList!=null)&&(stationIdList.size()>0)){
            for(int i=0,length = stationIdList.size();i<length;i++){
                Pair<RailType,Integer> temppair = stationIdList.get(i);
                if(temppair.first == RailType.RailTypeLR){
                    lrStationIdList.add(stationIdList.get(i));
                }
            }
        }
        if (poiExitDaoList != null && poiExitDaoList.size() > 0)
        {
            String last_historyLandmarkStationID = "";
            ExitStation exitStation = null;
            for (int j = 0 ; j < poiExitDaoList.size(); j++)
            {
                PointOfInterestExitDAO exitDao = poiExitDaoList.get(j);
                String curHistoryLandmarkStationID = exitDao.stationId;
                String exitNum = exitDao.exit;
                // Rows are grouped only while consecutive rows share a station id, e.g. station
                // ids S1, S1, S2 give two groups with two and one exits. If a station reappears
                // after another station, it gets a second group.
                if (!curHistoryLandmarkStationID.equals(last_historyLandmarkStationID))
                {
                    last_historyLandmarkStationID = curHistoryLandmarkStationID;
                    exitStation = new ExitStation();
                    // The landmark id is stored on each group only for the debug log below.
                    exitStation.ID = HistoryLandmarkID;
                    // The station name is resolved once per group, in the language selected at
                    // call time.
                    if(Tools.getIsEng())
                    {

                        exitStation.Station = StationDetailinfo.getStationName_EN(curHistoryLandmarkStationID);
                    }
                    else
                    {
                        exitStation.Station = StationDetailinfo.getStationName_ZH(curHistoryLandmarkStationID);
                    }
                    exitStation.Exits = new String[] {exitNum};
                    exitStations.add(exitStation);
                }
                else
                {
                    // Grows the array by one slot and puts the new exit at the end, so exits keep
                    // row order until the sort below.
                    exitStation.Exits = Arrays.copyOf(exitStation.Exits, exitStation.Exits.length + 1);
                    exitStation.Exits[exitStation.Exits.length -1] = exitNum;
                }
            }

            // Only built when exits exist, so for an exit-less landmark it keeps whatever array
            // the previous load left.
            exitStationsName = new String[exitStations.size()];
            for (int i = 0; i < exitStations.size(); i++)
            {
                ExitStation exit = exitStations.get(i);
                if (exit.Exits.length > 0)
                {
                    // Sorts exit labels in descending string order, e.g. {"A", "C", "B"} becomes
                    // {"C", "B", "A"}; this is the order they are joined in the share text.
                    Arrays.sort(exit.Exits, Collections.reverseOrder());
                }

                exitStationsName[i] = exit.Station;
                LogUtil.Debug(TAG, TAG + " getExitStationsWithLandmarkID exit.ID = " + exit.ID + " exit.Station = " + exit.Station + " exit.Exits = " + exit.Exits);
            }


            // Reverses the station groups, so the station of the last row listed comes first in
            // the message.
            Collections.reverse(exitStations);
            // Arrays.asList is backed by exitStationsName, so reversing the list reorders that
            // array in place and keeps it aligned with the reversed exitStations.
            List<String> array = Arrays.asList(exitStationsName);
            Collections.reverse(array);
            try {
                // Replaces the array with the list's contents in the same order; if the cast
                // fails, the in-place reversal above has already taken effect.
                exitStationsName = (String[]) array.toArray();
            } catch (ClassCastException e) {
                Log.e(TAG, TAG, e);
            }

            LogUtil.Debug(TAG, TAG + " end getExitStationsWithLandmarkID");
        }
    }

    /**
     * Returns [attraction name, Facebook text, email text] for a single attraction. The attraction
     * name is substituted into the sub message before the exit lines are appended.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    String [] prepareShareMsgExit(History item){
        getExitStationsWithLandmarkID(item.getLandMarkID());
        String mSubMsg = LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_Exit_SubMSG);
        mSubMsg = mSubMsg.replace("{attraction name}", Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData());
        // Passing true also builds the Facebook exit text, which multi-item shares skip.
        String[] result = prepareFbExitUseMsgAndEmExitUseSubMsg(mSubMsg,true);
        String fbMsg =  result[0];
        String mMsg = result[1];
        // The email template gets the exit sub message and the general download link; the first
        // element repeats the attraction name in the current language.
        String[] reMsg ={Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData(), fbMsg, LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_Exit_Message).replace("{SubMSG}", mMsg).replace("{download.landing}", Tools.getDownLoadLink())};
        return reMsg;
    }


    /**
     * Returns [from name, to name, duration, full email text, suggested route link] by wrapping
     * element 3 of the route sub message in the JP email template.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    String[] prepareShareMsgJp(History item){
        String[] SubMsgFBAndMsg = prepareOneJpHistoryItemSubMsg(item);
        String mSubMsg = SubMsgFBAndMsg[3];
        // Route shares use the customer-services download link, not the general one used by exit
        // shares.
        String mMsg =LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_JP_Message).replace("{SubMSG}",mSubMsg).replace("{download.landing}", Tools.getShareCustomerServicesDownLoadLink()) ;
        String[] reMsg =  {SubMsgFBAndMsg[0],SubMsgFBAndMsg[1],SubMsgFBAndMsg[2],mMsg,SubMsgFBAndMsg[4]};
        return reMsg;
    }


    /**
     * Same output shape as prepareShareMsgExit, but exits come from the mall's signage id, looked
     * up by the item's station id.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    String[] prepareShareMsgMalls(History item){
        MTRMalls mMTRMalls = MTRMallController.getInstance().getMTRMallsById(mContext,String.valueOf(item.getStationID()));
        LogUtil.Debug(TAG, "one history/bookmark ID = "+mMTRMalls.getRELEVANT_SIGAGE_ID());
        String mSubMsg = LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_Exit_SubMSG);
        mSubMsg = mSubMsg.replace("{attraction name}", Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData());
        String fbMsg ="";
        // With no signage id, no exits are loaded, the Facebook text stays empty, and the email
        // holds only the sub message with the mall name.
        if(!TextUtils.isEmpty(mMTRMalls.getRELEVANT_SIGAGE_ID()))
        {
            getExitStationsWithLandmarkID(mMTRMalls.getRELEVANT_SIGAGE_ID());
            String[] result = prepareFbExitUseMsgAndEmExitUseSubMsg(mSubMsg,true);
            fbMsg =  result[0];
            mSubMsg = result[1];
        }
        String mMsg = mSubMsg;
        String[] reMsg ={Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData(), fbMsg, LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_Exit_Message).replace("{SubMSG}", mMsg).replace("{download.landing}", Tools.getDownLoadLink()) };
        return reMsg;
    }


    /**
     * Appends one exit section per item to mMsg and returns the combined email text; each
     * iteration reloads the shared fields for that item before formatting.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    String prepareMoreShareMsgExit(String mMsg,List<History> listItem){
        for (int i = 0; i <listItem.size(); i++) {
            History item = listItem.get(i);
            getExitStationsWithLandmarkID(item.getLandMarkID());
            String mSubMsg = LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_Exit_SubMSG);
            mSubMsg = mSubMsg.replace("{attraction name}", Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData());
            // The running text is passed in as the prefix, so result[1] holds everything so far
            // plus this item's lines; false skips the per-station Facebook text.
            String[] result = prepareFbExitUseMsgAndEmExitUseSubMsg(mMsg+mSubMsg,false);
            mMsg = result[1];
        }
        return mMsg;
    }


    /**
     * Mall version of prepareMoreShareMsgExit: a null or empty list returns mMsg unchanged, and
     * malls without a signage id add nothing.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    String prepareMoreShareMsgMalls(String mMsg,List<History> listItem){
        if ((listItem != null) && (!listItem.isEmpty())) {
            for (int i = 0; i <listItem.size(); i++) {
                History item = listItem.get(i);
                MTRMalls mMTRMalls = MTRMallController.getInstance().getMTRMallsById(mContext,String.valueOf(item.getStationID()));

                if(!TextUtils.isEmpty(mMTRMalls.getRELEVANT_SIGAGE_ID())){
                    getExitStationsWithLandmarkID(mMTRMalls.getRELEVANT_SIGAGE_ID());
                    String mSubMsg = LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_Exit_SubMSG);
                    mSubMsg = mSubMsg.replace("{attraction name}", Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData());
                    String[] result = prepareFbExitUseMsgAndEmExitUseSubMsg(mMsg+mSubMsg,false);
                    mMsg = result[1];
                }
            }
        }

        return mMsg;
    }


    /**
     * Formats the exits loaded by the last getExitStationsWithLandmarkID call into [Facebook text,
     * email text], where the email text starts with mSubMsg. Example: groups S1 with exits
     * {"B","A"} and S2 with {"C"} give "B, A" and "C" lines joined by "or" and a newline.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private String[] prepareFbExitUseMsgAndEmExitUseSubMsg(String mSubMsg,boolean isShareOneItem){

        String fbMsg = "";
        String mMsg = mSubMsg;
        if (exitStations != null) {
            for (int i = 0; i < exitStations.size(); i++) {

                ExitStation exit = exitStations.get(i);
                String exit_arr = "";
                // Joins the exits of one station with ", " and no trailing separator.
                for (int j = 0; j < exit.Exits.length; j++) {
                    exit_arr += exit.Exits[j];
                    if (j < exit.Exits.length - 1)
                        exit_arr += ", ";
                }
                // Facebook station lines are only built for single-item shares; multi-item callers
                // use only the email text.
                if(isShareOneItem){
                    fbMsg += LanguageContextWrapper.getLocalizedString(mContext,R.string.FB_Share_Exit_Sub_Message).replace("{station name}", exit.Station).replace("{exit name}", exit_arr);
                }
                String mSubMsg2 = LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_Exit_SubMSG2).replace("{station name}", exit.Station).replace("{exit name}", exit_arr);
                mMsg += mSubMsg2;
                // Separators go between stations only, so the last station line has no trailing
                // "or".
                if (i != exitStations.size() - 1){
                    if(isShareOneItem){
                        fbMsg += ", ";
                    }
                    mMsg += Tools.getIsEng() ? "or\n" : "或\n";
                }
            }
        }

        // Adds a line break between the heavy rail exits and the light rail line only when both
        // are present.
        if(exitStations != null && exitStations.size() != 0 && lrStationIdList != null && lrStationIdList.size() != 0)
        {
            fbMsg += "\n";
            mMsg += "\n";

        }
        // Every linked light rail station goes into one line, its names joined with ", ", in both
        // the Facebook text and the email text.
        if(lrStationIdList != null && lrStationIdList.size() != 0)
        {
            String fb_sub_msg = "";
            String em_sub_msg = "";
            String station_name="";
            for (int i = 0; i < lrStationIdList.size(); i++)
            {
                Pair<RailType,Integer> temppair =lrStationIdList.get(i);
                // The station id is an Integer in the pair and is turned into text for the lookup.
                LRStationDAO stationDAO = LightRailManager.getInstance().getLRStationByID(mContext,temppair.second+"");
                station_name += Tools.getIsEng() ? stationDAO.getStationEngName() : stationDAO.getStationCnName();
                if(i != lrStationIdList.size()-1)
                    station_name +=", ";
            }
            fb_sub_msg += LanguageContextWrapper.getLocalizedString(mContext,R.string.FB_Share_LR_Exit_Sub_Message).replace("{station name}", station_name);
            em_sub_msg = LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_LR_Exit_SubMSG2).replace("{station name}", station_name);
            fbMsg += fb_sub_msg;
            mMsg += em_sub_msg;
        }

        return new String[] {fbMsg, mMsg};

    }

    /**
     * Returns the light rail interchange station names on a planned route, joined with ", ", or an
     * empty string when there are none or any step throws.
     */
    private String parseInterchangeFromLRJPForShareMsg(LightRailJP jpObject){
        try {
            String path = jpObject.getPath();
            String[] journeys = jpObject.getJourneys().split(";");
            // Drops the final character of the path before splitting on '+', e.g. "a+b+c+" gives
            // stations a, b and c.
            path = path.substring(0, path.length()-1);
            String pathArray[] = path.split("\\+");

            LRLResultPage.Station[] stationArray = new LRLResultPage.Station[pathArray.length];

            for (int journeysIndex = 0; journeysIndex < journeys.length; journeysIndex++) {

                // Each journey is split on ';' into legs, and each leg's route number is the text
                // after its first '(' minus the final character, e.g. "r(12)" gives "12".
                String routesArray[] = journeys[journeysIndex].split("\\+");
                for(int routesIndex = 0; routesIndex < routesArray.length; routesIndex++) {

                    String routeNumber = "";

                    int startIndex = routesArray[routesIndex].indexOf("(");
                    routeNumber = routesArray[routesIndex].substring(startIndex + 1,
                            routesArray[routesIndex].length() - 1);

                    // A station object is created at most once per path index and linked to the
                    // one before it; later journeys only add their route number to it.
                    if (stationArray[routesIndex] == null) {
                        stationArray[routesIndex] = new LRLResultPage.Station(
                                pathArray[routesIndex],
                                jpObject.getStationList().get(routesIndex),
                                new String[journeys.length],
                                routesIndex != 0 ? stationArray[routesIndex - 1] : null);
                    }
                    stationArray[routesIndex].addRoutesStr(routeNumber);
                }

                //Add last station
                stationArray[pathArray.length-1] = new LRLResultPage.Station(pathArray[pathArray.length-1],
                        jpObject.getStationList().get(pathArray.length - 1), null,
                        stationArray[pathArray.length - 2]);
            }

            List<String> interchangeStationList = null;

            // The interchange check is left to each Station object, and stations that no journey
            // reached stay null and are skipped.
            for (LRLResultPage.Station station : stationArray) {
                if( station != null
                        && station.isInterchangeStation()){
                    if(interchangeStationList == null){
                        interchangeStationList = new ArrayList<String>();
                    }
                    interchangeStationList.add( Tools.getIsEng()?
                            station.getStationDAO().getStationEngName():
                            station.getStationDAO().getStationCnName());
                }
            }

            String ret = "";
            if(interchangeStationList != null&&interchangeStationList.size() > 0){

                if(interchangeStationList.size()>0){
                    for (int i = 0;i<interchangeStationList.size();i++){
                        ret +=interchangeStationList.get(i);
                        if(i<interchangeStationList.size()-1){
                            ret +=", ";
                        }
                    }
                }
            }

            return ret;
        } catch (Exception e) {
            Log.e(TAG, "parseInterchangeFromLRJPForShareMsg exception ", e);
            return "";
        }
    }

    /**
     * Plans a light rail trip and returns [interchange names, rounded minutes], or null if the
     * planner throws; callers check for null before reading.
     */
    private String[] prepareInterchangeAndTimeLR(String from,String to) {

        String interchangeStr = "";
        String timeStr = "";
        try {
            LightRailJP jp = LightRailManager.getInstance().getJP(mContext, from, to);
            if (jp != null) {
                interchangeStr = parseInterchangeFromLRJPForShareMsg(jp);

                if (!TextUtils.isEmpty(jp.getTravelTime())) {
                    // Travel time text is parsed as a double and rounded, e.g. "12.6" gives 13;
                    // zero or less leaves the time empty.
                    int travelTime = (int) Math.round(Double.valueOf(jp.getTravelTime()));
                    if (travelTime > 0) {
                        timeStr = travelTime + "";
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "prepareInterchangeAndTimeLR exception",e);
            return null;
        }
        return new String[] {interchangeStr, timeStr};
    }

    /**
     * Plans a heavy rail trip and returns [interchange names, time text], or null on an exception.
     */
    private String[] prepareInterchangeAndTimeHR(String from,String to) {

        String interchangeStr = "";
        String timeStr = "";
        JP jp;
        try {
            jp = Tools.getMTRDB(getApplicationContext()).JPlanner(from, to);
            if (jp != null) {
                if (jp.getChgstationid2() != null) {

                    // Interchange station ids are separated by '+'; each id is turned into a
                    // localized name and joined with ", ".
                    String[] stationArray = jp.getChgstationid2().split("\\+");
                    if (stationArray.length > 0) {
                        for (int i = 0; i < stationArray.length; i++)

                        {
                            interchangeStr += Tools.getIsEng() ? StationDetailinfo.getStationName_EN(stationArray[i]) : StationDetailinfo.getStationName_ZH(stationArray[i]);
                            if (i < stationArray.length - 1)

                                interchangeStr += ", ";
                        }
                    }

                }
            }

            if (jp != null) {
                // The time text is copied as given, not parsed, so callers that add it up parse it
                // themselves.
                if (jp.getChg_time() != null)
                    timeStr = jp.getChg_time();

            }
        } catch (Exception e) {
            Log.e(TAG, "prepareInterchangeAndTimeHR exception",e);
            return null;
        }
        return new String[] {interchangeStr, timeStr};
    }

    /**
     * Plans a trip where exactly one end is light rail by splitting it at the stored light rail to
     * heavy rail interchange. It returns [interchange names, total minutes], and returns two empty
     * strings when no interchange is known for the light rail end.
     */
    private String[] prepareInterchangeAndTimeLRHR(String from,String to,boolean from_is_Lr,boolean to_is_Lr){
        LightRailStationToHeavyRailInfo hrInterchange = LightRailManager.getInstance().getToHRInterchangeInfo(getApplicationContext(), from_is_Lr?from:to);
        if(hrInterchange == null){
            return new String[] {"", ""};
        }

        String lrInterchangeId = null;
        String hrInterchangeId = null;

        String interchangeStr = "";
        String timeStr = "";

        int subTotalTime = 0;

        // Walking time between the two interchange stations is rounded like the light rail time
        // and added to the total once at the end.
        int walkingTime =  TextUtils.isEmpty(hrInterchange.getWalkingTime())?0:(int)Math.round(Double.valueOf(hrInterchange.getWalkingTime()));
        // From light rail: first the light rail leg to the interchange, then the heavy rail
        // station name, then the heavy rail leg to the destination, in that order in the text.
        if (from_is_Lr) {
            lrInterchangeId = hrInterchange.getLrInterchangeStationId();
            hrInterchangeId = hrInterchange.getHrInterchangeStationId();

            String[] lrResult = prepareInterchangeAndTimeLR(from,lrInterchangeId);
            if(lrResult != null){
                interchangeStr += lrResult[0];
                if(lrResult[1].length()>0) {
                    subTotalTime = Integer.parseInt(lrResult[1]);
                }
            }

            String hrStationName = Tools.getIsEng()
                    ? StationDetailinfo.getStationName_EN(hrInterchangeId)
                    : StationDetailinfo.getStationName_ZH(hrInterchangeId);

            if(!TextUtils.isEmpty(hrStationName)){
                if(interchangeStr.length()>0){
                    interchangeStr += ", ";
                }
                interchangeStr +=hrStationName;
            }


            // The heavy rail leg's raw time text is parsed as an integer here, so it must be
            // whole-number text.
            String[] hrResult = prepareInterchangeAndTimeHR(hrInterchangeId,to);
            if(hrResult != null){
                if(hrResult[0].length()>0) {
                    if (interchangeStr.length() > 0) {
                        interchangeStr += ", ";
                    }
                    interchangeStr+=hrResult[0];
                }
                if(hrResult[1].length()>0) {
                    subTotalTime += Integer.parseInt(hrResult[1]);
                }
            }
        }else{
            // From heavy rail: first the heavy rail leg to the interchange, then the light rail
            // interchange name, then the light rail leg to the destination.
            lrInterchangeId = hrInterchange.getLrInterchangeStationId();
            hrInterchangeId = hrInterchange.getHrInterchangeStationId();
            String[] hrResult = prepareInterchangeAndTimeHR(from,hrInterchangeId);

            if(hrResult != null){
                interchangeStr += hrResult[0];
                if(hrResult[1].length()>0) {
                    subTotalTime = Integer.parseInt(hrResult[1]);
                }
            }

            LRStationDAO lrStationDAO =  LightRailManager.getInstance().getLRStationByID(mContext,lrInterchangeId);


            String lrStationName = Tools.getIsEng()
                    ? lrStationDAO.getStationEngName()
                    : lrStationDAO.getStationCnName();

            if(!TextUtils.isEmpty(lrStationName)){
                if(interchangeStr.length()>0){
                    interchangeStr += ", ";
                }
                interchangeStr +=lrStationName;
            }

            String[] lrResult = prepareInterchangeAndTimeLR(lrInterchangeId,to);
            if(lrResult != null){
                if(lrResult[0].length()>0) {
                    if (interchangeStr.length() > 0) {
                        interchangeStr += ", ";
                    }
                    interchangeStr+=lrResult[0];
                }
                if(lrResult[1].length()>0) {
                    subTotalTime += Integer.parseInt(lrResult[1]);
                }
            }
        }

        // The time is left empty when the sum is zero. Example: light rail 10, heavy rail "15" and
        // walking 3 give "28".
        if( (subTotalTime + walkingTime) >0){
            timeStr = "" + (subTotalTime+walkingTime);
        }
        return new String[] {interchangeStr,timeStr};
    }
    @SuppressWarnings({ "rawtypes", "unchecked" })
    String[] prepareOneJpHistoryItemSubMsg(History item){
        String mFM = "";
        String mTO = "";
        String str_fm_to = "";
        String fromLocationData_type = "";
        String toLocationData_type = "";
        String str_fm_to_em = "";
            String from = item.getHistoryFromId();
            String to = item.getHistoryToId();
            boolean is_from_LR = false;
            boolean is_to_LR = false;

            // Ids stored with the light rail prefix are stripped to the bare station id and marked
            // "LRStation"; heavy rail ids keep an empty type.
            if(from!=null && from.startsWith(HistoryStorage.LR_STATION_PREFIX)){
                is_from_LR = true;
                from = from.substring(HistoryStorage.LR_STATION_PREFIX.length());
                fromLocationData_type = "LRStation";
            }

            if(to!=null && to.startsWith(HistoryStorage.LR_STATION_PREFIX)){
                is_to_LR = true;
                to = to.substring(HistoryStorage.LR_STATION_PREFIX.length());
                toLocationData_type = "LRStation";
            }
        String[] interchangeAndTimeResult = null;
        // Both ends light rail use the light rail planner; neither end uses heavy rail; a mixed
        // pair goes through the interchange planner.
        if(is_from_LR && is_to_LR){
            interchangeAndTimeResult = prepareInterchangeAndTimeLR(from,to);
        }else if(!is_from_LR && !is_to_LR){
            interchangeAndTimeResult = prepareInterchangeAndTimeHR(from,to);
        }else{
            interchangeAndTimeResult = prepareInterchangeAndTimeLRHR(from,to,is_from_LR,is_to_LR);
        }


        // "-" stands in for the duration when planning failed or gave no time.
        String str_time = "-";
        if (interchangeAndTimeResult != null && !TextUtils.isEmpty(interchangeAndTimeResult[1]))
            str_time = interchangeAndTimeResult[1];


        // Endpoint name priority: a name set on the item, then a map location name (which also
        // swaps the id for the coordinate), then a landmark name (swapping in the landmark id),
        // and otherwise the station name plus the station label.
        if (item.isSetFrom()) {
            mFM += Tools.getIsEng() ? item.getHistoryfromLandMarkName() : item.getHistoryfromLandMarkName_CN();
        } else if (item.isFromMapLoacationNameOrCoordinate()) {
            mFM += item.getFromMapLocationName();
            from = item.getFromCoordinate();
            fromLocationData_type = "Coordinate";
        } else {
            if (!TextUtils.isEmpty(item.getHistoryfromLandMarkID())) {
                mFM += Tools.getIsEng() ? item.getHistoryfromLandMarkName() : item.getHistoryfromLandMarkName_CN();
                from = item.getHistoryfromLandMarkID();
                fromLocationData_type = "Signage";
            } else {
                // Assigned rather than appended; when the station name lookup gives nothing, the
                // station label is left off.
                mFM = getLRorHRStationNameForShareMsg(is_from_LR,from);
                if (!TextUtils.isEmpty(mFM))
                    mFM += LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_Share_Station);

            }
        }
        if (item.isSetTo()) {
            mTO += Tools.getIsEng() ? item.getHistorytoLandMarkName() : item.getHistorytoLandMarkName_CN();
        } else if (item.isToMapLoacationNameOrCoordinate()) {
            mTO += item.getToMapLocationName();
            to = item.getToCoordinate();
            toLocationData_type = "Coordinate";
        } else {
            if (!TextUtils.isEmpty(item.getHistoryToLandMarkID())) {
                mTO += Tools.getIsEng() ? item.getHistorytoLandMarkName() : item.getHistorytoLandMarkName_CN();
                to = item.getHistoryToLandMarkID();
                toLocationData_type = "Signage";
            } else {
                mTO = getLRorHRStationNameForShareMsg(is_to_LR,to);
                if (!TextUtils.isEmpty(mTO))
                    mTO +=LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_Share_Station);
            }
        }
            // names set directly on the history item are not passed to the route link
            String routeFM = item.isSetFrom() ? "" : mFM;
            // Same rule for the destination: its name goes to the link only when it was not set
            // directly on the item.
            String routeTO = item.isSetTo() ? "" : mTO;
            str_fm_to_em = LanguageContextWrapper.getLocalizedString(mContext,R.string.EM_Share_JP_SubMSG);
            // The route link in the email uses the same arguments as str_fm_to below, so both
            // texts point to the same route.
            str_fm_to_em = str_fm_to_em.replace("{from.station}", mFM).replace("{to.station}", mTO).replace("{duration}", str_time).replace("{SuggestedRouteLink}",Tools.getSuggestedRoute(fromLocationData_type, routeFM, from, toLocationData_type, routeTO, to));
            str_fm_to = Tools.getSuggestedRoute(fromLocationData_type, routeFM, from, toLocationData_type, routeTO, to);

        String[] reMsg = {mFM, mTO, str_time, str_fm_to_em, str_fm_to};
        return reMsg;
    }

    /**
     * Returns the localized station name, with a trailing space in English so the appended station
     * label reads as a separate word. An unknown light rail id gives null.
     */
    private String getLRorHRStationNameForShareMsg(boolean is_lr_station,String stationID){
        String stationName =null;
        if(is_lr_station){
            LRStationDAO lrStationDAO =  LightRailManager.getInstance().getLRStationByID(mContext,stationID);
            stationName =  lrStationDAO != null? (
                    Tools.getIsEng()
                            ? lrStationDAO.getStationEngName()+ " "
                            : (lrStationDAO.getStationCnName())
            ):null;
        }else{
            stationName = Tools.getIsEng() ? StationDetailinfo.getStationName_EN(stationID) + " " : StationDetailinfo.getStationName_ZH(stationID);
        }
        return stationName;
    }

    /**
     * One exit group: the landmark id it was loaded for, the station display name and the exit
     * labels at that station.
     */
    class ExitStation {
        String ID;
        String Station;
        String[] Exits;
    }


}
