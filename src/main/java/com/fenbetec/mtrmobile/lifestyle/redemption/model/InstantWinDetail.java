/*
 * Holds an instant-win chance's campaign id, status code and system draw date, together with a
 * list of sales, with plain accessors.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InstantWinDetail {
    private String instWinCampaignID;
    private int instWinChanceStatus;
    private Date sysDrawDate;
    private List<Sale> memSalesTrxList; // sales

    /**
     * Creates the list on the first call, so getSales returns null until a sale is added; after
     * that it returns the same mutable list this method appends to.
     */
    public void addSales(Sale sale) {
        if (memSalesTrxList == null)
            memSalesTrxList = new ArrayList<>();
        memSalesTrxList.add(sale);
    }

    public String getInstWinCampaignID() {
        return instWinCampaignID;
    }

    public int getInstWinChanceStatus() {
        return instWinChanceStatus;
    }

    public List<Sale> getSales() {
        return memSalesTrxList;
    }

    public Date getSysDrawDate() {
        return sysDrawDate;
    }

    public void setInstWinCampaignID(String instWinCampaignID) {
        this.instWinCampaignID = instWinCampaignID;
    }

    public void setInstWinChanceStatus(int instWinChanceStatus) {
        this.instWinChanceStatus = instWinChanceStatus;
    }

    public void setSysDrawDate(Date sysDrawDate) {
        this.sysDrawDate = sysDrawDate;
    }
}
