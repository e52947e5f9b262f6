/*
 * Builds, for each railway line, an array of ContactDAO entries from the station contact records
 * that ContactRepository loads, and arranges those arrays into four static two-dimensional tables
 * that callers read directly or through selectLineArrays. loadContacts drives everything: it
 * caches the record list on its first call, resets and recounts the per-line totals, sizes the
 * tables by the platform code from DataUpdateManager, runs one loader per line, and then slots
 * each resulting array into every table in a fixed order that depends on the platform. Each loader
 * sizes its array from the count that countLines produced. When the HR stations response is
 * present, a loader orders its entries by that response's station id list for the line; otherwise
 * it keeps the order of the records. All state is static and shared, so every table row is null
 * until loadContacts has run, and each call replaces the table objects.
 */
package com.fenbetec.mtrmobile.ContactInfo.control;

import android.content.Context;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.ContactInfo.dao.StationContactInfo;

import java.util.List;

import app.config.DataUpdateManager;

import app.contactdb.ContactRepository;

import utilV2.AppLogger;

/**
 * Has only static fields and static methods; being abstract, it cannot be instantiated directly,
 * so callers use the class itself.
 */
public abstract class LineContactLists {

    /**
     * Raw list of StationContactInfo records, cast at each use. It is fetched on the first
     * loadContacts call, and because it is only fetched while null, every later call reuses the
     * same list.
     */
    private static List                 stationContactList;
    /**
     * Station id lists keyed by line alias. loadContacts refreshes it on every call before the
     * loaders run; when it is null, each loader except the LR one falls back to record order.
     */
    private static HRStationsResponse   hrStationsResponse;

    /**
     * Per-line record totals filled by countLines. Each loader sizes its array from its counter,
     * so the counters must be reset and recounted before any loader runs. Example: three records
     * whose line is "ISL" give islCount 3 and an islDaos of length 3.
     */
    private static int islCount                             = 0;
    private static int silCount                             = 0;
    private static int ktlCount                             = 0;
    private static int twlCount                             = 0;
    private static int tklCount                             = 0;
    private static int tclCount                             = 0;
    private static int drlCount                             = 0;
    private static int ealCount                             = 0;
    private static int molCount                             = 0;
    private static int tmlCount                             = 0;
    private static int wrlCount                             = 0;
    private static int aelCount                             = 0;
    private static int hsrCount                             = 0;
    /**
     * Counts records whose line is "LR"; only loadLrContacts reads it, and those records appear
     * only in the two extended tables.
     */
    private static int lrCount                             = 0;

    /**
     * English display names, thirteen entries in a fixed order; nothing in this class indexes it,
     * so any pairing of a name with a table row is made by the callers.
     */
    public static final String lineNamesEn[] = {"Airport Express",  "Disneyland Resort Line", "East Rail Line",  "Island Line", "Kwun Tong Line", "Ma On Shan Line", "South Island Line", "Tseung Kwan O Line", "Tsuen Wan Line", "Tung Chung Line", "West Rail Line","Tuen Ma Line Phase 1", "Tuen Ma Line"};


    /**
     * Per-line rows without the LR row. It is allocated here with 11 rows, then replaced by
     * loadContacts with 11 or 12 rows depending on the platform code; until then every row is
     * null.
     */
    public static ContactDAO[][] lineArrays         = new ContactDAO[11][];
    /**
     * The same line arrays as lineArrays in a different order, package-private, and sized the same
     * way on each platform.
     */
    static ContactDAO[][] lineArraysReverse  = new ContactDAO[11][];


    /**
     * Like lineArrays but with lrDaos inserted at index 5, so it always has one row more: 12 or 13
     * rows after loadContacts.
     */
    public static ContactDAO[][] lineArraysExtended         = new ContactDAO[12][];
    /**
     * Alternate ordering of the extended rows, with lrDaos placed just before aelDaos;
     * selectLineArrays returns it when its flag is false.
     */
    static ContactDAO[][] lineArraysExtendedReverse  = new ContactDAO[12][];
    /**
     * Display names written as Unicode escapes, thirteen entries like lineNamesEn; the array is
     * public and not final, so callers can reassign it.
     */
    public static String[] lineNamesZh = {"\u6a5f\u5834\u5feb\u7dab", "\u8fea\u58eb\u5c3c\u7dab", "\u6771\u9435\u7dab",
            "\u6e2f\u5cf6\u7dab", "\u89c0\u5858\u7dab", "\u99ac\u978d\u5c71\u7dab", "\u5357\u6e2f\u5cf6\u7dab",
            "\u5c07\u8ecd\u6fb3\u7dab", "\u8343\u7063\u7dab", "\u6771\u6d8c\u7dab", "\u897f\u9435\u7dab",
            "\u5c6f\u99ac\u7dab\u4e00\u671f", "\u5c6f\u99ac\u7dab"};

