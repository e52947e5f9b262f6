/*
 * One page of tickets with a ticket count, plus the fields inherited from the base response.
 */
package com.brabeto.tpqr.database.model;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

import java.util.List;

public class TPQRTicketPaging extends TPQRMobileSDKBaseResp {
    /**
     * A long, separate from tickets.size(); nothing here keeps the two equal.
     */
    public long   ticketCount;
    public List<TPQRTickets> tickets;
}
