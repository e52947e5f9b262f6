/*
 * Implements the service interface as a thin pass-through: each method forwards its arguments
 * unchanged, with the same callback, to a method inherited from SJQRMobileSDKBaseServices, and
 * adds no logic of its own. The lifecycle, sales and free-ride methods reach base methods of the
 * same name through super, while the four enquiry and travel lookups go to base methods whose
 * names carry a base prefix. Any state, threading or callback timing therefore comes from the base
 * class, not from here.
 */
package com.brabeto.sjqr.businesslogic.services.impl;

import android.content.Context;

import com.brabeto.sjqr.businesslogic.services.ISJQRMobileSDKServices;
import com.brabeto.sjqr.businesslogic.services.base.SJQRMobileSDKBaseServices;
import com.brabeto.sjqr.callback.SJQRMobileSDKCallback;
import com.brabeto.sjqr.model.request.SJQRMobileSDKTicketOption;
import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;
import com.brabeto.sjqr.model.response.ticketenquiry.SJQRMobileSDKTicketDetailForEnquiryResp;
import com.brabeto.sjqr.model.response.ticketenquiry.SJQRMobileSDKTicketListForEnquiryResp;
import com.brabeto.sjqr.model.response.ticketsales.SJQRMobileSDKIssueTicketSalesTransactionResp;
import com.brabeto.sjqr.model.response.ticketsales.SJQRMobileSDKQuerySalesTicketResp;
import com.brabeto.sjqr.model.response.travel.SJQRMobileSDKTicketDetailForTravelResp;
import com.brabeto.sjqr.model.response.travel.SJQRMobileSDKTicketListForTravelResp;

import java.util.List;

public class SJQRMobileSDKServicesImpl extends SJQRMobileSDKBaseServices implements ISJQRMobileSDKServices {
    /**
     * Passes the context to the base class constructor, which is the only setup this class
     * performs.
     */
    public SJQRMobileSDKServicesImpl(Context context) {
        super(context);
    }

    /**
     * The super qualifier is required here and in the other same-named overrides: without it the
     * call would resolve to this override and recurse until the stack overflows.
     */
    @Override
    public void destroySJQRMobileSDK(SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        super.destroySJQRMobileSDK(callback);
    }

    /**
     * The context given here is separate from the one given to the constructor, and both are
     * handed to the base class as they are.
     */
    @Override
    public void initializeSJQRMobileSDK(Context context, String appCode, String deviceId, String memberId, String token, SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        super.initializeSJQRMobileSDK(context, appCode, deviceId, memberId, token, callback);
    }

    @Override
    public void issueTicketSalesTransaction(int quantity, String appCode, String productId, String paymentMethod, List<SJQRMobileSDKTicketOption> ticketOptions, SJQRMobileSDKCallback<SJQRMobileSDKIssueTicketSalesTransactionResp> callback) {
        super.issueTicketSalesTransaction(quantity, appCode, productId, paymentMethod, ticketOptions, callback);
    }

    @Override
    public void querySalesTickets(String transactionId, SJQRMobileSDKCallback<SJQRMobileSDKQuerySalesTicketResp> callback) {
        super.querySalesTickets(transactionId, callback);
    }

    @Override
    public void removeSJQRMemberFreeRideTickets(SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        super.removeSJQRMemberFreeRideTickets(callback);
    }

    /**
     * The enquiry and travel lookups map onto differently named base methods, so changing a base
     * method name means updating only these four forwarders.
     */
    @Override
    public void ticketDetailForEnquiry(String ticketNo, SJQRMobileSDKCallback<SJQRMobileSDKTicketDetailForEnquiryResp> callback) {
        super.baseTicketDetailForEnquiry(ticketNo, callback);
    }

    @Override
    public void ticketDetailForTravel(String ticketNo, SJQRMobileSDKCallback<SJQRMobileSDKTicketDetailForTravelResp> callback) {
        super.baseTicketDetailForTravel(ticketNo, callback);
    }

    @Override
    public void ticketListForEnquiry(int page, int size, String appCode, SJQRMobileSDKCallback<SJQRMobileSDKTicketListForEnquiryResp> callback) {
        super.baseTicketListForEnquiry(page, size, appCode, callback);
    }

    @Override
    public void ticketListForTravel(String appCode, boolean refresh, String startDate, String endDate, SJQRMobileSDKCallback<SJQRMobileSDKTicketListForTravelResp> callback) {
        super.baseTicketListForTravel(appCode, refresh, startDate, endDate, callback);
    }
}
