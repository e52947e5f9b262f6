/*
 * Response model for a ticket list enquiry; ticketList starts as an empty list, and
 * ticketTotalCount is a separate int that defaults to 0.
 */
package com.brabeto.tpqr.model.response.ticketenquiry;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKTicket;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKTicketListForEnquiryResp extends TPQRMobileSDKBaseResp {
    public List<TPQRMobileSDKTicket> ticketList = new ArrayList<TPQRMobileSDKTicket>();
    public int ticketTotalCount;
}
