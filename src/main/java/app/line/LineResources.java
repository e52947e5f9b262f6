/*
 * Maps rail line codes and Light Rail route codes to Android resource ids for colors, drawables
 * and strings, and compares and rewrites short numeric codes. Every method is a static lookup over
 * fixed literal codes with no shared state. The methods that branch on AppUtils.isEnglish() pick a
 * language-specific resource set at call time, so their result follows the current app language.
 * Unknown codes mostly yield 0, which callers must treat as "no resource"; getLrResultColorAlt
 * falls back to a fixed color instead. The code-group helpers and normalizeCode/denormalizeCode
 * work on plain strings and touch no resources.
 */
package app.line;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

/**
 * Holds only static methods and no fields, so it is used without creating an instance.
 */
public class LineResources {

    /**
     * @noinspection IfCanBeSwitch
     */
    public static int getLineColor(String code) {
        // Matching is exact and case sensitive through String.equals, so "ael" reaches the final
        // branch and yields 0, and a null code throws NullPointerException at the first
        // comparison. Several codes share a color: "AIR" goes with "AEL", "ERL" with "EAL", and
        // "MOL", "WRL" and "TML" all resolve to line_tml; for example, "WRL" returns
        // R.color.line_tml.
        if (code.equals("AEL") || code.equals("AIR")) {
            return R.color.line_ael;
        } else if (code.equals("DRL")) {
            return R.color.line_drl;
        } else if (code.equals("EAL") || code.equals("ERL")) {
            return R.color.line_eal;
        } else if (code.equals("ISL")) {
            return R.color.line_isl;
        } else if (code.equals("SIL")) {
            return R.color.line_sil;
        } else if (code.equals("KTL")) {
            return R.color.line_ktl;
        } else if (code.equals("MOL")) {
            return R.color.line_tml;
        } else if (code.equals("TKL")) {
            return R.color.line_tkl;
        } else if (code.equals("TWL")) {
            return R.color.line_twl;
        } else if (code.equals("TCL")) {
            return R.color.line_tcl;
        } else if (code.equals("WRL")) {
            return R.color.line_tml;
        } else if (code.equals("HSR")) {
            return R.color.line_hsr;
        } else if (code.equals("TML")) {
            return R.color.line_tml;
        } else if (code.equals("LR")) {
            return R.color.line_lr;
        } else {
            return 0;
        }
    }

    /**
     * Chooses between two drawable sets by AppUtils.isEnglish(): the English branch returns the
     * *_2 push-setting markers and the other branch returns the *_zh markers. Both switches cover
     * the same twelve case groups, so the language changes only the image, never whether a code is
     * known. Unlike getLineColor, "AIR" and "ERL" are not cases here and return 0.
     */
    public static int getLineMarkerDrawable(String lineCode) {
        // Stays 0 when no case matches, because neither switch has a default branch.
        int result = 0;
        if (AppUtils.isEnglish()) {
            // A String switch compares with equals, so matching is case sensitive and a null
            // lineCode throws NullPointerException.
            switch (lineCode) {
                case "AEL":
                    result = R.drawable.mtr_push_setting_line_marked_ael_2;
                    break;
                case "DRL":
                    result = R.drawable.mtr_push_setting_line_marked_drl_2;
                    break;
                case "EAL":
                    result = R.drawable.mtr_push_setting_line_marked_erl_2;
                    break;
                case "ISL":
                    result = R.drawable.mtr_push_setting_line_marked_isl_2;
                    break;
                case "SIL":
                    result = R.drawable.mtr_push_setting_line_marked_sil_2;
                    break;
                case "KTL":
                    result = R.drawable.mtr_push_setting_line_marked_ktl_2;
                    break;
                // "MOL", "TML" and "WRL" fall through to the single tml marker, the same grouping
                // getLineColor uses.
                case "MOL":
                case "TML":
                case "WRL":
                    result = R.drawable.mtr_push_setting_line_marked_tml_2;
                    break;
                case "TKL":
                    result = R.drawable.mtr_push_setting_line_marked_tkl_2;
                    break;
                case "TWL":
                    result = R.drawable.mtr_push_setting_line_marked_twl_2;
                    break;
                case "TCL":
                    result = R.drawable.mtr_push_setting_line_marked_tcl_2;
                    break;
                case "LR":
                    result = R.drawable.mtr_push_setting_line_marked_lr_2;
                    break;
                case "HSR":
                    result = R.drawable.mtr_push_setting_line_marked_hsr_2;
                    break;
            }
        } else {
            switch (lineCode) {
                case "AEL":
                    result = R.drawable.jp_main_line_marked_ael_zh;
                    break;
                case "DRL":
                    result = R.drawable.jp_main_line_marked_drl_zh;
                    break;
                case "EAL":
                    result = R.drawable.jp_main_line_marked_erl_zh;
                    break;
                case "ISL":
                    result = R.drawable.jp_main_line_marked_isl_zh;
                    break;
                case "SIL":
                    result = R.drawable.jp_main_line_marked_sil_zh;
                    break;
                case "KTL":
                    result = R.drawable.jp_main_line_marked_ktl_zh;
                    break;
                case "MOL":
                case "TML":
                case "WRL":
                    result = R.drawable.jp_main_line_marked_tml_zh;
                    break;
                case "TKL":
                    result = R.drawable.jp_main_line_marked_tkl_zh;
                    break;
                case "TWL":
                    result = R.drawable.jp_main_line_marked_twl_zh;
                    break;
                case "TCL":
                    result = R.drawable.jp_main_line_marked_tcl_zh;
                    break;
                case "LR":
                    result = R.drawable.jp_main_line_marked_lr_zh;
                    break;
                case "HSR":
                    result = R.drawable.jp_main_line_marked_hsr_zh;
                    break;
            }
        }
        return result;
    }

