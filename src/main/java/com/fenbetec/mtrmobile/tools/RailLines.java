/*
 * Static lookup tables for rail lines and stations: line colors as RGB ints and as color resource
 * ids, line codes, English and Chinese line names, marked drawables, and the order of the line
 * list. Several answers depend on DataUpdateManager's platform code. "1" and "2" each choose a
 * different line order, and "2" also chooses the larger stationGroupJ array and the later Tuen Ma
 * Line name. Station names are found by scanning stationLines, whose rows stay null in this class
 * until something assigns them. The MileTix2 enum is the line key used by lineCode, lineName and
 * markedDrawableResId.
 */
package com.fenbetec.mtrmobile.tools;

import android.graphics.Color;

import com.fenbetec.mtrmobile.R;

import app.config.DataUpdateManager;

import java.util.List;

public abstract class RailLines {
    /**
     * Each row is null until assigned. stationName and stationNameAlt walk the rows in order, so
     * an unassigned row throws inside their try and they answer "", even when a later row holds
     * the code.
     */
    public static StationDAO[][] stationLines = new StationDAO[11][];
    static StationDAO[][] stationLinesAlt = new StationDAO[11][];
    public static StationDAO[][] stationLinesWide = new StationDAO[12][];
    static StationDAO[][] stationLinesWideAlt = new StationDAO[12][];

    static StationDAO[] stationGroupE = new StationDAO[17];
    static StationDAO[] stationGroupF = new StationDAO[5];
    static StationDAO[] stationGroupG = new StationDAO[17];
    static StationDAO[] stationGroupH = new StationDAO[16];
    static StationDAO[] stationGroupI = new StationDAO[8];
    /**
     * Sized once, when the class is initialized; a later change of platform code does not resize
     * it. getPlatformCode must not return null at that point, or the static initialization fails.
     */
    static StationDAO[] stationGroupJ = DataUpdateManager.getInstance().getPlatformCode().equals("2") ? new StationDAO[27] : new StationDAO[12];
    static StationDAO[] stationGroupK = new StationDAO[8];
    static StationDAO[] stationGroupL = new StationDAO[2];
    static StationDAO[] stationGroupM = new StationDAO[14];
    static StationDAO[] stationGroupN = new StationDAO[9];
    static StationDAO[] stationGroupO = new StationDAO[12];
    static StationDAO[] specialStations = new StationDAO[5];
    static StationDAO[] stationGroupQ = new StationDAO[1];
    static StationDAO[] stationGroupR = new StationDAO[1];

    private static List cachedLines = null;

    public static String lightRailName = "Light Rail";
    public static String lightRailNameZh = "輕鐵";
    /**
     * The positions are fixed by lineName: 0 through 11 follow its cases from AEL to HSR, and 12
     * and 13 are the two TML names picked by platform code. lineNamesZh must keep the same 14
     * positions.
     */
    public static String[] lineNamesEn = {"Airport Express", "Disneyland Resort Line", "East Rail Line", "Island Line", "Kwun Tong Line", "Ma On Shan Line", "South Island Line", "Tseung Kwan O Line", "Tsuen Wan Line", "Tung Chung Line", "West Rail Line","High Speed Rail","Tuen Ma Line Phase 1","Tuen Ma Line"};
    public static String[] lineNamesZh = {"機場快綫", "迪士尼綫", "東鐵綫", "港島綫", "觀塘綫", "馬鞍山綫", "南港島綫", "將軍澳綫", "荃灣綫", "東涌綫", "西鐵綫","高速鐵路","屯馬綫一期","屯馬綫"};

