/*
 * Holds one status remark for a route: route name, time, title, content and footer text as
 * strings, plus an extra-note flag. The string fields are package-private, so classes in this
 * package can read and write them directly as well as through the accessors. The class declares
 * serialVersionUID explicitly, so Java serialization uses that ID rather than one computed from
 * the class's shape.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import java.io.Serializable;

public class APIStatusRemarks implements Serializable {

    private static final long serialVersionUID = 3901782153183089934L;
    String routeName;
    String statusTime;
    String statusRemarkTitle;
    String statusRemarkFooterRemark;
    String statusRemarkContent;
    /**
     * Starts as false for every new instance. Only setExtraNote changes it.
     */
    private boolean isExtraNote = false;


    /**
     * @param routeName
     * @param statusTime
     * @param statusRemarkTitle
     * @param statusRemarkContent
     */
    public APIStatusRemarks(String routeName, String statusTime, String statusRemarkTitle, String statusRemarkContent) {
        super();
        // The footer text is not a constructor argument; callers supply it through
        // setStatusRemarkFooterRemark.
        this.routeName = routeName;
        this.statusTime = statusTime;
        this.statusRemarkTitle = statusRemarkTitle;
        this.statusRemarkContent = statusRemarkContent;
        this.statusRemarkFooterRemark = statusRemarkFooterRemark;
    }

    /**
     * @return the routeName
     */
    public String getRouteName() {
        return routeName;
    }

    /**
     * @return the statusRemarkContent
     */
    public String getStatusRemarkContent() {
        return statusRemarkContent;
    }

    /**
     * @return the statusRemarkFooterRemark
     */
    public String getStatusRemarkFooterRemark() {
        return statusRemarkFooterRemark;
    }

    /**
     * @return the statusRemarkTitle
     */
    public String getStatusRemarkTitle() {
        return statusRemarkTitle;
    }

    /**
     * @return the statusTime
     */
    public String getStatusTime() {
        return statusTime;
    }


    /**
     * @return the isExtraNote
     */
    public boolean isExtraNote() {
        return isExtraNote;
    }

    /**
     * @param isExtraNote the isExtraNote to set
     */
    public void setExtraNote(boolean isExtraNote) {
        this.isExtraNote = isExtraNote;
    }


    /**
     * The setters replace values without any checks. A null is stored and returned as is by the
     * matching getter.
     */
    public void setRouteName(String aName) {
        routeName = aName;
    }

    public void setStatusRemarkContent(String value) {
        this.statusRemarkContent = value;
    }


    public void setStatusRemarkFooterRemark(String statusRemarkFooterRemark) {
        this.statusRemarkFooterRemark = statusRemarkFooterRemark;
    }

    public void setStatusRemarkTitle(String title) {
        this.statusRemarkTitle = title;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }


}
