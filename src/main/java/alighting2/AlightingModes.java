/*
 * Maps mode names, spelled exactly as the enum constants, to AlightingMode values and supplies the
 * default mode.
 */
package alighting2;

import android.content.Context;

public abstract class AlightingModes {

    public enum AlightingMode
    {
        ARRIVE_ONLY,
        ARRIVE_AND_ONE_STATION_BEFORE,
        ARRIVE_AND_TWO_STATION_BEFORE
    }

    /**
     * Any unrecognised name falls back to ARRIVE_AND_ONE_STATION_BEFORE. A null codeName throws
     * NullPointerException from the string switch.
     */
    public static AlightingMode parseMode(String codeName)
    {
        switch (codeName)
        {
            case "ARRIVE_AND_ONE_STATION_BEFORE":
                return AlightingMode.ARRIVE_AND_ONE_STATION_BEFORE;
            case "ARRIVE_AND_TWO_STATION_BEFORE":
                return AlightingMode.ARRIVE_AND_TWO_STATION_BEFORE;
            case "ARRIVE_ONLY":
                return AlightingMode.ARRIVE_ONLY;

            default:
                return AlightingMode.ARRIVE_AND_ONE_STATION_BEFORE;
        }
    }

    /**
     * Always yields ARRIVE_AND_ONE_STATION_BEFORE by parsing that constant's own name.
     */
    public static AlightingMode getDefaultMode(Context ctx)
    {
        String codeName = "ARRIVE_AND_ONE_STATION_BEFORE";

        return parseMode(codeName);
    }
}