    /**
     * Matches the eleven Light Rail route codes exactly and case sensitively, so a lowercase
     * suffix such as "614p" returns 0. Codes with a "P" suffix have their own markers, separate
     * from the plain numbers.
     */
    public static int getLrMarkerDrawable(String lrLine) {
        if (lrLine.equals("505")) {
            return R.drawable.lr_info_line_marker_505;
        } else if (lrLine.equals("507")) {
            return R.drawable.lr_info_line_marker_507;
        } else if (lrLine.equals("610")) {
            return R.drawable.lr_info_line_marker_610;
        } else if (lrLine.equals("614")) {
            return R.drawable.lr_info_line_marker_614;
        } else if (lrLine.equals("614P")) {
            return R.drawable.lr_info_line_marker_614p;
        } else if (lrLine.equals("615")) {
            return R.drawable.lr_info_line_marker_615;
        } else if (lrLine.equals("615P")) {
            return R.drawable.lr_info_line_marker_615p;
        } else if (lrLine.equals("705")) {
            return R.drawable.lr_info_line_marker_705;
        } else if (lrLine.equals("706")) {
            return R.drawable.lr_info_line_marker_706;
        } else if (lrLine.equals("751")) {
            return R.drawable.lr_info_line_marker_751;
        } else if (lrLine.equals("761P")) {
            return R.drawable.lr_info_line_marker_761p;
        } else {
            return 0;
        }
    }

    /**
     * @param lrCode Light Rail route code (case insensitive)
     * @return ResId of color, or 0 if unknown
     */
    public static int getLrResultColor(String lrCode) {
        // Upper-casing first is what makes this lookup case insensitive: "614p" becomes "614P" and
        // matches, whereas the marker lookups would return 0 for it.
        String code = lrCode.toUpperCase();
        if (code.equals("505")) {
            return R.color.lrl_result_505_line;
        } else if (code.equals("507")) {
            return R.color.lrl_result_507_line;
        } else if (code.equals("610")) {
            return R.color.lrl_result_610_line;
        } else if (code.equals("614")) {
            return R.color.lrl_result_614_line;
        } else if (code.equals("614P")) {
            return R.color.lrl_result_614p_line;
        } else if (code.equals("615")) {
            return R.color.lrl_result_615_line;
        } else if (code.equals("615P")) {
            return R.color.lrl_result_615p_line;
        } else if (code.equals("705")) {
            return R.color.lrl_result_705_line;
        } else if (code.equals("706")) {
            return R.color.lrl_result_706_line;
        } else if (code.equals("751")) {
            return R.color.lrl_result_751_line;
        } else if (code.equals("761P")) {
            return R.color.lrl_result_761p_line;
        } else {
            return 0;
        }
    }

