/*
 * Revoked ticket key query parameters, preset to dataType "KEY", productGroup "URL", keyType
 * "TDK", productType 0 and testMode 0.
 */
package com.brabeto.sjqr.backendservice.model.request;

/**
 * SJCP revoked ticket key query request
 */

public class SJQRMobileSDKRevokedTicketQueryRequest {

    public String dataType = "KEY";
    public String productGroup = "URL";
    public String keyType = "TDK";
    public int productType = 0;
    public int testMode = 0;

}
