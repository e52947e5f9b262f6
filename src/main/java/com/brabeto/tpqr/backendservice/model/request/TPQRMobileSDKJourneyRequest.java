/*
 * Asks for the journeys of one ticket, paging with limit and offset that both start at 0.
 */
package com.brabeto.tpqr.backendservice.model.request;

public class TPQRMobileSDKJourneyRequest {

    public TPQRMobileSDKJourneyRequest() {
        super();
    }

    public String ticketId;
    public int limit   = 0;
    public int offset  = 0;
}
