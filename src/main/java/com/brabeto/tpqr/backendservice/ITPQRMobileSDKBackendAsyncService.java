/*
 * Declares backend operations that pass their results to a TPQRMobileSDKCallback typed for each
 * response model instead of returning them, so every method returns void. Each takes one request
 * model and its matching callback. salesTransactionUpload and ticketQuery also declare checked
 * exceptions, which callers must handle at the call site, apart from whatever the callback later
 * receives.
 */
package com.brabeto.tpqr.backendservice;

import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKDeviceDataRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketUpdateRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKDataVersion;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQuerySalesTicket;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKTicketUpdate;
import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;

import java.text.ParseException;

public interface ITPQRMobileSDKBackendAsyncService {
	void deviceDataVersionQuery(TPQRMobileSDKDeviceDataRequest param_deviceDataRequest, final TPQRMobileSDKCallback<TPQRMobileSDKDataVersion> callback);
	
	void revokedTicketKeyQuery(TPQRMobileSDKRevokedTicketQueryRequest param_revokedTicketQueryRequest, final TPQRMobileSDKCallback<TPQRMobileSDKQueryRevokedTicketKey> callback);
	
	void salesTicketQuery(TPQRMobileSDKSalesTicketQueryRequest param_salesTicketQueryRequest, final TPQRMobileSDKCallback<TPQRMobileSDKQuerySalesTicket> callback);
	
	/**
	 * The parameter name mentions an issue request, but its type is the upload request; the result
	 * delivered is the issue sales transaction model.
	 */
	void salesTransactionUpload(TPQRMobileSDKSalesTransactionUploadRequest param_issueTicketSalesTransactionRequest, final TPQRMobileSDKCallback<TPQRMobileSDKIssueTicketSalesTransaction> callback)
			throws ParseException;
	
	void ticketKeyQuery(TPQRMobileSDKTicketKeyQueryRequest param_ticketKeyQueryRequest, final TPQRMobileSDKCallback<TPQRMobileSDKQueryTicketKey> callback);
	
	/**
	 * Declares the broad Exception, so implementations may throw any checked exception straight to
	 * the caller before or instead of calling back.
	 */
	void ticketQuery(TPQRMobileSDKTicketQueryRequest param_ticketQueryRequest, final TPQRMobileSDKCallback<TPQRMobileSDKQueryTickets> callback)
			throws Exception;
	
	/**
	 * The parameter is named for a QR code refresh, while its type is the ticket update request.
	 */
	void ticketUpdate(TPQRMobileSDKTicketUpdateRequest param_ticketQRCodeRefreshRequest, final TPQRMobileSDKCallback<TPQRMobileSDKTicketUpdate> callback);
}
