package com.fenbetec.mtrmobile.JourneyPlanner;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.cp.mtr.dao.Disability;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Journey planner result screen. It builds the route-map segment keys and the barrier-free station
 * rows for a planned trip, and rebuilds them on every resume.
 */
public class JPSearchResultPage extends BaseLocationMapActivity
{
    MTRDBController mtrdb;
    ListView lv_BF_Stations;
    /**
     * Parallel to stationBFNeedData. Entry i holds the disability data for the station in row i,
     * so both lists must always be appended together.
     */
    List<Disability[]> stationDisability;

    ProgressDialog loadingDialog;

    // route map
    private ArrayList<String> routeMap;
    /**
     * Copy of the interchange station ids, set only when the trip has interchanges.
     */
    private ArrayList<String> icRoutes;
    LinearLayout ll_JPSearchResult;
    // barrier free station data
    ArrayList<HashMap<String,String>> stationBFNeedData;

    /**
     * Must be set before setupStationBFData runs with no interchanges, because the single line of
     * the trip is looked up from these two ids.
     */
    private String from_StationId;
    private String to_StationId;

    /**
     * Opened in onResume and closed in onPause, so it is only valid while the screen is in the
     * foreground.
     */
    private HistoryStorage storage;


    /**
     * Returns true for any non-empty string. The content is not inspected; only null or "" gives
     * false.
     */
    private boolean checkHadAEL(String tickectInfo){
        if(tickectInfo == null || tickectInfo.length() < 1)return false;



        return true;
    }

    // set up route map data (from, line, to)
    private void setupRouteMapData(List<String> stations)
    {
        // Precondition: stations is non-empty, or get(0) throws. A single station produces no
        // segments.
        int j = stations.size();
        String from_id = stations.get(0);
        String to_id = stations.get(j - 1);
        int from = Integer.parseInt(stations.get(0));
        // The whole trip is tagged with the one line found between the first and last station. For
        // example, ["1","2","3"] adds the segments 1-2 and 2-3, both on the line of 1→3.
        String line = StationDetailinfo.getInWhichRoute(Integer.parseInt(from_id), Integer.parseInt(to_id)).toLowerCase();
        for (int i = 1; i < j; i++) {
            int to = Integer.parseInt(stations.get(i));
            addRouteToMap(line, from, to);
            from = to;
        }
    }

    // set up route map data (from, line, to)
    private void setupRouteMapData(List<String> stations, List<String> changingStations)
    {
        // Reset on every call, so segments from an earlier result never mix into this one.
        routeMap = new ArrayList<>();
        if (changingStations == null)
        {
            setupRouteMapData(stations);
        }
        else
        {
            icRoutes  = new ArrayList<>(changingStations);
            // One entry per leg, in travel order: origin to first interchange, each interchange to
            // the next, then last interchange to destination. For stations 10..13 with interchange
            // 12, this gives [line(10,12), line(12,13)].
            List<String> lines = new ArrayList<>();
            int j = stations.size();
            int k = changingStations.size();
            String from_id = stations.get(0);
            String to_id = stations.get(j - 1);
            String change_from = changingStations.get(0);
            String change_to = changingStations.get(k - 1);
            if(from_id != change_from){
                lines.add(StationDetailinfo.getInWhichRoute(Integer.parseInt(from_id), Integer.parseInt(change_from)));
            }
            int current_station = Integer.parseInt(change_from);
            int tmp;
            for(int i = 1; i < k; i++){
                tmp = Integer.parseInt(changingStations.get(i));
                lines.add(StationDetailinfo.getInWhichRoute(current_station, tmp));
                current_station = tmp;
            }
            if(to_id != change_to){
                lines.add(StationDetailinfo.getInWhichRoute(Integer.parseInt(change_to), Integer.parseInt(to_id)));
            }
            // d indexes changingStations and askArrayL indexes lines. Both advance together each
            // time the walk reaches the expected interchange.
            int d = 0;
            int change_at = Integer.parseInt(changingStations.get(d));
            int askArrayL = 0;
            String line = lines.get(askArrayL).toLowerCase();
            int from = Integer.parseInt(stations.get(0));
            for(int i = 1; i < j; i++){
                int to = Integer.parseInt(stations.get(i));
                // The segment is added before the line switches, so the segment ending at an
                // interchange keeps the incoming line. In the example, 11-12 stays on line(10,12)
                // and only 12-13 uses line(12,13).
                addRouteToMap(line, from, to);
                if(to == change_at){
                    if(++d < k) change_at = Integer.parseInt(changingStations.get(d));
                    else change_at = -1;
                    askArrayL++;
                    line = lines.get(askArrayL).toLowerCase();
                }
                from = to;
            }

        }
    }

