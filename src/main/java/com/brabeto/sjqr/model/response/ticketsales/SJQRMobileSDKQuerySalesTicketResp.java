/*
 * Base status plus an initially empty ticket list and a separate total count; the list field is
 * named ticketsList, unlike the enquiry and travel responses.
 */
package com.brabeto.sjqr.model.response.ticketsales;

import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;
import com.brabeto.sjqr.model.response.ticket.SJQRMobileSDKTicket;

import java.util.ArrayList;
import java.util.List;

public class SJQRMobileSDKQuerySalesTicketResp extends SJQRMobileSDKBaseResp {

    public List<SJQRMobileSDKTicket> ticketsList = new ArrayList<>();
    public int ticketTotalCount;
}
