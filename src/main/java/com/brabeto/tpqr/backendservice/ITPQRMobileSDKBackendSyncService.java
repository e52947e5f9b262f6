/*
 * Declares the blocking form of the backend calls: each method takes a request model and returns
 * the response model directly, reporting failure by throwing. Most declare plain Exception, but
 * ticketKeyQuery names its failures as SDK-specific timeout, invalid request or response, server,
 * not-found and SJCP server exceptions, plus IOException. Beyond the operations in the async
 * interface, it adds registerPTFSSForProduct, journeyQuery and sellableProductListQuery. The sales
 * ticket query and ticket update requests appear here under the names ticketRecovery and
 * memberUpdate.
 */
package com.brabeto.tpqr.backendservice;

import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKDeviceDataRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKJourneyRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRegisterPTFSSForProductRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSellableProductListRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketUpdateRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKDataVersion;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKJourney;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQuerySalesTicket;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKRegisterPTFSS;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKSellableProductList;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKTicketUpdate;
import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;
import com.brabeto.tpqr.exception.TPQRMobileSDKInvalidRequestException;
import com.brabeto.tpqr.exception.TPQRMobileSDKInvalidResponseException;
import com.brabeto.tpqr.exception.TPQRMobileSDKRequestTimeoutException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSJCPServerException;
import com.brabeto.tpqr.exception.TPQRMobileSDKServerException;
import com.brabeto.tpqr.exception.TPQRMobileSDKServerNotFoundException;

import java.io.IOException;

public interface ITPQRMobileSDKBackendSyncService {
	TPQRMobileSDKDataVersion deviceDataVersionQuery(TPQRMobileSDKDeviceDataRequest param_deviceDataRequest)
			throws Exception;

	TPQRMobileSDKQueryRevokedTicketKey revokedTicketKeyQuery(TPQRMobileSDKRevokedTicketQueryRequest param_revokedTicketQueryRequest)
			throws Exception;

	/**
	 * Takes the same request type as salesTicketQuery in the async interface, but returns its
	 * result instead of passing it to a callback.
	 */
	TPQRMobileSDKQuerySalesTicket ticketRecovery(TPQRMobileSDKSalesTicketQueryRequest param_recoveryTicketQueryRequest)
			throws Exception;

	TPQRMobileSDKIssueTicketSalesTransaction salesTransactionUpload(TPQRMobileSDKSalesTransactionUploadRequest param_issueTicketSalesTransactionRequest)
			throws Exception;

	/**
	 * The narrow throws list lets callers catch each kind of failure separately rather than a
	 * single Exception.
	 */
	TPQRMobileSDKQueryTicketKey ticketKeyQuery(TPQRMobileSDKTicketKeyQueryRequest param_ticketKeyQueryRequest)
			throws TPQRMobileSDKRequestTimeoutException, TPQRMobileSDKInvalidResponseException,
			TPQRMobileSDKSJCPServerException, TPQRMobileSDKInvalidRequestException,
			TPQRMobileSDKServerNotFoundException, TPQRMobileSDKServerException, IOException;

	/**
	 * Mixes both styles: it returns the tickets but also receives a raw-typed callback and a flag
	 * for running on a new thread. How the flag and callback are used is up to the implementing
	 * class.
	 */
	TPQRMobileSDKQueryTickets ticketQuery(TPQRMobileSDKTicketQueryRequest param_ticketQueryRequest, boolean param_isNewThread, TPQRMobileSDKCallback callback)
			throws Exception;

	/**
	 * Same request type as ticketUpdate in the async interface, with the result returned rather
	 * than called back.
	 */
	TPQRMobileSDKTicketUpdate memberUpdate(TPQRMobileSDKTicketUpdateRequest param_ticketQRCodeRefreshRequest)
			throws Exception;

	TPQRMobileSDKRegisterPTFSS registerPTFSSForProduct(TPQRMobileSDKRegisterPTFSSForProductRequest param_registerPTFSSForProductRequest)
			throws Exception;

	/**
	 * Shares the new-thread flag with ticketQuery but takes no callback, so its only outputs are
	 * the return value or a thrown exception.
	 */
	TPQRMobileSDKJourney journeyQuery(TPQRMobileSDKJourneyRequest param_journeyRequest, boolean param_isNewThread)
			throws Exception;

	TPQRMobileSDKSellableProductList sellableProductListQuery(TPQRMobileSDKSellableProductListRequest param_TPQRSellableProductListRequest)
			throws Exception;
}