    private void addRouteToMap(String line, int from, int to)
    {
        // Ids are remapped first, so 44 and 39 give the same key. A hop between two ids that map
        // to the same value, such as 44 to 39, adds no segment.
        from = getCorrectedStationID(from);
        to = getCorrectedStationID(to);
        if (from != to)
        {
            // The smaller id is stored first, so both directions produce one key. For example,
            // line "twl" from 5 to 3 gives "twl_3_5".
            int f = Math.min(from, to);
            int t = Math.max(from, to);
            line = getCorrectedLine(line);
            if (routeMap == null)
            {
                routeMap = new ArrayList<String>();
            }
            // These two pairs use the fixed prefix "s" instead of the line code. After remapping,
            // a hop between 1 and 44 also lands here as "s_1_39".
            if (f == 1 && t == 39) routeMap.add("s_1_39");
            else if (f == 3 && t == 80) routeMap.add("s_3_80");
            else routeMap.add(String.format("%s_%d_%d", line, f, t));
        }
    }

    private int getCorrectedStationID(int id)
    {
        // Only 42, 44 and 45 are remapped. Every other id is returned unchanged.
        switch (id)
        {
            case 42:
                id = 46;
                break;
            case 44:
                id = 39;
                break;
            case 45:
                id = 40;
                break;
        }
        return id;
    }

    /**
     * Translates line codes into the prefixes used by the route-map keys. Matching ignores case,
     * and unknown codes are returned as given.
     */
    private String getCorrectedLine(String line)
    {
        if (line.equalsIgnoreCase("eal")) line = "erl";
        else if (line.equalsIgnoreCase("drl")) line = "dis";
        else if (line.equalsIgnoreCase("mol")) line = "mos";
        else if (line.equalsIgnoreCase("tkl")) line = "tko";
        else if (line.equalsIgnoreCase("isl")) line = "isd";
        else if (line.equalsIgnoreCase("ael")) line = "air";
        return line;
    }
    @Override
    public void onResume()
    {
        storage = new HistoryStorage(this);
        // The result is rebuilt only when the container holds more than two children.
        if (ll_JPSearchResult.getChildCount() > 2)
        {
            setupTheRouteResult();
        }
        requestBFreeXML();
        if (lv_BF_Stations.getAdapter() != null)
        {
            ((LorveLiaAdapter)lv_BF_Stations.getAdapter()).reload();
        }
        // super.onResume runs last, after the route, the barrier-free request and the adapter
        // reload are done.
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Closed here to pair with the new HistoryStorage created in each onResume.
        if (storage != null) storage.close();
        if (loadingDialog != null)
        {
            // Any error from dismiss is logged and ignored so that pausing continues.
            try
            {
                loadingDialog.dismiss();
            }
            catch (Exception e)
            {
                Log.e("JPSearchResultPage","JPSearchResultPage",e);
            }
            // Cleared whether or not dismiss succeeded, so a later pause does not dismiss it
            // again.
            loadingDialog = null;
        }
    }

