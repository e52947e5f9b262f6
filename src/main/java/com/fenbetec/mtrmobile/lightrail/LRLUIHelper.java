/*
 * Maps a light rail route number such as "614P" to Android resource IDs: a text color, a line
 * color, and one of three drawables chosen by a type constant. Each lookup upper-cases its input
 * and compares it against the same eleven route strings, so the three methods accept the same
 * routes and return 0 for any other. The class keeps no state, and its methods are static and can
 * be called in any order.
 */
package com.fenbetec.mtrmobile.lightrail;

import com.fenbetec.mtrmobile.R;

public class LRLUIHelper {
    /** The type line marker. */
    public static final int TYPE_LINE_MARKER = 0;
    /** The type info line marker. */
    public static final int TYPE_INFO_LINE_MARKER = 1;
    /** The type platform circle. */
    public static final int TYPE_PLATFORM_CIRCLE = 2;


    /**
     * Gets the text color resource ID.
     *
     * @param lineNo the line no of the train route
     * @return the text color resource ID, or 0 if the line is unknown
     */
    public static int getTextColorResId(String lineNo) {
        // Stays 0 when no branch below matches, which is the documented result for an unknown
        // route.
        int colorId = 0;
        // Upper-casing makes the match case-insensitive for the letter suffix, so "614p" and
        // "614P" both resolve to the 614P color; a null lineNo throws NullPointerException here
        // before any lookup.
        String RouteLineNo = lineNo.toUpperCase();

        // Matching uses exact string equality, so surrounding spaces or extra characters, as in "
        // 505" or "505A", match no branch and give 0.
        if (RouteLineNo.equals("505")) {
            colorId = R.color.lrl_result_505_text;
        } else if (RouteLineNo.equals("507")) {
            colorId = R.color.lrl_result_507_text;
        } else if (RouteLineNo.equals("610")) {
            colorId = R.color.lrl_result_610_text;
        } else if (RouteLineNo.equals("614")) {
            colorId = R.color.lrl_result_614_text;
        } else if (RouteLineNo.equals("614P")) {
            colorId = R.color.lrl_result_614p_text;
        } else if (RouteLineNo.equals("615")) {
            colorId = R.color.lrl_result_615_text;
        } else if (RouteLineNo.equals("615P")) {
            colorId = R.color.lrl_result_615p_text;
        } else if (RouteLineNo.equals("705")) {
            colorId = R.color.lrl_result_705_text;
        } else if (RouteLineNo.equals("706")) {
            colorId = R.color.lrl_result_706_text;
        } else if (RouteLineNo.equals("751")) {
            colorId = R.color.lrl_result_751_text;
        } else if (RouteLineNo.equals("761P")) {
            colorId = R.color.lrl_result_761p_text;
        }

        // Callers should treat 0 as no color, since 0 is not a valid Android resource ID.
        return colorId;
    }

    /**
     * Gets the line color resource ID.
     *
     * @param lineNo the line no of the train route
     * @return the line color resource ID, or 0 if the line is unknown
     */
    public static int getLineColorResId(String lineNo) {
        // Uses the same route list and the same 0 result as getTextColorResId but selects the
        // _line color set; when a route is added, both chains need a matching branch or the new
        // route gets 0 from one of them.
        int colorId = 0;
        // As in getTextColorResId, a null lineNo fails here and lower-case suffixes are accepted.
        String RouteLineNo = lineNo.toUpperCase();

        if (RouteLineNo.equals("505")) {
            colorId = R.color.lrl_result_505_line;
        } else if (RouteLineNo.equals("507")) {
            colorId = R.color.lrl_result_507_line;
        } else if (RouteLineNo.equals("610")) {
            colorId = R.color.lrl_result_610_line;
        } else if (RouteLineNo.equals("614")) {
            colorId = R.color.lrl_result_614_line;
        } else if (RouteLineNo.equals("614P")) {
            colorId = R.color.lrl_result_614p_line;
        } else if (RouteLineNo.equals("615")) {
            colorId = R.color.lrl_result_615_line;
        } else if (RouteLineNo.equals("615P")) {
            colorId = R.color.lrl_result_615p_line;
        } else if (RouteLineNo.equals("705")) {
            colorId = R.color.lrl_result_705_line;
        } else if (RouteLineNo.equals("706")) {
            colorId = R.color.lrl_result_706_line;
        } else if (RouteLineNo.equals("751")) {
            colorId = R.color.lrl_result_751_line;
        } else if (RouteLineNo.equals("761P")) {
            colorId = R.color.lrl_result_761p_line;
        }

        // 0 means the route had no line color.
        return colorId;
    }

