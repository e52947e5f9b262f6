/*
 * Registration response giving the ticket id, the card it was registered with, the resulting
 * ptfssStatus (0 if unset) and its registration time.
 */
package com.brabeto.tpqr.backendservice.model.response;

import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKOctopusCard;

public class TPQRMobileSDKRegisterPTFSS extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKRegisterPTFSS() {
        super();
    }

    public class ApiJsonData {
        public String ticketId;
        public TPQRMobileSDKOctopusCard octopusCard;
        public int ptfssStatus;
        public String ptfssRegDateTime;
    }
    public ApiJsonData data  = new ApiJsonData();

}
