/*
 * Base status plus a ticket list that starts empty rather than null, and a ticketTotalCount kept
 * separately, so it need not equal the list size.
 */
package com.brabeto.sjqr.model.response.travel;

import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;
import com.brabeto.sjqr.model.response.ticket.SJQRMobileSDKTicket;

import java.util.ArrayList;
import java.util.List;

public class SJQRMobileSDKTicketListForTravelResp extends SJQRMobileSDKBaseResp {

    public List<SJQRMobileSDKTicket> ticketList = new ArrayList<>();
    public int ticketTotalCount;


}
