/*
 * Declares the callback-based form of seven backend operations: ticket query, ticket key query,
 * revoked ticket key query, device data version query, ticket update, sales ticket query and sales
 * transaction upload. Each takes a request model and reports its response model through an
 * SJQRMobileSDKCallback instead of a return value. The same request and response types appear in
 * ISJQRMobileSDKBackendSyncService, which returns them directly.
 */
package com.brabeto.sjqr.backendservice;

import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKDeviceDataRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketUpdateRequest;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKDataVersion;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQuerySalesTicket;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTicketKey;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTickets;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKTicketUpdate;
import com.brabeto.sjqr.callback.SJQRMobileSDKCallback;

import java.text.ParseException;

public interface ISJQRMobileSDKBackendAsyncService {

    /**
     * Declares throws Exception, so callers must handle failures raised before or while starting
     * the call, beyond what the callback reports.
     */
    void ticketQuery(SJQRMobileSDKTicketQueryRequest request, SJQRMobileSDKCallback<SJQRMobileSDKQueryTickets> callback) throws Exception;

    /**
     * Declares no checked exceptions; failures can only reach the caller through the callback or
     * as unchecked exceptions.
     */
    void ticketKeyQuery(SJQRMobileSDKTicketKeyQueryRequest request, SJQRMobileSDKCallback<SJQRMobileSDKQueryTicketKey> callback);

    void revokedTicketKeyQuery(SJQRMobileSDKRevokedTicketQueryRequest request, SJQRMobileSDKCallback<SJQRMobileSDKQueryRevokedTicketKey> callback);

    void deviceDataVersionQuery(SJQRMobileSDKDeviceDataRequest request, SJQRMobileSDKCallback<SJQRMobileSDKDataVersion> callback);

    void ticketUpdate(SJQRMobileSDKTicketUpdateRequest request, SJQRMobileSDKCallback<SJQRMobileSDKTicketUpdate> callback);

    void salesTicketQuery(SJQRMobileSDKSalesTicketQueryRequest request, SJQRMobileSDKCallback<SJQRMobileSDKQuerySalesTicket> callback);

    /**
     * Declares ParseException, so request data that fails to parse can surface as a thrown
     * exception rather than through the callback.
     */
    void salesTransactionUpload(SJQRMobileSDKSalesTransactionUploadRequest request, SJQRMobileSDKCallback<SJQRMobileSDKIssueTicketSalesTransaction> callback) throws ParseException;
}
