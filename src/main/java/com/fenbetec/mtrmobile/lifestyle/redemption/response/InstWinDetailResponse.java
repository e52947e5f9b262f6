/*
 * Holds the detail of one instant-win chance as a plain data object on top of LSCRMBaseResponse:
 * campaign and reward ids, chance status, reward type, points earned with a multiplier kept as
 * text, the draw date, a transaction id and a list of Sale records. Values are read through
 * getters and written through setters, except the sale list, which only addSales can grow and
 * getSales can read.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.response;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InstWinDetailResponse extends LSCRMBaseResponse {
    /**
     * Public and without a setter, so it can only be assigned directly; getDisplayMessage just
     * returns it.
     */
    public String displayMessage;
    private String instWinCampaignID;
    private int instWinChanceStatus;
    private String memRewardID;
    /**
     * Stays null until the first addSales call; nothing else in this class assigns it.
     */
    private List<Sale> memSalesTrxList;
    private double pointEarned;
    private String pointMultiplier;
    private String rewardID;
    private int rewardType;
    private Date sysDrawDate;
    private String trxID;


    /**
     * Creates the list on first use, so two calls on a fresh object leave a list of size two; the
     * sale is appended as given, null or duplicate alike.
     */
    public void addSales(Sale sale) {
        if (this.memSalesTrxList == null) memSalesTrxList = new ArrayList<>();
        this.memSalesTrxList.add(sale);
    }


    /* Getters and Setters */

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getInstWinCampaignID() {
        return instWinCampaignID;
    }

    public int getInstWinChanceStatus() {
        return instWinChanceStatus;
    }

    public String getMemRewardID() {
        return memRewardID;
    }

    public double getPointEarned() {
        return pointEarned;
    }

    public String getPointMultiplier() {
        return pointMultiplier;
    }

    public String getRewardID() {
        return rewardID;
    }

    public int getRewardType() {
        return rewardType;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show in this object; it is
     * null if addSales was never called.
     */
    public List<Sale> getSales() {
        return memSalesTrxList;
    }

    public Date getSysDrawDate() {
        return sysDrawDate;
    }

    public String getTrxID() {
        return trxID;
    }

    public void setInstWinCampaignID(String instWinCampaignID) {
        this.instWinCampaignID = instWinCampaignID;
    }

    public void setInstWinChanceStatus(int instWinChanceStatus) {
        this.instWinChanceStatus = instWinChanceStatus;
    }

    public void setMemRewardID(String memRewardID) {
        this.memRewardID = memRewardID;
    }

    public void setPointEarned(double pointEarned) {
        this.pointEarned = pointEarned;
    }

    public void setPointMultiplier(String pointMultiplier) {
        this.pointMultiplier = pointMultiplier;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setSysDrawDate(Date sysDrawDate) {
        this.sysDrawDate = sysDrawDate;
    }

    public void setTrxID(String trxID) {
        this.trxID = trxID;
    }

}
