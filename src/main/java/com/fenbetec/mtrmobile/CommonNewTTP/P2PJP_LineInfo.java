/*
 * Holds the station codes and line codes that journey-planner screens compare against, and maps
 * those codes to drawable and color resources. Station codes are decimal strings; stations served
 * by both the AEL and TCL lines have one code per line, and the two conversion methods swap a code
 * for its partner. Each lookup compares its argument with String.equals in an if-else chain, or in
 * a switch, and returns the first matching resource id, or 0 for anything else. The match is exact
 * and case-sensitive, and a null argument throws NullPointerException. Heavy-rail line codes such
 * as "ISL" and light-rail route numbers such as "614P" are handled by separate methods.
 */
package com.fenbetec.mtrmobile.CommonNewTTP;

import com.fenbetec.mtrmobile.R;

public class P2PJP_LineInfo {
    /**
     * Codes are compared as strings, so "01" would not match "1".
     */
    public static final String STATION_CENTRAL = "1";
    public static final String STATION_ADMIRALTY = "2";
    public static final String STATION_TSIM_SHA_TSUI = "3";
    public static final String STATION_YAU_MA_TEI = "5";
    public static final String STATION_MONG_KOK = "6";
    public static final String STATION_PRINCE_EDWARD = "16";
    public static final String STATION_TIU_KENG_LENG = "49";
    public static final String STATION_NORTH_POINT = "31";
    public static final String STATION_QUARRY_BAY = "32";
    public static final String STATION_YAU_TONG = "48";
    public static final String STATION_TSING_YI_TCL = "42";
    public static final String STATION_TSING_YI_AEL = "46";
    public static final String STATION_RACECOURSE = "70";
    public static final String STATION_AIRPORT = "47";
    public static final String STATION_ASIA_WORLD_EXPO = "56";
    public static final String STATION_EAST_TSIM_SHA_TSUI = "80";
    /**
     * Hong Kong, Kowloon and Tsing Yi each have an AEL code and a TCL code; AELtoTCL and TCLtoAEL
     * convert between the two.
     */
    public static final String STATION_HONG_KONG_AEL = "44";
    public static final String STATION_HONG_KONG_TCL = "39";
    public static final String STATION_KOWLOON_AEL = "45";
    public static final String STATION_KOWLOON_TCL = "40";
    public static final String STATION_OCEAN_PARK = "86";
    public static final String STATION_WONG_CHUK_HANG = "87";
    public static final String STATION_LEI_TUNG = "88";
    public static final String STATION_SOUTH_HORIZONS = "89";
    public static final String STATION_AUSTIN = "111";
    public static final String STATION_HONG_KONG_WEST_KOWLOON = "888";

    /**
     * True for Central's code and for both Hong Kong codes, "44" for AEL and "39" for TCL; any
     * other code, including Admiralty's "2", gives false.
     */
    public static boolean isCentralOrHongKong(String station){
        return station.equals(STATION_CENTRAL) || station.equals(STATION_HONG_KONG_AEL) || station.equals(STATION_HONG_KONG_TCL);
    }

    /**
     * True for the Ocean Park, Wong Chuk Hang, Lei Tung and South Horizons codes; Admiralty's "2"
     * gives false, as does every other code.
     */
    public static boolean isSILNotAdmiralty(String station){
        return station.equals(STATION_OCEAN_PARK) || station.equals(STATION_WONG_CHUK_HANG) || station.equals(STATION_LEI_TUNG) || station.equals(STATION_SOUTH_HORIZONS);
    }

    /**
     * True only for Airport and AsiaWorld-Expo, the two AEL codes that AELtoTCL returns unchanged
     * because they have no TCL partner.
     */
    public static boolean isAELNonTCL(String station){
        return station.equals(STATION_AIRPORT) || station.equals(STATION_ASIA_WORLD_EXPO);
    }

