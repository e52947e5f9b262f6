/*
 * Response model for a sales ticket query; the list field is named ticketsList here, unlike
 * ticketList in the other list responses.
 */
package com.brabeto.tpqr.model.response.ticketsales;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKTicket;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKQuerySalesTicketResp extends TPQRMobileSDKBaseResp {
    public List<TPQRMobileSDKTicket> ticketsList = new ArrayList<TPQRMobileSDKTicket>();
    public int ticketTotalCount;
}
