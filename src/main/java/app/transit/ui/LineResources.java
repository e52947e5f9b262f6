/*
 * Maps line codes to resource ids for colours, badges, short names and platform-number drawables,
 * and matches pairs of numeric codes. Every method is static and keeps no state. Each takes a code
 * string and walks an if-chain or a string switch, so a null argument throws NullPointerException.
 * Most lookups return 0 for an unmatched code and leave the fallback to the caller, while the two
 * light-rail result colour lookups fall back to a "special" colour. The badge and short-name
 * lookups call AppUtils.isEnglish on every call, so their result follows the current language.
 */
package app.transit.ui;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

/**
 * Line code lookups for colours, drawables, names and code matching.
 */
public abstract class LineResources {

	// ------------------------------------------------------------------
	// Line code <-> legacy code
	// ------------------------------------------------------------------

	/** "44"/"45"/"46" -> "39"/"40"/"42"; other codes pass through. */
	public static String toLegacyLineCode(String lineCode) {
		// Example: "45" returns "40", while a code outside the three, such as "TML", comes back
		// unchanged.
		switch (lineCode) {
			case "44":
				return "39";
			case "45":
				return "40";
			case "46":
				return "42";
			default:
				return lineCode;
		}
	}

	/** "39"/"40"/"42" -> "44"/"45"/"46"; other codes pass through. */
	public static String fromLegacyLineCode(String lineCode) {
		// Undoes toLegacyLineCode for "44", "45" and "46", but it rewrites any input of "39", "40"
		// or "42" whatever its source, so "39" always comes back as "44".
		switch (lineCode) {
			case "39":
				return "44";
			case "40":
				return "45";
			case "42":
				return "46";
			default:
				return lineCode;
		}
	}

	// ------------------------------------------------------------------
	// Line colours
	// ------------------------------------------------------------------

	/** returns 0 for unknown codes (caller decides the fallback). */
	public static int lineColor(String lineCode) {
		// Matching is case-sensitive, so "ael" returns 0. Several codes share a colour: "AEL" and
		// "AIR" give line_ael, "EAL" and "ERL" give line_eal, and "MOL", "WRL" and "TML" all give
		// line_tml.
		if (lineCode.equals("AEL") || lineCode.equals("AIR"))
		{
			return R.color.line_ael;
		} else if (lineCode.equals("DRL")) {
			return R.color.line_drl;
		} else if (lineCode.equals("EAL") || lineCode.equals("ERL")) {
			return R.color.line_eal;
		} else if (lineCode.equals("ISL")) {
			return R.color.line_isl;
		} else if (lineCode.equals("SIL")) {
			return R.color.line_sil;
		} else if (lineCode.equals("KTL")) {
			return R.color.line_ktl;
		} else if (lineCode.equals("MOL")) {
			return R.color.line_tml;
		} else if (lineCode.equals("TKL")) {
			return R.color.line_tkl;
		} else if (lineCode.equals("TWL")) {
			return R.color.line_twl;
		} else if (lineCode.equals("TCL")) {
			return R.color.line_tcl;
		} else if (lineCode.equals("WRL")) {
			return R.color.line_tml;
		} else if (lineCode.equals("HSR")) {
			return R.color.line_hsr;
		} else if (lineCode.equals("TML")) {
			return R.color.line_tml;
		} else if (lineCode.equals("LR")) {
			return R.color.line_lr;
		}
		// Android never issues 0 as a resource id, so callers must test for it before using the
		// value as a colour resource.
		return 0;
	}

	// ------------------------------------------------------------------
	// Line drawables
	// ------------------------------------------------------------------