    /**
     * Returns the TCL code for the three shared AEL codes and any other input unchanged; for
     * example "45" gives "40", "46" gives "42" and "47" gives "47". A switch on a null String
     * throws NullPointerException.
     */
    public static String AELtoTCL(String aelStation) {
        switch (aelStation) {
            case STATION_KOWLOON_AEL:
                return STATION_KOWLOON_TCL;
            case STATION_HONG_KONG_AEL:
                return STATION_HONG_KONG_TCL;
            case STATION_TSING_YI_AEL:
                return STATION_TSING_YI_TCL;
            // Codes outside the three pairs pass through, so a TCL code given here comes back as
            // the same TCL code.
            default:
                return  aelStation;
        }
    }


    /**
     * Reverses AELtoTCL for the same three pairs: "39" gives "44", "40" gives "45" and "42" gives
     * "46". Converting an AEL code, or a code in neither set, there and back returns the input,
     * but a TCL code such as "40" comes back as "45".
     */
    public static String TCLtoAEL(String tclStation) {
        switch (tclStation) {
            case STATION_KOWLOON_TCL:
                return STATION_KOWLOON_AEL;
            case STATION_HONG_KONG_TCL:
                return STATION_HONG_KONG_AEL;
            case STATION_TSING_YI_TCL:
                return STATION_TSING_YI_AEL;
            // Any code outside the three pairs, AEL or not, is returned unchanged.
            default:
                return  tclStation;
        }
    }



    /**
     * Maps heavy-rail line codes, plus "LR", to marked line icons; "EAL" selects the drawable
     * named with erl, while "ERL" itself is not recognised and returns 0.
     */
    public static int getCyraNiaLineIcon(String lineName){
        if (lineName.equals("ISL"))
            return R.drawable.mtr_push_setting_line_marked_isl;
        else if (lineName.equals("TKL"))
            return R.drawable.mtr_push_setting_line_marked_tkl;
        else if (lineName.equals("KTL"))
            return R.drawable.mtr_push_setting_line_marked_ktl;
        else if (lineName.equals("WRL"))
            return R.drawable.mtr_push_setting_line_marked_wrl;
        else if (lineName.equals("TWL"))
            return R.drawable.mtr_push_setting_line_marked_twl;
        else if (lineName.equals("AEL"))
            return R.drawable.mtr_push_setting_line_marked_ael;
        else if (lineName.equals("TCL"))
            return R.drawable.mtr_push_setting_line_marked_tcl;
        else if (lineName.equals("TML"))
            return R.drawable.mtr_push_setting_line_marked_tml;
        else if (lineName.equals("EAL"))
            return R.drawable.mtr_push_setting_line_marked_erl;
        else if (lineName.equals("SIL"))
            return R.drawable.mtr_push_setting_line_marked_sil;
        else if (lineName.equals("HSR"))
            return R.drawable.mtr_push_setting_line_marked_hsr;
        else if (lineName.equals("LR"))
            return R.drawable.mtr_push_setting_line_marked_lr;
        else if (lineName.equals("MOL"))
            return R.drawable.mtr_push_setting_line_marked_mol;
        else if (lineName.equals("DRL"))
            return R.drawable.mtr_push_setting_line_marked_drl;
        else
            return 0;

    }

    /**
     * Takes the same codes as getCyraNiaLineIcon except "LR", which returns 0 here.
     */
    public static int getCyraNiaImage(String lineName){
        // As in the icon lookup, "EAL" is the accepted code and maps to the erl-named drawable,
        // and "ERL" returns 0.
        if (lineName.equals("ISL"))
            return R.drawable.txtsearch_line_marked_isl;
        else if (lineName.equals("TKL"))
            return R.drawable.txtsearch_line_marked_tkl;
        else if (lineName.equals("KTL"))
            return R.drawable.txtsearch_line_marked_ktl;
        else if (lineName.equals("WRL"))
            return R.drawable.txtsearch_line_marked_wrl;
        else if (lineName.equals("TWL"))
            return R.drawable.txtsearch_line_marked_twl;
        else if (lineName.equals("AEL"))
            return R.drawable.txtsearch_line_marked_ael;
        else if (lineName.equals("TCL"))
            return R.drawable.txtsearch_line_marked_tcl;
        else if (lineName.equals("TML"))
            return R.drawable.txtsearch_line_marked_tml;
        else if (lineName.equals("EAL"))
            return R.drawable.txtsearch_line_marked_erl;
        else if (lineName.equals("SIL"))
            return R.drawable.txtsearch_line_marked_sil;
        else if (lineName.equals("HSR"))
            return R.drawable.txtsearch_line_marked_hsr;
        else if (lineName.equals("MOL"))
            return R.drawable.txtsearch_line_marked_mol;
        else if (lineName.equals("DRL"))
            return R.drawable.txtsearch_line_marked_drl;
        else
            return 0;

    }

