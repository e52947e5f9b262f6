/*
 * Holds the details of a purchased ticket that has no QR code, filled through setters and kept
 * next to the fields LSTicket already carries. getTicketId is the only getter here: it prefers
 * this class's own ticketId, falls back to the superclass id, and returns "0" when both are empty,
 * so it never returns null or an empty string.
 */
package com.fenbetec.mtrmobile.ticket.data;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;

import java.util.Date;

public class NonQRTicket extends LSTicket {
    private String price;
    private String profile;
    private String ticketId;
    private String orderRef;

    private Date purchaseDate;

    private String url;
    private String url2;
    private String tripTypeChinese;
    private String productCategoryChinese;
    private String productCategoryEnglish;
    private String stationEnglish;
    private String validity;
    private String engType;
    private String headerText;
    private String ticketTypeCode;


    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public void setTripTypeChinese(String tripTypeChinese) {
        this.tripTypeChinese = tripTypeChinese;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        this.ticketTypeCode = ticketTypeCode;
    }


    public void setProductCategoryEnglish(String pet) {
        this.productCategoryEnglish = pet;
    }


    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setStationEnglish(String stationEnglish) {
        this.stationEnglish = stationEnglish;
    }


    public void setProductCategoryChinese(String pct) {
        this.productCategoryChinese = pct;
    }



    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }


    @Override
    public String getTicketId() {
        // TextUtils.isEmpty treats null and "" alike. With ticketId null and a superclass id of
        // "T1" the result is "T1"; with both null or empty the check below returns "0".
        String id = TextUtils.isEmpty(ticketId) ? super.getTicketId() : ticketId;
        if (TextUtils.isEmpty(id))
            return "0";
        else
            return id;
    }


}
