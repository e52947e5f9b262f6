/*
 * Keeps one shared set of on/off flags for the switchable lines, read from the cached next-train
 * CMS messages, and uses them to decide which lines and station codes the app shows. Results also
 * depend on whether the platform code is "2". Each flag setter stores its value in a
 * MutableLiveData and swaps that line's alias field for a disabled marker, so any later comparison
 * against that field fails for a switched-off line. Station checks walk fixed code lists, and the
 * first and last entries of those lists also count as line end points. getLineAliases edits its
 * list in place, so its result depends on earlier calls.
 */
package station2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.cache2.CmsCache;
import app.config.DataUpdateManager;

import utilV2.AppLogger;

public class StationLineFilter {

    /**
     * These three pairs are swapped in isLineTerminalStation: TCL codes 39, 40 and 42 become AEL
     * codes 44, 45 and 46 when the line is AEL, and the reverse when the line is TCL.
     */
    private static final Integer firstAelInterchangeCode = 44;
    private static final Integer firstTclInterchangeCode = 39;
    private static final Integer secondAelInterchangeCode = 45;
    private static final Integer secondTclInterchangeCode = 40;
    private static final Integer thirdAelInterchangeCode = 46;
    private static final Integer thirdTclInterchangeCode = 42;
    private MutableLiveData lineVisibilityData = new MutableLiveData();
    private MutableLiveData lineEnabledData = new MutableLiveData();

    /**
     * Each per-line flag gets a value in the constructor before anything reads it, so the unboxing
     * getters below never see null. They are written only through the set...Enabled methods, which
     * also update the matching alias.
     */
    private MutableLiveData ealEnabledData = new MutableLiveData();
    private MutableLiveData islEnabledData = new MutableLiveData();
    private MutableLiveData ktlEnabledData = new MutableLiveData();
    private MutableLiveData silEnabledData = new MutableLiveData();
    private MutableLiveData twlEnabledData = new MutableLiveData();
    private MutableLiveData drlEnabledData = new MutableLiveData();
    /**
     * Public LiveData that screens observe; setLineStation, setStationName and setStationId fill
     * them.
     */
    public MutableLiveData lineStationData = new MutableLiveData();
    public MutableLiveData stationNameData = new MutableLiveData();
    public MutableLiveData stationIdData = new MutableLiveData();

    /**
     * Working list returned by getLineAliases and edited in place there, so removals carry over to
     * later calls.
     */
    private ArrayList lineAliases;
    /**
     * These are compared against Line.alias. The setters replace EAL, TWL, SIL, KTL, ISL and DRL
     * with a disabled marker, so a disabled line never matches. TCL, TKL, WRL, TML and AEL keep
     * their fixed value.
     */
    private String tclAlias,
            tklAlias,
            wrlAlias,
            tmlAlias,
            aelAlias,
            ealAlias,
            twlAlias,
            silAlias,
            ktlAlias,
            islAlias,
            drlAlias;

    /**
     * Order in these lists matters: isTerminalStation and isLineTerminalStation read the first and
     * last entries as end points. Reordering or appending entries changes which codes count as
     * terminals.
     */
    private ArrayList group1Codes, group2Codes, standardCodes, extendedCodes, aelCodes, tmlCodes, ealCodes, ealDefaultCodes, twlCodes, ktlCodes, islCodes, silCodes, drlCodes;

    private static StationLineFilter instance;

    /**
     * Builds the single instance on the first call and returns the same one afterwards, so every
     * caller shares one set of flags. The first call runs the constructor, which calls
     * LiveData.setValue, so that call must happen on the main thread.
     */
    public static StationLineFilter getInstance() {
        if (instance == null) {
            instance = new StationLineFilter();
        }

        return instance;
    }