	/** text-search marked line badges; 0 for unknown codes. */
	public static int markedLineDrawable(String lineCode) {
		// Keys differ from lineColor: "AIR", "ERL" and "LR" have no case here and return 0. "EAL"
		// maps to the erl badge, and "MOL" and "WRL" each keep their own badge instead of sharing
		// the tml one.
		switch (lineCode) {
			case "AEL":
				return R.drawable.txtsearch_line_marked_ael;
			case "TCL":
				return R.drawable.txtsearch_line_marked_tcl;
			case "SIL":
				return R.drawable.txtsearch_line_marked_sil;
			case "TML":
				return R.drawable.txtsearch_line_marked_tml;
			case "EAL":
				return R.drawable.txtsearch_line_marked_erl;
			case "TWL":
				return R.drawable.txtsearch_line_marked_twl;
			case "KTL":
				return R.drawable.txtsearch_line_marked_ktl;
			case "MOL":
				return R.drawable.txtsearch_line_marked_mol;
			case "TKL":
				return R.drawable.txtsearch_line_marked_tkl;
			case "DRL":
				return R.drawable.txtsearch_line_marked_drl;
			case "ISL":
				return R.drawable.txtsearch_line_marked_isl;
			case "WRL":
				return R.drawable.txtsearch_line_marked_wrl;
			case "HSR":
				return R.drawable.txtsearch_line_marked_hsr;
		}
		return 0;
	}

	/** marked line badges, English or Chinese variant by language; 0 for unknown codes. */
	public static int pushSettingLineDrawable(String lineCode) {
		// The language is read once, and both branches cover the same fourteen codes, including
		// "LR". Only the drawable family differs: the _2 badges for English, the _zh badges
		// otherwise.
		if (AppUtils.isEnglish()) {
			switch (lineCode) {
				case "EAL":
					return R.drawable.mtr_push_setting_line_marked_erl_2;
				case "ISL":
					return R.drawable.mtr_push_setting_line_marked_isl_2;
				case "LR":
					return R.drawable.mtr_push_setting_line_marked_lr_2;
				case "AEL":
					return R.drawable.mtr_push_setting_line_marked_ael_2;
				case "KTL":
					return R.drawable.mtr_push_setting_line_marked_ktl_2;
				case "DRL":
					return R.drawable.mtr_push_setting_line_marked_drl_2;
				case "TKL":
					return R.drawable.mtr_push_setting_line_marked_tkl_2;
				case "SIL":
					return R.drawable.mtr_push_setting_line_marked_sil_2;
				case "TWL":
					return R.drawable.mtr_push_setting_line_marked_twl_2;
				case "TCL":
					return R.drawable.mtr_push_setting_line_marked_tcl_2;
				case "HSR":
					return R.drawable.mtr_push_setting_line_marked_hsr_2;
				// "MOL", "TML" and "WRL" fall through to a single shared tml badge, as they do in
				// the Chinese branch.
				case "MOL":
				case "TML":
				case "WRL":
					return R.drawable.mtr_push_setting_line_marked_tml_2;
			}
		} else {
			//Chinese badges
			switch (lineCode) {
				case "EAL":
					return R.drawable.jp_main_line_marked_erl_zh;
				case "ISL":
					return R.drawable.jp_main_line_marked_isl_zh;
				case "LR":
					return R.drawable.jp_main_line_marked_lr_zh;
				case "AEL":
					return R.drawable.jp_main_line_marked_ael_zh;
				case "KTL":
					return R.drawable.jp_main_line_marked_ktl_zh;
				case "DRL":
					return R.drawable.jp_main_line_marked_drl_zh;
				case "TKL":
					return R.drawable.jp_main_line_marked_tkl_zh;
				case "SIL":
					return R.drawable.jp_main_line_marked_sil_zh;
				case "TWL":
					return R.drawable.jp_main_line_marked_twl_zh;
				case "TCL":
					return R.drawable.jp_main_line_marked_tcl_zh;
				case "HSR":
					return R.drawable.jp_main_line_marked_hsr_zh;
				case "MOL":
				case "TML":
				case "WRL":
					return R.drawable.jp_main_line_marked_tml_zh;
			}
		}
		// Reached when the code matches no case in the chosen branch, because neither switch has a
		// default.
		return 0;
	}

	// ------------------------------------------------------------------
	// LRL route result line colours
	// ------------------------------------------------------------------

