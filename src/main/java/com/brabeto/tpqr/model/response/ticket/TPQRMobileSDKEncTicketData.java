/*
 * Mutable bean pairing a member id with a ticket data string; both stay null until set and are
 * reached only through getters and setters.
 */
package com.brabeto.tpqr.model.response.ticket;

public class TPQRMobileSDKEncTicketData {


    private String memberId;
    private String ticketData;

    public String getMemberId() {
        return memberId;
    }

    public String getTicketData() {
        return ticketData;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setTicketData(String ticketData) {
        this.ticketData = ticketData;
    }
}