    private StationLineFilter() {
        // Starting order of the list that getLineAliases trims; TCL, TKL, WRL and AEL are never
        // removed from it.
        String[] lineAliasList = {
                "TCL", "TKL", "WRL", "TML", "AEL", "EAL", "TWL", "SIL", "KTL", "ISL"
        };
        lineAliases = new ArrayList(Arrays.asList(lineAliasList));

        // Enabled spellings; the set...Enabled(false) calls below overwrite the six switchable
        // ones straight away.
        tclAlias = "TCL";
        tklAlias = "TKL";
        wrlAlias = "WRL";
        tmlAlias = "TML";
        aelAlias = "AEL";
        ealAlias = "EAL";
        twlAlias = "TWL";
        silAlias = "SIL";
        ktlAlias = "KTL";
        islAlias = "ISL";
        drlAlias = "DRL";

        // The first (43) and last (39) entries are TCL's end points in isLineTerminalStation.
        Integer[] group1List = {43, 54, 42, 21, 53, 41, 40, 39};
        group1Codes = new ArrayList(Arrays.asList(group1List));

        Integer[] group2List = {50, 57};
        group2Codes = new ArrayList(Arrays.asList(group2List));

        Integer[] standardList = {120, 119, 118, 117, 116, 115, 114, 20, 53, 111, 80, 64};
        standardCodes = new ArrayList(Arrays.asList(standardList));

        Integer[] extendedList = {120, 119, 118, 117, 116, 115, 114, 20, 53, 111, 80, 64,
                84, 93, 92, 91, 11, 90, 67, 96, 97, 98, 99, 100, 101, 102, 103
        };
        extendedCodes = new ArrayList(Arrays.asList(extendedList));

        Integer[] aelList = {
                56,
                47, 46, 45, 44
        };
        aelCodes = new ArrayList(Arrays.asList(aelList));

        // The first (31) and last (52) entries are the end points checked for TKL in
        // isLineTerminalStation, and both count as terminals for any line in isTerminalStation.
        Integer[] tmlList = {31, 32, 48, 49, 50, 51, 52};
        tmlCodes = new ArrayList(Arrays.asList(tmlList));

        Integer[] ealList = {
                64, 65, 8, 67,
                68, 69, 71, 70, 72, 73, 74, 75, 76, 78
        };
        ealCodes = new ArrayList(Arrays.asList(ealList));

        // Same as ealList plus 94 and 2. useEalDefaultCodes swaps this list in, which moves EAL's
        // last entry from 78 to 2.
        Integer[] ealDefaultList = {64, 65, 8, 67, 68, 69, 71, 70, 72, 73, 74, 75, 76, 78, 94, 2};
        ealDefaultCodes = new ArrayList(Arrays.asList(ealDefaultList));

        Integer[] twlList = {1, 2, 3, 4, 5, 6, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25};
        twlCodes = new ArrayList(Arrays.asList(twlList));

        Integer[] ktlList = {85, 84, 5, 6, 16, 7, 8, 9, 10, 11, 12, 13, 14, 15, 38, 48, 49};
        ktlCodes = new ArrayList(Arrays.asList(ktlList));

        Integer[] islList = {83, 82, 81, 26, 1, 2, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37};
        islCodes = new ArrayList(Arrays.asList(islList));

        Integer[] silList = {2, 86, 87, 88, 89};
        silCodes = new ArrayList(Arrays.asList(silList));

        // The first entry, 54, counts as a DRL end point only while DRL is on. The last, 55, is
        // checked for every line in isLineTerminalStation.
        Integer[] drlList = {54, 55};
        drlCodes = new ArrayList(Arrays.asList(drlList));

        // Gives every flag a value before any getter unboxes it.
        setEalEnabled(false);
        setIslEnabled(false);
        setKtlEnabled(false);
        setSilEnabled(false);
        setTwlEnabled(false);
        setDrlEnabled(false);

        // With no cached response the flags stay false and the alias fields keep their disabled
        // markers.
        getNextTrainStatus();
    }

