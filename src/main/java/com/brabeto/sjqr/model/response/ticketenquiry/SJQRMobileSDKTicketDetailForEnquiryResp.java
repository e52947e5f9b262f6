/*
 * Base status plus one ticket detail, created empty so the field is non-null until something
 * replaces it.
 */
package com.brabeto.sjqr.model.response.ticketenquiry;

import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;
import com.brabeto.sjqr.model.response.ticket.SJQRMobileSDKTicketDetail;

public class SJQRMobileSDKTicketDetailForEnquiryResp extends SJQRMobileSDKBaseResp {

    public SJQRMobileSDKTicketDetail ticket = new SJQRMobileSDKTicketDetail();
}
