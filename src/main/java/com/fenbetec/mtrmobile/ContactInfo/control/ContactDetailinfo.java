/*
 * Builds per-line station contact tables from a cached list of station contact records, and maps
 * between line codes, route positions and English or Chinese line names. setup must run first: it
 * loads the list once, counts records per line code, sizes and fills one array per line, then
 * places those arrays into four orderings. These are English and Chinese, each with and without a
 * Light Rail entry, and their lengths depend on the current KteSileMode. getAllStation,
 * getStationData and getRouteByRouteId read these static tables, so their index orders must stay
 * in step with the order lists in getAllRoute and getRouteByRouteId.
 */
package com.fenbetec.mtrmobile.ContactInfo.control;

import android.content.Context;
import android.util.Log;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager.KteSileMode;
import com.fenbetec.mtrmobile.ContactInfo.dao.StationContactInfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

/**
 * Every member is static, so the tables form one set shared by the whole process; readers see
 * whatever the most recent setup call left.
 */
public class ContactDetailinfo {
    /**
     * The enum's declaration order is never used as an index here; each conversion to a name or
     * position goes through an explicit switch or order table.
     */
    public static enum MTRLine {
        DRL, ERL, ISL, SIL, KTL, MOL, TKL, TWL, TCL, WRL, LR, AEL
    };

    /**
     * Position i holds the line at position i of getAllRoute(false) for the same mode; setup
     * reallocates it with 11 slots when SIL is shown and 10 otherwise.
     */
    static ContactDAO[][] Route_cn = new ContactDAO[11][];
    /**
     * Each array is sized to its line's record count and filled in list order by the matching init
     * method; EastMileTix holds records coded EAL and WestMileTix records coded WRL.
     */
    static ContactDAO[] AirportExpress, DisneylandResortLine, EastMileTix, IslandLine, KwunTongLine, MaOnShanLine, WestMileTix, SouthIslandLine, TseungKwanOLine, TsuenWanLine, TungChungLine;

    /**
     * Position i matches getAllRoute(true)[i]; getStationData scans this table only, so stations
     * reachable only through the contact tables are not found there.
     */
    public static ContactDAO[][] Route = new ContactDAO[11][];
    /**
     * Same English order as Route, but with the Light Rail entry inserted at index 5 between Kwun
     * Tong and Ma On Shan, giving 12 slots with SIL and 11 without.
     */
    public static ContactDAO[][] Route4Contact = new ContactDAO[12][];

    public static String LightRail_en = "Light Rail", LightRail_cn = "輕鐵";
    /**
     * Both name arrays are indexed in English order: index 0 is the Airport Express in each, so
     * Route_name_cn is not in the order of Route_cn.
     */
    public static String[] Route_name_eng = { "Airport Express", "Disneyland Resort Line", "East Rail Line", "Island Line", "Kwun Tong Line", "Ma On Shan Line", "South Island Line", "Tseung Kwan O Line", "Tsuen Wan Line", "Tung Chung Line", "West Rail Line" };
    public static String[] Route_name_cn = { "機場快綫", "迪士尼綫", "東鐵綫", "港島綫", "觀塘綫", "馬鞍山綫", "南港島綫", "將軍澳綫", "荃灣綫", "東涌綫", "西鐵綫" };

    /**
     * Per-code record totals written by initLineCount and used as array sizes; setup zeroes them
     * first because initLineCount only increments.
     */
    private static int countISL, countKTL, countTKL, countTWL, countTCL, countDRL, countEAL, countMOL, countWRL, countSIL, countAEL;

    /**
     * Chinese contact order: Light Rail sits at index 9 with SIL and 8 without, which pushes the
     * Airport Express and Kwun Tong entries one slot later than in Route_cn.
     */
    static ContactDAO[][] Route_cn4Contact = new ContactDAO[12][];
    /**
     * One-slot array whose element initLightRail replaces on every setup; this same array object
     * is stored in both contact tables.
     */
    static ContactDAO[] LightRail4Contact = new ContactDAO[1];
    private final static String TAG = "ContactDetailinfo";
    // For Contact only
    private static List<StationContactInfo> mStationContactList = null;

