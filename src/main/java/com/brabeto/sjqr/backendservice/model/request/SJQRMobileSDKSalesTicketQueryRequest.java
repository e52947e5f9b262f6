package com.brabeto.sjqr.backendservice.model.request;

/**
 * Sjcp query tickets by sales ID request
 */

public class SJQRMobileSDKSalesTicketQueryRequest {

    /**
     * No default; when left null, Gson's default settings omit it from the JSON.
     */
    public String salesId;
}
