/*
 * Holds fixed tables keyed by string app ids and builds two lookup maps from them once, when the
 * class is first initialized. appIds, the index constants and appUpdateTimes line up by position,
 * so reordering one means reordering the others. appGroups assigns some of the ids to numbered
 * groups. The static blocks turn these arrays into read-only maps, one from id to group number and
 * one from id to its appUpdateTimes string. Both blocks need the arrays to exist first, which
 * holds because static initializers run in textual order and the arrays are declared above them.
 */
package app.update;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AppConstants
{
    public final static String[] appIds = new String[]{
        "mtr_jp_v12",
        "mtr_jpinterchange_v12",
        "mtr_firstlasttrain_v12",
        "mtr_shop_v12",
        "mtr_facilities_v12",
        "mtr_bffacilities_v12",
        "exit_directory_v12",
        "mtr_station_v12",
        "MTRMall_v12",
        "MTRContact_v12",
        "MTRBus_v12",
        "mtr_lr_v12",
        "mtr_aes_v12",
        "mtr_exitstrategy_v12",
        "wfsearch_v12",
        "station_platform_v12",
        "wfcoupon_v12",
        "jp_platform_v12",
        "transit_eta_v12",
        "ticket_info_v12",
    };

    /**
     * Each index is the position of the matching id in appIds, so mtrBusIndex 10 is "MTRBus_v12"
     * and minoLixIndex 18 is "transit_eta_v12". These fields are not final, and "ticket_info_v12"
     * at position 19 has no index field.
     */
    public static int mtrJpIndex = 0;
    public static int jpInterchangeIndex = 1;
    public static int firstLastTrainIndex = 2;
    public static int shopIndex = 3;
    public static int facilitiesIndex = 4;
    public static int bfFacilitiesIndex = 5;
    public static int exitDirectoryIndex = 6;
    public static int stationIndex = 7;
    public static int mtrMallIndex = 8;
    public static int mtrContactIndex = 9;
    public static int mtrBusIndex = 10;
    public static int lrIndex = 11;
    public static int aesIndex = 12;
    public static int exitStrategyIndex = 13;

    public static int wfSearchIndex = 14;
    public static int stationPlatformIndex = 15;
    public static int wfCouponIndex = 16;
    public static int jpPlatformIndex = 17;
    public static int minoLixIndex = 18;

    /**
     * Entry i pairs with appIds[i], and the trailing comments name the id each string belongs to.
     */
    private static final String[] appUpdateTimes = new String[]{
            "301412031500",     // mtr_jp_v12
            "301412031500",     // mtr_jpinterchange_v12
            "301412031500",     // mtr_firstlasttrain_v12
            "301412031500",     // mtr_shop_v12
            "202607100900",     // mtr_facilities_v12
            "202607100900",     // mtr_bffacilities_v12
            "301412031500",     // exit_directory_v12
            "202607100900",     // mtr_station_v12
            "301412031500",     // MTRMall_v12
            "202607100900",     // MTRContact_v12
            "301412031500",     // MTRBus_v12
            "202607100900",     // mtr_lr_v12
            "301412031500",     // mtr_aes_v12
            "202607100900",     // mtr_exitstrategy_v12
            "202607100900",     // wfsearch_v12
            "202607100900",     // station_platform_v12
            "202607100900",     // wfcoupon_v12
            "202607100900",     // jp_platform_v12
            "202607100900",     // transit_eta_v12
            "202607100900",     // ticket_info_v12
    };

    /**
     * A group's number is its position in this outer array. Group 3 is empty, and ids such as
     * "mtr_station_v12" or "wfsearch_v12" belong to no group.
     */
    public static final String[][] appGroups = {
            {
                    "mtr_jp_v12",
                    "mtr_lr_v12",
                    "mtr_jpinterchange_v12",
                    "MTRBus_v12",
                    "mtr_exitstrategy_v12",
                    "jp_platform_v12",
            },
            {
                    "mtr_firstlasttrain_v12"
            },
            {
                    "mtr_shop_v12",
                    "mtr_facilities_v12",
                    "mtr_bffacilities_v12",
                    "exit_directory_v12",
                    "MTRMall_v12",
                    "MTRContact_v12",
            },
            {
            },
            {
                    "ticket_info_v12",
                    "mtr_aes_v12"
            }
    };

    public static final Map appGroupByAppId;
    static {
        HashMap mapping = new HashMap();
        // Maps each id to its group's index as a boxed Integer, so "MTRBus_v12" maps to 0 and
        // "mtr_aes_v12" maps to 4. An id listed in two groups would keep the later group.
        // Ungrouped ids are absent, so get returns null for them.
        for(int i = 0; i < appGroups.length; i++) {
            String[] appGroup = appGroups[i];
            for(int j = 0; j < appGroup.length; j++)
                mapping.put(appGroup[j], i);
        }
        appGroupByAppId = Collections.unmodifiableMap(mapping);
    }

    public final static Map updateTimeByAppId;
    static {
        HashMap mapping = new HashMap();
        // Pairs entries by position up to the shorter array's length, so surplus entries in the
        // longer array get no mapping. With 20 entries in each, every id is covered.
        for(int i = 0, l = Math.min(appIds.length, appUpdateTimes.length); i < l; i++)
            mapping.put(appIds[i], appUpdateTimes[i]);
        updateTimeByAppId = Collections.unmodifiableMap(mapping);
    }

    /**
     * Used as the type of AppResource.updateState in AppUpdateInfo.
     */
    public static enum UpdateState {
        NO_UPDATE,
        OPTIONAL_UPDATE,
        REQUIRED_UPDATE
    }

    public static enum LinkType {
        APP_CALL_APP_FUNCTION,
        APP_CALL_APP,
        APP_INTERNAL_WEB,
        APP_EXTERNAL_WEB
    }
}