    /**
     * Rebuilds every table from the cached list. If the mode is none of KTEAndSILE, KTEOnly or
     * None, neither branch runs and the previous tables stay in place.
     */
    public static void setup(Context mContext){
        // The list is fetched only on the first call; later calls reuse the same list object
        // instead of fetching again.
        if (mStationContactList == null) {
            mStationContactList = ContactInfoController.getInstance().getStationContactList(mContext);
        }
        // Reset before counting, otherwise a second setup would size every line array at the sum
        // of both passes.
        countISL=0;
        countSIL=0;
        countKTL=0;
        countTWL=0;
        countTKL=0;
        countTCL=0;
        countDRL=0;
        countEAL=0;
        countMOL=0;
        countWRL=0;
        countAEL=0;
        // Must precede every init method, since each one sizes its array from these counts.
        initLineCount();
        if(AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.KTEAndSILE){
            // Fresh top-level arrays are allocated, so arrays a caller got earlier from
            // getAllStation keep the previous layout rather than changing underneath it.
            Route = new ContactDAO[11][];
            Route_cn = new ContactDAO[11][];
            Route4Contact = new ContactDAO[12][];
            Route_cn4Contact = new ContactDAO[12][];

            // Each init reads only the list and its own counter, so their relative order does not
            // matter; a non-numeric station id makes Integer.parseInt throw out of setup before
            // the tables are filled.
            initIslandLine(mContext);
            initSouthIslandLine(mContext);
            initKwunTongLine(mContext);
            initTsuenWanLine(mContext);
            initTseungKwanOLine(mContext);
            initTungChungLine(mContext);
            initDisneylandResortLine(mContext);
            initEastMileTix(mContext);
            initMaOnShanLine(mContext);
            initWestMileTix(mContext);
            initAirportExpress(mContext);

            initLightRail(mContext);
            // Indices follow getAllRoute(true) for this mode: AEL, DRL, ERL, ISL, KTL, MOL, SIL,
            // TKL, TWL, TCL, WRL.
            Route[0] = AirportExpress;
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

            // For Contact only
            Route4Contact[0] = AirportExpress;
            Route4Contact[1] = DisneylandResortLine;
            Route4Contact[2] = EastMileTix;
            Route4Contact[3] = IslandLine;
            Route4Contact[4] = KwunTongLine;
            // Light Rail goes in at 5, so every line from Ma On Shan onward is one index higher
            // here than in Route.
            Route4Contact[5] = LightRail4Contact;
            Route4Contact[6] = MaOnShanLine;
            Route4Contact[7] = SouthIslandLine;
            Route4Contact[8] = TseungKwanOLine;
            Route4Contact[9] = TsuenWanLine;
            Route4Contact[10] = TungChungLine;
            Route4Contact[11] = WestMileTix;
            // For Contact only

            // Chinese
            Route_cn[9] = AirportExpress;
            // Indices follow getAllRoute(false): for example West Rail is at 0 and Kwun Tong at 10
            // because those are the first and last codes in that list.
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

            // For Contact only
            Route_cn4Contact[8] = IslandLine;
            Route_cn4Contact[10] = AirportExpress;
            Route_cn4Contact[3] = DisneylandResortLine;
            Route_cn4Contact[4] = SouthIslandLine;
            Route_cn4Contact[2] = EastMileTix;
            // Light Rail takes 9, so the Airport Express moves to 10 and Kwun Tong to 11 compared
            // with Route_cn.
            Route_cn4Contact[9] = LightRail4Contact;
            Route_cn4Contact[11] = KwunTongLine;
            Route_cn4Contact[5] = MaOnShanLine;
            Route_cn4Contact[1] = TungChungLine;
            Route_cn4Contact[7] = TseungKwanOLine;
            Route_cn4Contact[6] = TsuenWanLine;
            Route_cn4Contact[0] = WestMileTix;
            // For Contact only
        }
        else if(AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.KTEOnly || AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.None){
            // Ten lines here: the SIL array is still built by initSouthIslandLine but is placed in
            // none of the four tables.
            Route = new ContactDAO[10][];
            Route_cn = new ContactDAO[10][];
            Route4Contact = new ContactDAO[11][];
            Route_cn4Contact = new ContactDAO[11][];

            if (AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.None){
            } else if(AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.KTEOnly){
            }

            initIslandLine(mContext);
            initSouthIslandLine(mContext);
            initKwunTongLine(mContext);
            initTsuenWanLine(mContext);
            initTseungKwanOLine(mContext);
            initTungChungLine(mContext);
            initDisneylandResortLine(mContext);
            initEastMileTix(mContext);
            initMaOnShanLine(mContext);
            initWestMileTix(mContext);
            initAirportExpress(mContext);



            initLightRail(mContext);
            // Without SIL, Tseung Kwan O moves down to 6 and every later line shifts by one,
            // matching getAllRoute(true) for this mode.
            Route[0] = AirportExpress;
            Route[1] = DisneylandResortLine;
            Route[2] = EastMileTix;
            Route[3] = IslandLine;
            Route[4] = KwunTongLine;
            Route[5] = MaOnShanLine;
            Route[6] = TseungKwanOLine;
            Route[7] = TsuenWanLine;
            Route[8] = TungChungLine;
            Route[9] = WestMileTix;
            // For Contact only
            Route4Contact[0] = AirportExpress;
            Route4Contact[1] = DisneylandResortLine;
            Route4Contact[2] = EastMileTix;
            Route4Contact[3] = IslandLine;
            Route4Contact[4] = KwunTongLine;
            // Light Rail again sits at 5, so Ma On Shan through West Rail sit at 6 to 10.
            Route4Contact[5] = LightRail4Contact;
            Route4Contact[6] = MaOnShanLine;
            Route4Contact[7] = TseungKwanOLine;
            Route4Contact[8] = TsuenWanLine;
            Route4Contact[9] = TungChungLine;
            Route4Contact[10] = WestMileTix;
            // For Contact only

            // Chinese
            Route_cn[8] = AirportExpress;
            // Positions match the ten-entry Chinese list in getAllRoute(false): West Rail 0, Tung
            // Chung 1, East Rail 2, Disneyland 3, Ma On Shan 4, and so on up to Kwun Tong 9.
            Route_cn[3] = DisneylandResortLine;
            Route_cn[2] = EastMileTix;
            Route_cn[7] = IslandLine;
            Route_cn[9] = KwunTongLine;
            Route_cn[4] = MaOnShanLine;
            Route_cn[1] = TungChungLine;
            Route_cn[6] = TseungKwanOLine;
            Route_cn[5] = TsuenWanLine;
            Route_cn[0] = WestMileTix;

            Route_cn4Contact[7] = IslandLine;
            Route_cn4Contact[9] = AirportExpress;
            Route_cn4Contact[3] = DisneylandResortLine;
            Route_cn4Contact[2] = EastMileTix;
            // Light Rail takes 8, pushing the Airport Express to 9 and Kwun Tong to 10.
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
     * Maps each code to its English-order name index, so the result does not depend on the
     * KteSileMode. LR uses the separate Light Rail strings, and a null argument throws
     * NullPointerException from the switch.
     */
    public static String getRouteName(boolean Is_En, MTRLine WhichRoute) {
        switch (WhichRoute) {
            case AEL:
                return Is_En ? Route_name_eng[0] : Route_name_cn[0];
            case DRL:
                return Is_En ? Route_name_eng[1] : Route_name_cn[1];
            case ERL:
                return Is_En ? Route_name_eng[2] : Route_name_cn[2];
            case ISL:
                return Is_En ? Route_name_eng[3] : Route_name_cn[3];
            case KTL:
                return Is_En ? Route_name_eng[4] : Route_name_cn[4];
            case MOL:
                return Is_En ? Route_name_eng[5] : Route_name_cn[5];
            case SIL:
                return Is_En ? Route_name_eng[6] : Route_name_cn[6];
            case TKL:
                return Is_En ? Route_name_eng[7] : Route_name_cn[7];
            case TWL:
                return Is_En ? Route_name_eng[8] : Route_name_cn[8];
            case TCL:
                return Is_En ? Route_name_eng[9] : Route_name_cn[9];
            case WRL:
                return Is_En ? Route_name_eng[10] : Route_name_cn[10];
            case LR:
                return Is_En ? LightRail_en : LightRail_cn;
            default:
                return null;
        }
    }

    public static ContactDAO[][] getAllStation(boolean Is_En) {
        // Returns the shared static table itself, so any write into it changes what every other
        // reader sees.
        return Is_En ? Route : Route_cn;
    }

    public static ContactDAO[][] getAllStation4Contact(boolean Is_En) {
        // Same as getAllStation but with the Light Rail row included; the table's length is 12 or
        // 11 depending on the mode at the last setup.
        return Is_En ? Route4Contact : Route_cn4Contact;
    }

    /**
     * The index is in English order for both languages: getRouteName(false, 0) gives the Airport
     * Express Chinese name, not West Rail at Route_cn[0]. An out-of-range or negative index is
     * logged and yields null.
     */
    public static String getRouteName(boolean Is_En, int WhichRoute) {
        String result = null;

        try{
            result = Is_En ? Route_name_eng[WhichRoute] : Route_name_cn[WhichRoute];
        }catch(IndexOutOfBoundsException e){
            Log.e(TAG, TAG, e);
        }

        return result;
    }

    /**
     * Matching is exact and case-sensitive, and null or an unknown code returns the string "Error"
     * rather than null. Both ERL and EAL give East Rail because the enum uses ERL while station
     * records are counted under EAL.
     */
    public static String getRouteName(boolean Is_En, String line) {
        String result;

        if (line == null){
            result = "Error";
            return result;
        }

        if (line.equals("AEL")) {
            result = Is_En ? Route_name_eng[0] : Route_name_cn[0];
        } else if (line.equals("DRL")) {
            result = Is_En ? Route_name_eng[1] : Route_name_cn[1];
        } else if (line.equals("ERL") || line.equals("EAL")) {
            result = Is_En ? Route_name_eng[2] : Route_name_cn[2];
        } else if (line.equals("ISL")) {
            result = Is_En ? Route_name_eng[3] : Route_name_cn[3];
        } else if (line.equals("KTL")) {
            result = Is_En ? Route_name_eng[4] : Route_name_cn[4];
        } else if (line.equals("MOL")){
            result = Is_En ? Route_name_eng[5] : Route_name_cn[5];
        } else if (line.equals("SIL")){
            result = Is_En ? Route_name_eng[6] : Route_name_cn[6];
        } else if (line.equals("TKL")){
            result = Is_En ? Route_name_eng[7] : Route_name_cn[7];
        } else if (line.equals("TWL")){
            result = Is_En ? Route_name_eng[8] : Route_name_cn[8];
        } else if (line.equals("TCL")){
            result = Is_En ? Route_name_eng[9] : Route_name_cn[9];
        } else if (line.equals("WRL")){
            result = Is_En ? Route_name_eng[10] : Route_name_cn[10];
        } else if (line.equals("LR")){
            result = Is_En ? LightRail_en : LightRail_cn;
        }else {
            result = "Error";
        }

        return result;
    }

    /**
     * Records whose code is none of the eleven listed are skipped. The list must already be
     * loaded, and a record whose getLine() returns null throws NullPointerException.
     */
    private static void initLineCount(){
        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("ISL")) {
                countISL++;
            } else if (mStationContactList.get(j).getLine().equals("SIL")) {
                countSIL++;
            } else if (mStationContactList.get(j).getLine().equals("KTL")) {
                countKTL++;
            } else if (mStationContactList.get(j).getLine().equals("TWL")) {
                countTWL++;
            } else if (mStationContactList.get(j).getLine().equals("TKL")) {
                countTKL++;
            } else if (mStationContactList.get(j).getLine().equals("TCL")) {
                countTCL++;
            } else if (mStationContactList.get(j).getLine().equals("DRL")) {
                countDRL++;
            } else if (mStationContactList.get(j).getLine().equals("EAL")) {
                countEAL++;
            } else if (mStationContactList.get(j).getLine().equals("MOL")) {
                countMOL++;
            } else if (mStationContactList.get(j).getLine().equals("WRL")) {
                countWRL++;
            }else if (mStationContactList.get(j).getLine().equals("AEL")) {
                countAEL++;
            }
        }
    }

