/*
 * Base response plus one TPQRMobileSDKProductTicketDetail, which carries the product ticket fields
 * together with its QR code string.
 */
package com.brabeto.tpqr.model.response.other;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicketDetail;

public class TPQRMobileSDKRefreshTicketResp extends TPQRMobileSDKBaseResp {

	public TPQRMobileSDKProductTicketDetail ticket;

	public TPQRMobileSDKRefreshTicketResp() { }
}