    /**
     * Reads the six line flags from the cached next-train static messages for the current language
     * and passes them through the setters, so each LiveData and its alias field change together.
     * StationViewModel.refreshOblaLio does the same from the same cache.
     */
    public void getNextTrainStatus() {
        CmsResponse cmsResponse;

        if (MtrUtils.isEnglish()) {
            cmsResponse = CmsCache.getInstance().getNextTrainHrStaticMessages(true);
        } else {
            cmsResponse = CmsCache.getInstance().getNextTrainHrStaticMessages(false);
        }

        // If there is no cached response, every flag and alias keeps its current value instead of
        // being reset.
        if (cmsResponse != null) {
            setEalEnabled(cmsResponse.getStaticMsg().isEnableEALInNextTrain());
            setTwlEnabled(cmsResponse.getStaticMsg().isEnableTWLInNextTrain());
            setKtlEnabled(cmsResponse.getStaticMsg().isEnableKTLInNextTrain());
            setSilEnabled(cmsResponse.getStaticMsg().isEnableSILInNextTrain());
            setIslEnabled(cmsResponse.getStaticMsg().isEnableISLInNextTrain());
            setDrlEnabled(cmsResponse.getStaticMsg().isEnableDRLInNextTrain());


            // Logs the DRL flag through the error logger under the "systemMap" tag.
            AppLogger.logErrorMessage("systemMap", "是否開啟drlLine = " + cmsResponse.getStaticMsg().isEnableDRLInNextTrain());
        }
    }

    /**
     * Unboxes the stored value, which the constructor always sets. The result reflects the latest
     * setDrlEnabled call, and the other five getters work the same way.
     */
    public boolean isDrlEnabled() {
        return (boolean) drlEnabledData.getValue();
    }

    public boolean isEalEnabled() {
        return (boolean) ealEnabledData.getValue();
    }

    public boolean isIslEnabled() {
        return (boolean) islEnabledData.getValue();
    }

    public boolean isKtlEnabled() {
        return (boolean) ktlEnabledData.getValue();
    }

    public boolean isSilEnabled() {
        return (boolean) silEnabledData.getValue();
    }

    public boolean isTwlEnabled() {
        return (boolean) twlEnabledData.getValue();
    }

    /**
     * Maps each line alias at the station to its pill label. TCL, TKL and AEL are matched on every
     * platform. On platform "2", TML and the enabled ones of EAL, TWL, KTL, ISL and SIL are added;
     * on other platforms WRL is added instead. DRL is added while enabled. Disabled lines drop out
     * because their alias field holds a marker rather than the real alias.
     */
    public HashMap getLinePillNames(HRStation hrStation) {
        // HashMap keeps no insertion order, so the order of the loops below does not set any
        // display order.
        HashMap map = new HashMap();

        for(Line line: hrStation.getLineObjects()) {
            if (line.alias.equals(tclAlias)) {
                map.put(line.alias,line.getNameForPill());
            }
        }

        for(Line line: hrStation.getLineObjects()) {
            if (line.alias.equals(tklAlias)) {
                map.put(line.alias,line.getNameForPill());
            }
        }

        // Example: with platform code "1", a station served by WRL and EAL yields only the WRL
        // entry, even when EAL is enabled.
        String platformCode = DataUpdateManager.getInstance().getPlatformCode();
        if (platformCode.equals("2")) {
            for (Line line : hrStation.getLineObjects()) {
                if (line.alias.equals(tmlAlias)) {
                    map.put(line.alias, line.getNameForPill());
                }
            }

            for(Line line: hrStation.getLineObjects()) {
                if (line.alias.equals(ealAlias) || line.alias.equals(twlAlias) || line.alias.equals(ktlAlias) || line.alias.equals(islAlias) || line.alias.equals(silAlias)) {
                    map.put(line.alias, line.getNameForPill());
                }
            }
        }
        else {
            for(Line line: hrStation.getLineObjects()) {
                if (line.alias.equals(wrlAlias)) {
                    map.put(line.alias,line.getNameForPill());
                }
            }
        }

        for(Line line: hrStation.getLineObjects()) {
            if (line.alias.equals(aelAlias)) {
                map.put(line.alias,line.getNameForPill());
            }
        }


        for(Line line: hrStation.getLineObjects()) {
            if (line.alias.equals(drlAlias)) {
                map.put(line.alias,line.getNameForPill());
            }
        }

        return map;
    }