    /**
     * Returns 0 for null or an unknown id, while every known id gives an opaque color. "AIR" and
     * "EAL" are other names for AEL and ERL. MOL and TML share one color, and LR and HSR share
     * another.
     */
    public static int lineColor(String lineId) {
        if (lineId == null) return 0;
        if (lineId.equals("AEL") || lineId.equals("AIR")) return Color.rgb(0, 124, 133);
        if (lineId.equals("DRL")) return Color.rgb(213, 122, 176);
        if (lineId.equals("ERL") || lineId.equals("EAL")) return Color.rgb(55, 176, 231);
        if (lineId.equals("ISL")) return Color.rgb(0, 125, 195);
        if (lineId.equals("SIL")) return Color.rgb(167, 205, 69);
        if (lineId.equals("KTL")) return Color.rgb(0, 178, 89);
        if (lineId.equals("MOL")) return Color.rgb(168, 77, 16);
        if (lineId.equals("TKL")) return Color.rgb(147, 112, 177);
        if (lineId.equals("TWL")) return Color.rgb(238, 49, 36);
        if (lineId.equals("TCL")) return Color.rgb(242, 142, 16);
        if (lineId.equals("WRL")) return Color.rgb(173, 32, 142);
        if (lineId.equals("LR")) return Color.rgb(170, 170, 0);
        if (lineId.equals("HSR")) return Color.rgb(170, 170, 0);
        if (lineId.equals("TML")) return Color.rgb(168, 77, 16);

        return 0;
    }
    /**
     * Same as linesForOrder(true).
     */
    public static MileTix2[] defaultLines() {
        return linesForOrder(true);
    }

    /**
     * For example, with platform code "1" and normal order you get 12 lines including TML and WRL
     * but not MOL. With "2" you get 11 lines with neither WRL nor MOL. Any other code gives 12
     * lines with MOL and WRL but no TML. The other order starts from TML, or from WRL when TML is
     * absent. LR never appears.
     */
    public static MileTix2[] linesForOrder(boolean normal) {
        boolean line2 = DataUpdateManager.getInstance().getPlatformCode().equals("2");
        boolean line1 = DataUpdateManager.getInstance().getPlatformCode().equals("1");

        if (normal) {
            if (line2) {
                return new MileTix2[] {MileTix2.AEL, MileTix2.DRL, MileTix2.ERL, MileTix2.ISL, MileTix2.KTL, MileTix2.SIL, MileTix2.TKL, MileTix2.TWL, MileTix2.TML, MileTix2.TCL, MileTix2.HSR};
            }
            if (line1) {
                return new MileTix2[] {MileTix2.AEL, MileTix2.DRL, MileTix2.ERL, MileTix2.ISL, MileTix2.KTL, MileTix2.SIL, MileTix2.TKL, MileTix2.TWL, MileTix2.TML, MileTix2.TCL, MileTix2.WRL, MileTix2.HSR};
            }

            return new MileTix2[] {MileTix2.AEL, MileTix2.DRL, MileTix2.ERL, MileTix2.ISL, MileTix2.KTL, MileTix2.MOL, MileTix2.SIL, MileTix2.TKL, MileTix2.TWL, MileTix2.TCL, MileTix2.WRL, MileTix2.HSR};
        }
        else {
            if (line2) {
                return new MileTix2[] {MileTix2.TML, MileTix2.TCL, MileTix2.ERL, MileTix2.DRL, MileTix2.SIL, MileTix2.TWL, MileTix2.TKL, MileTix2.ISL, MileTix2.AEL, MileTix2.KTL, MileTix2.HSR};
            }
            if (line1) {
                return new MileTix2[] {MileTix2.TML, MileTix2.WRL, MileTix2.TCL, MileTix2.ERL, MileTix2.DRL, MileTix2.SIL, MileTix2.TWL, MileTix2.TKL, MileTix2.ISL, MileTix2.AEL, MileTix2.KTL, MileTix2.HSR};
            }

            return new MileTix2[] {MileTix2.WRL, MileTix2.TCL, MileTix2.ERL, MileTix2.DRL, MileTix2.SIL, MileTix2.MOL, MileTix2.TWL, MileTix2.TKL, MileTix2.ISL, MileTix2.AEL, MileTix2.KTL, MileTix2.HSR};
        }
    }


