/*
 * Static helpers that turn a pair of stations or places into an argument Bundle of origin and
 * destination keys. They also map mode codes to drawable icons, colour resources and a paid-fare
 * flag. No state is shared, and each method works only on its arguments. Icon lookups fall back to
 * a default resource for unknown codes, while the string switches throw NullPointerException on a
 * null mode unless the method checks for null first.
 */
package app.line;

import android.os.Bundle;
import android.text.TextUtils;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;

public class TransportUtils {

    /**
     * Both stations must be the same concrete type. A mixed pair, or a null station (instanceof is
     * false for null), throws IllegalArgumentException before any bundle is built.
     */
    public static Bundle createStationBundle(AbstractStation station1, AbstractStation station2) {
        String type;

        if (station1 instanceof HRStation && station2 instanceof HRStation) {
            type = "HRStation";
        } else if (station1 instanceof LRStation && station2 instanceof LRStation) {
            type = "LRStation";
        } else {
            throw new IllegalArgumentException("Type of station1 and station2 must match");
        }

        Bundle bundle = new Bundle();

        // Origin keys take an o prefix and destination keys a d prefix, and both get the one type
        // string chosen above.
        bundle.putString("oType", type);
        bundle.putString("oValue", station1.getID());
        bundle.putString("oLabel", station1.getName());

        bundle.putString("dType", type);
        bundle.putString("dValue", station2.getID());
        bundle.putString("dLabel", station2.getName());

        bundle.putString("oLabelEN", station1.getNameEN());
        bundle.putString("oLabelTC", station1.getNameTC());

        bundle.putString("dLabelEN", station2.getNameEN());
        bundle.putString("dLabelTC", station2.getNameTC());

        bundle.putString("oLabelFull", station1.getNameFull());
        bundle.putString("dLabelFull", station2.getNameFull());

        return bundle;
    }


    /**
     * Unlike createStationBundle, no type match is checked: each side writes its own type name, so
     * origin and destination types may differ. A null argument fails with NullPointerException at
     * its first getter call.
     */
    public static Bundle createTripBundle(ui.StationOrPoiWrapper station1, ui.StationOrPoiWrapper station2) {
        Bundle bundle = new Bundle();

        bundle.putString("oType", station1.getTypeName());

        bundle.putString("oValue", station1.getId());
        bundle.putString("oLabel", station1.getName());

        bundle.putString("dType", station2.getTypeName());

        bundle.putString("dValue", station2.getId());
        bundle.putString("dLabel", station2.getName());

        bundle.putString("oLabelEN", station1.getNameEn());
        bundle.putString("oLabelTC", station1.getNameTc());

        bundle.putString("dLabelEN", station2.getNameEn());
        bundle.putString("dLabelTC", station2.getNameTc());

        bundle.putString("oLabelFull", station1.getNameFull());
        bundle.putString("dLabelFull", station2.getNameFull());


        return bundle;
    }

    /**
     * Only WALK is keyed on mode; every other mode returns the icon for routeCode. So
     * getRouteIcon("BUS", "FERRY") gives the ferry icon, and a null routeCode throws in the
     * switch.
     */
    public static int getRouteIcon(String mode, String routeCode) {
        int drawable;
        switch (mode) {
            case "WALK":
                drawable = R.drawable.icon_walking_man;
                break;
            default:
                drawable = getResultIconV3(routeCode);
                break;
        }
        return drawable;
    }

    /**
     * Checks run in order: an empty mode is free, and any mode containing a plus sign, such as
     * "FERRY+BUS", is paid even if its parts are free. The switch decides the rest, and unlisted
     * codes fall through to false. A null mode throws at isEmpty.
     */
    public static Boolean isPaidMode(String mode) {
        if (mode.isEmpty()) return false;
        if (mode.contains("+")) return true;
        switch (mode) {
            case "DEFAULT":
                return false;
            case "BUS":
                return true;
            case "CTB":
                return true;
            case "GMB":
                return true;
            case "HSR":
                return false;
            case "KMB":
                return true;
            case "LRT":
                return false;
            case "LWB":
                return true;
            case "MTR":
                return false;
            case "NLB":
                return true;
            case "POI":
                return false;
            case "TRAM":
                return false;
            case "FERRY":
                return false;
            case "PTRAM":
                return false;
            case "KMB_LWB":
                return true;

        }
        return false;
    }

    /**
     * For non-walking modes, a non-empty busCode replaces mode as the lookup key, so mode "BUS"
     * with busCode "GMB" gives the GMB icon. With a null or empty busCode, "BUS" itself is looked
     * up; getBusIconV3 has no case for it, so the fallback icon is returned.
     */
    public static int getStationIcon(String mode, String busCode) {
        int drawable;
        switch (mode) {
            case "WALK":
                drawable = R.drawable.icon_walking_man;
                break;
            default:
                if (!TextUtils.isEmpty(busCode)) mode = busCode;
                drawable = getBusIconV3(mode);
                break;
        }
        return drawable;
    }

