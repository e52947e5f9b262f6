/*
 * Update carrying member id, mobile token and device language, with deviceBrand preset to "AOS".
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKTicketUpdateRequest {

    public TPQRMobileSDKTicketUpdateRequest() {
        super();
    }

    public String mtrMemberId;
    public String deviceBrand  = "AOS";
    public String mtrMobileToken;
    public String deviceLang;
}