    /**
     * @param lrCode Light Rail route code (case insensitive)
     * @return ResId of color, falling back to the 761P color
     */
    public static int getLrResultColorAlt(String lrCode) {
        // Uses the same table as getLrResultColor, but the final else returns the 761P color, so
        // this method never returns 0. For example, "999" and "" both yield lrl_result_761p_line,
        // and null throws at toUpperCase.
        String code = lrCode.toUpperCase();
        if (code.equals("505")) {
            return R.color.lrl_result_505_line;
        } else if (code.equals("507")) {
            return R.color.lrl_result_507_line;
        } else if (code.equals("610")) {
            return R.color.lrl_result_610_line;
        } else if (code.equals("614")) {
            return R.color.lrl_result_614_line;
        } else if (code.equals("614P")) {
            return R.color.lrl_result_614p_line;
        } else if (code.equals("615")) {
            return R.color.lrl_result_615_line;
        } else if (code.equals("615P")) {
            return R.color.lrl_result_615p_line;
        } else if (code.equals("705")) {
            return R.color.lrl_result_705_line;
        } else if (code.equals("706")) {
            return R.color.lrl_result_706_line;
        } else if (code.equals("751")) {
            return R.color.lrl_result_751_line;
        } else if (code.equals("761P")){
            return R.color.lrl_result_761p_line;
        } else {
            // Unknown codes get the same color as the explicit "761P" branch above, so a caller
            // can't tell a real 761P from an unrecognised code by this result.
            return R.color.lrl_result_761p_line;
        }
    }

    /**
     * Get alternative marker from given route code.
     *
     * @param lrCode Light Rail route code (case sensitive)
     * @return drawableId of LR line marker
     */
    public static int getLrSmallMarkerDrawable(String lrCode) {
        // Exact, case-sensitive match that returns the *_2 marker variants and 0 for any other
        // string, including lowercase forms such as "761p".
        if (lrCode.equals("505")) {
            return R.drawable.lr_info_line_marker_505_2;
        } else if (lrCode.equals("507")) {
            return R.drawable.lr_info_line_marker_507_2;
        } else if (lrCode.equals("610")) {
            return R.drawable.lr_info_line_marker_610_2;
        } else if (lrCode.equals("614")) {
            return R.drawable.lr_info_line_marker_614_2;
        } else if (lrCode.equals("614P")) {
            return R.drawable.lr_info_line_marker_614p_2;
        } else if (lrCode.equals("615")) {
            return R.drawable.lr_info_line_marker_615_2;
        } else if (lrCode.equals("615P")) {
            return R.drawable.lr_info_line_marker_615p_2;
        } else if (lrCode.equals("705")) {
            return R.drawable.lr_info_line_marker_705_2;
        } else if (lrCode.equals("706")) {
            return R.drawable.lr_info_line_marker_706_2;
        } else if (lrCode.equals("751")) {
            return R.drawable.lr_info_line_marker_751_2;
        } else if (lrCode.equals("761P")) {
            return R.drawable.lr_info_line_marker_761p_2;
        } else {
            return 0;
        }
    }


    /**
     * @param lrCode Light Rail route code (case sensitive)
     * @return DrawableId
     */
    public static int getLrMarkerAltDrawable(String lrCode) {
        // Returns the same drawable for every code as getLrSmallMarkerDrawable, including 0 for
        // unknown codes; the two tables stay aligned only if they are edited together.
        if (lrCode.equals("505")) {
            return R.drawable.lr_info_line_marker_505_2;
        } else if (lrCode.equals("507")) {
            return R.drawable.lr_info_line_marker_507_2;
        } else if (lrCode.equals("610")) {
            return R.drawable.lr_info_line_marker_610_2;
        } else if (lrCode.equals("614")) {
            return R.drawable.lr_info_line_marker_614_2;
        } else if (lrCode.equals("614P")) {
            return R.drawable.lr_info_line_marker_614p_2;
        } else if (lrCode.equals("615")) {
            return R.drawable.lr_info_line_marker_615_2;
        } else if (lrCode.equals("615P")) {
            return R.drawable.lr_info_line_marker_615p_2;
        } else if (lrCode.equals("705")) {
            return R.drawable.lr_info_line_marker_705_2;
        } else if (lrCode.equals("706")) {
            return R.drawable.lr_info_line_marker_706_2;
        } else if (lrCode.equals("751")) {
            return R.drawable.lr_info_line_marker_751_2;
        } else if (lrCode.equals("761P")) {
            return R.drawable.lr_info_line_marker_761p_2;
        } else {
            return 0;
        }
    }