    /**
     * Unlike lineColor, there is no null check, so a null lineId throws here. An unknown id
     * returns 0. MOL, WRL and TML all map to R.color.line_tml.
     */
    public static int lineColorResId(String lineId) {
        int result = 0;
        if (lineId.equals("AEL") || lineId.equals("AIR")) result = R.color.line_ael;
        else if (lineId.equals("DRL")) result = R.color.line_drl;
        else if (lineId.equals("EAL") || lineId.equals("ERL")) result = R.color.line_eal;
        else if (lineId.equals("ISL")) result = R.color.line_isl;
        else if (lineId.equals("SIL")) result = R.color.line_sil;
        else if (lineId.equals("KTL")) result = R.color.line_ktl;
        else if (lineId.equals("MOL")) result = R.color.line_tml;
        else if (lineId.equals("TKL")) result = R.color.line_tkl;
        else if (lineId.equals("TWL")) result = R.color.line_twl;
        else if (lineId.equals("TCL")) result = R.color.line_tcl;
        else if (lineId.equals("WRL")) result = R.color.line_tml;
        else if (lineId.equals("HSR")) result = R.color.line_hsr;
        else if (lineId.equals("TML")) result = R.color.line_tml;
        else if (lineId.equals("LR")) result = R.color.line_lr;

        return result;
    }

    /**
     * ERL returns "EAL", which both color methods accept as well as "ERL". A null line falls
     * through every branch and returns "".
     */
    public static String lineCode(MileTix2 line) {
        String result = "";
        if (line == MileTix2.AEL) result = "AEL";
        else if (line == MileTix2.DRL) result = "DRL";
        else if (line == MileTix2.ERL) result = "EAL";
        else if (line == MileTix2.ISL) result = "ISL";
        else if (line == MileTix2.SIL) result = "SIL";
        else if (line == MileTix2.KTL) result = "KTL";
        else if (line == MileTix2.MOL) result = "MOL";
        else if (line == MileTix2.TKL) result = "TKL";
        else if (line == MileTix2.TWL) result = "TWL";
        else if (line == MileTix2.TCL) result = "TCL";
        else if (line == MileTix2.WRL) result = "WRL";
        else if (line == MileTix2.LR) result = "LR";
        else if (line == MileTix2.HSR) result = "HSR";
        else if (line == MileTix2.TML) result = "TML";

        return result;
    }

    /**
     * Every MileTix2 constant has a case, so -1 comes back only for a constant added later without
     * one. A null line throws when the switch runs.
     */
    public static int markedDrawableResId(MileTix2 line) {
        int result = -1;
        switch (line) {
            case AEL:
                result = R.drawable.mtr_push_setting_line_marked_ael;
                break;
            case DRL:
                result = R.drawable.mtr_push_setting_line_marked_drl;
                break;
            case ERL:
                result = R.drawable.mtr_push_setting_line_marked_erl;
                break;
            case ISL:
                result = R.drawable.mtr_push_setting_line_marked_isl;
                break;
            case KTL:
                result = R.drawable.mtr_push_setting_line_marked_ktl;
                break;
            case MOL:
                result = R.drawable.mtr_push_setting_line_marked_mol;
                break;
            case SIL:
                result = R.drawable.mtr_push_setting_line_marked_sil;
                break;
            case TKL:
                result = R.drawable.mtr_push_setting_line_marked_tkl;
                break;
            case TWL:
                result = R.drawable.mtr_push_setting_line_marked_twl;
                break;
            case TCL:
                result = R.drawable.mtr_push_setting_line_marked_tcl;
                break;
            case WRL:
                result = R.drawable.mtr_push_setting_line_marked_wrl;
                break;
            case LR:
                result = R.drawable.mtr_push_setting_line_marked_lr;
                break;
            case HSR:
                result = R.drawable.mtr_push_setting_line_marked_hsr;
                break;
            case TML:
                result = R.drawable.mtr_push_setting_line_marked_tml;
                break;
        }
        return result;
    }

