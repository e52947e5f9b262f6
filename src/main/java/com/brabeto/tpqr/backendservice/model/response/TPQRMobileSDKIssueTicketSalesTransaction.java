/*
 * Response to issuing a sales transaction, carrying the salesId in a data object created with each
 * instance.
 */
package com.brabeto.tpqr.backendservice.model.response;

public class TPQRMobileSDKIssueTicketSalesTransaction extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKIssueTicketSalesTransaction() {
        super();
    }

    public class ApiJsonData {
        public String salesId;
    }
    public ApiJsonData data  = new ApiJsonData();

}
