/*
 * Builds and serves in-memory station tables for each line. setup reads station records from a
 * Hashtable keyed by decimal station ID, adds contact numbers from a cached contact list, and
 * fills one StationDAO array per line. It then links those arrays into four route tables: English
 * order, Chinese order, and both again with a Light Rail contact row. Which lines are built, and
 * the size of KwunTongLine, depend on the mode reported by AppUpdateManager, and the index-to-line
 * lookups repeat that mode check so row numbers keep matching. Every other method is either a
 * static lookup over these shared tables or a fixed mapping from a line code or MTRLine value to a
 * name, color or drawable id. Before setup runs, the route tables hold only null rows, so scans
 * over them either throw or return their empty result.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.dao.Station;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.ContactInfo.control.ContactInfoController;
import com.fenbetec.mtrmobile.ContactInfo.dao.StationContactInfo;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * All state lives in static fields, so every caller shares one set of tables, and a second setup
 * call replaces them for everyone.
 */
public class StationDetailinfo {

    private static final String TAG = StationDetailinfo.class.getSimpleName();

    /**
     * Line route list in ENG
     */
    public static StationDAO Route[][] = new StationDAO[11][];

    /**
     * Line route list in CHN
     */
    static StationDAO Route_cn[][] = new StationDAO[11][];

    /**
     * Line route list for contact
     */
    public static StationDAO[][] Route4Contact = new StationDAO[12][];
    /**
     * Chinese-order counterpart of Route4Contact. Like the other three route tables it is replaced
     * by a new array inside setup, so the 12-row size here only lasts until the first setup call,
     * and its rows are null until then.
     */
    static StationDAO[][] Route_cn4Contact = new StationDAO[12][];

    /**
     * MTR Line enum name
     */
    public enum MTRLine {
        /**
         * The shown code maps these constants through explicit switches and index tables and never
         * through ordinal(), so this declaration order fixes no row order; row orders live in
         * setup, getAllRoute and the getRouteByRouteId tables.
         */
        DRL, ERL, ISL, SIL, KTL, MOL, TKL, TWL, TCL, WRL, LR, AEL;
    }

    /**
     * Per-line arrays, each filled by its init method in travel order, so index 0 and the last
     * index are the two ends that getDirectionStation picks between. Each size must equal the
     * number of IDs its init method writes: too small throws ArrayIndexOutOfBoundsException during
     * setup, and too large leaves null slots in a table that the scans dereference. IslandLine is
     * reallocated by its init method and KwunTongLine by setup; the others are allocated once and
     * refilled in place.
     */
    static StationDAO IslandLine[] = new StationDAO[17];
    /**
     * Filled only in the KTEAndSILE branch of setup. In other modes it keeps whatever it held
     * before (null slots if never filled), and getLineStationByName("SIL") still returns it.
     */
    static StationDAO SouthIslandLine[] = new StationDAO[5];
    static StationDAO KwunTongLine[] = new StationDAO[17];
    static StationDAO TsuenWanLine[] = new StationDAO[16];
    static StationDAO TseungKwanOLine[] = new StationDAO[8];
    static StationDAO TungChungLine[] = new StationDAO[8];
    static StationDAO DisneylandResortLine[] = new StationDAO[2];
    /**
     * Holds the ERL entries; getLineStationByName maps "ERL" to this array, and its 14 slots match
     * the fourteen IDs written by initEastMileTix.
     */
    static StationDAO EastMileTix[] = new StationDAO[14];
    static StationDAO MaOnShanLine[] = new StationDAO[9];
    /**
     * Holds the WRL entries; getLineStationByName maps "WRL" to this array, and its 12 slots match
     * the twelve IDs written by initWestMileTix.
     */
    static StationDAO WestMileTix[] = new StationDAO[12];
    static StationDAO AirportExpress[] = new StationDAO[5];
    /**
     * One-slot row holding only the Light Rail entry (ID -1) built by initLightRail. It is linked
     * into the two contact tables but never into Route or Route_cn, so ID and name lookups over
     * Route never return it.
     */
    static StationDAO LightRail4Contact[] = new StationDAO[1];

    /**
     * Loaded by the first setup call and reused by later calls until clearStationContactList sets
     * it back to null. getStationContactNumber iterates it, so it must be non-null before any init
     * method runs.
     */
    private static List<StationContactInfo> mStationContactList = null;

    /**
     * LR has no row in Route and no slot in the name arrays, so the three name lookups that handle
     * LR read these two strings instead.
     */
    public static String LightRail_en = "Light Rail";
    public static String LightRail_cn = "輕鐵";
    /**
     * Both name arrays share one index order: 0 AEL, 1 DRL, 2 ERL, 3 ISL, 4 KTL, 5 MOL, 6 SIL, 7
     * TKL, 8 TWL, 9 TCL, 10 WRL, as the getRouteName switches show. This matches Route's row order
     * only in KTEAndSILE mode. Without SIL, Route row 6 is TKL while index 6 here still names SIL,
     * so a Route row number from that mode picks another line's name.
     */
    public static String Route_name_eng[] = {"Airport Express",
            "Disneyland Resort Line", "East Rail Line", "Island Line",
            "Kwun Tong Line", "Ma On Shan Line", "South Island Line",
            "Tseung Kwan O Line", "Tsuen Wan Line", "Tung Chung Line",
            "West Rail Line"};
    /**
     * Uses the same index order as Route_name_eng, not the reordered Chinese layout of Route_cn.
     * So index i here names the line of Route[i] in KTEAndSILE mode, not the line of Route_cn[i].
     */
    public static String Route_name_cn[] = {"機場快綫", "迪士尼綫", "東鐵綫", "港島綫",
            "觀塘綫", "馬鞍山綫", "南港島綫", "將軍澳綫", "荃灣綫", "東涌綫", "西鐵綫"};

    /**
     * Parses StationID, then scans Route row by row and returns the first entry whose ID matches.
     * An interchange ID therefore yields the entry from the earliest row in English order; for
     * example "2" in KTEAndSILE mode first matches in row 3 and returns the ISL-tagged entry. A
     * null or non-numeric string, or tables not yet built, throw inside the try and give null, as
     * does an ID found on no line.
     */
    public static StationDAO getStationData(String StationID){
        StationDAO StationData = null;
        try {
            int theStation = Integer.parseInt(StationID);
            for (int i = 0; i < Route.length; i++) {
                for (int j = 0; j < Route[i].length; j++) {
                    if (theStation == Route[i][j].getStationID()) {
                        StationData = Route[i][j];
                        return StationData;
                    } else if (Route[i] == AirportExpress && theStation == 121) {
                        StationData = AirportExpress[0];
                        return StationData;
                    }
                }
            }
        } catch (Exception e) {
        }
        return StationData;
    }