    /**
     * Returns the same drawable for every non-null mode, WALK included; a null mode throws in the
     * switch.
     */
    public static int getTrailIcon(String mode) {
        switch (mode) {
            case "WALK":
                return R.drawable.trail_stationpoint_big_2;
            default:
                return R.drawable.trail_stationpoint_big_2;
        }
    }

    /**
     * Unlisted codes, including any combined code, get the default icon.
     */
    public static int getResultIcon(String mode) {
        switch (mode) {
            case "DEFAULT":
                return R.drawable.tp_result_icon_default;
            case "BUS":
                return R.drawable.tp_result_icon_bus_2;
            case "GMB":
                return R.drawable.tp_result_icon_gmb_2;
            case "HSR":
                return R.drawable.tp_result_icon_hsr;
            case "LRT":
                return R.drawable.tp_result_icon_lr_2;
            case "MTR":
                return R.drawable.tp_result_icon_mtr_2;
            case "POI":
                return R.drawable.search_title_map;
            case "TRAM":
                return R.drawable.tp_result_icon_tram;
            case "FERRY":
                return R.drawable.tp_result_icon_ferry_2;
            case "PTRAM":
                return R.drawable.tp_result_icon_ptram;
        }
        return R.drawable.tp_result_icon_default;
    }

    /**
     * Covers the same codes as getResultIcon but maps them to newer drawables. Codes listed only
     * in getBusIconV3 fall back to the default icon here rather than to a bus icon.
     */
    public static int getResultIconV3(String mode) {
        switch (mode) {
            case "DEFAULT":
                return R.drawable.tp_result_icon_default;
            case "BUS":
                return R.drawable.v3_tp_result_icon_bus_3;
            case "GMB":
                return R.drawable.v3_tp_result_icon_gmb_3;
            case "HSR":
                return R.drawable.tp_result_icon_hsr;
            case "LRT":
                return R.drawable.v3_tp_result_icon_lr_2;
            case "MTR":
                return R.drawable.v3_tp_result_icon_mtr_2;
            case "POI":
                return R.drawable.v3_search_title_map;
            case "TRAM":
                return R.drawable.v3_tp_result_icon_tram_2;
            case "FERRY":
                return R.drawable.v3_tp_result_icon_ferry_3;
            case "PTRAM":
                return R.drawable.v3_tp_result_icon_ptram;
        }
        return R.drawable.tp_result_icon_default;
    }

    public static int getBusIconV3(String mode) {
        // Null is treated as a bus and gets the bus icon, unlike unknown codes, which get the
        // more-routes fallback below.
        if (mode == null) return R.drawable.v3_tp_result_icon_bus_3;
        switch (mode) {
            case "CTB":
                return R.drawable.v3_icon_bus_citybus;
            case "GMB":
                return R.drawable.v3_tp_result_icon_gmb_3;
            case "HSR":
                return R.drawable.tp_result_icon_hsr;
            case "KMB":
                return R.drawable.v3_tp_result_icon_bus_3;
            case "KMB_LWB":
                return R.drawable.v3_tp_result_icon_bus_3;
            case "LWB":
                return R.drawable.v3_tp_result_icon_bus_3;
            case "LRT":
                return R.drawable.v3_tp_result_icon_lr_2;
            case "MTR":
                return R.drawable.v3_tp_result_icon_mtr_2;
            case "NLB":
                return R.drawable.v3_icon_bus_new_lantao_bus;
            case "POI":
                return R.drawable.v3_search_title_map;
            case "NWFB":
                return R.drawable.icon_bus_first_bus;
            case "TRAM":
                return R.drawable.v3_tp_result_icon_tram_2;
            case "FERRY":
                return R.drawable.v3_tp_result_icon_ferry_3;
            case "PTRAM":
                return R.drawable.v3_tp_result_icon_ptram;
        }
        return R.drawable.v3_tp_more_route;
    }

    /**
     * Returns a colour resource ID, not a resolved colour, so callers still need a context to turn
     * it into a colour value. A null mode gets the white resource, and unlisted codes get the
     * fallback resource at the end.
     */
    public static int getModeColor(String mode) {
        if (mode == null) return R.color.white;
        switch (mode) {
            case "DEFAULT":
                return R.color.blue234;
            case "CTB":
                return R.color.v3_color_0161AB;
            case "GMB":
                return R.color.v3_color_157627;
            case "HSR":
                return R.color.v3_color_F2801F;
            case "KMB":
                return R.color.v3_color_CC0000;
            case "KMB_LWB":
                return R.color.v3_color_CC0000;
            case "LWB":
                return R.color.v3_color_CC0000;
            case "LRT":
                return R.color.v3_color_9F7A00;
            case "MTR":
                return R.color.v3_color_00497C;
            case "NLB":
                return R.color.v3_color_1C7670;
            case "POI":
                return R.color.v3_color_7B2F1E;
            case "TRAM":
                return R.color.v3_color_10591D;
            case "FERRY":
                return R.color.v3_color_155D94;
            case "PTRAM":
                return R.color.v3_color_5C7C0D;
        }
        return R.color.v3_color_6F6F6F;
    }
}