    /**
     * The declaration order differs from the display order, so ordinal() does not match the index
     * into lineNamesEn. lineName maps each constant to its index explicitly.
     */
    public static enum MileTix2 {
        DRL,
        ERL,
        ISL,
        SIL,
        KTL,
        MOL,
        TKL,
        TWL,
        TML,
        TCL,
        WRL,
        LR,
        AEL,
        HSR
    }

    /**
     * english picks from lineNamesEn, otherwise from lineNamesZh. TML reads the platform code on
     * every call: "2" gives index 13 and anything else index 12. LR uses the separate
     * lightRailName fields, and a null line throws.
     */
    public static String lineName(boolean english, MileTix2 line) {
        String result = null;
        switch (line) {
            case AEL:
                result = english ? lineNamesEn[0] : lineNamesZh[0];
                break;
            case DRL:
                result = english ? lineNamesEn[1] : lineNamesZh[1];
                break;
            case ERL:
                result = english ? lineNamesEn[2] : lineNamesZh[2];
                break;
            case ISL:
                result = english ? lineNamesEn[3] : lineNamesZh[3];
                break;
            case KTL:
                result = english ? lineNamesEn[4] : lineNamesZh[4];
                break;
            case MOL:
                result = english ? lineNamesEn[5] : lineNamesZh[5];
                break;
            case SIL:
                result = english ? lineNamesEn[6] : lineNamesZh[6];
                break;
            case TKL:
                result = english ? lineNamesEn[7] : lineNamesZh[7];
                break;
            case TWL:
                result = english ? lineNamesEn[8] : lineNamesZh[8];
                break;
            case TCL:
                result = english ? lineNamesEn[9] : lineNamesZh[9];
                break;
            case WRL:
                result = english ? lineNamesEn[10] : lineNamesZh[10];
                break;
            case HSR:
                result = english ? lineNamesEn[11] : lineNamesZh[11];
                break;
            case TML:
                if (DataUpdateManager.getInstance().getPlatformCode().equals("2")) {
                    result = english ? lineNamesEn[13] : lineNamesZh[13];
                }
                else {
                    result = english ? lineNamesEn[12] : lineNamesZh[12];
                }
                break;
            case LR:
                result = english ? lightRailName :lightRailNameZh;
                break;
        }
        return result;
    }

    /**
     * Returns the name of the first station, in row order, whose getCode equals the parsed code. A
     * non-numeric code, a null row or a null entry throws inside the try and gives "". The row
     * tested with == as the same array as specialStations answers code 121 with
     * specialStations[0], whatever that entry's own code is, once the scan reaches it. Rows before
     * it are searched in full first.
     */
    public static String stationName(String code) {
        String result = "";
        try {
            int codeInt = Integer.parseInt(code);
            for (int i = 0; i < stationLines.length; i++) {
                for (int j = 0; j < stationLines[i].length; j++) {
                    if (codeInt == stationLines[i][j].getCode()) {
                        return stationLines[i][j].getName();
                    }
                    if ((stationLines[i] == specialStations) && (codeInt == 121)) {
                        return specialStations[0].getName();
                    }
                }
            }
        } catch (Exception ex) {
            // invalid code or incomplete station data: fall back to an empty name
        }
        return result;
    }

    /**
     * Mirrors stationName step for step but returns getAltName, so a change to the matching rules
     * has to be made in both methods.
     */
    public static String stationNameAlt(String code) {
        String result = "";
        try {
            int codeInt = Integer.parseInt(code);
            for (int i = 0; i < stationLines.length; i++) {
                for (int j = 0; j < stationLines[i].length; j++) {
                    if (codeInt == stationLines[i][j].getCode()) {
                        return stationLines[i][j].getAltName();
                    }
                    if ((stationLines[i] == specialStations) && (codeInt == 121)) {
                        return specialStations[0].getAltName();
                    }
                }
            }
        } catch (Exception ex) {
            // invalid code or incomplete station data: fall back to an empty name
        }
        return result;
    }
}
