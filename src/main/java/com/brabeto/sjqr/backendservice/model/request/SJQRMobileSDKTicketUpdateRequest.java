/*
 * Ticket update request carrying member credentials and device details, with deviceBrand preset to
 * "AOS".
 */
package com.brabeto.sjqr.backendservice.model.request;

/**
 * SJCP Ticket Update API
 */


public class SJQRMobileSDKTicketUpdateRequest {

    public String mtrMemberId;
    public String mtrMobileToken;
    public String deviceLang;
    public String deviceBrand = "AOS";

}
