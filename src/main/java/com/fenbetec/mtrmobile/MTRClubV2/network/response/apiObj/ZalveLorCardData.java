/*
 * Simple holder of a zalvelor number and a purchase date, both strings with getters and setters,
 * and not derived from the base response.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

public class ZalveLorCardData {

    String zalvelor_no;
    String purchase_date;

    public String getZalvelor_no() {
        return zalvelor_no;
    }

    public void setZalvelor_no(String zalvelor_no) {
        this.zalvelor_no = zalvelor_no;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

}
