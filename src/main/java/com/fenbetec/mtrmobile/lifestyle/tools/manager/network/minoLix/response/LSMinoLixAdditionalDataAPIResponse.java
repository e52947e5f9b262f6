/*
 * Holds a response body with notice, fare-remark and service-time-remark text, each in a plain and
 * an HTML form, plus fare and service-time lists, on top of the inherited result code and
 * timestamp. Each remark getter returns the HTML form when it is non-empty and falls back to the
 * plain field otherwise. The setters write only the plain fields, so a non-empty HTML value keeps
 * winning after a setter call.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixAdditionalDataFare;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixServiceTime;

import java.util.List;

public class LSMinoLixAdditionalDataAPIResponse extends LSTransitETAAPIResponse {

    private String Notice;
    /**
     * Gson fills this from the "Notice_html" key; the plain Notice field is matched by its own
     * name.
     */
    @SerializedName("Notice_html")
    private String noticeHtml;

    private String FareRemark;
    @SerializedName("FareRemark_html")
    private String fareRemarkHtml;

    private String ServiceTimeRemark;
    @SerializedName("ServiceTimeRemark_html")
    private String serviceTimeRemarkHtml;

    private List<LSMinoLixAdditionalDataFare> Fares;
    private List<LSMinoLixServiceTime> ServiceTimes;

    public String getFareRemark() {
        // TextUtils.isEmpty treats null and "" alike, so fareRemarkHtml of null or "" falls
        // through to FareRemark.
        if (!TextUtils.isEmpty(fareRemarkHtml)) { // html is prefer
            return fareRemarkHtml;
        }
        return FareRemark;
    }

    public List<LSMinoLixAdditionalDataFare> getFares() {
        return Fares;
    }

    public String getNotice() {
        if (!TextUtils.isEmpty(noticeHtml)) { // html is prefer
            return noticeHtml;
        }
        return Notice;
    }

    public String getServiceTimeRemark() {
        if (!TextUtils.isEmpty(serviceTimeRemarkHtml)) { // html is prefer
            return serviceTimeRemarkHtml;
        }
        return ServiceTimeRemark;
    }

    public List<LSMinoLixServiceTime> getServiceTimes() {
        return ServiceTimes;
    }

    /**
     * Only the plain field changes; if fareRemarkHtml is non-empty, getFareRemark still returns
     * it.
     */
    public void setFareRemark(String fareRemark) {
        FareRemark = fareRemark;
    }

    public void setFares(List<LSMinoLixAdditionalDataFare> fares) {
        Fares = fares;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public void setServiceTimeRemark(String serviceTimeRemark) {
        ServiceTimeRemark = serviceTimeRemark;
    }

    public void setServiceTimes(List<LSMinoLixServiceTime> serviceTimes) {
        ServiceTimes = serviceTimes;
    }
}
