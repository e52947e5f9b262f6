/*
 * Holds one journey-planner exit record in public string fields that callers set directly.
 * getStation returns stationEn when Tools.getIsEng is true and station otherwise, and display
 * writes every field except exitArr to the debug log.
 */
package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.LogUtil;

import com.fenbetec.mtrmobile.tools.Tools;

public class JPExit {
    private static final String tag = "JPExit";
    public String threadId;
    public String type;
    public String station;
    public String stationEn;
    public String mapX;
    public String mapY;
    public String exit;
    public String defaultExit;
    public String[] exitArr;

    public String getThreadId(){
        return threadId;
    }

    public String getMapX(){
        return mapX;
    }

    public String getMapY(){
        return mapY;
    }

    /**
     * Returns defaultExit, not the exit field.
     */
    public  String getExitName(){
        return defaultExit;
    }

    public String getStation(){
        return Tools.getIsEng() ? stationEn : station;
    }

    public void display(){
        LogUtil.Debug(tag, "JPExit display() "
                + "threadId = " + threadId
                + " type = " + type
                + " station = " + station
                + " stationEn = " + stationEn
                + " mapX = " + mapX
                + " mapY = " + mapY
                + " exit = " + exit
                + " defaultExit = " + defaultExit);
    }
}
