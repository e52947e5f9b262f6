/*
 * Routes each public SDK operation either to a canned JSON response or to the matching request
 * method of the inherited base service. Every method repeats the same test, a TextUtils.equals
 * comparison of the literals "pro" and "mocker_sdk". When the test is true, the method reads the
 * JSON stored under its own name from the inherited jsonConfigHelper, parses it with mGSonFormat
 * into the operation's response class and passes it to the callback. Otherwise it forwards its
 * arguments to a base-class method, which may be renamed, reordered or padded with fixed values.
 * The base class then answers through the same callback.
 */
package com.brabeto.tpqr.businesslogic.services.impl;

import android.content.Context;
import android.text.TextUtils;

import com.brabeto.tpqr.businesslogic.services.ITPQRMobileSDKServices;
import com.brabeto.tpqr.businesslogic.services.base.TPQRMobileSDKBaseServices;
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

/**
 * Adds no state of its own; the config helper and parser used in the canned branch are fields
 * inherited from TPQRMobileSDKBaseServices.
 */
public class TPQRMobileSDKServicesImpl extends TPQRMobileSDKBaseServices implements ITPQRMobileSDKServices {


    /**
     * Passes the context straight to the base constructor; no other setup happens here.
     */
    public TPQRMobileSDKServicesImpl(Context context) {
        super(context);
    }

    @Override
    public void destroyTPQRMobileSDK(TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
        // TextUtils.equals returns true only for equal strings, null-safe, so with these two
        // literals as written the else branch, the base-class call, is the one taken.
        if(TextUtils.equals("pro", "mocker_sdk")) {
            // The config key is the method name spelled exactly, so a canned response for an
            // operation needs an entry stored under that same string.
            String json = jsonConfigHelper.getConfigValue("destroyTPQRMobileSDK");
            TPQRMobileSDKBaseResp result = mGSonFormat.fromJson(json, TPQRMobileSDKBaseResp.class);
            // In this branch the callback fires synchronously, before this method returns, on the
            // caller's own thread.
            callback.onResponse(result);
        }else{
            super.destroyTPQRMobileSDK(callback);
        }
    }

    @Override
    public void initializeTPQRMobileSDK(Context context, String host,String keyId, String keySecret, String merchantId, String clientId, String mnoId,
                                        TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
        if(TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("initializeTPQRMobileSDK");
            TPQRMobileSDKBaseResp result = mGSonFormat.fromJson(json, TPQRMobileSDKBaseResp.class);
            callback.onResponse(result);
        }else{
            // All seven setup values and the callback pass through in the order received.
            super.initializeTPQRMobileSDK(context, host,keyId, keySecret, merchantId, clientId, mnoId, callback);
        }
    }