    /**
     * Picks between the two extended tables only: true gives lineArraysExtended, false gives
     * lineArraysExtendedReverse, and neither non-extended table is reachable here. The result is
     * the live static array, so a later loadContacts call replaces the field without touching
     * references that callers already hold.
     */
    public static ContactDAO[][] selectLineArrays(boolean isMainLineOnly){
        return (isMainLineOnly)?lineArraysExtended:lineArraysExtendedReverse;
    }

    //AEL
    static ContactDAO[] aelDaos;

    /**
     * Rebuilds aelDaos with exactly aelCount slots. With a stations response, it walks the "AEL"
     * id list in order and, for each id, scans every record for one with that id and line "AEL",
     * so entries follow the response order, not record order. Example: ids {"1","2"} with records
     * for 2 listed before 1 yield the entry for 1 first. Without a response, it takes the "AEL"
     * records in list order.
     */
    private static void loadAelContacts(Context context) {
        // In this branch, positions past the last match stay null when the response lists fewer
        // matching ids than there are counted records. The cost is one full scan of the records
        // per listed id.
        if(hrStationsResponse != null) {
            String[] aelStationIds = hrStationsResponse.getLineByAlias("AEL").getStationIDs();
            // The size comes from countLines, so countLines must already have run on the same
            // list. An aelCount of zero gives an empty array, and the loop below exits at once.
            aelDaos = new ContactDAO[aelCount];
            int index = 0;
            for(String aelId : aelStationIds){
                // Stops walking ids once every slot is filled; the check runs only between ids,
                // not inside the scan of the records.
                if(index >= aelCount) break;
                // Unchecked cast of the raw list; an element that is not a StationContactInfo
                // would throw ClassCastException during this loop.
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    // Both the station id and the line must match, so a record for the same id
                    // under another line is skipped here.
                    if(aelId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("AEL")){
                        // Integer.parseInt throws NumberFormatException if the station id is not a
                        // plain decimal integer, which aborts the whole loadContacts call partway
                        // through.
                        aelDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.AEL);
                        ++index;
                    }
                }
            }
        }else {
            // Fallback when no stations response is available. Each "AEL" record fills one slot in
            // list order, and because countLines counted the same records with the same test, the
            // array ends exactly full.
            aelDaos = new ContactDAO[aelCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("AEL")) {
                    aelDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.AEL);
                    ++index;
                }
            }
        }
    }

    //DRL
    static ContactDAO[] drlDaos;

    /**
     * Same two-branch pattern as loadAelContacts for line "DRL": it fills drlDaos, sized by
     * drlCount, and tags each entry with LineCode.DRL.
     */
    private static void loadDrlContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] drlStationIds = hrStationsResponse.getLineByAlias("DRL").getStationIDs();
            drlDaos = new ContactDAO[drlCount];
            int index = 0;
            for(String drlId : drlStationIds){
                if(index >= drlCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(drlId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("DRL")){
                        drlDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.DRL);
                        ++index;
                    }
                }
            }
        }else {
            drlDaos = new ContactDAO[drlCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("DRL")) {
                    drlDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.DRL);
                    ++index;
                }
            }
        }
    }

    //EAL
    static ContactDAO[] ealDaos;

    /**
     * Same pattern for line "EAL": it fills ealDaos, sized by ealCount, and tags each entry with
     * LineCode.ERL.
     */
    private static void loadEalContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] ealStationIds = hrStationsResponse.getLineByAlias("EAL").getStationIDs();
            ealDaos = new ContactDAO[ealCount];
            int index = 0;
            for(String ealId : ealStationIds){
                if(index >= ealCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(ealId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("EAL")){
                        ealDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.ERL);
                        ++index;
                    }
                }
            }
        }else {
            ealDaos = new ContactDAO[ealCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("EAL")) {
                    ealDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.ERL);
                    ++index;
                }
            }
        }
    }

    //HSR
    static ContactDAO[] hsrDaos;

    /**
     * Same pattern for line "HSR", using the response's "HSR" id list; it fills hsrDaos, sized by
     * hsrCount, with LineCode.HSR. hsrDaos sits in the last row of every table on every platform.
     */
    private static void loadHsrContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] ktlStationIds = hrStationsResponse.getLineByAlias("HSR").getStationIDs();
            hsrDaos = new ContactDAO[hsrCount];
            int index = 0;
            for(String hsrId : ktlStationIds){
                if(index >= hsrCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(hsrId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("HSR")){
                        hsrDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.HSR);
                        ++index;
                    }
                }
            }
        }else {
            hsrDaos = new ContactDAO[hsrCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("HSR")) {
                    hsrDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.HSR);
                    ++index;
                }
            }
        }
    }

    //ISL
    static ContactDAO[] islDaos;

    /**
     * Same pattern for line "ISL": it fills islDaos, sized by islCount, and tags each entry with
     * LineCode.ISL.
     */
    private static void loadIslContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] islStationIds = hrStationsResponse.getLineByAlias("ISL").getStationIDs();
            islDaos = new ContactDAO[islCount];
            int index = 0;
            for(String islId : islStationIds){
                if(index >= islCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(islId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("ISL")){
                        islDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.ISL);
                        ++index;
                    }
                }
            }
        }else {
            islDaos = new ContactDAO[islCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("ISL")) {
                    islDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.ISL);
                    ++index;
                }
            }
        }
    }

    //KTL
    static ContactDAO[] ktlDaos;

    /**
     * Same pattern for line "KTL": it fills ktlDaos, sized by ktlCount, and tags each entry with
     * LineCode.KTL.
     */
    private static void loadKtlContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] ktlStationIds = hrStationsResponse.getLineByAlias("KTL").getStationIDs();
            ktlDaos = new ContactDAO[ktlCount];
            int index = 0;
            for(String ktlId : ktlStationIds){
                if(index >= ktlCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(ktlId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("KTL")){
                        ktlDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.KTL);
                        ++index;
                    }
                }
            }
        }else {
            ktlDaos = new ContactDAO[ktlCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("KTL")) {
                    ktlDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.KTL);
                    ++index;
                }
            }
        }
    }

    //LR
    static ContactDAO[] lrDaos;

    /**
     * Unlike the other loaders, this one always uses record order and never consults the stations
     * response, so its result is the same whether or not the response loaded.
     */
    private static void loadLrContacts(Context context) {
        // Sized by lrCount, and filled by the same line test that countLines used, so the array
        // ends exactly full.
        lrDaos = new ContactDAO[lrCount];
        int index = 0;
        for (int k = 0; k < stationContactList.size(); k++) {
            if (((StationContactInfo) stationContactList.get(k)).getLine().equals("LR")) {
                // Passes "LRS" as the third ContactDAO argument where every other loader passes
                // "A", and tags each entry with LineCode.LR.
                lrDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "LRS", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.LR);
                index++;
            }
        }
    }

    //SIL
    static ContactDAO[] silDaos;

    /**
     * Same pattern for line "SIL": it fills silDaos, sized by silCount, and tags each entry with
     * LineCode.SIL.
     */
    private static void loadSilContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] silStationIds = hrStationsResponse.getLineByAlias("SIL").getStationIDs();
            silDaos = new ContactDAO[silCount];
            int index = 0;
            for(String silId : silStationIds){
                if(index >= silCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(silId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("SIL")){
                        silDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()),  LineCode.SIL);
                        ++index;
                    }
                }
            }
        }else {
            silDaos = new ContactDAO[silCount];

            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("SIL")) {
                    silDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()),  LineCode.SIL);
                    ++index;
                }
            }
        }
    }

    //TKL
    static ContactDAO[] tklDaos;

    /**
     * Same pattern for line "TKL": it fills tklDaos, sized by tklCount, and tags each entry with
     * LineCode.TKL.
     */
    private static void loadTklContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] tklStationIds = hrStationsResponse.getLineByAlias("TKL").getStationIDs();
            tklDaos = new ContactDAO[tklCount];
            int index = 0;
            for(String tklId : tklStationIds){
                if(index >= tklCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(tklId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("TKL")){
                        tklDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.TKL);
                        ++index;
                    }
                }
            }
        }else{
            tklDaos = new ContactDAO[tklCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("TKL")) {
                    tklDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.TKL);
                    ++index;
                }
            }
        }
    }

    //TWL
    static ContactDAO[] twlDaos;

    /**
     * Same pattern for line "TWL": it fills twlDaos, sized by twlCount, and tags each entry with
     * LineCode.TWL.
     */
    private static void loadTwlContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] twlStationIds = hrStationsResponse.getLineByAlias("TWL").getStationIDs();
            twlDaos = new ContactDAO[twlCount];
            int index = 0;
            for(String twlId : twlStationIds){
                if(index >= twlCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(twlId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("TWL")){
                        twlDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.TWL);
                        ++index;
                    }
                }
            }
        }else {
            twlDaos = new ContactDAO[twlCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("TWL")) {
                    twlDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.TWL);
                    ++index;
                }
            }
        }
    }

    //TML
    static ContactDAO[] tmlDaos;

    /**
     * Same pattern for line "TML"; loadContacts runs it only when the platform code is "2" or "1".
     */
    private static void loadTmlContacts(Context context) {
        if(hrStationsResponse != null){
            String[] tmlStationIds = hrStationsResponse.getLineByAlias("TML").getStationIDs();
            tmlDaos = new ContactDAO[tmlCount];
            int index = 0;
            for(String tmlId : tmlStationIds){
                if(index >= tmlCount) break;
                for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                    if(tmlId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("TML")){
                        tmlDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.TML);
                        ++index;
                    }
                }
            }
        }else{
            tmlDaos = new ContactDAO[tmlCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("TML")) {
                    tmlDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.TML);
                    ++index;
                }
            }
        }
    }

    //TCL
    static ContactDAO[] tclDaos;

    /**
     * Same pattern for line "TCL": it fills tclDaos, sized by tclCount, and tags each entry with
     * LineCode.TCL.
     */
    private static void loadTclContacts(Context context) {
        if(hrStationsResponse != null) {
           String[] tclStationIds = hrStationsResponse.getLineByAlias("TCL").getStationIDs();
           tclDaos = new ContactDAO[tclCount];
           int index = 0;
           for(String tclId : tclStationIds){
               if(index >= tclCount) break;
               for(StationContactInfo contactInfo : (List<StationContactInfo>)stationContactList){
                   if(tclId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("TCL")){
                       tclDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A",contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.TCL);
                       ++index;
                   }
               }
           }
        }else {
            tclDaos = new ContactDAO[tclCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("TCL")) {
                    tclDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.TCL);
                    ++index;
                }
            }
        }
    }

    //WRL
    static ContactDAO[] wrlDaos;

    /**
     * Same pattern for line "WRL"; loadContacts runs it for every platform code except "2".
     */
    private static void loadWrlContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] wrlStationIds = hrStationsResponse.getLineByAlias("WRL").getStationIDs();
            wrlDaos = new ContactDAO[wrlCount];
            int index = 0;
            for (String wrlId : wrlStationIds) {
                if (index >= wrlCount) break;
                for (StationContactInfo contactInfo : (List<StationContactInfo>) stationContactList) {
                    if (wrlId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("WRL")) {
                        wrlDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A", contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.WRL);
                        ++index;
                    }
                }
            }
        }else {
            wrlDaos = new ContactDAO[wrlCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("WRL")) {
                    wrlDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.WRL);
                    ++index;
                }
            }
        }
    }

    //MOL
    static ContactDAO[] molDaos;

    /**
     * Same pattern for line "MOL"; loadContacts runs it only when the platform code is neither "2"
     * nor "1".
     */
    private static void loadMolContacts(Context context) {
        if(hrStationsResponse != null) {
            String[] molStationIds = hrStationsResponse.getLineByAlias("MOL").getStationIDs();
            molDaos = new ContactDAO[molCount];
            int index = 0;
            for (String molId : molStationIds) {
                if (index >= molCount) {
                    break;
                }
                for (StationContactInfo contactInfo : (List<StationContactInfo>) stationContactList) {
                    if (molId.equals(contactInfo.getStationId()) && contactInfo.getLine().equals("MOL")) {
                        molDaos[index] = new ContactDAO(contactInfo.getStationNameEN(), contactInfo.getStationNameTC(), "A", contactInfo.getContactNumber(), Integer.parseInt(contactInfo.getStationId()), LineCode.MOL);
                        ++index;
                    }
                }
            }
        }else {
            molDaos = new ContactDAO[molCount];
            int index = 0;
            for (int k = 0; k < stationContactList.size(); k++) {
                if (((StationContactInfo) stationContactList.get(k)).getLine().equals("MOL")) {
                    molDaos[index] = new ContactDAO(((StationContactInfo) stationContactList.get(k)).getStationNameEN(), ((StationContactInfo) stationContactList.get(k)).getStationNameTC(), "A", ((StationContactInfo) stationContactList.get(k)).getContactNumber(), Integer.parseInt(((StationContactInfo) stationContactList.get(k)).getStationId()), LineCode.MOL);
                    ++index;
                }
            }
        }
    }

    /**
     * Entry point that must run before any table is read. It loads the records if needed,
     * recounts, sizes the tables, runs the loaders, and then fills all four tables; an exception
     * from any loader leaves the tables freshly allocated with null rows.
     */
    public static void loadContacts(Context context) {
        // The records are fetched only while the cached list is null; later calls reuse the list
        // and do not re-read it from the repository here.
        if(stationContactList == null){
            stationContactList = ContactRepository.getInstance().loadStationContacts(context);
        }

        // The counters are reset because countLines only increments them. Without the reset, a
        // second call would double every count and size each array twice as large as its records,
        // leaving null slots at the end.
        hsrCount            = 0;
        islCount            = 0;
        silCount            = 0;
        ktlCount            = 0;
        twlCount            = 0;
        tklCount            = 0;
        tclCount            = 0;
        drlCount            = 0;
        ealCount            = 0;
        molCount            = 0;
        tmlCount            = 0;
        wrlCount            = 0;
        aelCount            = 0;
        lrCount             = 0;
        // Counting must come before the loaders, since each loader sizes its array from these
        // totals.
        countLines();
        // The platform code chooses the row counts, which loaders run and how the rows are
        // ordered. Only "2" and "1" are tested, so any other value takes the else branches.
        String platCd = DataUpdateManager.getInstance().getPlatformCode();
        // Code "2" loads TML but neither MOL nor WRL, one line fewer than the other branches, so
        // its tables are one row shorter: for example, 11 rows in lineArrays against 12 elsewhere.
        if (platCd.equals("2")) {
            lineArrays          = new ContactDAO[11][];
            lineArraysReverse   = new ContactDAO[11][];

            lineArraysExtended          = new ContactDAO[12][];
            lineArraysExtendedReverse   = new ContactDAO[12][];
        }else{
            lineArrays          = new ContactDAO[12][];
            lineArraysReverse   = new ContactDAO[12][];

            lineArraysExtended          = new ContactDAO[13][];
            lineArraysExtendedReverse   = new ContactDAO[13][];
        }
        // Fetched on every call, after the tables are sized and before any loader runs; each
        // loader tests it for null to choose between response order and record order.
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();

        // Each loader writes only its own static array, so their relative order does not change
        // the results.
        loadIslContacts(context);
        loadSilContacts(context);
        loadKtlContacts(context);
        loadTwlContacts(context);
        loadTklContacts(context);
        loadTclContacts(context);
        loadDrlContacts(context);
        loadEalContacts(context);
        // An array whose loader is skipped for the current platform keeps its value from an
        // earlier call, or stays null, but it is placed in no table for that platform.
        if (platCd.equals("2")) {
            loadTmlContacts(context);
        } else if (platCd.equals("1")) {
            loadTmlContacts(context);
            loadWrlContacts(context);
        } else {
            loadMolContacts(context);
            loadWrlContacts(context);
        }
        loadAelContacts(context);
        loadHsrContacts(context);
        // lrDaos is built on every platform but is placed only in the two extended tables.
        loadLrContacts(context);

        // Rows 0 to 4 are the same on every platform; the rows after them depend on platCd.
        lineArrays[0] = aelDaos;
        lineArrays[1] = drlDaos;
        lineArrays[2] = ealDaos;
        lineArrays[3] = islDaos;
        lineArrays[4] = ktlDaos;

        // For "2", rows 5 to 10 fill all 11 rows, with tmlDaos at 8 and hsrDaos at 10. For "1",
        // wrlDaos takes row 10 and pushes hsrDaos to 11. In the else branch, molDaos takes row 5
        // and shifts the later rows.
        if (platCd.equals("2")) {
            lineArrays[5] = silDaos;
            lineArrays[6] = tklDaos;
            lineArrays[7] = twlDaos;
            lineArrays[8] = tmlDaos;
            lineArrays[9] = tclDaos;
            lineArrays[10]= hsrDaos;
        } else if (platCd.equals("1")) {
            lineArrays[5] = silDaos;
            lineArrays[6] = tklDaos;
            lineArrays[7] = twlDaos;
            lineArrays[8] = tmlDaos;
            lineArrays[9] = tclDaos;
            lineArrays[10] = wrlDaos;
            lineArrays[11] = hsrDaos;
        } else {
            lineArrays[5] = molDaos;
            lineArrays[6] = silDaos;
            lineArrays[7] = tklDaos;
            lineArrays[8] = twlDaos;
            lineArrays[9] = tclDaos;
            lineArrays[10] = wrlDaos;
            lineArrays[11] = hsrDaos;
        }

        // Same layout as lineArrays with lrDaos at index 5, which shifts every later row up by
        // one; for example, hsrDaos moves from row 10 to row 11 for "2".
        lineArraysExtended[0] = aelDaos;
        lineArraysExtended[1] = drlDaos;
        lineArraysExtended[2] = ealDaos;
        lineArraysExtended[3] = islDaos;
        lineArraysExtended[4] = ktlDaos;
        lineArraysExtended[5] = lrDaos;

        if (platCd.equals("2")) {
            lineArraysExtended[6] = silDaos;
            lineArraysExtended[7] = tklDaos;
            lineArraysExtended[8] = twlDaos;
            lineArraysExtended[9] = tmlDaos;
            lineArraysExtended[10] = tclDaos;
            lineArraysExtended[11]= hsrDaos;
        } else if (platCd.equals("1")) {
            lineArraysExtended[6] = silDaos;
            lineArraysExtended[7] = tklDaos;
            lineArraysExtended[8] = twlDaos;
            lineArraysExtended[9] = tmlDaos;
            lineArraysExtended[10] = tclDaos;
            lineArraysExtended[11] = wrlDaos;
            lineArraysExtended[12] = hsrDaos;
        } else {
            lineArraysExtended[6] = molDaos;
            lineArraysExtended[7] = silDaos;
            lineArraysExtended[8] = tklDaos;
            lineArraysExtended[9] = twlDaos;
            lineArraysExtended[10] = tclDaos;
            lineArraysExtended[11] = wrlDaos;
            lineArraysExtended[12] = hsrDaos;
        }

        // A separate fixed order that has no LR row and keeps hsrDaos last in every branch. For
        // "1" and the else branch, all 12 rows are filled.
        if (platCd.equals("2")) {
            lineArraysReverse[0] = tmlDaos;
            lineArraysReverse[1] = tclDaos;
            lineArraysReverse[2] = ealDaos;
            lineArraysReverse[3] = drlDaos;
            lineArraysReverse[4] = silDaos;
            lineArraysReverse[5] = twlDaos;
            lineArraysReverse[6] = tklDaos;
            lineArraysReverse[7] = islDaos;
            lineArraysReverse[8] = aelDaos;
            lineArraysReverse[9] = ktlDaos;
            lineArraysReverse[10]= hsrDaos;
        } else if (platCd.equals("1")) {
            lineArraysReverse[0] = tmlDaos;
            lineArraysReverse[1] = wrlDaos;
            lineArraysReverse[2] = tclDaos;
            lineArraysReverse[3] = ealDaos;
            lineArraysReverse[4] = drlDaos;
            lineArraysReverse[5] = silDaos;
            lineArraysReverse[6] = twlDaos;
            lineArraysReverse[7] = tklDaos;
            lineArraysReverse[8] = islDaos;
            lineArraysReverse[9] = aelDaos;
            lineArraysReverse[10] = ktlDaos;
            lineArraysReverse[11]= hsrDaos;
        } else {
            lineArraysReverse[0] = wrlDaos;
            lineArraysReverse[1] = tclDaos;
            lineArraysReverse[2] = ealDaos;
            lineArraysReverse[3] = drlDaos;
            lineArraysReverse[4] = silDaos;
            lineArraysReverse[5] = molDaos;
            lineArraysReverse[6] = twlDaos;
            lineArraysReverse[7] = tklDaos;
            lineArraysReverse[8] = islDaos;
            lineArraysReverse[9] = aelDaos;
            lineArraysReverse[10] = ktlDaos;
            lineArraysReverse[11]= hsrDaos;
        }

        // Same as lineArraysReverse with lrDaos inserted just before aelDaos, at index 8 for "2"
        // and at index 9 otherwise, shifting every later row up by one.
        if (platCd.equals("2")) {
            lineArraysExtendedReverse[0] = tmlDaos;
            lineArraysExtendedReverse[1] = tclDaos;
            lineArraysExtendedReverse[2] = ealDaos;
            lineArraysExtendedReverse[3] = drlDaos;
            lineArraysExtendedReverse[4] = silDaos;
            lineArraysExtendedReverse[5] = twlDaos;
            lineArraysExtendedReverse[6] = tklDaos;
            lineArraysExtendedReverse[7] = islDaos;
            lineArraysExtendedReverse[8] = lrDaos;
            lineArraysExtendedReverse[9] = aelDaos;
            lineArraysExtendedReverse[10] = ktlDaos;
            lineArraysExtendedReverse[11]= hsrDaos;
        } else if (platCd.equals("1")) {
            lineArraysExtendedReverse[0] = tmlDaos;
            lineArraysExtendedReverse[1] = wrlDaos;
            lineArraysExtendedReverse[2] = tclDaos;
            lineArraysExtendedReverse[3] = ealDaos;
            lineArraysExtendedReverse[4] = drlDaos;
            lineArraysExtendedReverse[5] = silDaos;
            lineArraysExtendedReverse[6] = twlDaos;
            lineArraysExtendedReverse[7] = tklDaos;
            lineArraysExtendedReverse[8] = islDaos;
            lineArraysExtendedReverse[9] = lrDaos;
            lineArraysExtendedReverse[10] = aelDaos;
            lineArraysExtendedReverse[11] = ktlDaos;
            lineArraysExtendedReverse[12]= hsrDaos;
        } else {
            lineArraysExtendedReverse[0] = wrlDaos;
            lineArraysExtendedReverse[1] = tclDaos;
            lineArraysExtendedReverse[2] = ealDaos;
            lineArraysExtendedReverse[3] = drlDaos;
            lineArraysExtendedReverse[4] = silDaos;
            lineArraysExtendedReverse[5] = molDaos;
            lineArraysExtendedReverse[6] = twlDaos;
            lineArraysExtendedReverse[7] = tklDaos;
            lineArraysExtendedReverse[8] = islDaos;
            lineArraysExtendedReverse[9] = lrDaos;
            lineArraysExtendedReverse[10] = aelDaos;
            lineArraysExtendedReverse[11] = ktlDaos;
            lineArraysExtendedReverse[12]= hsrDaos;
        }
    }

    /**
     * Adds one to exactly one counter per record, chosen by its line string, and adds onto the
     * current values, so the caller must zero the counters first. A record whose line matches none
     * of the fourteen strings is counted nowhere and is also skipped by every loader.
     */
    private static void countLines() {
        for(int index = 0; index < stationContactList.size(); ++index){
            // Logs each record's line at debug level, once per record on every call.
            AppLogger.logDebug("ContactDetailinfo", "mStationContactList : " + ((StationContactInfo) stationContactList.get(index)).getLine());
            // getLine() is used as the receiver of equals, so a record with a null line throws
            // NullPointerException here.
            if (((StationContactInfo) stationContactList.get(index)).getLine().equals("ISL")) {
                islCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("SIL")) {
                silCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("KTL")) {
                ktlCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("TWL")) {
                twlCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("TKL")) {
                tklCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("TCL")) {
                tclCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("DRL")) {
                drlCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("EAL")) {
                ealCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("MOL")) {
                molCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("WRL")) {
                wrlCount++;
            } else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("TML")) {
                tmlCount++;
            }else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("AEL")) {
                aelCount++;
            }else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("HSR")) {
                hsrCount++;
            }else if (((StationContactInfo) stationContactList.get(index)).getLine().equals("LR")) {
                lrCount++;
            }
        }
    }

    /**
     * Tags passed to each ContactDAO built in this class, one constant per loader; loadEalContacts
     * passes ERL.
     */
    public enum LineCode{
        DRL, ERL, ISL, SIL, KTL, MOL, TKL, TWL, TML, TCL, WRL, LR, AEL, HSR
    }
}
