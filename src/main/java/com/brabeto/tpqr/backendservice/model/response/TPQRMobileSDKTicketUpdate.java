/*
 * Ticket update response whose data carries back only the member id.
 */
package com.brabeto.tpqr.backendservice.model.response;

public class TPQRMobileSDKTicketUpdate extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKTicketUpdate() {
        super();
    }

    public class ApiJsonData {
        public String mtrMemberId;
    }
    public ApiJsonData data  = new ApiJsonData();

}