    /**
     * Accepts the same heavy-rail codes as getCyraNiaImage and gives platform-number images; "LR"
     * and every light-rail route number return 0.
     */
    public static int getRoutePlatformImg(String lineName){
        if (lineName.equals("ISL"))
            return R.drawable.trail_platform_no_island;
        else if (lineName.equals("TKL"))
            return R.drawable.trail_platform_no_tseung_kwan_o;
        else if (lineName.equals("KTL"))
            return R.drawable.trail_platform_no_kwun_tong;
        else if (lineName.equals("WRL"))
            return R.drawable.trail_platform_no_west_rail;
        else if (lineName.equals("TWL"))
            return R.drawable.trail_platform_no_tsuen_wan;
        else if (lineName.equals("AEL"))
            return R.drawable.trail_platform_no_ae;
        else if (lineName.equals("TCL"))
            return R.drawable.trail_platform_no_tung_chung;
        else if (lineName.equals("TML"))
            return R.drawable.trail_platform_no_tuen_ma;
        else if (lineName.equals("EAL"))
            return R.drawable.trail_platform_no_east_trail;
        else if (lineName.equals("SIL"))
            return R.drawable.trail_platform_no_south_island;
        else if (lineName.equals("HSR"))
            return R.drawable.trail_platform_no_hsr;
        else if (lineName.equals("MOL"))
            return R.drawable.trail_platform_no_ma_on_shan;
        else if (lineName.equals("DRL"))
            return R.drawable.trail_platform_no_disney;
        else
            return 0;
    }

    /**
     * Maps light-rail route numbers to images; the "P" suffix must be upper case, so "614p"
     * returns 0, and "614" and "614P" give different images.
     */
    public static int getObmeRoImage(String lineName){
        if (lineName.equals("507")) // 507
            return R.drawable.lr_507;
        else if (lineName.equals("610")) // 610
            return R.drawable.lr_610;
        else if (lineName.equals("614")) // 614
            return R.drawable.lr_614;
        else if (lineName.equals("614P")) // 614P
            return R.drawable.lr_614p;
        else if (lineName.equals("615")) // 615
            return R.drawable.lr_615;
        else if (lineName.equals("615P")) // 615P
            return R.drawable.lr_615p;
        else if (lineName.equals("705")) // 705
            return R.drawable.lr_705;
        else if (lineName.equals("706")) // 706
            return R.drawable.lr_706;
        else if (lineName.equals("751")) // 751
            return R.drawable.lr_751;
        else if (lineName.equals("761P")) // 761P
            return R.drawable.lr_761p;
        else if (lineName.equals("505"))
            return R.drawable.lr_505;
        else
            return 0;
    }


