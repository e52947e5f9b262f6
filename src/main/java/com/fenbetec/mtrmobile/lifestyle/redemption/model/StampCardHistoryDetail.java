/*
 * Holds one receipt-based stamp record (approval, submit and receipt dates, receipt number and
 * type, purchase amount, mall and shop names in two languages, stamp quantity, titles and
 * transaction codes) and turns it into display text. Setters store raw values unchanged. The
 * string getters replace a missing value with the placeholder " - ". The date getters format
 * through DateFormatUtils in English or Traditional Chinese, and the bilingual getters pick a
 * language on each call from AppUtils.isEnglish(), so the output follows the current language
 * setting rather than the moment the data arrived.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.Date;

public class StampCardHistoryDetail extends LSCRMBaseResponse {
    private Date approvalDate;
    private String mallNameEN, mallNameTC;
    private String purchaseAmt;
    private Date receiptDate;
    private String receiptNo;
    /**
     * A primitive int, so an unset receipt type reads as 0 rather than null.
     */
    private int receiptType;
    private String rewardID;
    private String shopNameEN, shopNameTC;
    private String stampQuantity;
    private String stationID;
    private String subTitleEN, subTitleTC;
    private Date submitDate;
    private String titleEN, titleTC;
    /**
     * Boxed Integer codes stay null until set, so a caller that unboxes them must check for null
     * first.
     */
    private Integer trxStatus;
    private Integer trxType;

    /**
     * Treats both a null reference and the literal text "null" as missing, so a value that arrived
     * as the word null is shown as " - " instead of being printed; an empty string "" is not
     * treated as missing and is returned as is.
     */
    private boolean isEmpty(String text){
        return (text == null || text.equals("null"));
    }

    private boolean isNotEmpty(String text){
        return (text != null && !text.equals("null"));
    }

    /**
     * Chooses the English or Traditional Chinese date format at call time, so the same object
     * renders differently after a language switch; with no date the placeholder " - " is returned.
     */
    public String getApprovalDate() {
        if(approvalDate != null){
            return (AppUtils.isEnglish() ? DateFormatUtils.dateFormatEn : DateFormatUtils.dateFormatTc).format(approvalDate);
        }
        return " - ";
    }

    /**
     * Both language variants already substitute " - " for missing values, so this never returns
     * null.
     */
    public String getMallName() {
        return AppUtils.isEnglish() ? getMallNameEN() : getMallNameTC();
    }

    public String getMallNameEN() {
        // For example, a mallNameEN of "null" returns " - ", while "" is returned unchanged.
        if(isEmpty(mallNameEN))return " - ";
        return mallNameEN;
    }

    public String getMallNameTC() {
        if(isEmpty(mallNameTC))return " - ";
        return mallNameTC;
    }

    public String getPurchaseAmt() {
        if(isEmpty(purchaseAmt))return " - ";
        return purchaseAmt;
    }

    /**
     * Uses the receipt-specific formats, not the ones used for the approval and submit dates.
     */
    public String getReceiptDate() {
        if(receiptDate != null){
            return (AppUtils.isEnglish() ? DateFormatUtils.receiptDateFormatEn : DateFormatUtils.receiptDateFormatTc).format(receiptDate);
        }
        return " - ";
    }

    public String getReceiptNo() {
        if(isEmpty(receiptNo))return " - ";
        return receiptNo;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public String getRewardID() {
        return rewardID;
    }

    public String getShopName() {
        return AppUtils.isEnglish() ? getShopNameEN() : getShopNameTC();
    }

    public String getShopNameEN() {
        if(isEmpty(shopNameEN))return " - ";
        return shopNameEN;
    }

    public String getShopNameTC() {
        if(isEmpty(shopNameTC))return " - ";
        return shopNameTC;
    }

    public String getStampQuantity() {
        if(isEmpty(stampQuantity))return " - ";
        return stampQuantity;
    }

    public String getStationID() {
        return stationID;
    }

    /**
     * Unlike the name getters, the title and subtitle getters pass values through without the " -
     * " fallback, so they can return null or the text "null".
     */
    public String getSubTitle() {
        return AppUtils.isEnglish() ? subTitleEN : subTitleTC;
    }

    public String getSubTitleEN() {
        return subTitleEN;
    }

    public String getSubTitleTC() {
        return subTitleTC;
    }

    /**
     * Same formatting and placeholder rules as getApprovalDate.
     */
    public String getSubmitDate() {
        if(submitDate != null){
            return (AppUtils.isEnglish() ? DateFormatUtils.dateFormatEn : DateFormatUtils.dateFormatTc).format(submitDate);
        }
        return " - ";
    }

    public String getTitle() {
        return AppUtils.isEnglish() ? titleEN : titleTC;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getTitleTC() {
        return titleTC;
    }

    public Integer getTrxStatus() {
        return trxStatus;
    }

    public Integer getTrxType() {
        return trxType;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public void setPurchaseAmt(String purchaseAmt) {
        this.purchaseAmt = purchaseAmt;
    }

    public void setReceiptDate(Date receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public void setShopNameEN(String shopNameEN) {
        this.shopNameEN = shopNameEN;
    }

    public void setShopNameTC(String shopNameTC) {
        this.shopNameTC = shopNameTC;
    }

    public void setStampQuantity(String stampQuantity) {
        this.stampQuantity = stampQuantity;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public void setSubTitleEN(String subTitleEN) {
        this.subTitleEN = subTitleEN;
    }

    public void setSubTitleTC(String subTitleTC) {
        this.subTitleTC = subTitleTC;
    }

    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public void setTitleTC(String titleTC) {
        this.titleTC = titleTC;
    }

    public void setTrxStatus(Integer trxStatus) {
        this.trxStatus = trxStatus;
    }

    public void setTrxType(Integer trxType) {
        this.trxType = trxType;
    }

    /**
     * These are the only setters for the mall names; getMallNameEN and getMallNameTC read the
     * values stored here.
     */
    public void setmallNameEN(String mallNameEN) {
        this.mallNameEN = mallNameEN;
    }

    public void setmallNameTC(String mallNameTC) {
        this.mallNameTC = mallNameTC;
    }
}
