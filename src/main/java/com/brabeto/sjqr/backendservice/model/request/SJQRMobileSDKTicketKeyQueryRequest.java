/*
 * Ticket key query parameters preset to productGroup "URL", keyType "TDK", productType 0, testMode
 * 0 and allFlag "Y".
 */
package com.brabeto.sjqr.backendservice.model.request;

public class SJQRMobileSDKTicketKeyQueryRequest {

    public String productGroup = "URL";
    public String keyType = "TDK";
    public int productType = 0;
    public int testMode = 0;
    public String allFlag = "Y";

}
