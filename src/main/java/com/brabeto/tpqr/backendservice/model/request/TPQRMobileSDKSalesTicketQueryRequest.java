/*
 * Sales-ticket query by date range, status and sales id, paging at offset 0 and limit 0.
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKSalesTicketQueryRequest {

    public TPQRMobileSDKSalesTicketQueryRequest() {
        super();
    }

    public TPQRMobileSDKAuth               auth;
    /**
     * Kept apart from auth's own member id; nothing in this class keeps the two in step.
     */
    public String mtrMemberId;
    public String purchaseDateFrom;
    public String purchaseDateTo;
    public String statusFlag;
    public String salesId;
    public int limit   = 0;
    public int offset  = 0;

}
