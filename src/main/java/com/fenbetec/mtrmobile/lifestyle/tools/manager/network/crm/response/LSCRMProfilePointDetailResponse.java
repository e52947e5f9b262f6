/*
 * Holds one point transaction detail: receipt and submission data, mall, shop and station, points
 * and multiplier, approval and status, reject reason and two receipt URLs. Numeric codes use boxed
 * types, so each is null when absent, while pointReservation defaults to false.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import java.util.Date;

public class LSCRMProfilePointDetailResponse extends LSCRMBaseResponse {


    public boolean pointReservation;
    public Integer trxType;
    public String receiptNo;
    public String receiptDate;
    public Integer receiptType;
    public String purchaseAmt;
    public Integer submissionType;
    public Date submitDate;
    public String mallID;
    public String mallName;
    public String shopID;
    public String shopName;
    public String point;
    public Date approvalDate;
    public Integer trxStatus;
    public String rejectReason;
    public String subtitle;
    public String salesTrxID;
    public String stationName;
    public String trxID;
    public String merchantCode;
    public Double pointMultiplier;
    public String title;
    public String bankReceiptUrl;
    public String merchantReceiptUrl;
    public String memRewardName;

}
