/*
 * Update keyed by salesId and card number, with its own credential block.
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKSalesTransactionUpdateRequest {

    public TPQRMobileSDKSalesTransactionUpdateRequest() {
        super();
    }

    /**
     * Has the same fields as TPQRMobileSDKAuth but is a distinct inner type, so one cannot be
     * assigned to the other.
     */
    public class Auth {
        public String authToken;
        public String devicesSessionId;
        public String mtrMemberId;
    }

    public Auth   auth;
    public String salesId;
    public String octopusCardNum;
}
