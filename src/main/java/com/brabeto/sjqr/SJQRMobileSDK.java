/*
 * Exposes the SDK as static methods that forward to one shared ISJQRMobileSDKServices instance
 * held in mService. initializeSJQRMobileSDK creates that instance and must run before any other
 * call. Until it does, and again after destroySJQRMobileSDK clears it, each other method skips the
 * service and answers its callback at once with returnCode -1005 and a not-initialized message.
 * Each guard builds an empty response of the type its callback expects, so callers read both real
 * results and this error from the same object.
 */
package com.brabeto.sjqr;

import android.content.Context;

import com.brabeto.sjqr.businesslogic.services.ISJQRMobileSDKServices;
import com.brabeto.sjqr.businesslogic.services.impl.SJQRMobileSDKServicesImpl;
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

public class SJQRMobileSDK {

    /**
     * Read from the build configuration when the class loads; being public and non-final, it can
     * also be reassigned at runtime.
     */
    public static boolean IS_DEBUG = BuildConfig.ISDEBUG;
    public static String TAG = "SJQRMobileSDK-PRO";
    /**
     * Null means not initialized: every guard below reads this field, only initializeSJQRMobileSDK
     * sets it and destroySJQRMobileSDK resets it.
     */
    private static ISJQRMobileSDKServices mService;

    public static void initializeSJQRMobileSDK(Context context, String appId, String deviceToken, String deviceId, String pushId, SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        // An existing service is reused rather than replaced, so a repeat call only reruns its
        // initialization; the constructor keeps the Context from the first call, while the
        // initialize call gets the new one.
        if (mService == null) {
            mService = new SJQRMobileSDKServicesImpl(context);
        }
        // The outcome of initialization reaches the caller only through the callback, as decided
        // by the service.
        mService.initializeSJQRMobileSDK(context, appId, deviceToken, deviceId, pushId, callback);
    }

    public static void destroySJQRMobileSDK(SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        if (mService == null) {
            SJQRMobileSDKBaseResp resp = new SJQRMobileSDKBaseResp();
            // -1005 is the not-initialized code shared by every guard in this class; in this
            // branch the callback runs synchronously on the caller's thread, so it must not be
            // null.
            resp.returnCode = -1005;
            resp.returnMessage = "Permission Denied, SJQR Mobile SDK Not Initialized.";
            callback.onResponse(resp);
        } else {
            mService.destroySJQRMobileSDK(callback);
        }
        // Runs in both branches, straight after the service is handed the callback: whatever the
        // service later reports, every following call returns -1005 until initializeSJQRMobileSDK
        // runs again.
        mService = null;
    }

    public static void removeSJQRMemberFreeRideTickets(SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        if (mService == null) {
            SJQRMobileSDKBaseResp resp = new SJQRMobileSDKBaseResp();
            resp.returnCode = -1005;
            resp.returnMessage = "Permission Denied, SJQR Mobile SDK Not Initialized.";
            callback.onResponse(resp);
        } else {
            mService.removeSJQRMemberFreeRideTickets(callback);
        }
    }

    /**
     * Arguments go to the service unchanged; when not initialized, none of them is checked before
     * the -1005 reply.
     */
    public static void ticketListForTravel(String ticketType, boolean isAuthorizedMember, String mobileNumber, final String password, SJQRMobileSDKCallback<SJQRMobileSDKTicketListForTravelResp> callback) {
        if (mService == null) {
            SJQRMobileSDKTicketListForTravelResp resp = new SJQRMobileSDKTicketListForTravelResp();
            resp.returnCode = -1005;
            resp.returnMessage = "Permission Denied, SJQR Mobile SDK Not Initialized.";
            callback.onResponse(resp);
        } else {
            mService.ticketListForTravel(ticketType, isAuthorizedMember, mobileNumber, password, callback);
        }
    }

    public static void ticketDetailForTravel(String ticketID, SJQRMobileSDKCallback<SJQRMobileSDKTicketDetailForTravelResp> callback) {
        if (mService == null) {
            SJQRMobileSDKTicketDetailForTravelResp resp = new SJQRMobileSDKTicketDetailForTravelResp();
            resp.returnCode = -1005;
            resp.returnMessage = "Permission Denied, SJQR Mobile SDK Not Initialized.";
            callback.onResponse(resp);
        } else {
            mService.ticketDetailForTravel(ticketID, callback);
        }
    }

    /**
     * Unlike ticketListForTravel, the ticket type here is an int, and it is forwarded as given
     * together with travelStatus.
     */
    public static void ticketListForEnquiry(int ticketType, int travelStatus, String MobileNumber, SJQRMobileSDKCallback<SJQRMobileSDKTicketListForEnquiryResp> callback) {
        if (mService == null) {
            SJQRMobileSDKTicketListForEnquiryResp resp = new SJQRMobileSDKTicketListForEnquiryResp();
            resp.returnCode = -1005;
            resp.returnMessage = "Permission Denied, SJQR Mobile SDK Not Initialized.";
            callback.onResponse(resp);
        } else {
            mService.ticketListForEnquiry(ticketType, travelStatus, MobileNumber, callback);
        }
    }

    public static void ticketDetailForEnquiry(String ticketID, SJQRMobileSDKCallback<SJQRMobileSDKTicketDetailForEnquiryResp> callback) {
        if (mService == null) {
            SJQRMobileSDKTicketDetailForEnquiryResp resp = new SJQRMobileSDKTicketDetailForEnquiryResp();
            resp.returnCode = -1005;
            resp.returnMessage = "Permission Denied, SJQR Mobile SDK Not Initialized.";
            callback.onResponse(resp);
        } else {
            mService.ticketDetailForEnquiry(ticketID, callback);
        }
    }

    public static void issueTicketSalesTransaction(int issueType, String numberOfTicket, String dueDate, String customerMobileNumber, List<SJQRMobileSDKTicketOption> ticketOption, SJQRMobileSDKCallback<SJQRMobileSDKIssueTicketSalesTransactionResp> callback) {
        if (mService == null) {
            SJQRMobileSDKIssueTicketSalesTransactionResp resp = new SJQRMobileSDKIssueTicketSalesTransactionResp();
            resp.returnCode = -1005;
            resp.returnMessage = "Permission Denied, SJQR Mobile SDK Not Initialized.";
            callback.onResponse(resp);
        } else {
            // The ticketOption list reference is passed through as is, with no copy or validation
            // here.
            mService.issueTicketSalesTransaction(issueType, numberOfTicket, dueDate, customerMobileNumber, ticketOption, callback);
        }
    }

    /**
     * Same guard pattern as the other calls; dueDate is forwarded untouched for the service to
     * interpret.
     */
    public static void querySalesTickets(String dueDate, SJQRMobileSDKCallback<SJQRMobileSDKQuerySalesTicketResp> callback) {
        if (mService == null) {
            SJQRMobileSDKQuerySalesTicketResp resp = new SJQRMobileSDKQuerySalesTicketResp();
            resp.returnCode = -1005;
            resp.returnMessage = "Permission Denied, SJQR Mobile SDK Not Initialized.";
            callback.onResponse(resp);
        } else {
            mService.querySalesTickets(dueDate, callback);
        }
    }
}