    /**
     * Lists the station's lines, minus those filtered out below. It returns aliases when isAlias
     * is true, and otherwise the English or Traditional Chinese full name for the current
     * language. Passing null for isAlias throws when it is unboxed.
     */
    public ArrayList getEnabledLineNames(HRStation hrStation, Boolean isAlias) {
        ArrayList list = new ArrayList();

        for(Line line: hrStation.getLineObjects()) {
            // TCL is skipped unless the platform code is "2". EAL, SIL, KTL, TWL, ISL and DRL are
            // skipped while their flags are off, checked here by literal alias plus flag. Example:
            // on platform "1", a station with TCL and AEL and isAlias true gives ["AEL"].
            if (
                    (line.alias.equals(tclAlias) && !DataUpdateManager.getInstance().getPlatformCode().equals("2"))
                            || (line.alias.equals("EAL") && !isEalEnabled())
                            || (line.alias.equals("SIL") && !isSilEnabled())
                            || (line.alias.equals("KTL") && !isKtlEnabled())
                            || (line.alias.equals("TWL") && !isTwlEnabled())
                            || (line.alias.equals("ISL") && !isIslEnabled())
                            ||(line.alias.equals("DRL") && !isDrlEnabled())
            ) {
                continue;
            }

            if (isAlias) {
                list.add(line.alias);
            } else {
                list.add(MtrUtils.isEnglish() ? line.nameEN : line.nameTC);
            }
        }

        return list;
    }

    /**
     * Uses the same filter as getEnabledLineNames. Only the non-alias case differs: it gives the
     * alias itself in English and nameTC otherwise.
     */
    public ArrayList getEnabledLineShortNames(HRStation hrStation, Boolean isAlias) {
        ArrayList list = new ArrayList();

        for(Line line: hrStation.getLineObjects()) {
            if (
                    (line.alias.equals(tclAlias) && !DataUpdateManager.getInstance().getPlatformCode().equals("2"))
                            || (line.alias.equals("EAL") && !isEalEnabled())
                            || (line.alias.equals("SIL") && !isSilEnabled())
                            || (line.alias.equals("KTL") && !isKtlEnabled())
                            || (line.alias.equals("TWL") && !isTwlEnabled())
                            || (line.alias.equals("ISL") && !isIslEnabled())
                            ||(line.alias.equals("DRL") && !isDrlEnabled())
            ) {
                continue;
            }

            if (isAlias) {
                list.add(line.alias);
            } else {
                list.add(MtrUtils.isEnglish() ? line.alias : line.nameTC);
            }
        }

        return list;
    }

