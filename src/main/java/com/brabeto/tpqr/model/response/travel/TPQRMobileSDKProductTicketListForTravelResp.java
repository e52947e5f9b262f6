/*
 * Response model for a product-ticket list in the travel flow, extending the base response with a
 * list of tickets and a total count.
 */
package com.brabeto.tpqr.model.response.travel;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicket;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKProductTicketListForTravelResp extends TPQRMobileSDKBaseResp {
    public List<TPQRMobileSDKProductTicket> ticketList = new ArrayList<TPQRMobileSDKProductTicket>();
    /**
     * Held apart from the list size; it defaults to 0.
     */
    public int ticketTotalCount;
}
