/*
 * String keys shared across the journey planner for platform, line, time, station and interchange
 * data, so every reader and writer uses the same literal.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities;

public interface JPDataKey {
    String Key_ArrivalPlatform = "arrivalPlatformID";
    String Key_DepartPlatform = "departPlatformID";
    String Key_DisplayPlatform = "displayPlatformID";

    /**
     * Values are matched exactly, so mixed casing such as downLine and UpLine must stay as
     * written.
     */
    String Key_DownLine        = "downLine";
    String Key_UpLine          = "UpLine";
    String Key_Time            = "Time";

    String Key_StationPlatformNo = "StationPlatformNo";
    String Key_StationNameEn   = "StationNameEn";
    String Key_StationNameZh   = "StationNameZh";
    String Key_StationID       = "StationID";

    String Key_InterChange       = "InterChange";
    String Key_InterChangePlatform       = "InterChangePlatform";
    String Key_ICSPStation = "ICSPStation";
    String Key_ICToLine = "ICToLine";
    String Key_ICToStation = "ICToStation";
}
