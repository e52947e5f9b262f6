/*
 * Serializable holder for five ticket purchase date strings: start and end as display text, start
 * and end in URL form, and a valid-date text. Each field has its own getter and setter, and none
 * is derived from another. The display form and the URL form therefore match only if the caller
 * sets both.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import java.io.Serializable;

public class TicketPurchaseDate implements Serializable {
    private String purchaseTicketStartDate;
    private String purchaseTicketEndDate;
    private String purchaseTicketStartDateInUrl;
    private String purchaseTicketEndDateInUrl;
    /**
     * No format is checked: the strings are stored and returned as given, and unset fields read as
     * null.
     */
    private String validDate;

    public String getPurchaseTicketEndDate() {
        return purchaseTicketEndDate;
    }

    public String getPurchaseTicketEndDateInUrl() {
        return purchaseTicketEndDateInUrl;
    }

    public String getPurchaseTicketStartDate() {
        return purchaseTicketStartDate;
    }

    public String getPurchaseTicketStartDateInUrl() {
        return purchaseTicketStartDateInUrl;
    }

    public String getValidDate() {
        return validDate;
    }


    public void setPurchaseTicketEndDate(String purchaseTicketEndDate) {
        this.purchaseTicketEndDate = purchaseTicketEndDate;
    }

    public void setPurchaseTicketEndDateInUrl(String purchaseTicketEndDateInUrl) {
        this.purchaseTicketEndDateInUrl = purchaseTicketEndDateInUrl;
    }

    public void setPurchaseTicketStartDate(String purchaseTicketStartDate) {
        this.purchaseTicketStartDate = purchaseTicketStartDate;
    }

    public void setPurchaseTicketStartDateInUrl(String purchaseTicketStartDateInUrl) {
        this.purchaseTicketStartDateInUrl = purchaseTicketStartDateInUrl;
    }


    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