    /**
     * Rebuilds every static table from MTRDBTable, whose keys are station IDs as decimal strings.
     * Every ID listed in the init methods must be present: a missing key gives null from get, the
     * following getter call throws, and nothing here catches it. setup then stops part way, with
     * some tables rebuilt and others not.
     */
    public static void setup(Context theContext, Hashtable<String, Station> MTRDBTable) {
        // The contact list is loaded before any init method because each one looks up its
        // stations' contact numbers in it. It is loaded only when null, so later setup calls reuse
        // the cached list.
        if (mStationContactList == null) {
            mStationContactList = ContactInfoController.getInstance().getStationContactList(theContext);
        }
        // KTEAndSILE builds eleven lines, including SouthIslandLine and the 17-entry KwunTongLine;
        // the else-if below handles KTEOnly and None. Any other mode value matches neither branch
        // and leaves all tables as they were.
        if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEAndSILE) {
            // set up with KTE, KTE Ext, SIL
            Route = new StationDAO[11][];
            Route_cn = new StationDAO[11][];
            Route4Contact = new StationDAO[12][];
            Route_cn4Contact = new StationDAO[12][];
            // Reallocated here because None mode shrinks it to 15. Restoring 17 lets
            // initKwunTongLine write its full 17-ID list after the mode changes back.
            KwunTongLine = new StationDAO[17];
            // Every line is filled before any table row is assigned. initIslandLine replaces the
            // IslandLine array and KwunTongLine was just replaced, so assigning rows first would
            // link the old arrays.
            initIslandLine(theContext, MTRDBTable);
            initSouthIslandLine(theContext, MTRDBTable);
            initKwunTongLine(theContext, MTRDBTable);
            initTsuenWanLine(theContext, MTRDBTable);
            initTseungKwanOLine(theContext, MTRDBTable);
            initTungChungLine(theContext, MTRDBTable);
            initDisneylandResortLine(theContext, MTRDBTable);
            initEastMileTix(theContext, MTRDBTable);
            initMaOnShanLine(theContext, MTRDBTable);
            initWestMileTix(theContext, MTRDBTable);
            initAirportExpress(theContext, MTRDBTable);
            // Fills LightRail4Contact, which only the two contact tables below use.
            initLightRail(theContext, MTRDBTable);

            // Route in English
            Route[0] = AirportExpress;
            // Row order is AEL, DRL, ERL, ISL, KTL, MOL, SIL, TKL, TWL, TCL, WRL. This is the same
            // as lineOrderEng_sil in getRouteByRouteId and the English list in getAllRoute.
            // getRoute and getAllRouteByStationId turn a row number into a line through that list,
            // so all three must change together.
            Route[1] = DisneylandResortLine;
            Route[2] = EastMileTix;
            Route[3] = IslandLine;
            Route[4] = KwunTongLine;
            Route[5] = MaOnShanLine;
            Route[6] = SouthIslandLine;
            Route[7] = TseungKwanOLine;
            Route[8] = TsuenWanLine;
            Route[9] = TungChungLine;
            Route[10] = WestMileTix;

            // Route for contact
            Route4Contact[0] = AirportExpress;
            // Same English order with LightRail4Contact inserted at row 5, so from row 5 on, each
            // contact row number is one higher than the matching Route row. For example, KTL is
            // row 4 in both, but MOL is row 5 in Route and row 6 here.
            Route4Contact[1] = DisneylandResortLine;
            Route4Contact[2] = EastMileTix;
            Route4Contact[3] = IslandLine;
            Route4Contact[4] = KwunTongLine;
            Route4Contact[5] = LightRail4Contact;
            Route4Contact[6] = MaOnShanLine;
            Route4Contact[7] = SouthIslandLine;
            Route4Contact[8] = TseungKwanOLine;
            Route4Contact[9] = TsuenWanLine;
            Route4Contact[10] = TungChungLine;
            Route4Contact[11] = WestMileTix;

            // Route in CHN
            Route_cn[9] = AirportExpress;
            // Rows are written by index: 0 WRL, 1 TCL, 2 ERL, 3 DRL, 4 SIL, 5 MOL, 6 TWL, 7 TKL, 8
            // ISL, 9 AEL, 10 KTL. This is the order of lineOrderZh_sil and of the Chinese list in
            // getAllRoute. The rows are the same arrays as in Route; only the order differs.
            Route_cn[3] = DisneylandResortLine;
            Route_cn[2] = EastMileTix;
            Route_cn[8] = IslandLine;
            Route_cn[10] = KwunTongLine;
            Route_cn[5] = MaOnShanLine;
            Route_cn[4] = SouthIslandLine;
            Route_cn[7] = TseungKwanOLine;
            Route_cn[6] = TsuenWanLine;
            Route_cn[1] = TungChungLine;
            Route_cn[0] = WestMileTix;

            // Route for contact (CHN)
            Route_cn4Contact[8] = IslandLine;
            // Chinese contact order is the Route_cn order with LightRail4Contact placed at row 9,
            // which pushes AEL to 10 and KTL to 11. Each of the twelve indexes 0 to 11 is written
            // exactly once across these assignments.
            Route_cn4Contact[10] = AirportExpress;
            Route_cn4Contact[3] = DisneylandResortLine;
            Route_cn4Contact[4] = SouthIslandLine;
            Route_cn4Contact[2] = EastMileTix;
            Route_cn4Contact[9] = LightRail4Contact;
            Route_cn4Contact[11] = KwunTongLine;
            Route_cn4Contact[5] = MaOnShanLine;
            Route_cn4Contact[1] = TungChungLine;
            Route_cn4Contact[7] = TseungKwanOLine;
            Route_cn4Contact[6] = TsuenWanLine;
            Route_cn4Contact[0] = WestMileTix;
        } else if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEOnly
                || AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.None) {
            // set up without SIL
            Route = new StationDAO[10][];
            // Without SouthIslandLine every table loses a row, giving ten route rows and eleven
            // contact rows. SouthIslandLine is neither filled nor linked in this branch.
            Route_cn = new StationDAO[10][];
            Route4Contact = new StationDAO[11][];
            Route_cn4Contact = new StationDAO[11][];
            // KwunTongLine's size follows the mode: 15 for None, matching the shorter ID list that
            // initKwunTongLine picks for None, and 17 for KTEOnly. initKwunTongLine reads the mode
            // again on its own, so the size set here and the list chosen there agree only while
            // the mode is unchanged between the two reads.
            if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.None) {
                KwunTongLine = new StationDAO[15];
            } else if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEOnly) {
                KwunTongLine = new StationDAO[17];
            }

            initIslandLine(theContext, MTRDBTable);
            initKwunTongLine(theContext, MTRDBTable);
            initTsuenWanLine(theContext, MTRDBTable);
            initTseungKwanOLine(theContext, MTRDBTable);
            initTungChungLine(theContext, MTRDBTable);
            initDisneylandResortLine(theContext, MTRDBTable);
            initEastMileTix(theContext, MTRDBTable);
            initMaOnShanLine(theContext, MTRDBTable);
            initWestMileTix(theContext, MTRDBTable);
            initAirportExpress(theContext, MTRDBTable);
            initLightRail(theContext, MTRDBTable);

            // Route in English
            Route[0] = AirportExpress;
            // Same as the KTEAndSILE order minus SIL, so TKL, TWL, TCL and WRL move up to rows 6
            // to 9, matching lineOrderEng in getRouteByRouteId.
            Route[1] = DisneylandResortLine;
            Route[2] = EastMileTix;
            Route[3] = IslandLine;
            Route[4] = KwunTongLine;
            Route[5] = MaOnShanLine;
            Route[6] = TseungKwanOLine;
            Route[7] = TsuenWanLine;
            Route[8] = TungChungLine;
            Route[9] = WestMileTix;

            // Route for contact
            Route4Contact[0] = AirportExpress;
            // LightRail4Contact again sits at row 5, giving eleven contact rows in English order.
            Route4Contact[1] = DisneylandResortLine;
            Route4Contact[2] = EastMileTix;
            Route4Contact[3] = IslandLine;
            Route4Contact[4] = KwunTongLine;
            Route4Contact[5] = LightRail4Contact;
            Route4Contact[6] = MaOnShanLine;
            Route4Contact[7] = TseungKwanOLine;
            Route4Contact[8] = TsuenWanLine;
            Route4Contact[9] = TungChungLine;
            Route4Contact[10] = WestMileTix;

            // Route in CHN
            Route_cn[8] = AirportExpress;
            // Chinese order without SIL: 0 WRL, 1 TCL, 2 ERL, 3 DRL, 4 MOL, 5 TWL, 6 TKL, 7 ISL, 8
            // AEL, 9 KTL. This matches lineOrderZh and the non-SIL Chinese list in getAllRoute.
            Route_cn[3] = DisneylandResortLine;
            Route_cn[2] = EastMileTix;
            Route_cn[7] = IslandLine;
            Route_cn[9] = KwunTongLine;
            Route_cn[4] = MaOnShanLine;
            Route_cn[1] = TungChungLine;
            Route_cn[6] = TseungKwanOLine;
            Route_cn[5] = TsuenWanLine;
            Route_cn[0] = WestMileTix;

            // Route for contact (CHN)
            Route_cn4Contact[7] = IslandLine;
            // LightRail4Contact is at row 8 here, with AEL at 9 and KTL at 10; each of indexes 0
            // to 10 is written exactly once.
            Route_cn4Contact[9] = AirportExpress;
            Route_cn4Contact[3] = DisneylandResortLine;
            Route_cn4Contact[2] = EastMileTix;
            Route_cn4Contact[8] = LightRail4Contact;
            Route_cn4Contact[10] = KwunTongLine;
            Route_cn4Contact[4] = MaOnShanLine;
            Route_cn4Contact[1] = TungChungLine;
            Route_cn4Contact[6] = TseungKwanOLine;
            Route_cn4Contact[5] = TsuenWanLine;
            Route_cn4Contact[0] = WestMileTix;
        }

    }

    /**
     * Allocates a fresh 17-slot array on every call and fills it with 17 IDs, from 83 first to 37
     * last. Each entry is tagged ISL and carries the contact number found for its ID, which is
     * null when the contact list has no record for it.
     */
    private static void initIslandLine(Context theContext,
                               Hashtable<String, Station> MTRDBTable) {
        IslandLine = new StationDAO[17];
        Station station = MTRDBTable.get("83");
        IslandLine[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("83"), 83, MTRLine.ISL);
        station = MTRDBTable.get("82");
        IslandLine[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("82"), 82, MTRLine.ISL);
        station = MTRDBTable.get("81");
        IslandLine[2] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("81"), 81, MTRLine.ISL);
        station = MTRDBTable.get("26");
        IslandLine[3] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("26"), 26, MTRLine.ISL);
        station = MTRDBTable.get("1");
        IslandLine[4] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("1"), 1, MTRLine.ISL);
        station = MTRDBTable.get("2");
        IslandLine[5] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("2"), 2, MTRLine.ISL);
        station = MTRDBTable.get("27");
        IslandLine[6] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("27"), 27, MTRLine.ISL);
        station = MTRDBTable.get("28");
        IslandLine[7] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("28"), 28, MTRLine.ISL);
        station = MTRDBTable.get("29");
        IslandLine[8] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("29"), 29, MTRLine.ISL);
        station = MTRDBTable.get("30");
        IslandLine[9] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("30"), 30, MTRLine.ISL);
        station = MTRDBTable.get("31");
        IslandLine[10] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("31"), 31, MTRLine.ISL);
        station = MTRDBTable.get("32");
        IslandLine[11] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("32"), 32, MTRLine.ISL);
        station = MTRDBTable.get("33");
        IslandLine[12] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("33"), 33, MTRLine.ISL);
        station = MTRDBTable.get("34");
        IslandLine[13] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("34"), 34, MTRLine.ISL);
        station = MTRDBTable.get("35");
        IslandLine[14] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("35"), 35, MTRLine.ISL);
        station = MTRDBTable.get("36");
        IslandLine[15] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("36"), 36, MTRLine.ISL);
        station = MTRDBTable.get("37");
        IslandLine[16] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("37"), 37, MTRLine.ISL);
        // Copies the non-null slots into a list and back into an array sized to the list. All 17
        // slots are assigned above, so the result keeps 17 entries; the pass changes the length
        // only if a slot is left unassigned.
        List<StationDAO> list = new ArrayList<StationDAO>();
        for (int i = 0; i < IslandLine.length; i++) {
            StationDAO theStationDAO = IslandLine[i];
            if (theStationDAO != null) {
                list.add(theStationDAO);
            }
        }
        // toArray fills the passed array when it is large enough, which it is by construction
        // here, so IslandLine ends up as that exact-size array.
        IslandLine = new StationDAO[list.size()];
        IslandLine = list.toArray(IslandLine);
    }

    /**
     * Writes into the existing five-slot array in place rather than allocating, so stationIDs must
     * never hold more than five IDs. ID 2 also appears in IslandLine and TsuenWanLine, and gets
     * its own SIL-tagged entry here.
     */
    private static void initSouthIslandLine(Context theContext, Hashtable<String, Station> MTRDBTable) {
        int[] stationIDs = {2, 86, 87, 88, 89};
        for (int i = 0; i < stationIDs.length; i++) {
            // String.valueOf gives the decimal form that both MTRDBTable and the contact list are
            // keyed by.
            String stationIDStr = String.valueOf(stationIDs[i]);
            Station station = MTRDBTable.get(stationIDStr);
            SouthIslandLine[i] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber(stationIDStr), stationIDs[i], MTRLine.SIL);
        }
    }

    /**
     * Fills KwunTongLine, which setup has already sized for the mode. The default list has 17 IDs;
     * the None list drops the first two (85 and 84), leaving 15. Writing the 17-ID list into a
     * 15-slot array would throw at index 15, so the array size and this mode check must stay in
     * step.
     */
    private static void initKwunTongLine(Context theContext,
                                 Hashtable<String, Station> MTRDBTable) {
        int[] stationIDs = {85, 84, 5, 6, 16, 7, 8, 9, 10, 11, 12, 13, 14, 15, 38, 48, 49};
        if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.None) {
            stationIDs = new int[]{5, 6, 16, 7, 8, 9, 10, 11, 12, 13, 14, 15, 38, 48, 49};
        }
        for (int i = 0; i < stationIDs.length; i++) {
            String stationIDStr = String.valueOf(stationIDs[i]);
            Station station = MTRDBTable.get(stationIDStr);
            KwunTongLine[i] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber(stationIDStr), stationIDs[i], MTRLine.KTL);
        }
    }

    /**
     * Sixteen IDs from 25 down to 1, so getDirectionStation treats TsuenWanLine[0] (ID 25) and
     * TsuenWanLine[15] (ID 1) as the two directions. IDs 1, 2, 5, 6, 16, 20 and 21 also appear on
     * other lines, each with its own entry tagged with that line.
     */
    private static void initTsuenWanLine(Context theContext,
                                 Hashtable<String, Station> MTRDBTable) {
        Station station = MTRDBTable.get("25");
        TsuenWanLine[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("25"), 25, MTRLine.TWL);
        station = MTRDBTable.get("24");
        TsuenWanLine[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("24"), 24, MTRLine.TWL);
        station = MTRDBTable.get("23");
        TsuenWanLine[2] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("23"), 23, MTRLine.TWL);
        station = MTRDBTable.get("22");
        TsuenWanLine[3] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("22"), 22, MTRLine.TWL);
        station = MTRDBTable.get("21");
        TsuenWanLine[4] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("21"), 21, MTRLine.TWL);
        station = MTRDBTable.get("20");
        TsuenWanLine[5] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("20"), 20, MTRLine.TWL);
        station = MTRDBTable.get("19");
        TsuenWanLine[6] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("19"), 19, MTRLine.TWL);
        station = MTRDBTable.get("18");
        TsuenWanLine[7] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("18"), 18, MTRLine.TWL);
        station = MTRDBTable.get("17");
        TsuenWanLine[8] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("17"), 17, MTRLine.TWL);
        station = MTRDBTable.get("16");
        TsuenWanLine[9] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("16"), 16, MTRLine.TWL);
        station = MTRDBTable.get("6");
        TsuenWanLine[10] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("6"), 6, MTRLine.TWL);
        station = MTRDBTable.get("5");
        TsuenWanLine[11] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("5"), 5, MTRLine.TWL);
        station = MTRDBTable.get("4");
        TsuenWanLine[12] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("4"), 4, MTRLine.TWL);
        station = MTRDBTable.get("3");
        TsuenWanLine[13] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("3"), 3, MTRLine.TWL);
        station = MTRDBTable.get("2");
        TsuenWanLine[14] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("2"), 2, MTRLine.TWL);
        station = MTRDBTable.get("1");
        TsuenWanLine[15] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("1"), 1, MTRLine.TWL);
    }

    /**
     * Eight entries in the order 31, 32, 48, 49, 50, 51, 52, 57. The first two IDs are shared with
     * IslandLine, and 48 and 49 with KwunTongLine.
     */
    private static void initTseungKwanOLine(Context theContext,
                                    Hashtable<String, Station> MTRDBTable) {
        Station station = MTRDBTable.get("31");
        TseungKwanOLine[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("31"), 31, MTRLine.TKL);
        station = MTRDBTable.get("32");
        TseungKwanOLine[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("32"), 32, MTRLine.TKL);
        station = MTRDBTable.get("48");
        TseungKwanOLine[2] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("48"), 48, MTRLine.TKL);
        station = MTRDBTable.get("49");
        TseungKwanOLine[3] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("49"), 49, MTRLine.TKL);
        station = MTRDBTable.get("50");
        TseungKwanOLine[4] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("50"), 50, MTRLine.TKL);
        station = MTRDBTable.get("51");
        TseungKwanOLine[5] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("51"), 51, MTRLine.TKL);
        station = MTRDBTable.get("52");
        TseungKwanOLine[6] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("52"), 52, MTRLine.TKL);
        station = MTRDBTable.get("57");
        TseungKwanOLine[7] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("57"), 57, MTRLine.TKL);
    }

    /**
     * Eight entries, 43 first and 39 last. 54 is shared with DisneylandResortLine, 21 with
     * TsuenWanLine and 53 with WestMileTix. When the line is TCL, getDirectionStation passes both
     * IDs through Tools.convert2TCLSationID before comparing them with this array.
     */
    private static void initTungChungLine(Context theContext,
                                  Hashtable<String, Station> MTRDBTable) {
        Station station = MTRDBTable.get("43");
        TungChungLine[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("43"), 43, MTRLine.TCL);
        station = MTRDBTable.get("54");
        TungChungLine[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("54"), 54, MTRLine.TCL);
        station = MTRDBTable.get("42");
        TungChungLine[2] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("42"), 42, MTRLine.TCL);
        station = MTRDBTable.get("21");
        TungChungLine[3] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("21"), 21, MTRLine.TCL);
        station = MTRDBTable.get("53");
        TungChungLine[4] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("53"), 53, MTRLine.TCL);
        station = MTRDBTable.get("41");
        TungChungLine[5] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("41"), 41, MTRLine.TCL);
        station = MTRDBTable.get("40");
        TungChungLine[6] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("40"), 40, MTRLine.TCL);
        station = MTRDBTable.get("39");
        TungChungLine[7] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("39"), 39, MTRLine.TCL);


    }

    /**
     * Two entries, 54 and 55; 54 is also on TungChungLine, with a separate TCL-tagged entry there.
     */
    private static void initDisneylandResortLine(Context theContext,
                                         Hashtable<String, Station> MTRDBTable) {
        Station station = MTRDBTable.get("54");
        DisneylandResortLine[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("54"), 54, MTRLine.DRL);
        station = MTRDBTable.get("55");
        DisneylandResortLine[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("55"), 55, MTRLine.DRL);

    }

    /**
     * Fourteen ERL-tagged entries, 78 first and 64 last. ID 8 is shared with KwunTongLine, 67 with
     * MaOnShanLine and 64 with WestMileTix.
     */
    private static void initEastMileTix(Context theContext,
                                 Hashtable<String, Station> MTRDBTable) {
        Station station = MTRDBTable.get("78");
        EastMileTix[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("78"), 78, MTRLine.ERL);
        station = MTRDBTable.get("76");
        EastMileTix[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("76"), 76, MTRLine.ERL);
        station = MTRDBTable.get("75");
        EastMileTix[2] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("75"), 75, MTRLine.ERL);
        station = MTRDBTable.get("74");
        EastMileTix[3] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("74"), 74, MTRLine.ERL);
        station = MTRDBTable.get("73");
        EastMileTix[4] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("73"), 73, MTRLine.ERL);
        station = MTRDBTable.get("72");
        EastMileTix[5] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("72"), 72, MTRLine.ERL);
        station = MTRDBTable.get("71");
        EastMileTix[6] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("71"), 71, MTRLine.ERL);
        station = MTRDBTable.get("70");
        EastMileTix[7] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("70"), 70, MTRLine.ERL);
        station = MTRDBTable.get("69");
        EastMileTix[8] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("69"), 69, MTRLine.ERL);
        station = MTRDBTable.get("68");
        EastMileTix[9] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("68"), 68, MTRLine.ERL);
        station = MTRDBTable.get("67");
        EastMileTix[10] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("67"), 67, MTRLine.ERL);
        station = MTRDBTable.get("8");
        EastMileTix[11] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("8"), 8, MTRLine.ERL);
        station = MTRDBTable.get("65");
        EastMileTix[12] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("65"), 65, MTRLine.ERL);
        station = MTRDBTable.get("64");
        EastMileTix[13] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("64"), 64, MTRLine.ERL);

    }

    /**
     * Nine entries: 67, which is shared with EastMileTix, then 96 to 103 in ascending order.
     */
    private static void initMaOnShanLine(Context theContext,
                                 Hashtable<String, Station> MTRDBTable) {
        Station station = MTRDBTable.get("67");
        MaOnShanLine[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("67"), 67, MTRLine.MOL);
        station = MTRDBTable.get("96");
        MaOnShanLine[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("96"), 96, MTRLine.MOL);
        station = MTRDBTable.get("97");
        MaOnShanLine[2] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("97"), 97, MTRLine.MOL);
        station = MTRDBTable.get("98");
        MaOnShanLine[3] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("98"), 98, MTRLine.MOL);
        station = MTRDBTable.get("99");
        MaOnShanLine[4] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("99"), 99, MTRLine.MOL);
        station = MTRDBTable.get("100");
        MaOnShanLine[5] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("100"), 100, MTRLine.MOL);
        station = MTRDBTable.get("101");
        MaOnShanLine[6] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("101"), 101, MTRLine.MOL);
        station = MTRDBTable.get("102");
        MaOnShanLine[7] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("102"), 102, MTRLine.MOL);
        station = MTRDBTable.get("103");
        MaOnShanLine[8] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("103"), 103, MTRLine.MOL);
    }

    /**
     * Twelve WRL-tagged entries, 120 first and 64 last. 20 is shared with TsuenWanLine, 53 with
     * TungChungLine and 64 with EastMileTix.
     */
    private static void initWestMileTix(Context theContext,
                                 Hashtable<String, Station> MTRDBTable) {
        Station station = MTRDBTable.get("120");
        WestMileTix[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("120"), 120, MTRLine.WRL);
        station = MTRDBTable.get("119");
        WestMileTix[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("119"), 119, MTRLine.WRL);
        station = MTRDBTable.get("118");
        WestMileTix[2] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("118"), 118, MTRLine.WRL);
        station = MTRDBTable.get("117");
        WestMileTix[3] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("117"), 117, MTRLine.WRL);
        station = MTRDBTable.get("116");
        WestMileTix[4] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("116"), 116, MTRLine.WRL);
        station = MTRDBTable.get("115");
        WestMileTix[5] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("115"), 115, MTRLine.WRL);
        station = MTRDBTable.get("114");
        WestMileTix[6] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("114"), 114, MTRLine.WRL);
        station = MTRDBTable.get("20");
        WestMileTix[7] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("20"), 20, MTRLine.WRL);
        station = MTRDBTable.get("53");
        WestMileTix[8] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("53"), 53, MTRLine.WRL);
        station = MTRDBTable.get("111");
        WestMileTix[9] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("111"), 111, MTRLine.WRL);
        station = MTRDBTable.get("80");
        WestMileTix[10] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("80"), 80, MTRLine.WRL);
        station = MTRDBTable.get("64");
        WestMileTix[11] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("64"), 64, MTRLine.WRL);

    }

    /**
     * Five entries from 56 down to 44. AirportExpress is also Route[0], which is what lets the
     * ID-121 rule in the lookups fire on the first entry scanned. When the line is AEL,
     * getDirectionStation passes both IDs through Tools.convert2AELSationID before scanning this
     * array.
     */
    private static void initAirportExpress(Context theContext,
                                   Hashtable<String, Station> MTRDBTable) {
        Station station = MTRDBTable.get("56");
        AirportExpress[0] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("56"), 56, MTRLine.AEL);
        station = MTRDBTable.get("47");
        AirportExpress[1] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("47"), 47, MTRLine.AEL);
        station = MTRDBTable.get("46");
        AirportExpress[2] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("46"), 46, MTRLine.AEL);
        station = MTRDBTable.get("45");
        AirportExpress[3] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("45"), 45, MTRLine.AEL);
        station = MTRDBTable.get("44");
        AirportExpress[4] = new StationDAO(station.getLong_name(), station.getChi_long_name(), station.getAlias(), getStationContactNumber("44"), 44, MTRLine.AEL);

    }

    /**
     * Builds the single Light Rail contact entry with ID -1 and line LR. TextUtils.isEmpty is true
     * for both null and the empty string, so a missing contact record and a blank number both fall
     * back to the fixed default number.
     */
    private static void initLightRail(Context theContext, Hashtable<String, Station> mTRDBTable) {
        String contactNumber = getStationContactNumber("-1");
        if (TextUtils.isEmpty(contactNumber)) {
            contactNumber = "5555 0100";
        }
        LightRail4Contact[0] = new StationDAO("Light Rail stops", "輕鐵站", "LRS", contactNumber, -1, MTRLine.LR);
    }

    /**
     * Returns the live static table, not a copy, so a caller writing into a row changes what every
     * lookup here sees. The English table is in English row order; the Chinese one is in the order
     * set in setup.
     */
    public static StationDAO[][] getAllStation(boolean ENG_flag) {
        if (ENG_flag)
            return Route;
        else
            return Route_cn;
    }

    /**
     * Like getAllStation, but returns the contact tables, which add the LightRail4Contact row and
     * so have one more row.
     */
    public static StationDAO[][] getAllStation4Contact(boolean ENG_flag) {
        if (ENG_flag)
            return Route4Contact;
        else
            return Route_cn4Contact;
    }

    /**
     * Exact, case-sensitive match on a line code, with "EAL" accepted as an alias for ERL. Null or
     * any other string, including a lowercase code, gives null.
     */
    public static MTRLine getMTRLineByName(String theLine) {
        MTRLine theReturnLine = null;
        if (theLine != null) {
            if (theLine.equals("AEL")) {
                theReturnLine = MTRLine.AEL;
            } else if (theLine.equals("DRL")) {
                theReturnLine = MTRLine.DRL;
            } else if (theLine.equals("ERL") || theLine.equals("EAL")) {
                theReturnLine = MTRLine.ERL;
            } else if (theLine.equals("ISL")) {
                theReturnLine = MTRLine.ISL;
            } else if (theLine.equals("SIL")) {
                theReturnLine = MTRLine.SIL;
            } else if (theLine.equals("KTL")) {
                theReturnLine = MTRLine.KTL;
            } else if (theLine.equals("MOL")) {
                theReturnLine = MTRLine.MOL;
            } else if (theLine.equals("TKL")) {
                theReturnLine = MTRLine.TKL;
            } else if (theLine.equals("TWL")) {
                theReturnLine = MTRLine.TWL;
            } else if (theLine.equals("TCL")) {
                theReturnLine = MTRLine.TCL;
            } else if (theLine.equals("WRL")) {
                theReturnLine = MTRLine.WRL;
            } else if (theLine.equals("LR")) {
                theReturnLine = MTRLine.LR;
            }
        }
        return theReturnLine;
    }

    /**
     * Maps each line to its slot in the shared name-array order, or to the Light Rail strings for
     * LR. A switch on a null enum throws NullPointerException, so WhichRoute must be non-null.
     */
    public static String getRouteName(boolean isEngFlag, MTRLine WhichRoute) {
        String theReturnString = null;
        switch (WhichRoute) {
            case AEL:
                theReturnString = isEngFlag ? Route_name_eng[0]
                        : Route_name_cn[0];
                break;
            case DRL:
                theReturnString = isEngFlag ? Route_name_eng[1]
                        : Route_name_cn[1];
                break;
            case ERL:
                theReturnString = isEngFlag ? Route_name_eng[2]
                        : Route_name_cn[2];
                break;
            case ISL:
                theReturnString = isEngFlag ? Route_name_eng[3]
                        : Route_name_cn[3];
                break;
            case KTL:
                theReturnString = isEngFlag ? Route_name_eng[4]
                        : Route_name_cn[4];
                break;
            case MOL:
                theReturnString = isEngFlag ? Route_name_eng[5]
                        : Route_name_cn[5];
                break;
            case SIL:
                theReturnString = isEngFlag ? Route_name_eng[6]
                        : Route_name_cn[6];
                break;
            case TKL:
                theReturnString = isEngFlag ? Route_name_eng[7]
                        : Route_name_cn[7];
                break;
            case TWL:
                theReturnString = isEngFlag ? Route_name_eng[8]
                        : Route_name_cn[8];
                break;
            case TCL:
                theReturnString = isEngFlag ? Route_name_eng[9]
                        : Route_name_cn[9];
                break;
            case WRL:
                theReturnString = isEngFlag ? Route_name_eng[10]
                        : Route_name_cn[10];
                break;
            case LR:
                theReturnString = isEngFlag ? LightRail_en : LightRail_cn;
                break;
        }
        return theReturnString;
    }

    /**
     * Returns the same name as getRouteName(boolean, MTRLine) for every line, with the same
     * non-null requirement.
     */
    public static String getBugsListRouteName(boolean isEngFlag, MTRLine WhichRoute) {
        String theReturnString = null;
        switch (WhichRoute) {
            case AEL:
                theReturnString = isEngFlag ? Route_name_eng[0]
                        : Route_name_cn[0];
                break;
            case DRL:
                theReturnString = isEngFlag ? Route_name_eng[1]
                        : Route_name_cn[1];
                break;
            case ERL:
                theReturnString = isEngFlag ? Route_name_eng[2]
                        : Route_name_cn[2];
                break;
            case ISL:
                theReturnString = isEngFlag ? Route_name_eng[3]
                        : Route_name_cn[3];
                break;
            case KTL:
                theReturnString = isEngFlag ? Route_name_eng[4]
                        : Route_name_cn[4];
                break;
            case MOL:
                theReturnString = isEngFlag ? Route_name_eng[5]
                        : Route_name_cn[5];
                break;
            case SIL:
                theReturnString = isEngFlag ? Route_name_eng[6]
                        : Route_name_cn[6];
                break;
            case TKL:
                theReturnString = isEngFlag ? Route_name_eng[7]
                        : Route_name_cn[7];
                break;
            case TWL:
                theReturnString = isEngFlag ? Route_name_eng[8]
                        : Route_name_cn[8];
                break;
            case TCL:
                theReturnString = isEngFlag ? Route_name_eng[9]
                        : Route_name_cn[9];
                break;
            case WRL:
                theReturnString = isEngFlag ? Route_name_eng[10]
                        : Route_name_cn[10];
                break;
            case LR:
                theReturnString = isEngFlag ? LightRail_en : LightRail_cn;
                break;
        }
        return theReturnString;
    }

    /**
     * The index is the name-array order (0 AEL to 10 WRL, SIL at 6), not a Route_cn row number,
     * and LR cannot be reached through it. Any index outside 0 to 10, including a negative one,
     * throws ArrayIndexOutOfBoundsException, a subclass of the caught IndexOutOfBoundsException,
     * so the result is null; for example 11 gives null.
     */
    public static String getRouteName(boolean isEngFlag, int WhichRoute) {
        String theReturnString = null;
        try {
            theReturnString = isEngFlag ? Route_name_eng[WhichRoute]
                    : Route_name_cn[WhichRoute];
        } catch (IndexOutOfBoundsException e) {
        }
        return theReturnString;
    }

    /**
     * Returns an opaque ARGB int from Color.rgb, so alpha is always 0xFF for a known code. For
     * example "TWL" gives Color.rgb(238, 49, 36), which packs to 0xFFEE3124. Null or an unknown
     * code gives 0, which no known code can produce because of its 0xFF alpha. "EAL" shares ERL's
     * color.
     */
    public static int genLineColorCode(String theLine) {
        int theReturnInt = 0;
        if (theLine != null) {
            if (theLine.equals("AEL")) {
                theReturnInt = Color.rgb(0, 124, 133);
            } else if (theLine.equals("DRL")) {
                theReturnInt = Color.rgb(213, 122, 176);
            } else if (theLine.equals("ERL") || theLine.equals("EAL")) {
                theReturnInt = Color.rgb(55, 176, 231);
            } else if (theLine.equals("ISL")) {
                theReturnInt = Color.rgb(0, 125, 195);
            } else if (theLine.equals("SIL")) {
                theReturnInt = Color.rgb(167, 205, 69);
            } else if (theLine.equals("KTL")) {
                theReturnInt = Color.rgb(0, 178, 89);
            } else if (theLine.equals("MOL")) {
                theReturnInt = Color.rgb(168, 77, 16);
            } else if (theLine.equals("TKL")) {
                theReturnInt = Color.rgb(147, 112, 177);
            } else if (theLine.equals("TWL")) {
                theReturnInt = Color.rgb(238, 49, 36);
            } else if (theLine.equals("TCL")) {
                theReturnInt = Color.rgb(242, 142, 16);
            } else if (theLine.equals("WRL")) {
                theReturnInt = Color.rgb(173, 32, 142);
            } else if (theLine.equals("LR")) {
                theReturnInt = Color.rgb(170, 170, 0);
            }
        }
        return theReturnInt;
    }

    /**
     * Unlike the other name lookups it returns the literal "Error" rather than null, both for a
     * null code and for any unknown code. It accepts "EAL" for ERL and "LR" for the Light Rail
     * names.
     */
    public static String getRouteName(boolean isEngFlag, String theLine) {

        String theReturnString = "Error";

        if (theLine == null) {
            return theReturnString;
        }

        if (theLine.equals("AEL")) {
            theReturnString = isEngFlag ? Route_name_eng[0] : Route_name_cn[0];
        } else if (theLine.equals("DRL")) {
            theReturnString = isEngFlag ? Route_name_eng[1] : Route_name_cn[1];
        } else if (theLine.equals("ERL") || theLine.equals("EAL")) {
            theReturnString = isEngFlag ? Route_name_eng[2] : Route_name_cn[2];
        } else if (theLine.equals("ISL")) {
            theReturnString = isEngFlag ? Route_name_eng[3] : Route_name_cn[3];
        } else if (theLine.equals("KTL")) {
            theReturnString = isEngFlag ? Route_name_eng[4] : Route_name_cn[4];
        } else if (theLine.equals("MOL")) {
            theReturnString = isEngFlag ? Route_name_eng[5] : Route_name_cn[5];
        } else if (theLine.equals("SIL")) {
            theReturnString = isEngFlag ? Route_name_eng[6] : Route_name_cn[6];
        } else if (theLine.equals("TKL")) {
            theReturnString = isEngFlag ? Route_name_eng[7] : Route_name_cn[7];
        } else if (theLine.equals("TWL")) {
            theReturnString = isEngFlag ? Route_name_eng[8] : Route_name_cn[8];
        } else if (theLine.equals("TCL")) {
            theReturnString = isEngFlag ? Route_name_eng[9] : Route_name_cn[9];
        } else if (theLine.equals("WRL")) {
            theReturnString = isEngFlag ? Route_name_eng[10] : Route_name_cn[10];
        } else if (theLine.equals("LR")) {
            theReturnString = isEngFlag ? LightRail_en : LightRail_cn;
        }
        return theReturnString;
    }

    /**
     * Returns a drawable resource id, or 0 for null or an unmatched code. Android never assigns 0
     * to a resource, so 0 serves as the not-found value. There is no LR branch here, so "LR" also
     * gives 0.
     */
    public static int getRouteImg(String theLine) {
        int theReturnImg = 0;
        if (theLine != null) {
            if (theLine.equals("AEL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_ael;
            } else if (theLine.equals("DRL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_drl;
            } else if (theLine.equals("ERL") || theLine.equals("EAL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_erl;
            } else if (theLine.equals("ISL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_isl;
            } else if (theLine.equals("KTL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_ktl;
            } else if (theLine.equals("MOL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_mol;
            } else if (theLine.equals("TKL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_tkl;
            } else if (theLine.equals("TWL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_twl;
            } else if (theLine.equals("TCL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_tcl;
            } else if (theLine.equals("WRL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_wrl;
            } else if (theLine.equals("SIL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_sil;
            }
        }
        return theReturnImg;
    }

    /**
     * Same code matching and 0 fallback as getRouteImg, with no LR branch, returning the
     * point-style drawables. getRouteIcon returns these same drawables from an MTRLine and also
     * has one for LR.
     */
    public static int getRouteImg_Point(String theLine) {
        int theReturnImg = 0;
        if (theLine != null) {
            if (theLine.equals("AEL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_ael_point;
            } else if (theLine.equals("DRL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_drl_point;
            } else if (theLine.equals("ERL") || theLine.equals("EAL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_erl_point;
            } else if (theLine.equals("ISL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_isl_point;
            } else if (theLine.equals("KTL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_ktl_point;
            } else if (theLine.equals("MOL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_mol_point;
            } else if (theLine.equals("TKL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_tkl_point;
            } else if (theLine.equals("TWL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_twl_point;
            } else if (theLine.equals("TCL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_tcl_point;
            } else if (theLine.equals("WRL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_wrl_point;
            } else if (theLine.equals("SIL")) {
                theReturnImg = R.drawable.txtsearch_line_marked_sil_point;
            }
        }
        return theReturnImg;
    }

    /**
     * Defaults to the English row order.
     */
    public static MTRLine[] getAllRoute() {
        return getAllRoute(true);
    }

    /**
     * Lists lines in the row order setup uses for Route (English) or Route_cn (Chinese) in the
     * current mode, so position i names row i of getAllStation(isEngFlag). A new array is built on
     * each call, so changes to it do not reach this class.
     */
    public static MTRLine[] getAllRoute(boolean isEngFlag) {
        if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEAndSILE) {
            MTRLine theReturnLines_eng[] = {MTRLine.AEL, MTRLine.DRL,
                    MTRLine.ERL, MTRLine.ISL, MTRLine.KTL, MTRLine.MOL,
                    MTRLine.SIL, MTRLine.TKL, MTRLine.TWL, MTRLine.TCL,
                    MTRLine.WRL};
            MTRLine theReturnLines_cn[] = {MTRLine.WRL, MTRLine.TCL,
                    MTRLine.ERL, MTRLine.DRL, MTRLine.SIL, MTRLine.MOL,
                    MTRLine.TWL, MTRLine.TKL, MTRLine.ISL, MTRLine.AEL,
                    MTRLine.KTL};
            return isEngFlag ? theReturnLines_eng : theReturnLines_cn;
        } else {
            MTRLine theReturnLines_eng[] = {MTRLine.AEL, MTRLine.DRL,
                    MTRLine.ERL, MTRLine.ISL, MTRLine.KTL, MTRLine.MOL,
                    MTRLine.TKL, MTRLine.TWL, MTRLine.TCL,
                    MTRLine.WRL};
            MTRLine theReturnLines_cn[] = {MTRLine.WRL, MTRLine.TCL,
                    MTRLine.ERL, MTRLine.DRL, MTRLine.MOL, MTRLine.TWL,
                    MTRLine.TKL, MTRLine.ISL, MTRLine.AEL,
                    MTRLine.KTL};
            return isEngFlag ? theReturnLines_eng : theReturnLines_cn;
        }
    }

    /**
     * Same code matching and 0 fallback as getRouteImg, also with no LR branch, returning the
     * platform drawables.
     */
    public static int getRoutePlatformImg(String theLine) {
        int theReturnImg = 0;
        if (theLine != null) {
            if (theLine.equals("AEL")) {
                theReturnImg = R.drawable.trail_platform_no_ae;
            } else if (theLine.equals("DRL")) {
                theReturnImg = R.drawable.trail_platform_no_disney;
            } else if (theLine.equals("ERL") || theLine.equals("EAL")) {
                theReturnImg = R.drawable.trail_platform_no_east_trail;
            } else if (theLine.equals("ISL")) {
                theReturnImg = R.drawable.trail_platform_no_island;
            } else if (theLine.equals("KTL")) {
                theReturnImg = R.drawable.trail_platform_no_kwun_tong;
            } else if (theLine.equals("MOL")) {
                theReturnImg = R.drawable.trail_platform_no_ma_on_shan;
            } else if (theLine.equals("TKL")) {
                theReturnImg = R.drawable.trail_platform_no_tseung_kwan_o;
            } else if (theLine.equals("TWL")) {
                theReturnImg = R.drawable.trail_platform_no_tsuen_wan;
            } else if (theLine.equals("TCL")) {
                theReturnImg = R.drawable.trail_platform_no_tung_chung;
            } else if (theLine.equals("WRL")) {
                theReturnImg = R.drawable.trail_platform_no_west_rail;
            } else if (theLine.equals("SIL")) {
                theReturnImg = R.drawable.trail_platform_no_south_island;
            }
        }
        return theReturnImg;
    }

    /**
     * Returns the line of the first Route row holding stationID, turning the row number into a
     * line through getRouteByRouteId. For example, in KTEAndSILE mode ID 21 is first found in row
     * 8, which lineOrderEng_sil maps to TWL, so its TCL row 9 is never reported. Nothing is caught
     * here, so calling it before setup throws NullPointerException on the null rows; an ID on no
     * line gives null.
     */
    public static MTRLine getRoute(int stationID) {
        MTRLine theRoute = null;
        for (int i = 0; i < Route.length; i++) {
            for (int j = 0; j < Route[i].length; j++) {
                if (stationID == Route[i][j].getStationID()) {
                    theRoute = getRouteByRouteId(i);
                    return theRoute;
                }
            }
        }
        return theRoute;
    }

    /**
     * -1 is reserved for LR, which has no Route row; any other number goes to the two-argument
     * form along with the language flag from Tools.
     */
    public static MTRLine getRouteByRouteId(int theRoute) {
        return theRoute == -1 ? MTRLine.LR : getRouteByRouteId(theRoute, Tools.getIsEng());
    }

    /**
     * The table is chosen by mode and follows the English Route order for that mode, which
     * getRoute and getAllRouteByStationId rely on when they pass a Route row number. An index
     * outside the chosen table, such as 10 without SIL or any negative number, is caught and gives
     * null.
     */
    public static MTRLine getRouteByRouteId(int theRoute, boolean isEngFlag) {
        MTRLine theTMP = null;
        MTRLine lineOrderEng_sil[] = {MTRLine.AEL, MTRLine.DRL, MTRLine.ERL,
                MTRLine.ISL, MTRLine.KTL, MTRLine.MOL, MTRLine.SIL,
                MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL};
        MTRLine lineOrderEng[] = {MTRLine.AEL, MTRLine.DRL, MTRLine.ERL,
                MTRLine.ISL, MTRLine.KTL, MTRLine.MOL,
                MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL};
        MTRLine lineOrder[];
        if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEAndSILE) {
            lineOrder = lineOrderEng_sil;
        } else {
            lineOrder = lineOrderEng;
        }

        try {
            theTMP = lineOrder[theRoute];
        } catch (Exception e) {
            theTMP = null;
        }
        return theTMP;
    }

    /**
     * Same -1 rule for LR, but resolves other numbers through getRouteByRouteId_WF, whose table
     * also follows the current language.
     */
    public static MTRLine getRouteByRouteId_SP(int theRoute) {
        return theRoute == -1 ? MTRLine.LR : getRouteByRouteId_WF(theRoute, Tools.getIsEng());
    }

    /**
     * Picks one of four tables by language and mode; the Chinese tables match the row order of
     * Route_cn, so a Route_cn row number maps to its line here. For example, without SIL, Chinese
     * index 4 gives MOL while English index 4 gives KTL. Out-of-range indexes are caught and give
     * null.
     */
    public static MTRLine getRouteByRouteId_WF(int theRoute, boolean isEngFlag) {
        MTRLine theTMP = null;

        MTRLine lineOrderEng_sil[] = {MTRLine.AEL, MTRLine.DRL, MTRLine.ERL,
                MTRLine.ISL, MTRLine.KTL, MTRLine.MOL, MTRLine.SIL,
                MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL};
        MTRLine lineOrderZh_sil[] = {MTRLine.WRL, MTRLine.TCL, MTRLine.ERL,
                MTRLine.DRL, MTRLine.SIL, MTRLine.MOL, MTRLine.TWL,
                MTRLine.TKL, MTRLine.ISL, MTRLine.AEL, MTRLine.KTL};
        MTRLine lineOrderEng[] = {MTRLine.AEL, MTRLine.DRL, MTRLine.ERL,
                MTRLine.ISL, MTRLine.KTL, MTRLine.MOL,
                MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL};
        MTRLine lineOrderZh[] = {MTRLine.WRL, MTRLine.TCL, MTRLine.ERL,
                MTRLine.DRL, MTRLine.MOL, MTRLine.TWL,
                MTRLine.TKL, MTRLine.ISL, MTRLine.AEL, MTRLine.KTL};

        MTRLine lineOrder[] = null;
        if (isEngFlag) {
            if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEAndSILE) {
                lineOrder = lineOrderEng_sil;
            } else {
                lineOrder = lineOrderEng;
            }
        } else {
            if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == AppUpdateManager.KteSileMode.KTEAndSILE) {
                lineOrder = lineOrderZh_sil;
            } else {
                lineOrder = lineOrderZh;
            }
        }
        try {
            theTMP = lineOrder[theRoute];
        } catch (Exception e) {
            theTMP = null;
        }
        return theTMP;
    }

    /**
     * @param stationID
     * @param isResultUse true to list TCL first for the special interchange stations
     * @return the lines serving the station
     */
    public static MTRLine[] getAllRouteByStationId(int stationID, boolean isResultUse) {
        // The first four branches return fixed arrays for a few IDs and skip the tables entirely.
        // Everything else collects one line per Route row holding the ID, in row order: ID 8 gives
        // ERL then KTL, and an unknown ID gives an empty array, never null. The scan throws
        // NullPointerException if setup has not run.
        MTRLine theRoute[];
        if (stationID == 21 && isResultUse) {    // station 21 -> TCL + TWL
            theRoute = new MTRLine[]{MTRLine.TCL, MTRLine.TWL};
        } else if ((stationID == 44 || stationID == 39 || stationID == 45 || stationID == 40 || stationID == 46 || stationID == 42) && isResultUse) {    // AEL + TCL stations
            theRoute = new MTRLine[]{MTRLine.TCL, MTRLine.AEL};
        } else if ((stationID == 44 || stationID == 39 || stationID == 45 || stationID == 40 || stationID == 46 || stationID == 42) && !isResultUse) {
            theRoute = new MTRLine[]{MTRLine.AEL, MTRLine.TCL};
        } else if (stationID == 1 && isResultUse) {    // station 1 -> ISL + TCL + TWL
            theRoute = new MTRLine[]{MTRLine.ISL, MTRLine.TCL, MTRLine.TWL};
        } else {
            // Each line array holds a given ID at most once, so the list never repeats a line.
            // getRouteByRouteId reads the English order, which matches Route's rows, so the row
            // number maps to the right line.
            List<MTRLine> routeValue = new ArrayList<MTRLine>();
            for (int i = 0; i < Route.length; i++) {
                for (int j = 0; j < Route[i].length; j++) {
                    if (stationID == Route[i][j].getStationID()) {
                        routeValue.add(getRouteByRouteId(i));
                    }
                }
            }
            theRoute = new MTRLine[routeValue.size()];
            for (int i = 0; i < routeValue.size(); i++) {
                theRoute[i] = routeValue.get(i);
            }
        }
        return theRoute;
    }

    /**
     * Returns the line code of the route between the 2 stations
     */
    public static String getInWhichRoute(int from, int to) {
        // These three fixed pairs return "ISL" before any table lookup. Otherwise the first line
        // shared by both stations wins, tried in the order of the from station's lines. For
        // example, from 21 to 39 gives from [TCL, TWL] and to [TCL, AEL], so the result is "TCL".
        // Both lists come from getAllRouteByStationId with isResultUse true, so its fixed arrays
        // for IDs 1, 21 and the six TCL/AEL IDs take part here.
        if ((from == 2 && to == 1) || (from == 2 && to == 39) || (from == 39 && to == 2)) {
            return "ISL";
        }

        MTRLine[] fromStationRoute = getAllRouteByStationId(from, true);
        MTRLine[] toStationRoute = getAllRouteByStationId(to, true);
        // The switch returns a code for every line except LR; an LR match has no case, so the
        // loops go on to the next pair.
        for (MTRLine checkData : fromStationRoute) {
            for (MTRLine needCheckData : toStationRoute) {
                if (checkData == needCheckData) {
                    switch (checkData) {
                        case AEL:
                            return "AEL";
                        case DRL:
                            return "DRL";
                        case ERL:
                            return "ERL";
                        case ISL:
                            return "ISL";
                        case KTL:
                            return "KTL";
                        case MOL:
                            return "MOL";
                        case SIL:
                            return "SIL";
                        case TKL:
                            return "TKL";
                        case TWL:
                            return "TWL";
                        case TCL:
                            return "TCL";
                        case WRL:
                            return "WRL";
                    }
                }
            }
        }
        // Everything from here runs only when the two stations share no line. Example: 1 to 47
        // gives from [ISL, TCL, TWL] and to [AEL], with no shared line, so this block returns
        // "AEL". From 1, it otherwise returns TWL for 80, or TCL whenever the destination lists
        // TCL.
        if (from == 1) {  // station 1 -> station 47 or 56: AEL
            if (to == 47 || to == 56) {
                return "AEL";
            }
            if (to == 80) { // station1-> station80: only twl
                return "TWL";
            }
            for (MTRLine needCheckData : toStationRoute) {
                if (needCheckData == MTRLine.TCL) {
                    return "TCL";
                }
            }
        }

        // For from 44 or 39, the first ISL or TWL found in the destination's list decides, in that
        // list's order.
        if (from == 44 || from == 39) {
            // station 44 or 39 -> a station on ISL or TWL
            for (MTRLine needCheckData : toStationRoute) {
                if (needCheckData == MTRLine.ISL) {
                    return "ISL";
                }
                if (needCheckData == MTRLine.TWL) {
                    return "TWL";
                }
            }
        }

        // Mirror of the from-1 rules with origin and destination swapped, scanning the origin's
        // lines for TCL.
        if (to == 1) {  // station 47 or 56 -> station 1: AEL
            if (from == 47 || from == 56) {
                return "AEL";
            }
            if (from == 80) { // station80-> station1: only twl
                return "TWL";
            }
            for (MTRLine needCheckData : fromStationRoute) {
                if (needCheckData == MTRLine.TCL) {
                    return "TCL";
                }
            }
        }

        // Mirror of the 44/39 rule, scanning the origin's lines instead of the destination's.
        if (to == 44 || to == 39) {
            // a station on ISL or TWL -> station 44 or 39
            for (MTRLine needCheckData : fromStationRoute) {
                if (needCheckData == MTRLine.ISL) {
                    return "ISL";
                }
                if (needCheckData == MTRLine.TWL) {
                    return "TWL";
                }
            }
        }

        // station 80 -> station ()
        if (from == 80) {
            // The remaining rules are tried in this fixed order and an earlier matching rule wins;
            // from 80, TWL is chosen whenever the destination lists TWL.
            for (MTRLine needCheckData : toStationRoute) {
                if (needCheckData == MTRLine.TWL) {
                    return "TWL";
                }
            }
        }

        // station 3 -> station ()
        if (from == 3) {
            // From 3, WRL is chosen when the destination lists WRL.
            for (MTRLine needCheckData : toStationRoute) {
                if (needCheckData == MTRLine.WRL) {
                    return "WRL";
                }
            }
        }

        // station () -> station 80
        if (to == 80) {
            // To 80, TWL is chosen when the origin lists TWL.
            for (MTRLine needCheckData : fromStationRoute) {
                if (needCheckData == MTRLine.TWL) {
                    return "TWL";
                }
            }
        }

        // station () -> station 3
        if (to == 3) {
            // To 3, WRL is chosen when the origin lists WRL.
            for (MTRLine needCheckData : fromStationRoute) {
                if (needCheckData == MTRLine.WRL) {
                    return "WRL";
                }
            }
        }
        // An empty string, not null, means no rule matched. getDirectionStation then gets null
        // from getLineStationByName, its scan throws, and it returns null.
        return "";
    }

    /**
     * Returns the line code of the route between the 2 stations
     */
    public static String getInWhichRoute_ES(int from, int to) {
        // Same fixed pairs and fallback rules as getInWhichRoute. The loop variables are named the
        // other way round, but the outer loop still runs over the from station's lines, so the
        // first shared line found, and hence the result, is the same for every pair.
        if ((from == 2 && to == 1) || (from == 2 && to == 39) || (from == 39 && to == 2)) {
            return "ISL";
        }

        MTRLine[] fromStationRoute = getAllRouteByStationId(from, true);
        MTRLine[] toStationRoute = getAllRouteByStationId(to, true);
        for (MTRLine needCheckData : fromStationRoute) {
            for (MTRLine checkData : toStationRoute) {
                if (checkData == needCheckData) {
                    switch (checkData) {
                        case AEL:
                            return "AEL";
                        case DRL:
                            return "DRL";
                        case ERL:
                            return "ERL";
                        case ISL:
                            return "ISL";
                        case KTL:
                            return "KTL";
                        case MOL:
                            return "MOL";
                        case SIL:
                            return "SIL";
                        case TKL:
                            return "TKL";
                        case TWL:
                            return "TWL";
                        case TCL:
                            return "TCL";
                        case WRL:
                            return "WRL";
                    }
                }
            }
        }
        if (from == 1) {  // station 1 -> station 47 or 56: AEL
            if (to == 47 || to == 56) {
                return "AEL";
            }
            if (to == 80) { // station1-> station80: only twl
                return "TWL";
            }
            for (MTRLine needCheckData : toStationRoute) {
                if (needCheckData == MTRLine.TCL) {
                    return "TCL";
                }
            }
        }

        if (from == 44 || from == 39) {
            // station 44 or 39 -> a station on ISL or TWL
            for (MTRLine needCheckData : toStationRoute) {
                if (needCheckData == MTRLine.ISL) {
                    return "ISL";
                }
                if (needCheckData == MTRLine.TWL) {
                    return "TWL";
                }
            }
        }

        if (to == 1) {  // station 47 or 56 -> station 1: AEL
            if (from == 47 || from == 56) {
                return "AEL";
            }
            if (from == 80) { // station80-> station1: only twl
                return "TWL";
            }
            for (MTRLine needCheckData : fromStationRoute) {
                if (needCheckData == MTRLine.TCL) {
                    return "TCL";
                }
            }
        }

        if (to == 44 || to == 39) {
            // a station on ISL or TWL -> station 44 or 39
            for (MTRLine needCheckData : fromStationRoute) {
                if (needCheckData == MTRLine.ISL) {
                    return "ISL";
                }
                if (needCheckData == MTRLine.TWL) {
                    return "TWL";
                }
            }
        }

        // station 80 -> station ()
        if (from == 80) {
            for (MTRLine needCheckData : toStationRoute) {
                if (needCheckData == MTRLine.TWL) {
                    return "TWL";
                }
            }
        }

        // station 3 -> station ()
        if (from == 3) {
            for (MTRLine needCheckData : toStationRoute) {
                if (needCheckData == MTRLine.WRL) {
                    return "WRL";
                }
            }
        }

        // station () -> station 80
        if (to == 80) {
            for (MTRLine needCheckData : fromStationRoute) {
                if (needCheckData == MTRLine.TWL) {
                    return "TWL";
                }
            }
        }

        // station () -> station 3
        if (to == 3) {
            for (MTRLine needCheckData : fromStationRoute) {
                if (needCheckData == MTRLine.WRL) {
                    return "WRL";
                }
            }
        }
        return "";
    }

    /**
     * Always searches the English table, whose rows hold the same entries as the Chinese one, and
     * uses isEngFlag only to choose which name to return. The alias match lowercases both sides,
     * so upper- and lowercase forms match the same entry. The first match in row order wins; null
     * or no match gives an empty string.
     */
    public static String getStationNameByShortName(boolean isEngFlag, String shortName) {
        StationDAO theSearchIn[][] = getAllStation(true);
        if (shortName != null) {
            for (StationDAO[] res_s : theSearchIn) {
                for (StationDAO res : res_s) {
                    if (res.getStationALIAS().toLowerCase()
                            .equals(shortName.toLowerCase())) {
                        return isEngFlag ? res.getStationEngName() : res
                                .getStationCnName();
                    }
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Same case-insensitive alias scan over the English table, returning the ID as a decimal
     * string. An interchange alias gives the ID from its first matching row, which is the same
     * number on every line.
     */
    public static String getStationIDByShortName(String shortName) {
        StationDAO theArray[][] = StationDetailinfo.getAllStation(true);
        if (shortName != null) {
            for (StationDAO[] res_sat : theArray) {
                for (StationDAO station : res_sat) {
                    if (station.getStationALIAS().toLowerCase()
                            .equals(shortName.toLowerCase())) {
                        return "" + station.getStationID();
                    }
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Same scan and ID-121 rule as getStationData, returning the alias instead. A bad ID string,
     * unbuilt tables or no match all give an empty string.
     */
    public static String getStationALIASByStationID(String StationID) {
        String theReturnStr = "";
        try {
            int theStation = Integer.parseInt(StationID);
            for (int i = 0; i < Route.length; i++) {
                for (int j = 0; j < Route[i].length; j++) {
                    if (theStation == Route[i][j].getStationID()) {
                        theReturnStr = Route[i][j].getStationALIAS();

                        return theReturnStr;
                    } else if (Route[i] == AirportExpress && theStation == 121) {
                        theReturnStr = AirportExpress[0].getStationALIAS();

                        return theReturnStr;
                    }
                }
            }
        } catch (Exception e) {
        }
        return theReturnStr;
    }

    /**
     * Same scan and ID-121 rule as getStationData, returning the Chinese name; any failure or miss
     * gives an empty string.
     */
    public static String getStationName_ZH(String StationID) {
        String theReturnStr = "";
        try {
            int theStation = Integer.parseInt(StationID);
            for (int i = 0; i < Route.length; i++) {
                for (int j = 0; j < Route[i].length; j++) {
                    if (theStation == Route[i][j].getStationID()) {
                        theReturnStr = Route[i][j].getStationCnName();

                        return theReturnStr;
                    } else if (Route[i] == AirportExpress && theStation == 121) {
                        theReturnStr = AirportExpress[0].getStationCnName();

                        return theReturnStr;
                    }
                }
            }
        } catch (Exception e) {
        }
        return theReturnStr;
    }

    /**
     * Exact, case-sensitive match on the English or Chinese name, as chosen by isENG, with no
     * ID-121 rule. A null StationName throws inside the try, so it returns an empty string just
     * like a miss.
     */
    public static String getStationIDByStationName(boolean isENG,
                                                   String StationName) {
        String theReturnStr = "";

        try {
            for (int i = 0; i < Route.length; i++) {
                for (int j = 0; j < Route[i].length; j++) {
                    if (isENG) {
                        if (StationName.equals(Route[i][j].getStationEngName())) {
                            theReturnStr = "" + Route[i][j].getStationID();
                            return theReturnStr;
                        }
                    } else {
                        if (StationName.equals(Route[i][j].getStationCnName())) {
                            theReturnStr = "" + Route[i][j].getStationID();
                            return theReturnStr;
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
        return theReturnStr;
    }

    /**
     * Same scan and ID-121 rule as getStationData, returning the English name; any failure or miss
     * gives an empty string.
     */
    public static String getStationName_EN(String StationID) {
        String theReturnStr = "";
        try {
            int theStation = Integer.parseInt(StationID);
            for (int i = 0; i < Route.length; i++) {
                for (int j = 0; j < Route[i].length; j++) {
                    if (theStation == Route[i][j].getStationID()) {
                        theReturnStr = Route[i][j].getStationEngName();
                        return theReturnStr;
                    } else if (Route[i] == AirportExpress && theStation == 121) {
                        theReturnStr = AirportExpress[0].getStationEngName();
                        return theReturnStr;
                    }
                }
            }
        } catch (Exception e) {
        }
        return theReturnStr;
    }

    /**
     * Only drops the cached list. Numbers already copied into StationDAO entries stay until setup
     * runs again, reloads the list and rebuilds the entries.
     */
    public static void clearStationContactList() {
        mStationContactList = null;
    }

    /**
     * Linear scan comparing station IDs as strings with equals, so the ID must be written exactly
     * as stored in the contact records. Returns the first match's number, or null when none
     * matches. The list must already be loaded, which setup does before calling any init method.
     */
    private static String getStationContactNumber(String id) {
        for (StationContactInfo info : mStationContactList) {
            if (info.getStationId().equals(id)) {
                return info.getContactNumber();
            }
        }
        return null;
    }

    /**
     * Covers every MTRLine constant, including LR, so the default -1 is reached only by a constant
     * without a case here. A null line throws NullPointerException from the switch.
     */
    public static int getRouteIcon(MTRLine WhichRoute) {
        int theReturnInt;
        switch (WhichRoute) {
            case AEL:
                theReturnInt = R.drawable.txtsearch_line_marked_ael_point;
                break;
            case DRL:
                theReturnInt = R.drawable.txtsearch_line_marked_drl_point;
                break;
            case ERL:
                theReturnInt = R.drawable.txtsearch_line_marked_erl_point;
                break;
            case ISL:
                theReturnInt = R.drawable.txtsearch_line_marked_isl_point;
                break;
            case KTL:
                theReturnInt = R.drawable.txtsearch_line_marked_ktl_point;
                break;
            case MOL:
                theReturnInt = R.drawable.txtsearch_line_marked_mol_point;
                break;
            case SIL:
                theReturnInt = R.drawable.txtsearch_line_marked_sil_point;
                break;
            case TKL:
                theReturnInt = R.drawable.txtsearch_line_marked_tkl_point;
                break;
            case TWL:
                theReturnInt = R.drawable.txtsearch_line_marked_twl_point;
                break;
            case TCL:
                theReturnInt = R.drawable.txtsearch_line_marked_tcl_point;
                break;
            case WRL:
                theReturnInt = R.drawable.txtsearch_line_marked_wrl_point;
                break;
            case LR:
                theReturnInt = R.drawable.txtsearch_line_marked_lr_point;
                break;
            default:
                theReturnInt = -1;
                break;
        }
        return theReturnInt;
    }

    /**
     * Same coverage and -1 default as getRouteIcon, returning the line-marker drawables; a null
     * line also throws from the switch.
     */
    public static int getRouteLineIcon(MTRLine WhichRoute) {
        int theReturnInt;
        switch (WhichRoute) {
            case AEL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_ael;
                break;
            case DRL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_drl;
                break;
            case ERL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_erl;
                break;
            case ISL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_isl;
                break;
            case KTL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_ktl;
                break;
            case MOL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_mol;
                break;
            case SIL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_sil;
                break;
            case TKL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_tkl;
                break;
            case TWL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_twl;
                break;
            case TCL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_tcl;
                break;
            case WRL:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_wrl;
                break;
            case LR:
                theReturnInt = R.drawable.mtr_push_setting_line_marked_lr;
                break;
            default:
                theReturnInt = -1;
                break;
        }
        return theReturnInt;
    }

    /**
     * Returns the name of the end station found by getDirectionStation, in the language from
     * Tools. When that station is null, the name call throws, the exception is caught, and the
     * result is an empty string.
     */
    public static String getDirection(int from, int to) {
        String result = "";

        try {
            boolean isEng = Tools.getIsEng();
            StationDAO StationDirection = getDirectionStation(from, to);
            if (isEng) {
                result = StationDirection.getStationEngName();
            } else {
                result = StationDirection.getStationCnName();
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Resolves the line with getInWhichRoute, then walks that line's array in order. For TCL and
     * AEL, both IDs are first passed through the Tools converters, and the walk compares the
     * converted IDs.
     */
    public static StationDAO getDirectionStation(int from, int to) {
        StationDAO StationDirection = null;
        try {
            String lineStr = getInWhichRoute(from, to);
            StationDAO[] lineStation = getLineStationByName(lineStr);
            if (lineStr.equals("TCL")) {
                from = Integer.parseInt(Tools.convert2TCLSationID(from + ""));
                to = Integer.parseInt(Tools.convert2TCLSationID(to + ""));
            } else if (lineStr.equals("AEL")) {
                from = Integer.parseInt(Tools.convert2AELSationID(from + ""));
                to = Integer.parseInt(Tools.convert2AELSationID(to + ""));
            }

            // Meeting to after from means travel toward the last entry; otherwise travel is toward
            // the first. Example on TsuenWanLine: from 5 (index 11) to 1 (index 15) gives entry 15
            // (ID 1), while from 1 to 5 meets 5 first and gives entry 0 (ID 25). If from equals
            // to, the first branch always takes the match, so the result stays null, and it is
            // also null when to is not on the line.
            boolean isPassedFrom = false;
            for (int i = 0; i < lineStation.length; i++) {
                StationDAO station = lineStation[i];
                int id = station.getStationID();
                if (id == from) {
                    isPassedFrom = true;
                } else if (id == to) {
                    if (isPassedFrom) {
                        StationDirection = lineStation[lineStation.length - 1];
                    } else {
                        StationDirection = lineStation[0];
                    }
                }
            }

        } catch (Exception e) {
            StationDirection = null;
        }
        return StationDirection;
    }

    /**
     * Get Arrival Direction
     */
    public static StationDAO getDirectionStation_ES(int from, int to) {
        // Same walk as getDirectionStation, but the line comes from getInWhichRoute_ES, which
        // yields the same line; it also writes an info log line tagged "debug_test" on every call.
        Log.i("debug_test", "getDirectionStation");
        StationDAO StationDirection = null;
        try {
            String lineStr = getInWhichRoute_ES(from, to);
            StationDAO[] lineStation = getLineStationByName(lineStr);
            if (lineStr.equals("TCL")) {
                from = Integer.parseInt(Tools.convert2TCLSationID(from + ""));
                to = Integer.parseInt(Tools.convert2TCLSationID(to + ""));
            } else if (lineStr.equals("AEL")) {
                from = Integer.parseInt(Tools.convert2AELSationID(from + ""));
                to = Integer.parseInt(Tools.convert2AELSationID(to + ""));
            }

            boolean isPassedFrom = false;
            for (int i = 0; i < lineStation.length; i++) {
                StationDAO station = lineStation[i];
                int id = station.getStationID();
                if (id == from) {
                    isPassedFrom = true;
                } else if (id == to) {
                    if (isPassedFrom) {
                        StationDirection = lineStation[lineStation.length - 1];
                    } else {
                        StationDirection = lineStation[0];
                    }
                }
            }

        } catch (Exception e) {
            StationDirection = null;
        }
        return StationDirection;
    }

    /**
     * Returns the live line array, not a copy. Only exact codes match: there is no "EAL" alias and
     * no LR entry, so those give null, and a null name throws NullPointerException. "SIL" returns
     * SouthIslandLine even in modes where setup did not fill it.
     */
    public static StationDAO[] getLineStationByName(String lineName) {
        if (lineName.equals("AEL")) {
            return AirportExpress;
        } else if (lineName.equals("DRL")) {
            return DisneylandResortLine;
        } else if (lineName.equals("ERL")) {
            return EastMileTix;
        } else if (lineName.equals("ISL")) {
            return IslandLine;
        } else if (lineName.equals("SIL")) {
            return SouthIslandLine;
        } else if (lineName.equals("KTL")) {
            return KwunTongLine;
        } else if (lineName.equals("MOL")) {
            return MaOnShanLine;
        } else if (lineName.equals("TKL")) {
            return TseungKwanOLine;
        } else if (lineName.equals("TWL")) {
            return TsuenWanLine;
        } else if (lineName.equals("TCL")) {
            return TungChungLine;
        } else if (lineName.equals("WRL")) {
            return WestMileTix;
        }
        return null;
    }

    /**
     * Scans MTRConstant's station arrays as parallel arrays, using the name array's length as the
     * bound while reading the ID and coordinate arrays, so those two must be at least as long. The
     * first matching entry's string is split on commas, so the result's length follows the stored
     * text. With no match the caller gets the two-slot array of nulls made here.
     */
    public static String[] getStationLatLong(String stationId) {
        String[] result = new String[2];
        for (int i = 0; i < MTRConstant.googleMapStationNamec.length; i++) {
            if (MTRConstant.googleMapStationID[i].equals(stationId)) {
                result = MTRConstant.googleMapStationLagLong[i].split(",");
                break;
            }
        }
        return result;
    }

    /**
     * Matches either the English or the Chinese name exactly and returns the first entry in Route
     * order, so an interchange station comes back tagged with the line of its earliest row. No
     * match gives null, and unbuilt tables throw NullPointerException.
     */
    public static StationDAO getStationByName(String stationName) {
        for (StationDAO[] line : Route) {
            for (StationDAO dao : line) {
                if (dao.getStationEngName().equals(stationName)
                        || dao.getStationCnName().equals(stationName)) {
                    return dao;
                }
            }
        }
        return null;
    }
}