	/** results are matched case-insensitively (uppercased); the
	 *  "special" colour if unknown. */
	public static int lrlResultLineColor(String lineCode) {
		// Uppercasing first lets "614p" match "614P"; the all-digit codes are unaffected. The
		// no-argument toUpperCase uses the default locale.
		lineCode = lineCode.toUpperCase();
		if (lineCode.equals("505")) {
			return R.color.lrl_result_505_line;
		} else if (lineCode.equals("507")) {
			return R.color.lrl_result_507_line;
		} else if (lineCode.equals("610")) {
			return R.color.lrl_result_610_line;
		} else if (lineCode.equals("614")) {
			return R.color.lrl_result_614_line;
		} else if (lineCode.equals("614P")) {
			return R.color.lrl_result_614p_line;
		} else if (lineCode.equals("615")) {
			return R.color.lrl_result_615_line;
		} else if (lineCode.equals("615P")) {
			return R.color.lrl_result_615p_line;
		} else if (lineCode.equals("705")) {
			return R.color.lrl_result_705_line;
		} else if (lineCode.equals("706")) {
			return R.color.lrl_result_706_line;
		} else if (lineCode.equals("751")) {
			return R.color.lrl_result_751_line;
		} else if (lineCode.equals("761P")) {
			return R.color.lrl_result_761p_line;
		}
		// Any other code gets the special colour instead of 0, including a code that lrlLineColor
		// would also reject. The result is therefore always a real colour resource.
		return R.color.lrl_result_special_line;
	}

	/** same mapping as {@link #lrlResultLineColor(String)}, with
	 *  the "special" fallback. */
	public static int lrlResultLineColorIgnoringCase(String lineCode) {
		// Same uppercasing, the same eleven codes and the same fallback as lrlResultLineColor, so
		// "761p" and "761P" both resolve to the 761p colour.
		lineCode = lineCode.toUpperCase();
		if (lineCode.equals("505")) {
			return R.color.lrl_result_505_line;
		} else if (lineCode.equals("507")) {
			return R.color.lrl_result_507_line;
		} else if (lineCode.equals("610")) {
			return R.color.lrl_result_610_line;
		} else if (lineCode.equals("614")) {
			return R.color.lrl_result_614_line;
		} else if (lineCode.equals("614P")) {
			return R.color.lrl_result_614p_line;
		} else if (lineCode.equals("615")) {
			return R.color.lrl_result_615_line;
		} else if (lineCode.equals("615P")) {
			return R.color.lrl_result_615p_line;
		} else if (lineCode.equals("705")) {
			return R.color.lrl_result_705_line;
		} else if (lineCode.equals("706")) {
			return R.color.lrl_result_706_line;
		} else if (lineCode.equals("751")) {
			return R.color.lrl_result_751_line;
		} else if (lineCode.equals("761P")) {
			return R.color.lrl_result_761p_line;
		}
		return R.color.lrl_result_special_line;
	}

	/** light rail line-marker drawables; 0 if unknown. */
	public static int lrInfoLineMarkerDrawable(String lineCode) {
		// Unlike the result colours, this compares case-sensitively: "614p" returns 0 here, while
		// lrlResultLineColor maps it.
		if (lineCode.equals("505")) {
			return R.drawable.lr_info_line_marker_505_2;
		} else if (lineCode.equals("507")) {
			return R.drawable.lr_info_line_marker_507_2;
		} else if (lineCode.equals("610")) {
			return R.drawable.lr_info_line_marker_610_2;
		} else if (lineCode.equals("614")) {
			return R.drawable.lr_info_line_marker_614_2;
		} else if (lineCode.equals("614P")) {
			return R.drawable.lr_info_line_marker_614p_2;
		} else if (lineCode.equals("615")) {
			return R.drawable.lr_info_line_marker_615_2;
		} else if (lineCode.equals("615P")) {
			return R.drawable.lr_info_line_marker_615p_2;
		} else if (lineCode.equals("705")) {
			return R.drawable.lr_info_line_marker_705_2;
		} else if (lineCode.equals("706")) {
			return R.drawable.lr_info_line_marker_706_2;
		} else if (lineCode.equals("751")) {
			return R.drawable.lr_info_line_marker_751_2;
		} else if (lineCode.equals("761P")) {
			return R.drawable.lr_info_line_marker_761p_2;
		}
		return 0;
	}