    /**
     * Covers the same eleven routes as getObmeRoImage. Any other value returns 0.
     */
    public static int getLRLineMarker(String lineName){
        // The result is a map line marker drawable id; 0 is never a valid resource id, so callers
        // need to check for it before loading.
        if (lineName.equals("507")) // 507
            return R.drawable.lr_line_marker_507;
        else if (lineName.equals("610")) // 610
            return R.drawable.lr_line_marker_610;
        else if (lineName.equals("614")) // 614
            return R.drawable.lr_line_marker_614;
        else if (lineName.equals("614P")) // 614P
            return R.drawable.lr_line_marker_614p;
        else if (lineName.equals("615")) // 615
            return R.drawable.lr_line_marker_615;
        else if (lineName.equals("615P")) // 615P
            return R.drawable.lr_line_marker_615p;
        else if (lineName.equals("705")) // 705
            return R.drawable.lr_line_marker_705;
        else if (lineName.equals("706")) // 706
            return R.drawable.lr_line_marker_706;
        else if (lineName.equals("751")) // 751
            return R.drawable.lr_line_marker_751;
        else if (lineName.equals("761P")) // 761P
            return R.drawable.lr_line_marker_761p;
        else if (lineName.equals("505"))
            return R.drawable.lr_line_marker_505;
        else
            return 0;
    }

    /**
     * Covers the same eleven routes as getObmeRoImage. Any other value returns 0.
     */
    public static int getLRInfoLineMarker(String lineName){
        // Same chain order as the map marker lookup, with "505" tested last, but it returns the
        // info-panel marker drawable.
        if (lineName.equals("507")) // 507
            return R.drawable.lr_info_line_marker_507;
        else if (lineName.equals("610")) // 610
            return R.drawable.lr_info_line_marker_610;
        else if (lineName.equals("614")) // 614
            return R.drawable.lr_info_line_marker_614;
        else if (lineName.equals("614P")) // 614P
            return R.drawable.lr_info_line_marker_614p;
        else if (lineName.equals("615")) // 615
            return R.drawable.lr_info_line_marker_615;
        else if (lineName.equals("615P")) // 615P
            return R.drawable.lr_info_line_marker_615p;
        else if (lineName.equals("705")) // 705
            return R.drawable.lr_info_line_marker_705;
        else if (lineName.equals("706")) // 706
            return R.drawable.lr_info_line_marker_706;
        else if (lineName.equals("751")) // 751
            return R.drawable.lr_info_line_marker_751;
        else if (lineName.equals("761P")) // 761P
            return R.drawable.lr_info_line_marker_761p;
        else if (lineName.equals("505"))
            return R.drawable.lr_info_line_marker_505;
        else
            return 0;
    }

    /**
     * Covers the same eleven routes as getObmeRoImage. Any other value returns 0.
     */
    public static int getLRPlatformCircle(String lineName){
        // Returns the platform circle drawable for the route, with the same exact-match rule, so
        // "761p" or " 507" gives 0.
        if (lineName.equals("507")) // 507
            return R.drawable.lrl_no_507;
        else if (lineName.equals("610")) // 610
            return R.drawable.lrl_no_610;
        else if (lineName.equals("614")) // 614
            return R.drawable.lrl_no_614;
        else if (lineName.equals("614P")) // 614P
            return R.drawable.lrl_no_614p;
        else if (lineName.equals("615")) // 615
            return R.drawable.lrl_no_615;
        else if (lineName.equals("615P")) // 615P
            return R.drawable.lrl_no_615p;
        else if (lineName.equals("705")) // 705
            return R.drawable.lrl_no_705;
        else if (lineName.equals("706")) // 706
            return R.drawable.lrl_no_706;
        else if (lineName.equals("751")) // 751
            return R.drawable.lrl_no_751;
        else if (lineName.equals("761P")) // 761P
            return R.drawable.lrl_no_761p;
        else if (lineName.equals("505"))
            return R.drawable.lrl_no_505;
        else
            return 0;
    }

