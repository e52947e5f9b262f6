/*
 * Static entry point that forwards each ticket operation to one shared ITPQRMobileSDKServices
 * instance kept in a static field. Only initializeTPQRMobileSDK and removeTPQRProductTickets
 * create that instance, from the given Context. Every other operation, destroy included, first
 * checks for the instance; if there is none, it answers at once on the calling thread with return
 * code -1005 and a not-initialized message. destroyTPQRMobileSDK drops the instance, so the
 * expected order is initialize, then the ticket calls, then destroy, and a fresh initialize is
 * needed before any further use.
 */
package com.brabeto.tpqr;

import android.content.Context;

import com.brabeto.tpqr.businesslogic.services.ITPQRMobileSDKServices;
import com.brabeto.tpqr.businesslogic.services.impl.TPQRMobileSDKServicesImpl;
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

public class TPQRMobileSDK {

	/**
	 * Shared by all static methods. It is null before the first initialize or remove call and
	 * again after destroy, which is the condition every guard below tests.
	 */
	private static ITPQRMobileSDKServices mService;
	/**
	 * Copied from the build configuration when the class loads; because it is public and
	 * non-final, callers can change it at runtime.
	 */
	public static boolean IS_DEBUG = BuildConfig.ISDEBUG;
	/**
	 * Holds the same text as BuildConfig.TAG but is a separate, writable field, so changing one
	 * does not change the other.
	 */
	public static String TAG = "TPQRMobileSDK-PRO";
	
