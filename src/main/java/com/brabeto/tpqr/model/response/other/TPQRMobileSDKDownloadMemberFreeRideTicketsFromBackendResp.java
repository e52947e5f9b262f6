/*
 * Base return code and message plus a data field holding the TPQRMobileSDKQueryTickets payload
 * from the backend service model.
 */
package com.brabeto.tpqr.model.response.other;

import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

public class TPQRMobileSDKDownloadMemberFreeRideTicketsFromBackendResp extends TPQRMobileSDKBaseResp {

	public TPQRMobileSDKQueryTickets data;

	public TPQRMobileSDKDownloadMemberFreeRideTicketsFromBackendResp() { }
}