    /**
     * Unlike the drawable lookups, this accepts aliases: "AIR" shares the AEL color, and both
     * "EAL" and "ERL" give the EAL color. It returns a color resource id, not a color value, so it
     * has to be resolved through the app's resources before use.
     */
    public static int getHRLineColor(String lineCodeAlias) {
        // Codes are distinct, so the order of the chain does not change the result; only "LR" and
        // light-rail route numbers fall through to 0.
        if (lineCodeAlias.equals("ISL")) // ISL
            return R.color.hrl_ISL;
        else if (lineCodeAlias.equals("TKL")) // TKL
            return R.color.hrl_TKL;
        else if (lineCodeAlias.equals("KTL")) // KTL
            return R.color.hrl_KTL;
        else if (lineCodeAlias.equals("WRL")) // WRL
            return R.color.hrl_WRL;
        else if (lineCodeAlias.equals("TWL")) // TWL
            return R.color.hrl_TWL;
        else if (lineCodeAlias.equals("AEL"))
            return R.color.hrl_AEL;
        else if (lineCodeAlias.equals("AIR"))
            return R.color.hrl_AEL;
        else if (lineCodeAlias.equals("TCL"))
            return R.color.hrl_TCL;
        else if (lineCodeAlias.equals("EAL") || lineCodeAlias.equals("ERL"))
            return R.color.hrl_EAL;
        else if (lineCodeAlias.equals("SIL"))
            return R.color.hrl_SIL;
        else if (lineCodeAlias.equals("TML"))
            return R.color.hrl_TML;
        else if (lineCodeAlias.equals("HSR"))
            return R.color.hrl_HSR;
        else if (lineCodeAlias.equals("MOL"))
            return R.color.hrl_MOL;
        else if (lineCodeAlias.equals("DRL"))
            return R.color.hrl_DRL;
        else
            return 0;
    }

    /**
     * Returns the line color resource for the same eleven light-rail routes as the drawable
     * lookups; "505" is tested first here, which changes nothing because the matches are exact and
     * distinct.
     */
    public static int getLRLineColor(String lineCodeAlias){
        if (lineCodeAlias.equals("505"))
            return R.color.lrl_result_505_line;
        else if (lineCodeAlias.equals("507"))
            return R.color.lrl_result_507_line;
        else if (lineCodeAlias.equals("610"))
            return R.color.lrl_result_610_line;
        else if (lineCodeAlias.equals("614"))
            return R.color.lrl_result_614_line;
        else if (lineCodeAlias.equals("614P"))
            return R.color.lrl_result_614p_line;
        else if (lineCodeAlias.equals("615"))
            return R.color.lrl_result_615_line;
        else if (lineCodeAlias.equals("615P"))
            return R.color.lrl_result_615p_line;
        else if (lineCodeAlias.equals("705"))
            return R.color.lrl_result_705_line;
        else if (lineCodeAlias.equals("706"))
            return R.color.lrl_result_706_line;
        else if (lineCodeAlias.equals("751"))
            return R.color.lrl_result_751_line;
        else if (lineCodeAlias.equals("761P"))
            return R.color.lrl_result_761p_line;
        else
            return 0;
    }

    /**
     * Text color counterpart of getLRLineColor, keyed by the same eleven codes, so a route with a
     * line color here always has a text color as well, and an unknown code gives 0 from both.
     */
    public static int getLRTextColor(String lineCodeAlias){
        if (lineCodeAlias.equals("505"))
            return R.color.lrl_result_505_text;
        else if (lineCodeAlias.equals("507"))
            return R.color.lrl_result_507_text;
        else if (lineCodeAlias.equals("610"))
            return R.color.lrl_result_610_text;
        else if (lineCodeAlias.equals("614"))
            return R.color.lrl_result_614_text;
        else if (lineCodeAlias.equals("614P"))
            return R.color.lrl_result_614p_text;
        else if (lineCodeAlias.equals("615"))
            return R.color.lrl_result_615_text;
        else if (lineCodeAlias.equals("615P"))
            return R.color.lrl_result_615p_text;
        else if (lineCodeAlias.equals("705"))
            return R.color.lrl_result_705_text;
        else if (lineCodeAlias.equals("706"))
            return R.color.lrl_result_706_text;
        else if (lineCodeAlias.equals("751"))
            return R.color.lrl_result_751_text;
        else if (lineCodeAlias.equals("761P"))
            return R.color.lrl_result_761p_text;
        else
            return 0;
    }
}
