/*
 * Holds the next-train map state and the station and line lookup rules in a single shared
 * instance. The EAL, TWL, KTL, SIL, ISL and DRL toggles are read from CmsCache during
 * construction. Each toggle is kept both as a LiveData boolean and as an alias string that turns
 * into a marker while the line is disabled, so every alias comparison in the lookups stops
 * matching a disabled line. Station questions are answered from fixed integer id lists. The
 * current feature version chooses between ntrStationIds and lrStationIds, and between including
 * TML with the toggled lines or WRL. Map type, map page, selection and selected station are
 * exposed as LiveData for the UI, and every setValue here, including those in the constructor,
 * must run on the main thread.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.tools.LocaleUtils;

import app.session.CmsCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.config.DataUpdateManager;

import utilV2.AccessibilityUtils;
import utilV2.LogUtil2;

public class NextTrainManager {
    /**
     * Created lazily by instance() and never replaced, so every list and toggle below is shared by
     * all callers.
     */
    private static NextTrainManager instance;

    /**
     * Stays null until set; getMapType reports MTR for null without storing it, while
     * getMapTypeLiveData stores MTR.
     */
    private MutableLiveData<RailSystem> mapType = new MutableLiveData<>();
    /**
     * Null until something sets it or until getMapPageLiveData writes SystemMap into it.
     */
    private MutableLiveData<MapPage> mapPage = new MutableLiveData<>();

    public enum MapPage {
        SystemMap,
        MTRStation
    }

    public enum RailSystem {
        MTR,
        LR
    }

    /**
     * Three pairs used only by isTerminusForLine. For AEL, B, D and F are mapped onto A, C and E;
     * for TCL, A, C and E are mapped back onto B, D and F; both mappings happen before the
     * end-of-line checks run.
     */
    private static final Integer terminalCodeA = 44;
    private static final Integer terminalCodeB = 39;
    private static final Integer terminalCodeC = 45;
    private static final Integer terminalCodeD = 40;
    private static final Integer terminalCodeE = 46;
    private static final Integer terminalCodeF = 42;


    /**
     * While accessibility is on the request is dropped and the page stays as it was; setMapPage
     * bypasses this check.
     */
    public void setMapPageIfAllowed(MapPage mapPage) {
        if (!AccessibilityUtils.isAccessibilityEnabled(MTRMobileApplication.getInstance().getApplicationContext())) {
            this.mapPage.setValue(mapPage);
        }
    }
    /**
     * Starts with ten codes and no DRL. getEnabledLineAliases edits this same list in place and
     * returns it, so its content depends on every earlier call.
     */
    private ArrayList<String> lineAliases;


    private String tclAlias;

    private String tkl;

    private String wrl;

    private String tml;


    private String ael;

    /**
     * Holds "EAL" only while the line is enabled and "eal_not_enable" otherwise; the other toggled
     * aliases use "not_enable", so equality checks against these fields match the real code only
     * for enabled lines.
     */
    private String ealAlias;

    /**
     * Never null after construction, because the constructor calls each setter and the setters
     * store a primitive; the is...Enabled getters rely on this when they unbox.
     */
    private MutableLiveData<Boolean> ealEnabled = new MutableLiveData<>();

    private String twlAlias;

    private MutableLiveData<Boolean> twlEnabled = new MutableLiveData<>();


    private String silAlias;

    private MutableLiveData<Boolean> silEnabled = new MutableLiveData<>();

    private String ktlAlias;

    private MutableLiveData<Boolean> ktlEnabled = new MutableLiveData<>();

    private String islAlias;

    private MutableLiveData<Boolean> islEnabled = new MutableLiveData<>();

    private String drlAlias;

    private MutableLiveData<Boolean> drlEnabled = new MutableLiveData<>();

    /**
     * Only written and read through setNslEnabled and isNslEnabled; isTerminusForLine reads the
     * NSL switch from the mobile config instead.
     */
    private boolean nslEnabled;

    /**
     * Each update is a new map built by updateSelection, with key "line" holding a list of aliases
     * and key "station" holding an id string.
     */
    public MutableLiveData<Map<String, Object>> selection = new MutableLiveData<>();

    public MutableLiveData<String> selectedStation = new MutableLiveData<>();


    /**
     * The station lists below are compared against the caller's id either by numeric value or
     * through String.valueOf. Several methods use only the first and last entries, so the order
     * within each list matters.
     */
    private ArrayList<Integer> primaryStationIds;
    private ArrayList<Integer> secondaryStationIds;
    private ArrayList<Integer> lrStationIds;
    private ArrayList<Integer> ntrStationIds;
    private ArrayList<Integer> endStationIds;
    private ArrayList<Integer> interchangeIds;
    private ArrayList<Integer> eastRailIds;

    /**
     * Replaces eastRailIds after extendEastRailStations(true); it appends 94 and 2, which changes
     * the last east-rail entry that isTerminusStation treats as an end.
     */
    private ArrayList<Integer> eastRailExtendedIds;

    private ArrayList<Integer> twlIds;

    private ArrayList<Integer> ktlIds;

    private ArrayList<Integer> islIds;

    private ArrayList<Integer> silIds;

    private ArrayList<Integer> drlIds;

    /**
     * Creates the instance on the first call and returns that same instance afterwards; the
     * constructor writes LiveData with setValue, so that first call must happen on the main
     * thread.
     */
    public static NextTrainManager instance() {
        if (instance == null) {
            //  if my singleton instance hasn't been initialised yet
            //  then initialise it
            instance = new NextTrainManager();
        }
        //  then return my initialised singleton instance
        return instance;
    }

    private NextTrainManager() {

        lineAliases = new ArrayList<>(Arrays.asList("TCL", "TKL", "WRL", "TML", "AEL", "EAL", "TWL", "SIL", "KTL", "ISL"));

        tclAlias = "TCL";

        tkl = "TKL";

        wrl = "WRL";

        tml = "TML";

        ael = "AEL";

        ealAlias = "EAL";


        twlAlias = "TWL";

        silAlias = "SIL";

        ktlAlias = "KTL";

        islAlias = "ISL";

        drlAlias = "DRL";

        primaryStationIds = new ArrayList<>(Arrays.asList(43, 54, 42, 21, 53, 41, 40, 39));

        secondaryStationIds = new ArrayList<>(Arrays.asList(50, 57));

        lrStationIds = new ArrayList<>(Arrays.asList(
                120,
                119,
                118,
                117,
                116,
                115,
                114,
                20,
                53,
                111,
                80,
                64
        ));

        ntrStationIds = new ArrayList<>(Arrays.asList(
                120,
                119,
                118,
                117,
                116,
                115,
                114,
                20,
                53,
                111,
                80,
                64,
                84,
                93,
                92,
                91,
                11,
                90,
                67,
                96, 97, 98, 99, 100, 101, 102, 103
        ));

        endStationIds = new ArrayList<>(Arrays.asList(56, 47, 46, 45, 44));

        interchangeIds = new ArrayList<>(Arrays.asList(31, 32, 48, 49, 50, 51, 52));

        eastRailIds = new ArrayList<>(Arrays.asList(64, 65, 8, 67, 68, 69, 71, 70, 72, 73, 74, 75, 76,
                78));

        eastRailExtendedIds = new ArrayList<>(Arrays.asList(64, 65, 8, 67, 68, 69, 71, 70, 72, 73, 74, 75,
                76,
                78,
                94,2));

        twlIds = new ArrayList<>(Arrays.asList(
                1,2,3,4,5,
                6, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25));

        ktlIds = new ArrayList<>(Arrays.asList(
                85,84,5,6,16,7,8,9,10,11,12,13,14,15, 38, 48, 49));

        islIds = new ArrayList<>(Arrays.asList(
                83,82,81,26,1,2,27,28,29,30,31,32,33,34,35,36,37));

        silIds = new ArrayList<>(Arrays.asList(
                2,86,87,88,89));

        drlIds = new ArrayList<>(Arrays.asList(
                54,55));

        // All six toggles start disabled, so the LiveData values and aliases are defined before
        // loadStaticConfig runs; if it finds no config they stay false.
        setEalEnabled(false);
        setIslEnabled(false);
        setKtlEnabled(false);
        setSilEnabled(false);
        setTwlEnabled(false);
        setDrlEnabled(false);
        loadStaticConfig();
    }

    /**
     * Updates the LiveData first and then the alias. While DRL is disabled, drlAlias is
     * "not_enable", so getLinePillNames, isFixedLine and isTerminusForLine stop treating "DRL" as
     * this line.
     */
    public void setDrlEnabled(boolean enabled) {
        drlEnabled.setValue(enabled);
        if (enabled == false) {
            drlAlias = "not_enable";
        } else {
            drlAlias = "DRL";
        }
    }

    /**
     * Same pattern as setDrlEnabled, except that the disabled marker is "eal_not_enable" rather
     * than "not_enable".
     */
    public void setEalEnabled(boolean enabled) {
        ealEnabled.setValue(enabled);
        if (enabled == false) {
            ealAlias = "eal_not_enable";
        } else {
            ealAlias = "EAL";
        }
    }

    public void setIslEnabled(boolean enabled) {
        islEnabled.setValue(enabled);
        if (enabled == false) {
            islAlias = "not_enable";
        } else {
            islAlias = "ISL";
        }
    }

    public void setKtlEnabled(boolean enabled) {
        ktlEnabled.setValue(enabled);
        if (enabled == false) {
            ktlAlias = "not_enable";
        } else {
            ktlAlias = "KTL";
        }
    }

    public void setSilEnabled(boolean enabled) {
        silEnabled.setValue(enabled);
        if (enabled == false) {
            silAlias = "not_enable";
        } else {
            silAlias = "SIL";
        }
    }

    public void setTwlEnabled(boolean enabled) {
        twlEnabled.setValue(enabled);
        if (enabled == false) {
            twlAlias = "not_enable";
        } else {
            twlAlias = "TWL";
        }
    }

    /**
     * Wraps the arguments in a fresh HashMap and publishes it, so observers receive a new object
     * on each call; the list reference is stored as given.
     */
    public void updateSelection(ArrayList<String> lineAliases, String stationId) {

        Map<String, Object> updatedSelection = new HashMap<>();
        updatedSelection.put("line", lineAliases);
        updatedSelection.put("station", stationId);

        selection.setValue(updatedSelection);
    }

    public void loadStaticConfig(){

        /**
         * 從CMS抓NextTrain各綫嘅開關
         */
        MessageConfigResponse messageConfig = null;
        // Asks CmsCache for the English variant when the app locale is English and for the other
        // variant otherwise.
        if(LocaleUtils.isEnglish()){
            messageConfig = CmsCache.getInstance().getNextTrainHrStaticMessages(true);
        }else{
            messageConfig = CmsCache.getInstance().getNextTrainHrStaticMessages(false);
        }

        // A null config leaves every toggle as it was; otherwise all six toggles are overwritten
        // from the static message.
        if(messageConfig != null) {
            setEalEnabled(messageConfig.getStaticMsg().isEnableEALInNextTrain());
            setTwlEnabled(messageConfig.getStaticMsg().isEnableTWLInNextTrain());
            setKtlEnabled(messageConfig.getStaticMsg().isEnableKTLInNextTrain());
            setSilEnabled(messageConfig.getStaticMsg().isEnableSILInNextTrain());
            setIslEnabled(messageConfig.getStaticMsg().isEnableISLInNextTrain());
            setDrlEnabled(messageConfig.getStaticMsg().isEnableDRLInNextTrain());
            LogUtil2.logErrorMessage("systemMap", "是否開啟drlLine = "+messageConfig.getStaticMsg().isEnableDRLInNextTrain());
        }
    }

    // 判斷是否係為終端
    
    public boolean isEndStationId(String stationId) {
        
        // Stays -1 when parsing fails, including for null or non-numeric input. -1 is not in
        // endStationIds, so such ids give false; for example, "44" parses to 44 and returns true.
        int stationCode = -1;
        try {
            stationCode = Integer.parseInt(stationId);
        } catch (Exception e) {

        }
        
        if (endStationIds.contains(stationCode)) {
            return true;
        }
        
        return false;
    }
    /**
     * 取得路綫
     */
    public RailSystem getMapType() {
        // Falls back to MTR without writing it, so observers of the LiveData still see null until
        // something sets a value.
        RailSystem mapType = this.mapType.getValue();

        if (mapType == null) {
            return RailSystem.MTR;
        }

        return mapType;
    }

    /**
     * 取得所有路綫名
     */
    public HashMap<String, String> getLinePillNames(HRStation station) {

        // Keys are line aliases and values are pill names. A HashMap keeps no insertion order, so
        // the separate loops below decide which lines appear but not their order.
        HashMap<String, String> linePills = new HashMap();

        for (Line line : station.getLineObjects()) {
            if (line.alias.equals(tclAlias)) {
                linePills.put(line.alias, line.getNameForPill());
            }
        }

        for (Line line : station.getLineObjects()) {
            if (line.alias.equals(tkl)) {
                linePills.put(line.alias, line.getNameForPill());
            }
        }

        // Version "2" adds TML and the toggled lines; any other version adds WRL instead. While
        // disabled, the toggled aliases hold marker strings, so only enabled lines are added.
        String maxFeatureVersion = DataUpdateManager.getInstance().getCurrentFeatureVersion();

        if (maxFeatureVersion.equals("2")) {

            for (Line line : station.getLineObjects()) {
                if (line.alias.equals(tml)) {
                    linePills.put(line.alias, line.getNameForPill());
                }
            }

            for (Line line : station.getLineObjects()) {
                if (line.alias.equals(ealAlias)
                        || (line.alias.equals(twlAlias))
                        || (line.alias.equals(ktlAlias))
                        || (line.alias.equals(islAlias))
                        || (line.alias.equals(silAlias))) {

                    linePills.put(line.alias, line.getNameForPill());
                }
            }


        } else {
            for (Line line : station.getLineObjects()) {
                if (line.alias.equals(wrl)) {
                    linePills.put(line.alias, line.getNameForPill());
                }
            }
        }

        for (Line line : station.getLineObjects()) {
            if (line.alias.equals(ael)) {
                linePills.put(line.alias, line.getNameForPill());
            }
        }

        // Added whatever the feature version, but only while DRL is enabled, because drlAlias is
        // "not_enable" otherwise.
        for (Line line : station.getLineObjects()) {
            if (line.alias.equals(drlAlias)) {
                linePills.put(line.alias, line.getNameForPill());
            }
        }

        return linePills;
    }

    /**
     * TCL is hidden unless the feature version is "2"; EAL, SIL, KTL, TWL, ISL and DRL while
     * disabled. The real codes are compared, since the alias fields hold a marker while disabled.
     */
    private boolean isHiddenLine(Line line) {
        return (line.alias.equals(tclAlias) && !DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2"))
                || (line.alias.equals("EAL") && !isEalEnabled())
                || (line.alias.equals("SIL") && !isSilEnabled())
                || (line.alias.equals("KTL") && !isKtlEnabled())
                || (line.alias.equals("TWL") && !isTwlEnabled())
                || (line.alias.equals("ISL") && !isIslEnabled())
                || (line.alias.equals("DRL") && !isDrlEnabled());
    }

    /**
     * 取得車站嘅綫名
     * @param stations 車站
     */
    public ArrayList<String> getLineNames(HRStation stations, Boolean fullName) {

        ArrayList<String> lineStrings = new ArrayList<>();

        for (Line line : stations.getLineObjects()) {
            if (isHiddenLine(line)) {
                continue;
            }

            // Keeps the station's line order minus hidden lines. true adds the alias; false adds
            // nameEN in an English locale and nameTC otherwise.
            if (fullName) {
                lineStrings.add(line.alias);

            } else {
                String firstLetter = LocaleUtils.isEnglish() ? line.nameEN : line.nameTC;
                lineStrings.add(firstLetter);
            }
        }

        return lineStrings;
    }

    /**
     * 取得車站嘅綫代碼
     * @param stations 車站
     */
    public ArrayList<String> getLineCodes(HRStation stations, Boolean fullCode) {

        ArrayList<String> lineStrings = new ArrayList<>();

        for (Line line : stations.getLineObjects()) {
            if (isHiddenLine(line)) {
                continue;
            }

            // true adds the alias; false adds the alias only in an English locale and nameTC
            // otherwise, so the short form differs by language.
            if (fullCode) {
                lineStrings.add(line.alias);
            } else {
                String firstLetter = LocaleUtils.isEnglish() ? line.alias : line.nameTC;
                lineStrings.add(firstLetter);
            }
        }

        return lineStrings;
    }

    public ArrayList<String> getEnabledLineAliases() {

        String maxFeatureVersion = DataUpdateManager.getInstance().getCurrentFeatureVersion();

        // The version filter runs before the toggles. An enabled EAL, TWL, KTL, SIL or ISL is
        // added back only when the version is "2", and TML, once removed here, never returns.
        // DRL is absent at construction and only appears through its toggle below.
        boolean isVersionTwo = maxFeatureVersion.equals("2");
        if (!isVersionTwo) {
            lineAliases.remove("TML");
            lineAliases.remove("EAL");

            lineAliases.remove("TWL");
            lineAliases.remove("KTL");
            lineAliases.remove("ISL");
            lineAliases.remove("SIL");
        }

        // Each toggle block removes its alias when the line is off and appends it when on, so a
        // re-enabled line goes to the end rather than back to its starting position. For example,
        // with version "2", turning EAL off and then on gives TCL, TKL, WRL, TML, AEL, TWL, SIL,
        // KTL, ISL, EAL.
        if (!ealEnabled.getValue()) {
            if (lineAliases.contains("EAL")) {
                lineAliases.remove("EAL");
            }
        } else {
            if (isVersionTwo && !lineAliases.contains("EAL")) {
                lineAliases.add("EAL");
            }
        }

        if (!twlEnabled.getValue()) {
            if (lineAliases.contains("TWL")) {
                lineAliases.remove("TWL");
            }
        } else {
            if (isVersionTwo && !lineAliases.contains("TWL")) {
                lineAliases.add("TWL");
            }
        }

        if (!ktlEnabled.getValue()) {
            if (lineAliases.contains("KTL")) {
                lineAliases.remove("KTL");
            }
        } else {
            if (isVersionTwo && !lineAliases.contains("KTL")) {
                lineAliases.add("KTL");
            }
        }

        if (!silEnabled.getValue()) {
            if (lineAliases.contains("SIL")) {
                lineAliases.remove("SIL");
            }
        } else {
            if (isVersionTwo && !lineAliases.contains("SIL")) {
                lineAliases.add("SIL");
            }
        }

        if (!islEnabled.getValue()) {
            if (lineAliases.contains("ISL")) {
                lineAliases.remove("ISL");
            }
        } else {
            if (isVersionTwo && !lineAliases.contains("ISL")) {
                lineAliases.add("ISL");
            }
        }

        if (!drlEnabled.getValue()) {
            if (lineAliases.contains("DRL")) {
                lineAliases.remove("DRL");
            }
        } else {
            if (!lineAliases.contains("DRL")) {
                lineAliases.add("DRL");
            }
        }

        // Returns the internal list itself, so a caller that modifies it changes what later calls
        // start from.
        return lineAliases;
    }

    /**
     * 取得路綫系統，未設定時預設為MTR
     */
    public LiveData<RailSystem> getMapTypeLiveData() {
        // Stores MTR when empty so that observers of the returned LiveData get an initial value;
        // this write needs the main thread.
        RailSystem mapType = this.mapType.getValue();

        if (mapType == null) {
            mapType = RailSystem.MTR;

            this.mapType.setValue(mapType);
        }

        return this.mapType;
    }

    /**
     * 取得地圖頁面，未設定時預設為SystemMap
     */
    public LiveData<MapPage> getMapPageLiveData() {
        MapPage mapPage = this.mapPage.getValue();

        // Writes SystemMap back when empty for the same reason as getMapTypeLiveData, and also
        // needs the main thread.
        if (mapPage == null) {
            mapPage = MapPage.SystemMap;

            this.mapPage.setValue(mapPage);
        }

        return this.mapPage;
    }

    public int getPinkColor() {
        // Parsed on each call into an ARGB int with full alpha, since the string gives no alpha
        // component.
        return Color.parseColor("#ec4783");
    }

    public int getYellowColor() {
        return Color.parseColor("#ffca25");
    }

    public boolean isFixedLine(String lineAlias) {

        // TCL, TKL and AEL always count; DRL counts only while enabled, because drlAlias holds a
        // marker otherwise. lineAlias must not be null, since equals is called on it.
        if (lineAlias.equals(tclAlias)
                || lineAlias.equals(tkl)
                || lineAlias.equals(ael)
                || lineAlias.equals(drlAlias)) {
            return true;
        }

        // In version "2", TML and the enabled toggled lines count; in any other version only WRL
        // is added. For example, version "1" with "TML" returns false.
        if (DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2")) {
            return lineAlias.equals(tml)
                    || lineAlias.equals(ealAlias)
                    || lineAlias.equals(twlAlias)
                    || lineAlias.equals(islAlias)
                    || lineAlias.equals(silAlias)
                    || lineAlias.equals(ktlAlias);
        }

        return lineAlias.equals(wrl);
    }

    // 確認係咪已知站口

    public boolean isKnownStationId(String stationId) {

        // Ids match by their decimal string form, so "044" or " 44" never match 44, and a null id
        // matches nothing and ends with false.
        for (Integer i : primaryStationIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }

        for (Integer i : secondaryStationIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }

        // The feature version picks the larger ntrStationIds set for "2" and lrStationIds
        // otherwise; the line-specific sets after this count only while their toggle is on.
        String maxFeatureVersion = DataUpdateManager.getInstance().getCurrentFeatureVersion();

        if (maxFeatureVersion.equals("2")) {

            for (Integer i : ntrStationIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }

        } else {
            for (Integer i : lrStationIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
        }

        // Boolean.TRUE.equals treats a null toggle as off instead of unboxing it. eastRailIds may
        // be the extended list after extendEastRailStations(true).
        if (Boolean.TRUE.equals(ealEnabled.getValue())) {
            for (Integer i : eastRailIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
        }

        if (Boolean.TRUE.equals(twlEnabled.getValue())) {
            for (Integer i : twlIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
        }

        if (Boolean.TRUE.equals(drlEnabled.getValue())) {
            for (Integer i : drlIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
        }

        if (Boolean.TRUE.equals(ktlEnabled.getValue())) {
            for (Integer i : ktlIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
        }

        if (Boolean.TRUE.equals(islEnabled.getValue())) {
            for (Integer i : islIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
        }

        if (Boolean.TRUE.equals(silEnabled.getValue())) {
            for (Integer i : silIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
        }

        // End and interchange ids count as known regardless of toggles or version.
        for (Integer i : endStationIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }

        for (Integer i : interchangeIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }

        return false;
    }
    
    
    /**
     * Works like isKnownStationId but ignores the TWL, DRL, KTL, ISL and SIL sets even when those
     * lines are enabled.
     */
    public boolean isMainStationId(String stationId) {
        
        for (Integer i : primaryStationIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }

        for (Integer i : secondaryStationIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }

        String maxFeatureVersion = DataUpdateManager.getInstance().getCurrentFeatureVersion();

        if (maxFeatureVersion.equals("2")) {

            for (Integer i : ntrStationIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
            
        } else {
            
            for (Integer i : lrStationIds) {
                if (String.valueOf(i).equals(stationId)) {
                    return true;
                }
            }
        }
        
        // 東鐵綫唔理開關都會檢查
        for (Integer i : eastRailIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }

        for (Integer i : endStationIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }

        for (Integer i : interchangeIds) {
            if (String.valueOf(i).equals(stationId)) {
                return true;
            }
        }
        
        return false;
    }
    /**
     * 終端站
     */
    public boolean isTerminusStation(int aStationId) {

        // Each comparison unboxes the Integer from the list, so ids compare by value. Only the
        // first and last entries count here, plus only the last secondary id, and a match on any
        // of them returns true. For example, 43 (the first primary id) returns true, while 50 (the
        // first secondary id) falls through.
        if (aStationId != primaryStationIds.get(0) &&
                aStationId != primaryStationIds.get(primaryStationIds.size() - 1) &&
                aStationId != interchangeIds.get(0) &&
                aStationId != interchangeIds.get(interchangeIds.size() - 1) &&
                aStationId != secondaryStationIds.get(secondaryStationIds.size() - 1) &&
                aStationId != endStationIds.get(0) &&
                aStationId != endStationIds.get(endStationIds.size() - 1)) {



            // Reached only when none of the fixed ends matched. Version "2" accepts the ends of
            // ntrStationIds and eastRailIds, and any other version the ends of lrStationIds; for
            // example, version "1" with 120 returns true, while 111 returns false.
            String maxFeatureVersion = DataUpdateManager.getInstance().getCurrentFeatureVersion();

            if (maxFeatureVersion.equals("2")) {

                if (aStationId != ntrStationIds.get(0) &&
                        aStationId != ntrStationIds.get(ntrStationIds.size() - 1) &&
                        aStationId != eastRailIds.get(0) &&
                        aStationId != eastRailIds.get(eastRailIds.size() - 1)) {
                    return false;
                }
            } else {
                if (aStationId != lrStationIds.get(0) &&
                        aStationId != lrStationIds.get(lrStationIds.size() - 1)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 終端站by綫
     * @param aLineCode 綫代碼
     * @param aStationId 車站編號
     */
    public boolean isTerminusForLine(String aLineCode, int aStationId) {
        // A mobile config value of exactly "1" makes 2 the EAL and DRL end checked below,
        // otherwise 64; isNslEnabled is not consulted.
        String nslConfig = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);
        int tmlStationId = (!TextUtils.isEmpty(nslConfig)
                && "1".equals(nslConfig)) ? 2 : 64;
        // These literal codes match even while the line is disabled, unlike the alias-field checks
        // further down, and "ERL" is accepted here alongside "EAL".
        if ("EAL".equals(aLineCode) || "ERL".equals(aLineCode) || "DRL".equals(aLineCode)) {
            if (aStationId == tmlStationId) {
                return true;
            }
            if (aStationId == 78 || aStationId == 76 || aStationId == 55) {
                return true;
            }
        }


        // Both remap blocks run before any end check, so the id is swapped first. For example, AEL
        // with 39 becomes 44, the last endStationIds entry, and returns true; TCL with 44 becomes
        // 39, the last primaryStationIds entry, and also returns true.
        if (ael.equals(aLineCode)) {
            if (aStationId == terminalCodeD) {
                aStationId = terminalCodeC;
            } else if (aStationId == terminalCodeB) {
                aStationId = terminalCodeA;
            } else if (aStationId == terminalCodeF) {
                aStationId = terminalCodeE;
            }
        }

        if (tclAlias.equals(aLineCode)) {
            if (aStationId == terminalCodeC) {
                aStationId = terminalCodeD;
            } else if (aStationId == terminalCodeA) {
                aStationId = terminalCodeB;
            } else if (aStationId == terminalCodeE) {
                aStationId = terminalCodeF;
            }
        }

        if (tclAlias.equals(aLineCode)) {
            if (aStationId == primaryStationIds.get(0)) {
                return true;
            } else if (aStationId == primaryStationIds.get(primaryStationIds.size() - 1)) {
                return true;
            }
        }

        if (tkl.equals(aLineCode)) {
            if (aStationId == interchangeIds.get(0)) {
                return true;
            } else if (aStationId == interchangeIds.get(interchangeIds.size() - 1)) {
                return true;
            }
        }

        // The last secondary id is an end for any line code; the two endStationIds ends count only
        // for AEL.
        if (aStationId == secondaryStationIds.get(secondaryStationIds.size() - 1)) {
            return true;
        } else if (ael.equals(aLineCode)) {
            if (aStationId == endStationIds.get(0)) {
                return true;
            } else if (aStationId == endStationIds.get(endStationIds.size() - 1)) {
                return true;
            }
        }


        // ktlAlias, twlAlias, islAlias and silAlias hold a marker while disabled, so these blocks
        // only match enabled lines.
        if (ktlAlias.equals(aLineCode)) {
            if (aStationId == ktlIds.get(0)) {
                return true;
            } else if (aStationId == ktlIds.get(ktlIds.size() - 1)) {
                return true;
            }
        }

        if (twlAlias.equals(aLineCode)) {
            if (aStationId == twlIds.get(0)) {
                return true;
            } else if (aStationId == twlIds.get(twlIds.size() - 1)) {
                return true;
            }
        }

        if (islAlias.equals(aLineCode)) {
            if (aStationId == islIds.get(0)) {
                return true;
            } else if (aStationId == islIds.get(islIds.size() - 1)) {
                return true;
            }
        }

        if (silAlias.equals(aLineCode)) {
            if (aStationId == silIds.get(0)) {
                return true;
            } else if (aStationId == silIds.get(silIds.size() - 1)) {
                return true;
            }
        }

        // Only the first DRL id depends on the code, and it matches only while DRL is enabled.
        if (drlAlias.equals(aLineCode)) {
            if (aStationId == drlIds.get(0)) {
                return true;
            }
        }

        // 最後一個DRL站唔理綫代碼都當係終端站
        if (aStationId == drlIds.get(drlIds.size() - 1)) {
            return true;
        }

        // This fallback applies to any line code: in version "2" only the two ntrStationIds ends
        // give true, and otherwise only the two lrStationIds ends.
        String maxFeatureVersion = DataUpdateManager.getInstance().getCurrentFeatureVersion();

        if (maxFeatureVersion.equals("2")) {

            if (aStationId != ntrStationIds.get(0) &&
                    aStationId != ntrStationIds.get(ntrStationIds.size() - 1)) {
                return false;
            }
            return true;
        } else {
            if (aStationId == lrStationIds.get(0)) {
                return true;
            } else if (aStationId == lrStationIds.get(lrStationIds.size() - 1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Dropped while accessibility is enabled, leaving the current map type in place; setMapType
     * writes unconditionally.
     */
    public void setMapTypeIfAllowed(RailSystem mapType) {
        if (!AccessibilityUtils.isAccessibilityEnabled(MTRMobileApplication.getInstance().getApplicationContext())) {
            setMapType(mapType);
        }
    }

    /**
     * Only true has an effect. eastRailIds is pointed at the extended list and nothing here points
     * it back, so the change lasts for the singleton's life and moves the east-rail end used by
     * isTerminusStation from 78 to 2.
     */
    public void extendEastRailStations(boolean enabled) {
        if (enabled) {
            eastRailIds = eastRailExtendedIds;
        }
    }

    /**
     * Unboxes the LiveData value, which is never null because the constructor calls every setter
     * before returning.
     */
    public boolean isDrlEnabled() {
        return drlEnabled.getValue();
    }
    public boolean isEalEnabled() {
        return ealEnabled.getValue();
    }

    public boolean isSilEnabled() {
        return silEnabled.getValue();
    }

    public boolean isKtlEnabled() {
        return ktlEnabled.getValue();
    }

    public boolean isTwlEnabled() {
        return twlEnabled.getValue();
    }

    public boolean isIslEnabled() {
        return islEnabled.getValue();
    }

    /**
     * setValue publishes the station to observers and must run on the main thread.
     */
    public void setSelectedStation(String station) {
        selectedStation.setValue(station);
    }

    public void setMapType(RailSystem mapType) {
        this.mapType.setValue(mapType);
    }

    public void setMapPage(MapPage mapPage) {
        this.mapPage.setValue(mapPage);
    }

    /** Whether the station (by id) is on the Airport Express line; unknown ids are not. */
    public boolean isAelStation(String stationId) {
        // Compares against ael, which never changes, so the result does not depend on any line
        // toggle.
        HRStation station = Repository.getStationBaseInfo().getHRStationsResponse().getStation(stationId);
        if (station == null) {
            return false;
        }
        for (Line line : station.getLineObjects()) {
            if (ael.equals(line.alias)) {
                return true;
            }
        }
        return false;
    }

    /** Set when the mobile config switches the map to its NSL page. */
    public void setNslEnabled(boolean enabled) {
        nslEnabled = enabled;
    }

    public boolean isNslEnabled() {
        return nslEnabled;
    }

}
