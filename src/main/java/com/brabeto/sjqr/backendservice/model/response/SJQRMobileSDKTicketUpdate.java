/*
 * Ticket update response whose data carries only the mtrMemberId.
 */
package com.brabeto.sjqr.backendservice.model.response;

public class SJQRMobileSDKTicketUpdate extends SJQRMobileSDKBaseHead{

    public ApiJsonData data = new ApiJsonData();

    public class ApiJsonData{

        public String mtrMemberId;
    }

}
