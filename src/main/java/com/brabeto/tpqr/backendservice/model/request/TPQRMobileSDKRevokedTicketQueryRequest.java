/*
 * Query whose public fields start as dataType "KEY", productGroup "URL", keyType "TDK", and
 * productType and testMode 0, and keep those values unless a caller overwrites them.
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKRevokedTicketQueryRequest {

    public TPQRMobileSDKRevokedTicketQueryRequest() {
        super();
    }

    public String dataType    = "KEY";
    public String productGroup = "URL";
    public String keyType      = "TDK";
    public int productType  = 0;
    public int testMode     = 0;

}
