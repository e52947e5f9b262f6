/*
 * Response model for a product-ticket detail enquiry. It carries the ticket, its list of journeys
 * and the PTFSS registration details on top of the base response fields, and all three start as
 * null.
 */
package com.brabeto.tpqr.model.response.ticketenquiry;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.journey.TPQRMobileSDKJourneyResp;
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicketDetail;

import java.util.List;

public class TPQRMobileSDKProductTicketDetailForEnquiryResp extends TPQRMobileSDKBaseResp {
    public TPQRMobileSDKProductTicketDetail ticket;

    public List<TPQRMobileSDKJourneyResp> journeys;

    public TPQRMobileSDKPTFSSRegistrationDetails ptfssRegistrationDetails;
}