    /**
     * Removals persist across calls because the field itself is edited. Lines re-enabled by a flag
     * are appended on platform "2" only, so their position moves to the end. DRL is absent at first
     * and appears only once enabled.
     */
    public ArrayList getLineAliases() {
        // The platform is read once. On any platform other than "2", the six platform-2 lines are
        // stripped. TML, once stripped, is never added back by this method.
        boolean isPlatformTwo = DataUpdateManager.getInstance().getPlatformCode().equals("2");
        if (!isPlatformTwo) {
            lineAliases.remove("TML");
            lineAliases.remove("EAL");
            lineAliases.remove("TWL");
            lineAliases.remove("KTL");
            lineAliases.remove("ISL");
            lineAliases.remove("SIL");
        }

        // Example: on platform "2", a call with EAL off removes it; a later call with EAL on
        // appends it after ISL, giving TCL, TKL, WRL, TML, AEL, TWL, SIL, KTL, ISL, EAL.
        if (!(boolean) ealEnabledData.getValue()) {
            if (lineAliases.contains("EAL")) lineAliases.remove("EAL");
        } else {
            if (isPlatformTwo && !lineAliases.contains("EAL")) lineAliases.add("EAL");

        }
        if (!(boolean) twlEnabledData.getValue()) {
            if (lineAliases.contains("TWL")) lineAliases.remove("TWL");
        } else {
            if (isPlatformTwo && !lineAliases.contains("TWL")) lineAliases.add("TWL");
        }

        if (!(boolean) ktlEnabledData.getValue()) {
            if (lineAliases.contains("KTL")) lineAliases.remove("KTL");

        } else {
            if (isPlatformTwo && !lineAliases.contains("KTL")) lineAliases.add("KTL");
        }
        if (!(boolean) silEnabledData.getValue()) {
            if (lineAliases.contains("SIL")) lineAliases.remove("SIL");

        } else {
            if (isPlatformTwo && !lineAliases.contains("SIL")) lineAliases.add("SIL");
        }
        if (!(boolean) islEnabledData.getValue()) {
            if (lineAliases.contains("ISL")) lineAliases.remove("ISL");

        } else {
            if (isPlatformTwo && !lineAliases.contains("ISL")) lineAliases.add("ISL");
        }
        // Unlike the other switchable lines, DRL is appended on any platform while it is enabled.
        if (!(boolean) drlEnabledData.getValue()) {
            if (lineAliases.contains("DRL")) lineAliases.remove("DRL");

        } else {
            if (!lineAliases.contains("DRL")) lineAliases.add("DRL");
        }

        return lineAliases;
    }

    /**
     * TCL, TKL and AEL are always supported, and DRL only while enabled. On platform "2", TML and
     * the enabled ones among EAL, TWL, ISL, SIL and KTL are also supported; on other platforms
     * only WRL is. A disabled line fails the test because its alias field holds the marker. A null
     * lineAlias throws.
     */
    public boolean isSupportedLine(String lineAlias) {
        if (
                (lineAlias.equals(tclAlias) )
                        || (lineAlias.equals(tklAlias) )
                        || lineAlias.equals(aelAlias) || lineAlias.equals(drlAlias)
        ) {
            return true;
        } else if (DataUpdateManager.getInstance().getPlatformCode().equals("2")) {
            return lineAlias.equals(tmlAlias) || lineAlias.equals(ealAlias) || lineAlias.equals(twlAlias) || lineAlias.equals(islAlias) || lineAlias.equals(silAlias) || lineAlias.equals(ktlAlias);
        } else {
            return lineAlias.equals(wrlAlias);
        }
    }

