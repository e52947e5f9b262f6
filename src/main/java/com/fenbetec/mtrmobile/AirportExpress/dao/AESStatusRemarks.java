/*
 * Serializable holder for one status remark, made of route name, status time, title, content and
 * footer, plus a flag that marks an extra note. The three constructors fill progressively more of
 * the text fields and leave the rest null. The flag is changed only through its setter.
 */
package com.fenbetec.mtrmobile.AirportExpress.dao;

import java.io.Serializable;

public class AESStatusRemarks implements Serializable {
    /**
     * Fixed UID, so stored serialized copies stay readable while the field layout stays
     * compatible; changing the fields carelessly breaks deserialization of those copies.
     */
    private static final long serialVersionUID = 3901782153183089934L;
    /**
     * Starts false and no constructor sets it, so a caller must call setExtraNote(true) after
     * construction to mark a remark.
     */
    private boolean isExtraNote = false;

    /**
     * These fields are package-private, so classes in the same package can read or write them
     * directly and bypass the setters.
     */
    String routeName;
    String statusTime;
    String statusRemarkTitle;
    String statusRemarkContent;
    String statusRemarkFooterRemark;

    /**
     * Content-only remark: title, route, time and footer stay null, so readers must handle null
     * for each of them.
     */
    public AESStatusRemarks(String statusRemarkContent) {
        this.statusRemarkContent = statusRemarkContent;
    }

    public AESStatusRemarks(String statusRemarkTitle, String statusRemarkContent) {
        this.statusRemarkTitle = statusRemarkTitle;
        this.statusRemarkContent = statusRemarkContent;
    }

    public AESStatusRemarks(String routeName, String statusTime, String statusRemarkTitle, String statusRemarkContent, String statusRemarkFooterRemark) {
        this.routeName = routeName;
        this.statusTime = statusTime;
        this.statusRemarkTitle = statusRemarkTitle;
        this.statusRemarkContent = statusRemarkContent;
        this.statusRemarkFooterRemark = statusRemarkFooterRemark;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getStatusRemarkTitle() {
        return statusRemarkTitle;
    }

    public void setStatusRemarkTitle(String statusRemarkTitle) {
        this.statusRemarkTitle = statusRemarkTitle;
    }

    public String getStatusRemarkContent() {
        return statusRemarkContent;
    }

    public void setStatusRemarkContent(String statusRemarkContent) {
        this.statusRemarkContent = statusRemarkContent;
    }

    public String getStatusRemarkFooterRemark() {
        return statusRemarkFooterRemark;
    }

    public void setStatusRemarkFooterRemark(String statusRemarkFooterRemark) {
        this.statusRemarkFooterRemark = statusRemarkFooterRemark;
    }

    public boolean isExtraNote() {
        return isExtraNote;
    }

    public void setExtraNote(boolean extraNote) {
        isExtraNote = extraNote;
    }
}