	/** same mapping as {@link #lrInfoLineMarkerDrawable(String)}; 0 if
	 *  unknown. */
	public static int lrInfoLineMarkerDrawableAlt(String lineCode) {
		// Returns the same eleven _2 drawables as lrInfoLineMarkerDrawable for the same inputs,
		// also with case-sensitive matching.
		if (lineCode.equals("505")) {
			return R.drawable.lr_info_line_marker_505_2;
		} else if (lineCode.equals("507")) {
			return R.drawable.lr_info_line_marker_507_2;
		} else if (lineCode.equals("610")) {
			return R.drawable.lr_info_line_marker_610_2;
		} else if (lineCode.equals("614")) {
			return R.drawable.lr_info_line_marker_614_2;
		} else if (lineCode.equals("614P")) {
			return R.drawable.lr_info_line_marker_614p_2;
		} else if (lineCode.equals("615")) {
			return R.drawable.lr_info_line_marker_615_2;
		} else if (lineCode.equals("615P")) {
			return R.drawable.lr_info_line_marker_615p_2;
		} else if (lineCode.equals("705")) {
			return R.drawable.lr_info_line_marker_705_2;
		} else if (lineCode.equals("706")) {
			return R.drawable.lr_info_line_marker_706_2;
		} else if (lineCode.equals("751")) {
			return R.drawable.lr_info_line_marker_751_2;
		} else if (lineCode.equals("761P")) {
			return R.drawable.lr_info_line_marker_761p_2;
		}
		return 0;
	}

	/** light rail line colours; 0 if unknown. */
	public static int lrlLineColor(String lineCode) {
		// Covers the same eleven codes as the marker drawables, case-sensitively, but maps them to
		// the line_* colours rather than the lrl_result_* ones.
		if (lineCode.equals("505")) {
			return R.color.line_505;
		} else if (lineCode.equals("507")) {
			return R.color.line_507;
		} else if (lineCode.equals("610")) {
			return R.color.line_610;
		} else if (lineCode.equals("614")) {
			return R.color.line_614;
		} else if (lineCode.equals("614P")) {
			return R.color.line_614p;
		} else if (lineCode.equals("615")) {
			return R.color.line_615;
		} else if (lineCode.equals("615P")) {
			return R.color.line_615p;
		} else if (lineCode.equals("705")) {
			return R.color.line_705;
		} else if (lineCode.equals("706")) {
			return R.color.line_706;
		} else if (lineCode.equals("751")) {
			return R.color.line_751;
		} else if (lineCode.equals("761P")) {
			return R.color.line_761p;
		}
		return 0;
	}

	// ------------------------------------------------------------------
	// Line names
	// ------------------------------------------------------------------

	/** the short line name string id per line code, picking
	 *  the EN or ZH resource by language; 0 for unknown codes. */
	public static int lineShortNameRes(String lineCode) {
		// English uses the *_en_Short strings. Any other language uses the *_zh strings, with
		// TML_zh_Short for the tml group. In both languages "EAL" resolves to an ERL string, and
		// "MOL", "TML" and "WRL" share one TML string.
		if (AppUtils.isEnglish()) {
			switch (lineCode) {
				case "TCL":
					return R.string.TCL_en_Short;
				case "TWL":
					return R.string.TWL_en_Short;
				case "AEL":
					return R.string.AEL_en_Short;
				case "TKL":
					return R.string.TKL_en_Short;
				case "EAL":
					return R.string.ERL_en_Short;
				case "KTL":
					return R.string.KTL_en_Short;
				case "ISL":
					return R.string.ISL_en_Short;
				case "MOL":
				case "TML":
				case "WRL":
					return R.string.TML_en_Short;
				case "DRL":
					return R.string.DRL_en_Short;
				case "LR":
					return R.string.LR_en_Short;
				case "SIL":
					return R.string.SIL_en_Short;
				case "HSR":
					return R.string.HSR_en_Short;
			}
		} else {
			switch (lineCode) {
				case "TCL":
					return R.string.TCL_zh;
				case "TWL":
					return R.string.TWL_zh;
				case "AEL":
					return R.string.AEL_zh;
				case "TKL":
					return R.string.TKL_zh;
				case "EAL":
					return R.string.ERL_zh;
				case "KTL":
					return R.string.KTL_zh;
				case "ISL":
					return R.string.ISL_zh;
				case "MOL":
				case "TML":
				case "WRL":
					return R.string.TML_zh_Short;
				case "DRL":
					return R.string.DRL_zh;
				case "SIL":
					return R.string.SIL_zh;
				case "LR":
					return R.string.LR_zh;
				case "HSR":
					return R.string.HSR_zh;
			}
		}
		// Reached for any code missing from the chosen branch's switch, for example "AIR".
		return 0;
	}

