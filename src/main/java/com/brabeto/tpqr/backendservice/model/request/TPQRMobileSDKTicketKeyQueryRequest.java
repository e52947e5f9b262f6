/*
 * Key query whose productGroup and keyType defaults match the revoked-key request, with allFlag
 * preset to "Y".
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKTicketKeyQueryRequest {

    public TPQRMobileSDKTicketKeyQueryRequest() {
        super();
    }

    public String productGroup = "URL";
    public String keyType      = "TDK";	// TDK
    public int productType  = 0;
    public int testMode     = 0;
    public String allFlag      = "Y";
}
