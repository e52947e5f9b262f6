/*
 * Response model for a ticket detail enquiry; ticket starts as an empty detail object, not null.
 */
package com.brabeto.tpqr.model.response.ticketenquiry;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKTicketDetail;

public class TPQRMobileSDKTicketDetailForEnquiryResp  extends TPQRMobileSDKBaseResp {
    public TPQRMobileSDKTicketDetail ticket = new TPQRMobileSDKTicketDetail();
}
