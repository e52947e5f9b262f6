/*
 * StampCardHistory is one entry in a stamp card's transaction history, holding English and Chinese
 * titles and subtitles, a date, quantity, status and type. Its display getters pick the language
 * by AppUtils.isEnglish() and format the date as a month header; it is not Parcelable.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StampCardHistory {

    private Integer stampQuantity;
    private String stampTrxID;
    private String subTitleEN;
    private String subTitleTC;
    private String titleEN;
    private String titleTC;
    private Date trxDate;
    private Integer trxStatus;
    private Integer trxType;

    public StampCardHistory() {
    }

    /**
     * Formats with a month-year pattern in English or a Chinese month pattern otherwise; trxDate
     * must be set, since the date is passed straight to SimpleDateFormat.format.
     */
    public String getDateForHeader() {
        SimpleDateFormat simpleDateFormat = AppUtils.isEnglish() ? DateFormatUtils.monthYearFormat : DateFormatUtils.chineseMonthFormat;
        return simpleDateFormat.format(this.trxDate);
    }

    public Integer getStampQuantity() {
        return stampQuantity;
    }

    public String getStampTrxID() {
        return stampTrxID;
    }

    /**
     * Chooses the TC subtitle whenever the language is not English, and may return null if that
     * version was never set.
     */
    public String getSubTitle() {
        return AppUtils.isEnglish() ? this.subTitleEN : this.subTitleTC;
    }

    public String getSubTitleEN() {
        return subTitleEN;
    }

    public String getSubTitleTC() {
        return subTitleTC;
    }

    public String getTitle() {
        return AppUtils.isEnglish() ? this.titleEN : this.titleTC;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getTitleTC() {
        return titleTC;
    }

    public Date getTrxDate() {
        return trxDate;
    }

    /**
     * A missing status reads as 0, so callers can compare it without a null check; getTrxType does
     * the same for the type.
     */
    public Integer getTrxStatus() {
        return trxStatus == null ? 0 : trxStatus;
    }

    public Integer getTrxType() {
        return trxType == null ? 0 : trxType;
    }

    public void setStampQuantity(Integer stampQuantity) {
        this.stampQuantity = stampQuantity;
    }

    public void setStampTrxID(String stampTrxID) {
        this.stampTrxID = stampTrxID;
    }

    public void setSubTitleEN(String subTitleEN) {
        this.subTitleEN = subTitleEN;
    }

    public void setSubTitleTC(String subTitleTC) {
        this.subTitleTC = subTitleTC;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public void setTitleTC(String titleTC) {
        this.titleTC = titleTC;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }

    public void setTrxStatus(Integer trxStatus) {
        this.trxStatus = trxStatus;
    }

    public void setTrxType(Integer trxType) {
        this.trxType = trxType;
    }
}
