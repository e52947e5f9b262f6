/*
 * Holds one stamp-card history entry on top of LSCRMBaseResponse: receipt number, date and type,
 * purchase amount, stamp quantity, mall, shop and station ids, the reward id, submit and approval
 * dates, titles and subtitles in EN and TC, and transaction status and type. Every field is
 * exposed through a plain getter and setter with no conversion or checks.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;

public class StampCardHistoryDetailResponse extends LSCRMBaseResponse {
    /**
     * Dates and amounts here are kept as strings, so callers must parse them; this class does no
     * formatting or validation.
     */
    private String approvalDate;
    private String mallID;
    private String purchaseAmt;
    private String receiptDate;
    private String receiptNo;
    /**
     * A primitive int, so it reads 0 when never set, while trxStatus and trxType are boxed and
     * read null instead.
     */
    private int receiptType;
    private String rewardID;
    private String shopID;
    /**
     * Held as text rather than a number, so a value such as "3" must be parsed before it is used
     * in arithmetic.
     */
    private String stampQuantity;
    private String stationID;
    private String subTitleEN;
    private String subTitleTC;
    private String submitDate;
    private String titleEN;
    private String titleTC;
    /**
     * Boxed so an absent value stays null; assigning getTrxStatus() to an int while it is null
     * throws NullPointerException.
     */
    private Integer trxStatus;
    private Integer trxType;


    /* Getters and Setters */

    public String getApprovalDate() {
        return approvalDate;
    }

    public String getMallID() {
        return mallID;
    }

    public String getPurchaseAmt() {
        return purchaseAmt;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public String getRewardID() {
        return rewardID;
    }

    public String getShopID() {
        return shopID;
    }

    public String getStampQuantity() {
        return stampQuantity;
    }

    public String getStationID() {
        return stationID;
    }

    public String getSubTitleEN() {
        return subTitleEN;
    }

    public String getSubTitleTC() {
        return subTitleTC;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getTitleTC() {
        return titleTC;
    }

    /**
     * Returns the boxed value, which may be null, so check it before unboxing.
     */
    public Integer getTrxStatus() {
        return trxStatus;
    }

    public Integer getTrxType() {
        return trxType;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public void setMallID(String mallID) {
        this.mallID = mallID;
    }

    public void setPurchaseAmt(String purchaseAmt) {
        this.purchaseAmt = purchaseAmt;
    }

    public void setReceiptDate(String receiptDate) {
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

    public void setShopID(String shopID) {
        this.shopID = shopID;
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

    public void setSubmitDate(String submitDate) {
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

}
