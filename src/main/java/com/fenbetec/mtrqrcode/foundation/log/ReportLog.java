/*
 * Holds one reported log event: the user id, page and element ids, event type and event time, plus
 * a string-to-string parameter map. Values go in through setters and come out through getters, and
 * toString prints each field on its own labelled line.
 */
package com.fenbetec.mtrqrcode.foundation.log;

import java.util.HashMap;
import java.util.Map;

public class ReportLog {
    private String elementId;
    private String eventTime;
    private String eventType;
    /**
     * The map starts empty with room for 16 entries, so getLogParams returns a live map that
     * callers can add to directly. setLogParams swaps in the given map reference, and that may be
     * null.
     */
    private Map<String,String> logParams = new HashMap<>(16);
    private String mtrUserId;
    private String pageId;

    public ReportLog() {
    }

    public String getElementId() {
        return this.elementId;
    }

    public String getEventTime() {
        return this.eventTime;
    }

    public String getEventType() {
        return this.eventType;
    }

    public Map<String,String> getLogParams() {
        return this.logParams;
    }

    public String getMtrUserId() {
        return this.mtrUserId;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setLogParams(Map<String,String> logParams) {
        this.logParams = logParams;
    }

    public void setMtrUserId(String mtrUserId) {
        this.mtrUserId = mtrUserId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String toString() {
        return "userId: " + getMtrUserId() + "\npageId: " + getPageId() + "\nelementId: " + getElementId() + "\neventType: " + getEventType() + "\neventTime: " + getEventTime() + "\nlogContent: " + getLogParams();
    }

}
