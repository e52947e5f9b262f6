/*
 * Holds one station exit record as public string fields. A getter picks the English or local
 * station name from the app's language setting, and a debug method writes every field to the error
 * log.
 */
package app.exit;

import com.fenbetec.mtrmobile.tools.AppUtils;

import utilV2.LogUtil2;

public class ExitInfo {
    public  String threadId;
    public  String type;
    public  String station;
    public  String stationEn;
    public  String mapX;
    public  String mapY;
    public  String exit;
    public  String defaultExit;


    /**
     * Returns stationEn when AppUtils.isEnglish() is true and station otherwise; either can be
     * null, since nothing here assigns them.
     */
    public String getLocalizedStation() {
        if (AppUtils.isEnglish()) {
            return stationEn;
        } else {
            return station;
        }
    }


    /**
     * Writes all eight fields as one message under the "JPExit" tag at error level, so null fields
     * appear as the text null.
     */
    public void display2() {

        LogUtil2.logErrorMessage("JPExit",
                "JPExit display() threadId = " + threadId +
                        " type = " + type +
                        " station = " + station +
                        " stationEn = " + stationEn +
                        " mapX = " + mapX +
                        " mapY = " + mapY +
                        " exit = " + exit +
                        " defaultExit = " + defaultExit);
    }

    public String getDefaultExit() {
        return defaultExit;
    }

    public String getMapX() {
        return mapX;
    }

    public String getMapY() {
        return mapY;
    }

    public String getThreadId() {
        return threadId;
    }
}
