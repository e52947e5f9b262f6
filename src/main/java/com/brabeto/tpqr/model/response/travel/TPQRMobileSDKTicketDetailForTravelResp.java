/*
 * Response model for a ticket detail in the travel flow; ticket starts as an empty detail object,
 * not null.
 */
package com.brabeto.tpqr.model.response.travel;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKTicketDetail;

public class TPQRMobileSDKTicketDetailForTravelResp extends TPQRMobileSDKBaseResp {
    public TPQRMobileSDKTicketDetail ticket = new TPQRMobileSDKTicketDetail();
}
