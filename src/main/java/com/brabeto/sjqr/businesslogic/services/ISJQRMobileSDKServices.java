/*
 * Declares the SDK's service operations: initialize and destroy, issuing and querying a ticket
 * sales transaction, removing member free-ride tickets, and list and detail lookups for enquiry
 * and for travel. Every method returns void and hands its outcome to a typed
 * SJQRMobileSDKCallback, so results arrive through onResponse rather than as return values.
 */
package com.brabeto.sjqr.businesslogic.services;

import android.content.Context;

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

public interface ISJQRMobileSDKServices {
    void destroySJQRMobileSDK(SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback);

    /**
     * Takes the Android context plus the app, device, member and token values, and reports the
     * outcome as a base response.
     */
    void initializeSJQRMobileSDK(Context context, String appCode, String deviceId, String memberId, String token, SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback);

    /**
     * Sells quantity tickets of one product with the given payment method and per-ticket options,
     * and the response carries the issued transaction.
     */
    void issueTicketSalesTransaction(int quantity, String appCode, String productId, String paymentMethod, List<SJQRMobileSDKTicketOption> ticketOptions, SJQRMobileSDKCallback<SJQRMobileSDKIssueTicketSalesTransactionResp> callback);

    /**
     * Looks up the tickets belonging to a transaction id, such as one returned by
     * issueTicketSalesTransaction.
     */
    void querySalesTickets(String transactionId, SJQRMobileSDKCallback<SJQRMobileSDKQuerySalesTicketResp> callback);

    void removeSJQRMemberFreeRideTickets(SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback);

    void ticketDetailForEnquiry(String ticketNo, SJQRMobileSDKCallback<SJQRMobileSDKTicketDetailForEnquiryResp> callback);

    void ticketDetailForTravel(String ticketNo, SJQRMobileSDKCallback<SJQRMobileSDKTicketDetailForTravelResp> callback);

    /**
     * Pages through enquiry tickets, with page choosing the slice and size the number of entries
     * in it.
     */
    void ticketListForEnquiry(int page, int size, String appCode, SJQRMobileSDKCallback<SJQRMobileSDKTicketListForEnquiryResp> callback);

    /**
     * Lists travel tickets between startDate and endDate, and the refresh flag is passed along
     * with them.
     */
    void ticketListForTravel(String appCode, boolean refresh, String startDate, String endDate, SJQRMobileSDKCallback<SJQRMobileSDKTicketListForTravelResp> callback);
}