    /**
     * Checks a station code, given as a decimal string, against the code lists and returns true at
     * the first match. String.valueOf gives no leading zeros or spaces, so "054" or " 54" never
     * match, and null matches nothing. Group 1, group 2, AEL and TML codes always count. The
     * standard or extended list is chosen by platform, and the six switchable lists count only
     * while their flags are on.
     */
    public boolean isSupportedStationCode(String code) {
        int t;

        for (Object i : group1Codes) {
            t = (int) i;
            if (String.valueOf(t).equals(code)) return true;
        }

        for (Object i : group2Codes) {
            t = (int) i;
            if (String.valueOf(t).equals(code)) return true;
        }

        // Example: "103" appears only in extendedCodes, so it is supported on platform "2" and on
        // no other platform.
        if (DataUpdateManager.getInstance().getPlatformCode().equals("2")) {
            for (Object i : extendedCodes) {
                t = (int) i;
                if (String.valueOf(t).equals(code)) return true;
            }
        } else {
            for (Object i : standardCodes) {
                t = (int) i;
                if (String.valueOf(t).equals(code)) return true;
            }
        }

        // Boolean.TRUE.equals treats a null flag as off instead of throwing. Example: "55" appears
        // only in drlCodes, so it is supported only while DRL is enabled.
        if (Boolean.TRUE.equals(ealEnabledData.getValue()))
            for (Object i : ealCodes) {
                t = (int) i;
                if (String.valueOf(t).equals(code)) return true;
            }

        if (Boolean.TRUE.equals(twlEnabledData.getValue()))
            for (Object i : twlCodes) {
                t = (int) i;
                if (String.valueOf(t).equals(code)) return true;
            }
        if (Boolean.TRUE.equals(drlEnabledData.getValue()))
            for (Object i : drlCodes) {
                t = (int) i;
                if (String.valueOf(t).equals(code)) return true;
            }
        if (Boolean.TRUE.equals(ktlEnabledData.getValue()))
            for (Object i : ktlCodes) {
                t = (int) i;
                if (String.valueOf(t).equals(code)) return true;
            }
        if (Boolean.TRUE.equals(islEnabledData.getValue()))
            for (Object i : islCodes) {
                t = (int) i;
                if (String.valueOf(t).equals(code)) return true;
            }
        if (Boolean.TRUE.equals(silEnabledData.getValue()))
            for (Object i : silCodes) {
                t = (int) i;
                if (String.valueOf(t).equals(code)) return true;
            }

        for (Object i : aelCodes) {
            t = (int) i;
            if (String.valueOf(t).equals(code)) return true;
        }

        for (Object i : tmlCodes) {
            t = (int) i;
            if (String.valueOf(t).equals(code)) return true;
        }

        return false;
    }

