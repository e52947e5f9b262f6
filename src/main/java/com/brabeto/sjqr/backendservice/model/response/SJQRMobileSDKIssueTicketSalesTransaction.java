/*
 * Sales transaction response carrying salesId together with acquirerType, a String here but an int
 * in the upload request, plus fundSourceId and ticketTotalQty.
 */
package com.brabeto.sjqr.backendservice.model.response;

/**
 * SJCP Issue Ticket Sales Transaction API
 */

public class SJQRMobileSDKIssueTicketSalesTransaction extends SJQRMobileSDKBaseHead{

    public ApiJsonData data = new ApiJsonData();

    public class ApiJsonData{
        public String salesId;
        public String acquirerType;
        public int fundSourceId;
        public int ticketTotalQty;
    }
}