    /**
     * @param lrCode Light Rail route code (case sensitive)
     * @return DrawableId
     */
    public static int getLrNoDrawable(String lrCode) {
        // Uses the same eleven-code, case-sensitive table, mapping each route to its lrl_no_*
        // drawable, with 0 for anything else.
        if (lrCode.equals("505")) {
            return R.drawable.lrl_no_505;
        } else if (lrCode.equals("507")) {
            return R.drawable.lrl_no_507;
        } else if (lrCode.equals("610")) {
            return R.drawable.lrl_no_610;
        } else if (lrCode.equals("614")) {
            return R.drawable.lrl_no_614;
        } else if (lrCode.equals("614P")) {
            return R.drawable.lrl_no_614p;
        } else if (lrCode.equals("615")) {
            return R.drawable.lrl_no_615;
        } else if (lrCode.equals("615P")) {
            return R.drawable.lrl_no_615p;
        } else if (lrCode.equals("705")) {
            return R.drawable.lrl_no_705;
        } else if (lrCode.equals("706")) {
            return R.drawable.lrl_no_706;
        } else if (lrCode.equals("751")) {
            return R.drawable.lrl_no_751;
        } else if (lrCode.equals("761P")) {
            return R.drawable.lrl_no_761p;
        } else {
            return 0;
        }
    }

    /**
     * Maps the same eleven route codes to the line_* colors, a set separate from the lrl_result_*
     * colors of getLrResultColor. Unlike that method it does not upper-case, so "615p" returns 0.
     */
    public static int getLrLineColor(String code) {
        if (code.equals("505")) {
            return R.color.line_505;
        } else if (code.equals("507")) {
            return R.color.line_507;
        } else if (code.equals("610")) {
            return R.color.line_610;
        } else if (code.equals("614")) {
            return R.color.line_614;
        } else if (code.equals("614P")) {
            return R.color.line_614p;
        } else if (code.equals("615")) {
            return R.color.line_615;
        } else if (code.equals("615P")) {
            return R.color.line_615p;
        } else if (code.equals("705")) {
            return R.color.line_705;
        } else if (code.equals("706")) {
            return R.color.line_706;
        } else if (code.equals("751")) {
            return R.color.line_751;
        } else if (code.equals("761P")) {
            return R.color.line_761p;
        } else {
            return 0;
        }
    }


