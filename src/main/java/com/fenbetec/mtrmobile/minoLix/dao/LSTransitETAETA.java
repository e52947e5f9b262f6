/*
 * One arrival entry made of an ETA text, a delay flag and a remark, all Strings. IsDelayed is
 * text, not a boolean, so callers must compare its value rather than test it directly.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

public class LSTransitETAETA {
    private String ETA;
    private String IsDelayed;
    private String Remark;

    public String getETA() {
        return ETA;
    }

    public String getIsDelayed() {
        return IsDelayed;
    }

    public String getRemark() {
        return Remark;
    }

    public void setETA(String ETA) {
        this.ETA = ETA;
    }

    public void setIsDelayed(String isDelayed) {
        IsDelayed = isDelayed;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