    /**
     * A code is terminal when it is the first or last entry of certain lists, whatever the line
     * flags. Always: group 1 (43, 39), TML (31, 52), group 2's last (57) and AEL (56, 44). On
     * platform "2", extended (120, 103) and EAL's ends (64, and 78, or 2 after
     * useEalDefaultCodes). On other platforms, standard (120, 64). Example: 64 is terminal on
     * every platform, through different lists.
     */
    public boolean isTerminalStation(int code) {
        int endPointA = (int) group1Codes.get(0),
                endPointB = (int) group1Codes.get(group1Codes.size() - 1),
                endPointC = (int) tmlCodes.get(0),
                endPointD = (int) tmlCodes.get(tmlCodes.size() - 1),
                endPointE = (int) group2Codes.get(group2Codes.size() - 1),
                endPointF = (int) aelCodes.get(0),
                endPointG = (int) aelCodes.get(aelCodes.size() - 1),
                endPointH;

        if (code == endPointA || code == endPointB
                || code == endPointC || code == endPointD
                || code == endPointE
                || code == endPointF || code == endPointG) {
            return true;
        } else if (DataUpdateManager.getInstance().getPlatformCode().equals("2")) {
            endPointH = (int) extendedCodes.get(0);
            if (code == endPointH
                    || code == (int) extendedCodes.get(extendedCodes.size() - 1)
                    || code == (int) ealCodes.get(0)
                    || code == (int) ealCodes.get(ealCodes.size() - 1)
            ) {
                return true;
            }
        } else {
            endPointH = (int) standardCodes.get(0);
            if (code == endPointH
                    || code == (int) standardCodes.get(standardCodes.size() - 1)
            ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Decides whether a code is an end point of the given line. For EAL, ERL and DRL, the fixed
     * codes below return true at once. Otherwise the code is moved into the line's own interchange
     * numbering and compared with the ends of that line's list. Some checks apply to every line:
     * group 2's last code (57), DRL's last code (55) and the ends of the platform's standard or
     * extended list.
     */
    public boolean isLineTerminalStation(String lineAlias, int code) {
        int endPointABEFG, endPointC1, endPointC2, endPointD;

        String enableNSLStr = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);

        // The station code treated as a terminal here depends on the NSL config
        int NSLStationCode = 64;

        // NSL counts as on only when the config string is exactly "1"; code 2 then replaces 64.
        if (!TextUtils.isEmpty(enableNSLStr) && "1".equals(enableNSLStr)) {
            NSLStationCode = 2;
        }

        // These literal codes do not depend on the EAL or DRL flags. Example: ("EAL", 2) returns
        // true with NSL on and false with it off.
        if (("EAL".equals(lineAlias) || "ERL".equals(lineAlias) || "DRL".equals(lineAlias)) && (code == 78 || code == 76 || code == 55 || code == NSLStationCode)) {
            return true;
        } else {
            // Interchange stations have different codes on AEL and TCL; use the code of the given line
            if (aelAlias.equals(lineAlias)) {
                // Example: for AEL, code 39 becomes 44, which is aelCodes' last entry, so the
                // result is true.
                if (code == secondTclInterchangeCode) {
                    code = secondAelInterchangeCode;
                } else if (code == firstTclInterchangeCode) {
                    code = firstAelInterchangeCode;
                } else if (code == thirdTclInterchangeCode) {
                    code = thirdAelInterchangeCode;
                }
            }

            // aelAlias and tclAlias never change and differ, so at most one of these two mapping
            // blocks runs. Example: for TCL, code 44 becomes 39, which is group 1's last entry.
            if (tclAlias.equals(lineAlias)) {
                if (code == secondAelInterchangeCode) {
                    code = secondTclInterchangeCode;
                } else if (code == firstAelInterchangeCode) {
                    code = firstTclInterchangeCode;
                } else if (code == thirdAelInterchangeCode) {
                    code = thirdTclInterchangeCode;
                }
            }

            if (tclAlias.equals(lineAlias)) {
                endPointABEFG = (int) group1Codes.get(0);
                if (code == endPointABEFG) return true;

                endPointABEFG = (int) group1Codes.get(group1Codes.size() - 1);
                if (code == endPointABEFG) return true;
            }

            if (tklAlias.equals(lineAlias)) {
                endPointABEFG = (int) tmlCodes.get(0);
                if (code == endPointABEFG) {
                    return true;
                }

                endPointABEFG = (int) tmlCodes.get(tmlCodes.size() - 1);
                if (code == endPointABEFG) {
                    return true;
                }
            }

            // This check runs for every line, not just one tied to group 2.
            endPointABEFG = (int) group2Codes.get(group2Codes.size() - 1);
            if (code == endPointABEFG) return true;

            if (aelAlias.equals(lineAlias)) {
                endPointABEFG = (int) aelCodes.get(0);
                if (code == endPointABEFG) {
                    return true;
                }

                endPointABEFG = (int) aelCodes.get(aelCodes.size() - 1);
                if (code == endPointABEFG) {
                    return true;
                }
            }

            // While a switchable line is off its alias field holds the marker, so the KTL, TWL,
            // ISL, SIL and DRL blocks run only for enabled lines.
            if (ktlAlias.equals(lineAlias)) {
                endPointABEFG = (int) ktlCodes.get(0);
                if (code == endPointABEFG) {
                    return true;
                }
                endPointABEFG = (int) ktlCodes.get(ktlCodes.size() - 1);
                if (code == endPointABEFG) {
                    return true;
                }
            }

            if (twlAlias.equals(lineAlias)) {
                endPointABEFG = (int) twlCodes.get(0);
                if (code == endPointABEFG) {
                    return true;
                }
                endPointABEFG = (int) twlCodes.get(twlCodes.size() - 1);
                if (code == endPointABEFG) {
                    return true;
                }
            }
            if (islAlias.equals(lineAlias)) {
                endPointABEFG = (int) islCodes.get(0);
                if (code == endPointABEFG) {
                    return true;
                }
                endPointABEFG = (int) islCodes.get(islCodes.size() - 1);
                if (code == endPointABEFG) {
                    return true;
                }
            }
            if (silAlias.equals(lineAlias)) {
                endPointABEFG = (int) silCodes.get(0);
                if (code == endPointABEFG) {
                    return true;
                }
                endPointABEFG = (int) silCodes.get(silCodes.size() - 1);
                if (code == endPointABEFG) return true;
            }

            if (drlAlias.equals(lineAlias)) {
                endPointABEFG = (int) drlCodes.get(0);
                if (code == endPointABEFG) {
                    return true;
                }
            }
            // This sits outside the DRL block, so 55 counts as terminal for any line.
            endPointABEFG = (int) drlCodes.get(drlCodes.size() - 1);
            if (code == endPointABEFG) return true;

            // Example: code 120 is terminal for any line, because it is the first entry of both
            // lists.
            if (DataUpdateManager.getInstance().getPlatformCode().equals("2")) {
                if (code == (int) extendedCodes.get(0)
                        || code == (int) extendedCodes.get(extendedCodes.size() - 1)) {
                    return true;
                }
            } else {
                if (code == (int) standardCodes.get(0)
                        || code == (int) standardCodes.get(standardCodes.size() - 1)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Only true has an effect: ealCodes then refers to the same list object as ealDefaultCodes,
     * and nothing in this class restores the original list. The swap adds 94 and 2 to the EAL
     * codes in isSupportedStationCode and changes EAL's last end point in isTerminalStation.
     */
    public void useEalDefaultCodes(boolean isEnable) {
        if (isEnable) {
            ealCodes = ealDefaultCodes;
        }
    }

    /**
     * Stores the flag, then sets drlAlias to the real alias or a marker. getLinePillNames,
     * isSupportedLine and isLineTerminalStation compare against that alias. setValue requires the
     * main thread.
     */
    public void setDrlEnabled(boolean isEnable) {
        drlEnabledData.setValue(isEnable);
        if (!isEnable) {
            drlAlias = "not_enable";
        } else {
            drlAlias = "DRL";
        }
    }

    /**
     * EAL uses its own marker; the other switchable lines share "not_enable".
     */
    public void setEalEnabled(boolean isEnable) {
        ealEnabledData.setValue(isEnable);
        if (!isEnable) {
            ealAlias = "eal_not_enable";
        } else {
            ealAlias = "EAL";
        }
    }

    public void setIslEnabled(boolean isEnable) {
        islEnabledData.setValue(isEnable);
        if (!isEnable) {
            islAlias = "not_enable";
        } else {
            islAlias = "ISL";
        }
    }

    public void setKtlEnabled(boolean isEnable) {
        ktlEnabledData.setValue(isEnable);
        if (!isEnable) {
            ktlAlias = "not_enable";
        } else {
            ktlAlias = "KTL";
        }
    }

    public void setSilEnabled(boolean isEnable) {
        silEnabledData.setValue(isEnable);
        if (!isEnable) {
            silAlias = "not_enable";
        } else {
            silAlias = "SIL";
        }
    }

    public void setTwlEnabled(boolean isEnable) {
        twlEnabledData.setValue(isEnable);
        if (!isEnable) {
            twlAlias = "not_enable";
        } else {
            twlAlias = "TWL";
        }
    }

    /**
     * Publishes a new map on each call, with the line id list under "line" and the station id
     * under "station", so observers read both from one value.
     */
    public void setLineStation(ArrayList lineIdList, String stationId) {
        Map map = new HashMap<>();
        map.put("line", lineIdList);
        map.put("station", stationId);
        lineStationData.setValue(map);
    }

    public void setStationName(String name) {
        stationNameData.setValue(name);
    }

    /** The station id a next-train page shows, published for observers of the station. */
    public void setStationId(String stationId) {
        stationIdData.setValue(stationId);
    }
}