    /**
     * Returns a string resource id, not text, and 0 for unknown codes and for "AIR" and "ERL",
     * which are not cases. The English branch uses the *_en_Short strings. The other branch uses
     * the plain *_zh strings for every line except the tml group, which takes TML_zh_Short.
     */
    public static int getLineShortName(String lineCode) {
        int resId = 0;
        // The language is read on each call, so a cached result goes stale if the app language
        // changes.
        if (AppUtils.isEnglish()) {
            switch (lineCode) {
                case "LR":
                    resId = R.string.LR_en_Short;
                    break;
                case "AEL":
                    resId = R.string.AEL_en_Short;
                    break;
                case "DRL":
                    resId = R.string.DRL_en_Short;
                    break;
                case "EAL":
                    resId = R.string.ERL_en_Short;
                    break;
                case "HSR":
                    resId = R.string.HSR_en_Short;
                    break;
                case "ISL":
                    resId = R.string.ISL_en_Short;
                    break;
                case "KTL":
                    resId = R.string.KTL_en_Short;
                    break;
                case "MOL":
                case "TML":
                case "WRL":
                    resId = R.string.TML_en_Short;
                    break;
                case "SIL":
                    resId = R.string.SIL_en_Short;
                    break;
                case "TKL":
                    resId = R.string.TKL_en_Short;
                    break;
                case "TCL":
                    resId = R.string.TCL_en_Short;
                    break;
                case "TWL":
                    resId = R.string.TWL_en_Short;
                    break;
            }
        } else {
            switch (lineCode) {
                case "LR":
                    resId = R.string.LR_zh;
                    break;
                case "AEL":
                    resId = R.string.AEL_zh;
                    break;
                case "DRL":
                    resId = R.string.DRL_zh;
                    break;
                case "EAL":
                    resId = R.string.ERL_zh;
                    break;
                case "HSR":
                    resId = R.string.HSR_zh;
                    break;
                case "ISL":
                    resId = R.string.ISL_zh;
                    break;
                case "KTL":
                    resId = R.string.KTL_zh;
                    break;
                case "MOL":
                case "TML":
                case "WRL":
                    // "MOL", "TML" and "WRL" share this one short name, as they do in the English
                    // branch.
                    resId = R.string.TML_zh_Short;
                    break;
                case "SIL":
                    resId = R.string.SIL_zh;
                    break;
                case "TKL":
                    resId = R.string.TKL_zh;
                    break;
                case "TCL":
                    resId = R.string.TCL_zh;
                    break;
                case "TWL":
                    resId = R.string.TWL_zh;
                    break;
            }
        }
        return resId;
    }

    // Code group checks

    public static boolean isCodeGroupA(String lineCode) {
        // Exact string match only, so "047" or " 47" do not count.
        return lineCode.equals("47") || lineCode.equals("56");
    }

    /**
     * "1", "44" and "39" form one group; in isSameCodeGroup, any two of them, including the same
     * code twice, count as a match.
     */
    public static boolean isCodeGroupB(String lineCode) {
        return lineCode.equals("1") || lineCode.equals("44") || lineCode.equals("39");
    }