    // set up barrier free station data; a transfer between the special station pairs (44/39 and 1, 80 and 3) is marked "sp"
    private void setupStationBFData(List<String> stations, List<String> changingStations){
        // Both lists are recreated on each call. Every row added below also adds its disability
        // entry at the same index.
        stationDisability = new ArrayList<Disability[]>();
        stationBFNeedData = new ArrayList<HashMap<String,String>>();

        HashMap<String, String> theStationBFData = new HashMap<String, String>();
        // Precondition for every branch: stations has at least two entries, because get(1) and
        // size()-2 are read. "UpLine" is the line arriving at a station and "downLine" is the line
        // leaving it; "" marks the start or end of the trip.
        if(changingStations == null){
            String theLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(from_StationId),Integer.parseInt(to_StationId));

            // With more than two stations, only the ends are listed. Intermediate stations appear
            // only as the neighbour of an end that forms a special pair.
            if(stations.size()>2){
                // Add First Station
                if((stations.get(0).equals("44")||stations.get(0).equals("39"))&&stations.get(1).equals("1")||(stations.get(1).equals("44")||stations.get(1).equals("39"))&&stations.get(0).equals("1")||stations.get(0).equals("80")&&stations.get(1).equals("3")||stations.get(1).equals("80")&&stations.get(0).equals("3")){
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                    theStationBFData.put("UpLine", "");
                    theStationBFData.put("downLine","sp");
                    theStationBFData.put("StationID",stations.get(0));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));

                    // Add Second Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(1)));
                    theStationBFData.put("UpLine", "sp");
                    theStationBFData.put("downLine",theLine);
                    theStationBFData.put("StationID",stations.get(1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(1))));
                }else{
                    // Add First Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                    theStationBFData.put("UpLine", "");
                    theStationBFData.put("downLine",theLine);
                    theStationBFData.put("StationID",stations.get(0));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));
                }


                // Last Station
                if((stations.get(stations.size()-2).equals("44")||stations.get(stations.size()-2).equals("39"))&&stations.get(stations.size()-1).equals("1")||(stations.get(stations.size()-1).equals("44")||stations.get(stations.size()-1).equals("39"))&&stations.get(stations.size() - 2).equals("1")||stations.get(stations.size()-2).equals("80")&&stations.get(stations.size()-1).equals("3")||stations.get(stations.size()-1).equals("80")&&stations.get(stations.size()-2).equals("3")){

                    // Add Second-to-Last Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-2)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-2)));
                    theStationBFData.put("UpLine", theLine);
                    theStationBFData.put("downLine","sp");
                    theStationBFData.put("StationID",stations.get(stations.size()-2));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-2))));

                    // Add Last Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-1)));
                    theStationBFData.put("UpLine", "sp");
                    theStationBFData.put("downLine","");
                    theStationBFData.put("StationID",stations.get(stations.size()-1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-1))));
                }else{
                    // Add Last Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-1)));
                    theStationBFData.put("UpLine", theLine);
                    theStationBFData.put("downLine","");
                    theStationBFData.put("StationID",stations.get(stations.size()-1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-1))));
                }

            }else{
                // Add First Station
                if((stations.get(0).equals("44")||stations.get(0).equals("39"))&&stations.get(1).equals("1")||(stations.get(1).equals("44")||stations.get(1).equals("39"))&&stations.get(0).equals("1")||stations.get(0).equals("80")&&stations.get(1).equals("3")||stations.get(1).equals("80")&&stations.get(0).equals("3")){
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                    theStationBFData.put("UpLine", "");
                    theStationBFData.put("downLine","sp");
                    theStationBFData.put("StationID",stations.get(0));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));

                    // Add Second Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(1)));
                    theStationBFData.put("UpLine", "sp");
                    theStationBFData.put("downLine","");
                    theStationBFData.put("StationID",stations.get(1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(1))));
                }else{
                    // Add First Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                    theStationBFData.put("UpLine", "");
                    theStationBFData.put("downLine",theLine);
                    theStationBFData.put("StationID",stations.get(0));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));

                    // Add Second Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(1)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(1)));
                    theStationBFData.put("UpLine", theLine);
                    theStationBFData.put("downLine","");
                    theStationBFData.put("StationID",stations.get(1));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(1))));
                }
            }

        }else{
            // upLine starts as the first leg's line, so the first interchange row shows the line
            // it was reached on.
            String upLine, downLine;

            downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(stations.get(0)),Integer.parseInt(changingStations.get(0)));
            upLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(stations.get(0)),Integer.parseInt(changingStations.get(0)));

            // Add First Station
            if((stations.get(0).equals("44")||stations.get(0).equals("39"))&&stations.get(1).equals("1")||(stations.get(1).equals("44")||stations.get(1).equals("39"))&&stations.get(0).equals("1")||stations.get(0).equals("80")&&stations.get(1).equals("3")||stations.get(1).equals("80")&&stations.get(0).equals("3")){
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                theStationBFData.put("UpLine", "");
                theStationBFData.put("downLine","sp");
                theStationBFData.put("StationID",stations.get(0));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));

                // Add Second Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(1)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(1)));
                theStationBFData.put("UpLine", "sp");
                theStationBFData.put("downLine",downLine);
                theStationBFData.put("StationID",stations.get(1));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(1))));
            }else{
                // Add First Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(0)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(0)));
                theStationBFData.put("UpLine", "");
                theStationBFData.put("downLine",downLine);
                theStationBFData.put("StationID",stations.get(0));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(0))));
            }


            //Middle
            if(changingStations.size() > 1){
                // Each loop pass adds one interchange row. downLine is the leg to the next
                // interchange, or "sp" for a special pair. That value then becomes the next row's
                // upLine.
                for (int i = 0;i < changingStations.size()-1; i++) {
                    if((changingStations.get(i).equals("39")||changingStations.get(i).equals("44"))&&changingStations.get(i+1).equals("1")||(changingStations.get(i+1).equals("39")||changingStations.get(i+1).equals("44"))&&changingStations.get(i).equals("1")||changingStations.get(i).equals("80")&&changingStations.get(i+1).equals("3")||changingStations.get(i+1).equals("80")&&changingStations.get(i).equals("3")){
                        downLine = "sp";
                    }else{
                        downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(changingStations.get(i)),Integer.parseInt(changingStations.get(i+1)));
                    }
                    // Add Interchange Station
                    theStationBFData = new HashMap<String, String>();
                    theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(changingStations.get(i)));
                    theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(changingStations.get(i)));
                    theStationBFData.put("UpLine", upLine);
                    theStationBFData.put("downLine",downLine);
                    theStationBFData.put("StationID",changingStations.get(i));
                    stationBFNeedData.add(theStationBFData);
                    stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(changingStations.get(i))));

                    upLine = downLine;

                    // On the final pass, the last interchange is added too. Its downLine is the
                    // leg to the destination, and that leg feeds the destination row's upLine.
                    if(i == changingStations.size()-2){
                        downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(changingStations.get(i+1)),Integer.parseInt(stations.get(stations.size()-1)));
                        // Add Last Interchange Station
                        theStationBFData = new HashMap<String, String>();
                        theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(changingStations.get(i+1)));
                        theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(changingStations.get(i+1)));
                        theStationBFData.put("UpLine", upLine);
                        theStationBFData.put("downLine",downLine);
                        theStationBFData.put("StationID",changingStations.get(i+1));
                        stationBFNeedData.add(theStationBFData);
                        stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(changingStations.get(i+1))));

                        upLine = downLine;
                    }
                }
            }else{
                // Add Interchange Station
                downLine = StationDetailinfo.getInWhichRoute(Integer.parseInt(changingStations.get(0)),Integer.parseInt(stations.get(stations.size()-1)));
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(changingStations.get(0)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(changingStations.get(0)));
                theStationBFData.put("UpLine", upLine);
                theStationBFData.put("downLine",downLine);
                theStationBFData.put("StationID",changingStations.get(0));

                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(changingStations.get(0))));

                upLine = downLine;
            }


            // Last Station
            if((stations.get(stations.size()-2).equals("44")||stations.get(stations.size()-2).equals("39"))&&stations.get(stations.size()-1).equals("1")||(stations.get(stations.size()-1).equals("44")||stations.get(stations.size()-1).equals("39"))&&stations.get(stations.size() - 2).equals("1")||stations.get(stations.size()-2).equals("80")&&stations.get(stations.size()-1).equals("3")||stations.get(stations.size()-1).equals("80")&&stations.get(stations.size()-2).equals("3")){
                // Add Second-to-Last Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-2)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-2)));
                theStationBFData.put("UpLine", upLine);
                theStationBFData.put("downLine","sp");
                theStationBFData.put("StationID",stations.get(stations.size()-2));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-2))));

                // Add Last Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-1)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-1)));
                theStationBFData.put("UpLine", "sp");
                theStationBFData.put("downLine","");
                theStationBFData.put("StationID",stations.get(stations.size()-1));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-1))));
            }else{
                // Add Last Station
                theStationBFData = new HashMap<String, String>();
                theStationBFData.put("StationNameZh", StationDetailinfo.getStationName_ZH(stations.get(stations.size()-1)));
                theStationBFData.put("StationNameEn", StationDetailinfo.getStationName_EN(stations.get(stations.size()-1)));
                theStationBFData.put("UpLine", upLine);
                theStationBFData.put("downLine","");
                theStationBFData.put("StationID",stations.get(stations.size()-1));
                stationBFNeedData.add(theStationBFData);
                stationDisability.add(mtrdb.stationDisability(Tools.handleDuplicatedStationIDHkKlnTy(stations.get(stations.size()-1))));
            }
        }

    }

}
