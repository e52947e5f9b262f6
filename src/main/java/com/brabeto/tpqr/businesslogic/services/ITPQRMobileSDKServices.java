/*
 * Declares the SDK's public operations. Every method returns void and delivers its result through
 * a TPQRMobileSDKCallback typed with that operation's response class. Only initializeTPQRMobileSDK
 * receives the server URL, bearer token, merchant and app details. Because the other operations
 * take none of these, an implementation must keep them as state set up during initialization.
 */
package com.brabeto.tpqr.businesslogic.services;

import android.content.Context;

import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;
import com.brabeto.tpqr.model.request.TPQRMobileSDKTicketOption;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.other.TPQRMobileSDKRefreshTicketResp;
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKRegisterPTFSSResp;
import com.brabeto.tpqr.model.response.sellableProduct.TPQRMobileSDKSellableProductListResp;
import com.brabeto.tpqr.model.response.ticketenquiry.TPQRMobileSDKProductTicketDetailForEnquiryResp;
import com.brabeto.tpqr.model.response.ticketenquiry.TPQRMobileSDKProductTicketListForEnquiryResp;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKIssueProductSalesTransactionResp;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKQueryProductSalesTicketResp;
import com.brabeto.tpqr.model.response.travel.TPQRMobileSDKProductTicketDetailForTravelResp;
import com.brabeto.tpqr.model.response.travel.TPQRMobileSDKProductTicketListForTravelResp;

import java.util.List;

public interface ITPQRMobileSDKServices {

    /**
     * Of all the operations, this one alone takes the server address and bearer token, and it
     * reports a plain TPQRMobileSDKBaseResp.
     */
    void initializeTPQRMobileSDK(Context context, String SJCPServerURL, String SJCPBearerToken, String SJCPType, String merchantID, String extendedEntityID, String appVersionNum, TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback);

    /**
     * Takes no Context, unlike initialize and removeTPQRProductTickets.
     */
    void destroyTPQRMobileSDK(TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback);

    void removeTPQRProductTickets(Context context, TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback);

    /**
     * Uses the shop and POS identifiers plus the client transaction reference and timestamp that
     * most operations share.
     */
    void sellableProductList(String shopId, String posId, String clientTransRef, String clientTransTimestamp, String extendedData,
                             TPQRMobileSDKCallback<TPQRMobileSDKSellableProductListResp> callback);

    /**
     * Selects tickets by the integer ticketType and subtypeInfo instead of by a QR code.
     */
    void productTicketListForEnquiry(int ticketType, int subtypeInfo, String clientTransRef, String clientTransTimestamp,
                                     String shopInyanId, String posId, String extendedData,
                                     TPQRMobileSDKCallback<TPQRMobileSDKProductTicketListForEnquiryResp> callback);

    /**
     * Identifies the ticket by its QR code info and, unlike the travel variant, takes no shop or
     * POS identifiers.
     */
    void productTicketDetailForEnquiry(String productQRCodeInfo, String clientTransRef, String clientTransTimestamp,
                                       String extendedData, TPQRMobileSDKCallback<TPQRMobileSDKProductTicketDetailForEnquiryResp> callback);

    void refreshTicketFromBackendByNotification(String productQRCodeInfo, String clientTransRef, String clientTransTimestamp, String shopInyanId,
                                                String posId, String extendedData,
                                                TPQRMobileSDKCallback<TPQRMobileSDKRefreshTicketResp> callback);

    /**
     * The one operation that takes a productId alongside the QR code info.
     */
    void registerPTFSSForProductTicket(String productQRCodeInfo, String clientTransRef, String clientTransTimestamp,
                                       String extendedData, String productId,
                                       TPQRMobileSDKCallback<TPQRMobileSDKRegisterPTFSSResp> callback);

    void productTicketDetailForTravel(String productQRCodeInfo, String clientTransRef, String clientTransTimestamp,
                                      String shopInyanId, String posId, String extendedData,
                                      TPQRMobileSDKCallback<TPQRMobileSDKProductTicketDetailForTravelResp> callback);

    /**
     * The one operation with a boolean argument.
     */
    void productTicketListForTravel(String clientTransRef, String clientTransTimestamp, String shopInyanId, String posId, String extendedData,
                                    boolean cityAreaFundByClient,
                                    TPQRMobileSDKCallback<TPQRMobileSDKProductTicketListForTravelResp> callback);

    /**
     * Passes the tickets to sell as a list of TPQRMobileSDKTicketOption. How an empty or null list
     * is handled is left to the implementation.
     */
    void issueProductSalesTransaction(String clientTransRef, String clientTransTimestamp, String shopInyanId,
                                      String posId, String extendedData, List<TPQRMobileSDKTicketOption> tickets,
                                      TPQRMobileSDKCallback<TPQRMobileSDKIssueProductSalesTransactionResp> callback);

    /**
     * The one operation taking a client transaction reference that has no extendedData parameter.
     */
    void queryProductSalesTickets(String clientTransRef, String clientTransTimestamp, String shopInyanId, String posId,
                                  TPQRMobileSDKCallback<TPQRMobileSDKQueryProductSalesTicketResp> callback);
}
