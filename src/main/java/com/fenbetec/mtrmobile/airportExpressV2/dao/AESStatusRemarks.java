/*
 * Serializable record of one status remark for a route, holding time, title, content and footer
 * text plus an extra-note flag. The three constructors fill different subsets of the text fields
 * and leave the rest null. Setters can fill or replace any field afterwards.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import java.io.Serializable;

public class AESStatusRemarks implements Serializable {

    String routeName;
    String statusTime;
    String statusRemarkTitle;
    String statusRemarkContent;
    String statusRemarkFooterRemark;
    /**
     * Starts false for every constructor and changes only through setExtraNote.
     */
    private boolean isExtraNote = false;

    /**
     * A fixed serial ID keeps previously serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3901782153183089934L;

    /**
     * Fills all five text fields, and the extra-note flag keeps its default.
     */
    public AESStatusRemarks(String routeName,
                            String statusTime,
                            String statusRemarkTitle,
                            String statusRemarkContent,
                            String statusRemarkFooterRemark) {
        this.routeName = routeName;
        this.statusTime = statusTime;
        this.statusRemarkTitle = statusRemarkTitle;
        this.statusRemarkContent = statusRemarkContent;
        this.statusRemarkFooterRemark = statusRemarkFooterRemark;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStatusRemarkContent() {
        return statusRemarkContent;
    }

    public String getStatusRemarkFooterRemark() {
        return statusRemarkFooterRemark;
    }

    public String getStatusRemarkTitle() {
        return statusRemarkTitle;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public boolean isExtraNote() {
        return isExtraNote;
    }

    public void setExtraNote(boolean extraNote) {
        isExtraNote = extraNote;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setStatusRemarkContent(String statusRemarkContent) {
        this.statusRemarkContent = statusRemarkContent;
    }

    public void setStatusRemarkFooterRemark(String statusRemarkFooterRemark) {
        this.statusRemarkFooterRemark = statusRemarkFooterRemark;
    }

    public void setStatusRemarkTitle(String statusRemarkTitle) {
        this.statusRemarkTitle = statusRemarkTitle;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    /**
     * Sets the content only; route, time, title and footer stay null.
     */
    public AESStatusRemarks(String statusRemarkContent) {
        this.statusRemarkContent = statusRemarkContent;
    }

    /**
     * Sets the title and content only; route, time and footer stay null.
     */
    public AESStatusRemarks(String statusRemarkTitle, String statusRemarkContent) {
        this.statusRemarkTitle = statusRemarkTitle;
        this.statusRemarkContent = statusRemarkContent;
    }
}