    private static void initIslandLine(Context mContext) {
        // If initLineCount had not run, the array would have length 0 and the first matching
        // record would throw ArrayIndexOutOfBoundsException.
        IslandLine = new ContactDAO[countISL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("ISL")) {
                IslandLine[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.ISL);
                // i advances only on a match, so the line's stations are packed from index 0 in
                // the list's order.
                i++;
            }
        }
    }

    private static void initSouthIslandLine(Context mContext){
        // Built in every mode, but setup places it in a table only when the mode is KTEAndSILE.
        SouthIslandLine = new ContactDAO[countSIL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("SIL")) {
                SouthIslandLine[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.SIL);
                i++;
            }
        }
    }

    private static void initKwunTongLine(Context mContext) {
        KwunTongLine = new ContactDAO[countKTL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("KTL")) {
                KwunTongLine[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.KTL);
                i++;
            }
        }
    }

    private static void initTsuenWanLine(Context mContext) {
        TsuenWanLine = new ContactDAO[countTWL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("TWL")) {
                TsuenWanLine[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.TWL);
                i++;
            }
        }
    }

    private static void initTseungKwanOLine(Context mContext) {
        TseungKwanOLine = new ContactDAO[countTKL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("TKL")) {
                TseungKwanOLine[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.TKL);
                i++;
            }
        }
    }

    private static void initTungChungLine(Context mContext) {
        TungChungLine = new ContactDAO[countTCL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("TCL")) {
                TungChungLine[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.TCL);
                i++;
            }
        }
    }

    private static void initDisneylandResortLine(Context mContext) {
        DisneylandResortLine = new ContactDAO[countDRL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("DRL")) {
                DisneylandResortLine[i] = new ContactDAO(mStationContactList
                        .get(j).getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.DRL);
                i++;
            }
        }
    }

    private static void initEastMileTix(Context mContext) {
        // Selects records coded EAL but tags each entry with LineCode.ERL, the code the enum and
        // contact lists use.
        EastMileTix = new ContactDAO[countEAL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("EAL")) {
                EastMileTix[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.ERL);
                i++;
            }
        }
    }

    private static void initMaOnShanLine(Context mContext) {
        MaOnShanLine = new ContactDAO[countMOL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("MOL")) {
                MaOnShanLine[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.MOL);
                i++;
            }
        }
    }

    private static void initWestMileTix(Context mContext) {
        // Counted from countWRL, so a line code mismatch between the counting pass and this pass
        // would leave null slots or overflow the array.
        WestMileTix = new ContactDAO[countWRL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("WRL")) {
                WestMileTix[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.WRL);
                i++;
            }
        }
    }

    private static void initAirportExpress(Context mContext) {
        // Its element 0 is what getStationData returns for station id 121 whenever this array is
        // non-empty.
        AirportExpress = new ContactDAO[countAEL];
        int i = 0;

        for (int j = 0; j < mStationContactList.size(); j++) {
            if (mStationContactList.get(j).getLine().equals("AEL")) {
                AirportExpress[i] = new ContactDAO(mStationContactList.get(j)
                        .getStationNameEN(),
                        mStationContactList.get(j).getStationNameTC(), "A",
                        mStationContactList.get(j).getContactNumber(),
                        Integer.parseInt(mStationContactList.get(j)
                                .getStationId()), LineContactLists.LineCode.AEL);
                i++;
            }
        }
    }

    /**
     * Light Rail gets one fixed entry rather than records from the list. Its station number -1 is
     * the value getRouteByRouteId(int) maps to LR, and since it is not in Route, getStationData
     * never returns it.
     */
    private static void initLightRail(Context mContext) {
        String nStationNameTC = "輕鐵站", nStationNameEN = "Light Rail stops", nNumber;
        nNumber = "2881 8888";
        LightRail4Contact[0] = new ContactDAO(nStationNameEN, nStationNameTC,
                "LRS", nNumber, -1, LineContactLists.LineCode.LR);
    }

    /**
     * Linear search on the string id that returns the first match's number, or null when nothing
     * matches or the list is empty; it needs the list to be loaded.
     */
    private static String getStationContactNumber(String StationId) {
        String result = null;
        for (StationContactInfo stationContact : mStationContactList) {
            if (stationContact.getStationId().equals(StationId)) {
                result = stationContact.getContactNumber();
                break;
            }
        }
        return result;
    }

    public static MTRLine[] getAllRoute() {
        // Defaults to the English order.
        return getAllRoute(true);
    }

    /**
     * Returns a new array on each call. Position i names the line stored at Route[i] (English) or
     * Route_cn[i] (Chinese) for the same mode, and any other mode falls to the last branch, which
     * uses the ten-line lists.
     */
    public static MTRLine[] getAllRoute(boolean Is_En) {
        if(AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.KTEAndSILE){
            if (Is_En) {
                return new MTRLine[] { MTRLine.AEL, MTRLine.DRL, MTRLine.ERL, MTRLine.ISL, MTRLine.KTL, MTRLine.MOL, MTRLine.SIL, MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL };
            } else {
                return new MTRLine[] { MTRLine.WRL, MTRLine.TCL, MTRLine.ERL, MTRLine.DRL, MTRLine.SIL, MTRLine.MOL, MTRLine.TWL, MTRLine.TKL, MTRLine.ISL, MTRLine.AEL, MTRLine.KTL };
            }
        } else if(AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.KTEOnly || AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.None){
            if (Is_En) {
                return new MTRLine[] { MTRLine.AEL, MTRLine.DRL, MTRLine.ERL, MTRLine.ISL, MTRLine.KTL, MTRLine.MOL, MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL };
            } else {
                return new MTRLine[] { MTRLine.WRL, MTRLine.TCL, MTRLine.ERL, MTRLine.DRL, MTRLine.MOL, MTRLine.TWL, MTRLine.TKL, MTRLine.ISL, MTRLine.AEL, MTRLine.KTL };
            }
        } else{
            if (Is_En) {
                return new MTRLine[] { MTRLine.AEL, MTRLine.DRL, MTRLine.ERL, MTRLine.ISL, MTRLine.KTL, MTRLine.MOL, MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL };
            } else {
                return new MTRLine[] { MTRLine.WRL, MTRLine.TCL, MTRLine.ERL, MTRLine.DRL, MTRLine.MOL, MTRLine.TWL, MTRLine.TKL, MTRLine.ISL, MTRLine.AEL, MTRLine.KTL };
            }
        }
    }

    /**
     * Parses the id, then scans Route row by row and returns the first entry whose station number
     * matches. Every exception is caught and logged and yields null: a non-numeric id, or rows
     * still null before setup has run.
     */
    public static ContactDAO getStationData(String StationID) {
        int StationIDInt;
        ContactDAO result = null;

        try{
            StationIDInt = Integer.parseInt(StationID);
            for (int i = 0; i < Route.length; i++) {
                for (int j = 0; j < Route[i].length; j++) {
                    if (StationIDInt == Route[i][j].getStationNumber()) {
                        result = Route[i][j];
                        return result;
                    } else if (Route[i] == AirportExpress && StationIDInt == 121) {
                        result = AirportExpress[0];
                        return result;
                    }
                }
            }
            // Reached only when no row contains the id; result is still null.
            Log.e("ERROR in GetStationName(Function: getStationData)", "No this Station ID: " + StationID);
        }catch(Exception e){
            Log.e(TAG, TAG, e);
        }

        return result;
    }

    public static MTRLine getRouteByRouteId(int routeId) {
        // The -1 shortcut exists only in this overload; the two-argument version treats -1 as out
        // of range and returns null.
        if (routeId == -1) {
            return MTRLine.LR;
        }
        return getRouteByRouteId(routeId, Tools.getIsEng());
    }

    /**
     * routeId is a position in the same order lists getAllRoute returns. For example, 6 in English
     * gives SIL under KTEAndSILE and TKL otherwise; an out-of-range id is logged and yields null.
     */
    public static MTRLine getRouteByRouteId(int routeId, boolean Is_En) {
        MTRLine result = null;

        MTRLine[] lineOrderEng_sile    = {  MTRLine.AEL, MTRLine.DRL, MTRLine.ERL, MTRLine.ISL, MTRLine.KTL, MTRLine.MOL, MTRLine.SIL, MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL };
        MTRLine[] lineOrderZh_sile     = {  MTRLine.WRL, MTRLine.TCL, MTRLine.ERL, MTRLine.DRL, MTRLine.SIL, MTRLine.MOL, MTRLine.TWL, MTRLine.TKL, MTRLine.ISL, MTRLine.AEL, MTRLine.KTL };

        MTRLine[] lineOrderEng         = {  MTRLine.AEL, MTRLine.DRL, MTRLine.ERL, MTRLine.ISL, MTRLine.KTL, MTRLine.MOL, MTRLine.TKL, MTRLine.TWL, MTRLine.TCL, MTRLine.WRL };
        MTRLine[] lineOrderZh          = {  MTRLine.WRL, MTRLine.TCL, MTRLine.ERL, MTRLine.DRL, MTRLine.MOL, MTRLine.TWL, MTRLine.TKL, MTRLine.ISL, MTRLine.AEL, MTRLine.KTL };
        MTRLine[] lineOrder;

        if(Is_En){
            // Any mode other than KTEAndSILE uses the ten-line lists, which matches the fallback
            // in getAllRoute.
            if(AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.KTEAndSILE) {
                lineOrder = lineOrderEng_sile;
            }
            else {
                lineOrder = lineOrderEng;
            }
        }else{
            if(AppUpdateManager.getAppUpdateManager().getKteSileMode() == KteSileMode.KTEAndSILE){
                lineOrder = lineOrderZh_sile;
            }else{
                lineOrder = lineOrderZh;
            }
        }
        try{
            result = lineOrder[routeId];
        }catch(Exception e){
            Log.e(TAG, TAG, e);
        }

        return result;
    }
}
