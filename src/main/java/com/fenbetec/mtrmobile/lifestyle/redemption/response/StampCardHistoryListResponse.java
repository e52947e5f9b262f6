/*
 * Holds a stamp card's transaction history together with its program id, expiry date and redeem
 * window. The dates are held as Date objects, behind plain getters and setters on top of
 * LSCRMBaseResponse.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.response;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;

import java.util.Date;
import java.util.List;

public class StampCardHistoryListResponse extends LSCRMBaseResponse {
    private Date expiryDate;
    private Date redeemFrom;
    private Date redeemTo;
    private String stampCardProgramID;
    /**
     * May be null when never set, because getStampTrxHistory returns it without creating an empty
     * list. setStampTrxHistory stores the caller's list itself, so later changes to that list show
     * here.
     */
    private List<StampCardHistory> stampTrxHistory;


    /* Getters and Setters */

    public Date getExpiryDate() {
        return expiryDate;
    }

    public Date getRedeemFrom() {
        return redeemFrom;
    }

    public Date getRedeemTo() {
        return redeemTo;
    }

    public String getStampCardProgramID() {
        return stampCardProgramID;
    }

    public List<StampCardHistory> getStampTrxHistory() {
        return stampTrxHistory;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setRedeemFrom(Date redeemFrom) {
        this.redeemFrom = redeemFrom;
    }

    public void setRedeemTo(Date redeemTo) {
        this.redeemTo = redeemTo;
    }

    public void setStampCardProgramID(String stampCardProgramID) {
        this.stampCardProgramID = stampCardProgramID;
    }

    public void setStampTrxHistory(List<StampCardHistory> stampTrxHistory) {
        this.stampTrxHistory = stampTrxHistory;
    }

}