    /**
     * Gets the image resource ID.
     *
     * @param lineNo the line no of the train route
     * @param type the type; either TYPE_LINE_MARKER, TYPE_INFO_LINE_MARKER or TYPE_PLATFORM_CIRCLE
     * @return the image resource ID, or 0 if the line or type is unknown
     */
    public static int getImageResId(String lineNo, int type) {
        // Returned unchanged when type is not one of the three constants, for example type 3, or
        // when the route is unknown.
        int imageId = 0;
        String RouteLineNo = lineNo.toUpperCase();
        // Drawable for the 505 line marker; only the last block reads it.
        int _defaultMarker = R.drawable.lr_line_marker_505;

        // The three type blocks are separate ifs rather than else-ifs, but since type holds a
        // single value, at most one of them assigns imageId. Example: lineNo "751" with
        // TYPE_PLATFORM_CIRCLE skips the first two blocks and sets lrl_no_751.
        if (type == TYPE_LINE_MARKER) {
            if (RouteLineNo.equals("505")) {
                imageId = R.drawable.lr_line_marker_505;
            } else if (RouteLineNo.equals("507")) {
                imageId = R.drawable.lr_line_marker_507;
            } else if (RouteLineNo.equals("610")) {
                imageId = R.drawable.lr_line_marker_610;
            } else if (RouteLineNo.equals("614")) {
                imageId = R.drawable.lr_line_marker_614;
            } else if (RouteLineNo.equals("614P")) {
                imageId = R.drawable.lr_line_marker_614p;
            } else if (RouteLineNo.equals("615")) {
                imageId = R.drawable.lr_line_marker_615;
            } else if (RouteLineNo.equals("615P")) {
                imageId = R.drawable.lr_line_marker_615p;
            } else if (RouteLineNo.equals("705")) {
                imageId = R.drawable.lr_line_marker_705;
            } else if (RouteLineNo.equals("706")) {
                imageId = R.drawable.lr_line_marker_706;
            } else if (RouteLineNo.equals("751")) {
                imageId = R.drawable.lr_line_marker_751;
            } else if (RouteLineNo.equals("761P")) {
                imageId = R.drawable.lr_line_marker_761p;
            }
        }

        // Info line markers come from the lr_info_line_marker drawables, one per route, in the
        // same order as the plain markers above.
        if (type == TYPE_INFO_LINE_MARKER) {
            if (RouteLineNo.equals("505")) {
                imageId = R.drawable.lr_info_line_marker_505;
            } else if (RouteLineNo.equals("507")) {
                imageId = R.drawable.lr_info_line_marker_507;
            } else if (RouteLineNo.equals("610")) {
                imageId = R.drawable.lr_info_line_marker_610;
            } else if (RouteLineNo.equals("614")) {
                imageId = R.drawable.lr_info_line_marker_614;
            } else if (RouteLineNo.equals("614P")) {
                imageId = R.drawable.lr_info_line_marker_614p;
            } else if (RouteLineNo.equals("615")) {
                imageId = R.drawable.lr_info_line_marker_615;
            } else if (RouteLineNo.equals("615P")) {
                imageId = R.drawable.lr_info_line_marker_615p;
            } else if (RouteLineNo.equals("705")) {
                imageId = R.drawable.lr_info_line_marker_705;
            } else if (RouteLineNo.equals("706")) {
                imageId = R.drawable.lr_info_line_marker_706;
            } else if (RouteLineNo.equals("751")) {
                imageId = R.drawable.lr_info_line_marker_751;
            } else if (RouteLineNo.equals("761P")) {
                imageId = R.drawable.lr_info_line_marker_761p;
            }
        }

        // Platform circles come from the lrl_no drawables, again one per route.
        if (type == TYPE_PLATFORM_CIRCLE) {
            if (RouteLineNo.equals("505")) {
                imageId = R.drawable.lrl_no_505;
            } else if (RouteLineNo.equals("507")) {
                imageId = R.drawable.lrl_no_507;
            } else if (RouteLineNo.equals("610")) {
                imageId = R.drawable.lrl_no_610;
            } else if (RouteLineNo.equals("614")) {
                imageId = R.drawable.lrl_no_614;
            } else if (RouteLineNo.equals("614P")) {
                imageId = R.drawable.lrl_no_614p;
            } else if (RouteLineNo.equals("615")) {
                imageId = R.drawable.lrl_no_615;
            } else if (RouteLineNo.equals("615P")) {
                imageId = R.drawable.lrl_no_615p;
            } else if (RouteLineNo.equals("705")) {
                imageId = R.drawable.lrl_no_705;
            } else if (RouteLineNo.equals("706")) {
                imageId = R.drawable.lrl_no_706;
            } else if (RouteLineNo.equals("751")) {
                imageId = R.drawable.lrl_no_751;
            } else if (RouteLineNo.equals("761P")) {
                imageId = R.drawable.lrl_no_761p;
            }
        }

        // This block runs only for TYPE_LINE_MARKER when the lookup above left imageId at 0, and
        // it tests the same upper-cased route strings as that lookup.
        if (imageId == 0 && type == TYPE_LINE_MARKER) {
            if (RouteLineNo.equals("505")) {
                imageId = _defaultMarker;
            } else if (RouteLineNo.equals("507")) {
                imageId = R.drawable.lr_line_marker_507;
            } else if (RouteLineNo.equals("610")) {
                imageId = R.drawable.lr_line_marker_610;
            } else if (RouteLineNo.equals("614")) {
                imageId = R.drawable.lr_line_marker_614;
            } else if (RouteLineNo.equals("614P")) {
                imageId = R.drawable.lr_line_marker_614p;
            } else if (RouteLineNo.equals("615")) {
                imageId = R.drawable.lr_line_marker_615;
            } else if (RouteLineNo.equals("615P")) {
                imageId = R.drawable.lr_line_marker_615p;
            } else if (RouteLineNo.equals("705")) {
                imageId = R.drawable.lr_line_marker_706;
            } else if (RouteLineNo.equals("706")) {
                imageId = R.drawable.lr_line_marker_706;
            } else if (RouteLineNo.equals("751")) {
                imageId = R.drawable.lr_line_marker_751;
            } else if (RouteLineNo.equals("761P")) {
                imageId = R.drawable.lr_line_marker_761p;
            }
        }

        // 0 means no drawable was found for this pair of route and type.
        return imageId;
    }
}
