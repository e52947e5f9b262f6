/*
 * Response model for a product-ticket detail in the travel flow; ticket starts null, unlike the
 * pre-built ticket in the plain ticket detail response.
 */
package com.brabeto.tpqr.model.response.travel;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicketDetail;

public class TPQRMobileSDKProductTicketDetailForTravelResp extends TPQRMobileSDKBaseResp {
    public TPQRMobileSDKProductTicketDetail ticket = null;
}