	/**
	 * Reports -1005 through the callback when nothing was initialized; otherwise the service
	 * performs the teardown and answers.
	 */
	public static void destroyTPQRMobileSDK(final TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKBaseResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			callback.onResponse(resp);
		} else {
			mService.destroyTPQRMobileSDK(callback);
		}
		// Cleared in both branches, right after the delegate call returns, whether or not the
		// service has answered yet. Any later ticket call gets -1005 until initializeTPQRMobileSDK
		// runs again.
		mService = null ;
	}
	
	/**
	 * Creates the service only when none exists, so repeated calls reuse the instance built with
	 * the earlier Context and only pass the new identifiers to it.
	 */
	public static void initializeTPQRMobileSDK(Context context, String merchantID, String partnerID, String sdkID, String sdkVersion, String messageID,
			String deviceID, final TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
		if (mService == null) {
			mService = new TPQRMobileSDKServicesImpl(context);
		}        
		// The service takes deviceID before sdkVersion and messageID, so the arguments go out in a
		// different order from this method's own parameters.
		mService.initializeTPQRMobileSDK(context, merchantID, partnerID, sdkID, deviceID, sdkVersion, messageID, callback);
	}
	
	/**
	 * The raw cast lets the base-typed response, which is really an instance of the specific
	 * subclass, reach a callback typed for that subclass. The same pattern repeats in each guarded
	 * method below.
	 */
	@SuppressWarnings("rawtypes")
	public static void issueProductSalesTransaction(String messageID, String overrideTicketID, String isExternalUpdate, String qrCode, String qrCodeEncryptIV,
			List<TPQRMobileSDKTicketOption> ticketOptionList, final TPQRMobileSDKCallback<TPQRMobileSDKIssueProductSalesTransactionResp> callback) {
		if (mService == null) {
			// Built as the subclass so the callback receives the type it declares; only returnCode
			// and returnMessage are set here.
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKIssueProductSalesTransactionResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			mService.issueProductSalesTransaction(messageID, overrideTicketID, isExternalUpdate, qrCode, qrCodeEncryptIV, ticketOptionList, callback);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static void productTicketDetailForEnquiry(String messageID, String overrideTicketID, String qrCode, String qrCodeEncryptIV,
			final TPQRMobileSDKCallback<TPQRMobileSDKProductTicketDetailForEnquiryResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKProductTicketDetailForEnquiryResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			mService.productTicketDetailForEnquiry(messageID, overrideTicketID, qrCode, qrCodeEncryptIV, callback);
		}
	}
    
	@SuppressWarnings("rawtypes")
	public static void productTicketDetailForTravel(String messageID, String overrideTicketID, String qrCode, String qrCodeEncryptIV, String externalID,
			String requestID, final TPQRMobileSDKCallback<TPQRMobileSDKProductTicketDetailForTravelResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKProductTicketDetailForTravelResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			mService.productTicketDetailForTravel(messageID, overrideTicketID, qrCode, qrCodeEncryptIV, externalID, requestID, callback);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static void productTicketListForEnquiry(String messageID, String overrideTicketID, String qrCode, int pageNum, int pageSize, String fromDate, String toDate,
			final TPQRMobileSDKCallback<TPQRMobileSDKProductTicketListForEnquiryResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKProductTicketListForEnquiryResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			// The paging values move to the front of the service call, ahead of the message and
			// ticket identifiers.
			mService.productTicketListForEnquiry(pageNum, pageSize, messageID, overrideTicketID, qrCode, fromDate , toDate, callback);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static void productTicketListForTravel(String messageID, String overrideTicketID, String qrCode, String qrCodeEncryptIV, String externalID,
			boolean isRefreshTripData, final TPQRMobileSDKCallback<TPQRMobileSDKProductTicketListForTravelResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKProductTicketListForTravelResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			// The service expects qrCodeEncryptIV second, before overrideTicketID and qrCode, so
			// this order differs from the method's own parameters.
			mService.productTicketListForTravel(messageID, qrCodeEncryptIV, overrideTicketID, qrCode, externalID, isRefreshTripData, callback);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static void queryProductSalesTickets(String messageID, String overrideTicketID, String qrCode, String qrCodeEncryptIV,
			final TPQRMobileSDKCallback<TPQRMobileSDKQueryProductSalesTicketResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKQueryProductSalesTicketResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			mService.queryProductSalesTickets(messageID, overrideTicketID, qrCode, qrCodeEncryptIV, callback);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static void refreshTicketFromBackendByNotification(String messageID, String overrideTicketID, String messageBody, String messageTitle, String echoText,String deviceOS,
			final TPQRMobileSDKCallback<TPQRMobileSDKRefreshTicketResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKRefreshTicketResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			mService.refreshTicketFromBackendByNotification(messageID, overrideTicketID, messageBody, messageTitle, echoText, deviceOS , callback);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static void registerPTFSSForProductTicket(String messageID, String overrideTicketID, String qrCode, String qrCodeEncryptIV, String merchantPointTFSSID,
			final TPQRMobileSDKCallback<TPQRMobileSDKRegisterPTFSSResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKRegisterPTFSSResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			mService.registerPTFSSForProductTicket(messageID, overrideTicketID, qrCode, qrCodeEncryptIV, merchantPointTFSSID, callback);
		}
	}
	
	/**
	 * Unlike the guarded operations, this one never reports -1005. It creates the service from the
	 * given Context if needed, so it works before initialization, and the instance it creates
	 * stays in place for later calls.
	 */
	public static void removeTPQRProductTickets(Context context, final TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
		if (mService == null) {
			mService = new TPQRMobileSDKServicesImpl(context);
		}
		mService.removeTPQRProductTickets(context, callback);
	}
	
	@SuppressWarnings("rawtypes")
	public static void sellableProductList(String externalID, String overrideTicketID, String qrCode, String qrCodeEncryptIV,
			String saleID, final TPQRMobileSDKCallback<TPQRMobileSDKSellableProductListResp> callback) {
		if (mService == null) {
			TPQRMobileSDKBaseResp resp = new TPQRMobileSDKSellableProductListResp();
			resp.returnCode = -1005;
			resp.returnMessage = "Permission Denied, TPQR Mobile SDK Not Initialized.";
			((TPQRMobileSDKCallback) callback).onResponse(resp);
		} else {
			// As in productTicketListForTravel, qrCodeEncryptIV goes to the service second, ahead
			// of overrideTicketID.
			mService.sellableProductList(externalID, qrCodeEncryptIV, overrideTicketID, qrCode, saleID, callback);
		}
	}
}