    @Override
    public void sellableProductList(String keyId, String keySecret, String certChainFileFolderPath, String certChainFileName, String sslHost,
                                    TPQRMobileSDKCallback<TPQRMobileSDKSellableProductListResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("sellableProductList");
            TPQRMobileSDKSellableProductListResp result = mGSonFormat.fromJson(json, TPQRMobileSDKSellableProductListResp.class);
            callback.onResponse(result);
        }else{
            // Unlike registration and refresh, this call also takes an sslHost, which goes through
            // unchanged after the certificate file name.
            super.sellableProductList(keyId, keySecret, certChainFileFolderPath, certChainFileName, sslHost, callback);
        }
    }

    @Override
    public void registerPTFSSForProductTicket(String keyId, String keySecret, String certChainFileFolderPath, String certChainFileName, String uniquePrintedNumber,
                                              TPQRMobileSDKCallback<TPQRMobileSDKRegisterPTFSSResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("registerPTFSSForProductTicket");
            TPQRMobileSDKRegisterPTFSSResp result = mGSonFormat.fromJson(json, TPQRMobileSDKRegisterPTFSSResp.class);
            callback.onResponse(result);
        }else{
            // The base method is spelled with a lowercase "for", a different name from this
            // override, so a rename must keep the two apart.
            super.registerPTFSSforProductTicket(keyId, keySecret, certChainFileFolderPath, certChainFileName, uniquePrintedNumber, callback);
        }
    }

    @Override
    public void refreshTicketFromBackendByNotification( String keyId, String keySecret, String certChainFileFolderPath,
                                                       String certChainFileName, String notificationKey,
                                                       String productPayload, TPQRMobileSDKCallback<TPQRMobileSDKRefreshTicketResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("refreshTicketFromBackendByNotification");
            TPQRMobileSDKRefreshTicketResp result = mGSonFormat.fromJson(json, TPQRMobileSDKRefreshTicketResp.class);
            callback.onResponse(result);
        }else{
            super.refreshTicketFromBackendByNotification(keyId, keySecret, certChainFileFolderPath, certChainFileName, notificationKey, productPayload, callback);
        }

    }

    @Override
    public void removeTPQRProductTickets(Context context, TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("removeTPQRProductTickets");
            TPQRMobileSDKBaseResp result = mGSonFormat.fromJson(json, TPQRMobileSDKBaseResp.class);
            callback.onResponse(result);
        }else{
            // The product-ticket removal maps onto a base call named for travel tickets, passing
            // only the context and callback.
            super.removeTPQRTravelProductTickets(context, callback);
        }
    }

    @Override
    public void productTicketDetailForEnquiry(String keyId, String keySecret, String certChainFileFolderPath, String productPayload,
                                              TPQRMobileSDKCallback<TPQRMobileSDKProductTicketDetailForEnquiryResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("productTicketDetailForEnquiry");
            TPQRMobileSDKProductTicketDetailForEnquiryResp result = mGSonFormat.fromJson(json, TPQRMobileSDKProductTicketDetailForEnquiryResp.class);
            callback.onResponse(result);
        }else{
            // The enquiry detail takes a certificate folder path but no certificate file name, and
            // forwards just those four values.
            super.baseTicketDetailForEnquiry(keyId, keySecret, certChainFileFolderPath, productPayload, callback);
        }
    }

    @Override
    public void productTicketListForEnquiry(int pageNumber, int pageSize, String keyId, String keySecret, String certChainFileFolderPath,
                                            String startDate, String endDate, TPQRMobileSDKCallback<TPQRMobileSDKProductTicketListForEnquiryResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("productTicketListForEnquiry");
            TPQRMobileSDKProductTicketListForEnquiryResp result = mGSonFormat.fromJson(json, TPQRMobileSDKProductTicketListForEnquiryResp.class);
            callback.onResponse(result);
        }else{
            // Page number and size go first, unchanged, ahead of the credentials and the date
            // range.
            super.baseTicketListForEnquiry( pageNumber, pageSize, keyId, keySecret, certChainFileFolderPath, startDate, endDate, callback);
        }
    }

    @Override
    public void productTicketDetailForTravel(String keyId, String keySecret, String certChainFileFolderPath, String certChainFileName, String payload, String dateTime, TPQRMobileSDKCallback<TPQRMobileSDKProductTicketDetailForTravelResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("productTicketDetailForTravel");
            TPQRMobileSDKProductTicketDetailForTravelResp result = mGSonFormat.fromJson(json, TPQRMobileSDKProductTicketDetailForTravelResp.class);
            callback.onResponse(result);
        }else{
            // certChainFileName is passed second, ahead of keySecret, which is not this method's
            // own parameter order; any change to either signature must keep these positions
            // aligned.
            super.baseTicketDetailForTravel(keyId, certChainFileName, keySecret, certChainFileFolderPath, payload, dateTime, callback);
        }
    }

    @Override
    public void productTicketListForTravel(String keyId, String keySecret, String certChainFileFolderPath, String date, String time, boolean isAllTickets, TPQRMobileSDKCallback<TPQRMobileSDKProductTicketListForTravelResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("productTicketListForTravel");
            TPQRMobileSDKProductTicketListForTravelResp result = mGSonFormat.fromJson(json, TPQRMobileSDKProductTicketListForTravelResp.class);
            callback.onResponse(result);
        }else{
            // A fixed false is inserted as the second argument, so callers of this operation
            // cannot set that value.
            super.baseTicketListForTravel(keyId, false, keySecret, certChainFileFolderPath, date, time, isAllTickets, callback);

        }
    }

    @Override
    public void issueProductSalesTransaction(String keyId,
                                             String eventCode, String orderCosumeDate, String orderPhone, String orderEmail,
                                             List<TPQRMobileSDKTicketOption> ticketOptions, TPQRMobileSDKCallback<TPQRMobileSDKIssueProductSalesTransactionResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("issueProductSalesTransaction");
            TPQRMobileSDKIssueProductSalesTransactionResp result = mGSonFormat.fromJson(json, TPQRMobileSDKIssueProductSalesTransactionResp.class);
            callback.onResponse(result);
        }else{
            // This operation takes no keySecret, so only keyId, the order details and the ticket
            // option list reach the base sales call.
            super.issueTicketSalesTransaction( keyId,
                     eventCode,  orderCosumeDate,  orderPhone,  orderEmail, ticketOptions, callback);
        }
    }

    @Override
    public void queryProductSalesTickets(String keyId, String keySecret,
                                        String startDate, String endDate, TPQRMobileSDKCallback<TPQRMobileSDKQueryProductSalesTicketResp> callback) {
        if (TextUtils.equals("pro", "mocker_sdk")) {
            String json = jsonConfigHelper.getConfigValue("queryProductSalesTickets");
            TPQRMobileSDKQueryProductSalesTicketResp result = mGSonFormat.fromJson(json, TPQRMobileSDKQueryProductSalesTicketResp.class);
            callback.onResponse(result);
        }else{
            // The order shifts here: keySecret first, then the two dates, then keyId, then a fixed
            // true before the callback.
            super.querySalesTickets( keySecret,
                     startDate,  endDate, keyId,true, callback);
        }
    }
}