    /**
     * The group B rule is symmetric, but each extra pair is recognised only in the listed order:
     * ("3","80") is true while ("80","3") is false. isCodePairMatch supplies the reverse order.
     */
    private static boolean isSameCodeGroup(String lineCodeA, String lineCodeB) {
        if (isCodeGroupB(lineCodeA) && isCodeGroupB(lineCodeB)) {
            return true;
        } else {
            // "888" pairs with both "111" and "40", but "111" and "40" are not paired with each
            // other.
            if (lineCodeA.equals("3") && lineCodeB.equals("80")) {
                return true;
            } else if (lineCodeA.equals("888") && lineCodeB.equals("111")) {
                return true;
            } else if (lineCodeA.equals("888") && lineCodeB.equals("40")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether the two codes match in either order.
     */
    public static boolean isCodePairMatch(String codeA, String codeB) {
        // Trying both argument orders makes the result symmetric: for ("80","3") the first call
        // fails and the second, ("3","80"), succeeds. ("40","111") stays false both ways, even
        // though each of them pairs with "888".
        return isSameCodeGroup(codeA, codeB) || isSameCodeGroup(codeB, codeA);
    }

    /**
     * Normalize code: maps "44", "45" and "46" to "39", "40" and "42".
     *
     * @param o Original station code
     * @return The Normalized station code
     */
    @SuppressWarnings("ConstantConditions")
    public static String normalizeCode(String o) {
        // Only these three exact strings change; every other code, including "39", "40" and "42"
        // themselves, comes back unchanged. A null o throws NullPointerException from the switch.
        switch (o) {
            case "44":
                return "39";
            case "45":
                return "40";
            case "46":
                return "42";
            default:
                return o;
        }
    }

    /**
     * Reverse the normalized station code
     *
     * @param o Normalized station code
     * @return Original station code
     */
    public static String denormalizeCode(String o) {
        // Inverts normalizeCode only for codes it rewrote: denormalizeCode(normalizeCode("45"))
        // gives "45", but a code that was already "40" before normalizing comes back as "45".
        switch (o) {
            case "39":
                return "44";
            case "40":
                return "45";
            case "42":
                return "46";
            default:
                return o;
        }
    }


    /**
     * Get the text button background for the given line
     *
     * @param lineCode Line Code
     * @return ResId, or 0 if unknown
     */
    public static int getTxtButtonDrawable(String lineCode) {
        // Unlike the marker and name lookups, "MOL", "TML" and "WRL" each get their own button
        // drawable here. "LR" has no case, so it returns 0 along with any unknown code.
        switch (lineCode) {
            case "AEL":
                return R.drawable.btn_txt_line_marked_ael;
            case "DRL":
                return R.drawable.btn_txt_line_marked_drl;
            case "EAL":
                return R.drawable.btn_txt_line_marked_erl;
            case "HSR":
                return R.drawable.btn_txt_line_marked_hsr;
            case "ISL":
                return R.drawable.btn_txt_line_marked_isl;
            case "KTL":
                return R.drawable.btn_txt_line_marked_ktl;
            case "MOL":
                return R.drawable.btn_txt_line_marked_mol;
            case "SIL":
                return R.drawable.btn_txt_line_marked_sil;
            case "TCL":
                return R.drawable.btn_txt_line_marked_tcl;
            case "TKL":
                return R.drawable.btn_txt_line_marked_tkl;
            case "TML":
                return R.drawable.btn_txt_line_marked_tml;
            case "TWL":
                return R.drawable.btn_txt_line_marked_twl;
            case "WRL":
                return R.drawable.btn_txt_line_marked_wrl;
            default:
                return 0;
        }
    }

    /**
     * Covers the same thirteen codes as getTxtButtonDrawable, mapping each to its txtsearch_*
     * drawable; "LR" and unknown codes return 0.
     */
    public static int getTxtSearchDrawable(String lineCode) {
        switch (lineCode) {
            case "AEL":
                return R.drawable.txtsearch_line_marked_ael;
            case "DRL":
                return R.drawable.txtsearch_line_marked_drl;
            case "EAL":
                return R.drawable.txtsearch_line_marked_erl;
            case "HSR":
                return R.drawable.txtsearch_line_marked_hsr;
            case "ISL":
                return R.drawable.txtsearch_line_marked_isl;
            case "KTL":
                return R.drawable.txtsearch_line_marked_ktl;
            case "MOL":
                return R.drawable.txtsearch_line_marked_mol;
            case "SIL":
                return R.drawable.txtsearch_line_marked_sil;
            case "TCL":
                return R.drawable.txtsearch_line_marked_tcl;
            case "TKL":
                return R.drawable.txtsearch_line_marked_tkl;
            case "TML":
                return R.drawable.txtsearch_line_marked_tml;
            case "TWL":
                return R.drawable.txtsearch_line_marked_twl;
            case "WRL":
                return R.drawable.txtsearch_line_marked_wrl;
            default:
                return 0;
        }
    }

    /**
     * Covers the same thirteen codes again, each mapping to its own trail_platform_no_* drawable;
     * "LR", "AIR", "ERL" and anything else return 0.
     */
    public static int getTrailPlatformDrawable(String lineCode) {
        switch (lineCode) {
            case "AEL":
                return R.drawable.trail_platform_no_ae;
            case "DRL":
                return R.drawable.trail_platform_no_disney;
            case "EAL":
                return R.drawable.trail_platform_no_east_trail;
            case "HSR":
                return R.drawable.trail_platform_no_hsr;
            case "ISL":
                return R.drawable.trail_platform_no_island;
            case "KTL":
                return R.drawable.trail_platform_no_kwun_tong;
            case "MOL":
                return R.drawable.trail_platform_no_ma_on_shan;
            case "SIL":
                return R.drawable.trail_platform_no_south_island;
            case "TCL":
                return R.drawable.trail_platform_no_tung_chung;
            case "TKL":
                return R.drawable.trail_platform_no_tseung_kwan_o;
            case "TML":
                return R.drawable.trail_platform_no_tuen_ma;
            case "TWL":
                return R.drawable.trail_platform_no_tsuen_wan;
            case "WRL":
                return R.drawable.trail_platform_no_west_rail;
            default:
                return 0;
        }
    }
}
