/*
 * Paged ticket response: the base response plus a batch of tickets and a count.
 */
package com.brabeto.sjqr.database.model;

import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;

import java.util.List;

public class SJQRTicketPaging extends SJQRMobileSDKBaseResp {
    public List<SJQRTickets> tickets;
    public long ticketCount;
}