	// ------------------------------------------------------------------
	// Trail line platform-number drawables
	// ------------------------------------------------------------------

	/** the platform-number drawable per line code; 0 for
	 *  unknown codes. */
	public static int trailPlatformNoDrawable(String lineCode) {
		// Thirteen codes each map to their own drawable, and "MOL", "WRL" and "TML" stay distinct
		// here. "LR", "AIR" and "ERL" have no case and return 0.
		switch (lineCode) {
			case "EAL":
				return R.drawable.trail_platform_no_east_trail;
			case "TML":
				return R.drawable.trail_platform_no_tuen_ma;
			case "AEL":
				return R.drawable.trail_platform_no_ae;
			case "ISL":
				return R.drawable.trail_platform_no_island;
			case "KTL":
				return R.drawable.trail_platform_no_kwun_tong;
			case "TKL":
				return R.drawable.trail_platform_no_tseung_kwan_o;
			case "WRL":
				return R.drawable.trail_platform_no_west_rail;
			case "SIL":
				return R.drawable.trail_platform_no_south_island;
			case "MOL":
				return R.drawable.trail_platform_no_ma_on_shan;
			case "TCL":
				return R.drawable.trail_platform_no_tung_chung;
			case "TWL":
				return R.drawable.trail_platform_no_tsuen_wan;
			case "DRL":
				return R.drawable.trail_platform_no_disney;
			case "HSR":
				return R.drawable.trail_platform_no_hsr;
		}
		return 0;
	}

	// ------------------------------------------------------------------
	// Code matching
	// ------------------------------------------------------------------

	/** "47" or "56". */
	public static boolean isSpecialCountryCode(String countryCode) {
		// Uses exact equals, so a padded or zero-prefixed form such as "047" is false.
		return countryCode.equals("47") || countryCode.equals("56");
	}

	/** "1"/"44"/"39". */
	public static boolean isCommonCountryCode(String countryCode) {
		// These three codes form one group for matchesCountryPairDirected: any two of them match
		// each other.
		return countryCode.equals("1") || countryCode.equals("44")
				|| countryCode.equals("39");
	}

	/**
	 * whether two codes match, checked in both orders:
	 * both among 1/44/39, or 3-80, 888-111, 888-40.
	 */
	public static boolean matchesCountryPair(String first, String second) {
		// Running the one-way check in both orders makes the relation symmetric. For ("80", "3"),
		// the first call fails and the swapped call ("3", "80") succeeds.
		return matchesCountryPairDirected(first, second) || matchesCountryPairDirected(second, first);
	}

	private static boolean matchesCountryPairDirected(String first, String second) {
		// Group rule: ("44", "1") is true, and so is a group code paired with itself, such as
		// ("39", "39"). Codes outside the group can only match through the fixed pairs below.
		if (isCommonCountryCode(first) && isCommonCountryCode(second)) {
			return true;
		}
		// Fixed one-way pairs. "888" matches both "111" and "40", but "111" and "40" do not match
		// each other, and ("3", "3") is false.
		if (first.equals("3") && second.equals("80")) {
			return true;
		}
		if (first.equals("888") && second.equals("111")) {
			return true;
		}
		if (first.equals("888") && second.equals("40")) {
			return true;
		}
		return false;
	}
}
