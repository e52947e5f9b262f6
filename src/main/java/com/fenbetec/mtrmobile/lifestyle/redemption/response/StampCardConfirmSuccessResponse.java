/*
 * Holds the result of a confirmed stamp-card redemption: memRewardID, rewardID, a transaction id,
 * a point value and redeemFrom and redeemTo kept as strings. All of these sit behind plain getters
 * and setters on top of LSCRMBaseResponse.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;

public class StampCardConfirmSuccessResponse extends LSCRMBaseResponse {
    private String memRewardID;
    private double point;
    /**
     * Kept as raw strings with no date parsing here, unlike StampCardHistoryListResponse, which
     * stores fields of the same names as Date.
     */
    private String redeemFrom;
    private String redeemTo;
    private String rewardID;
    private String trxID;


    /* Getters and Setters */

    public String getMemRewardID() {
        return memRewardID;
    }

    public double getPoint() {
        return point;
    }

    public String getRedeemFrom() {
        return redeemFrom;
    }

    public String getRedeemTo() {
        return redeemTo;
    }

    public String getRewardID() {
        return rewardID;
    }

    public String getTrxID() {
        return trxID;
    }

    public void setMemRewardID(String memRewardID) {
        this.memRewardID = memRewardID;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public void setRedeemFrom(String redeemFrom) {
        this.redeemFrom = redeemFrom;
    }

    public void setRedeemTo(String redeemTo) {
        this.redeemTo = redeemTo;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public void setTrxID(String trxID) {
        this.trxID = trxID;
    }

}
