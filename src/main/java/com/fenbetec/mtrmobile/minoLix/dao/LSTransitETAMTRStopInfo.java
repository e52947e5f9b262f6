/*
 * Holds a bus stop's remark, a status remark split into title and content, and a suspension flag.
 * All four are package-private Strings.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

public class LSTransitETAMTRStopInfo {
    String busStopRemark;
    String busStopStatusRemarkTitle;
    String busStopStatusRemarkContent;
    /**
     * A String rather than a boolean, so callers must compare its text. The field is null until it
     * is set.
     */
    String isSuspended;

    public String getBusStopRemark() {
        return busStopRemark;
    }

    public String getBusStopStatusRemarkContent() {
        return busStopStatusRemarkContent;
    }

    public String getBusStopStatusRemarkTitle() {
        return busStopStatusRemarkTitle;
    }

    public String getIsSuspended() {
        return isSuspended;
    }

    public void setBusStopRemark(String busStopRemark) {
        this.busStopRemark = busStopRemark;
    }

    public void setBusStopStatusRemarkContent(String busStopStatusRemarkContent) {
        this.busStopStatusRemarkContent = busStopStatusRemarkContent;
    }

    public void setBusStopStatusRemarkTitle(String busStopStatusRemarkTitle) {
        this.busStopStatusRemarkTitle = busStopStatusRemarkTitle;
    }

    public void setIsSuspended(String isSuspended) {
        this.isSuspended = isSuspended;
    }
}
