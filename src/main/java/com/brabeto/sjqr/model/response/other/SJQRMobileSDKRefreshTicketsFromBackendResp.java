/*
 * Adds to the base return code and message a data field of backend ticket-query results, null
 * until assigned.
 */
package com.brabeto.sjqr.model.response.other;

import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTickets;
import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;

public class SJQRMobileSDKRefreshTicketsFromBackendResp extends SJQRMobileSDKBaseResp{

    public SJQRMobileSDKQueryTickets data;

}
