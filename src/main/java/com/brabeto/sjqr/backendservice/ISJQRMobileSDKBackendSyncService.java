/*
 * Declares the blocking form of the same seven backend operations as
 * ISJQRMobileSDKBackendAsyncService, using identical request and response models. Each method
 * returns its response object directly to the calling thread and signals failure by throwing. Only
 * ticketKeyQuery names its failure types; the other six declare plain Exception.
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
import com.brabeto.sjqr.exception.SJQRMobileSDKInvalidRequestException;
import com.brabeto.sjqr.exception.SJQRMobileSDKInvalidResponseException;
import com.brabeto.sjqr.exception.SJQRMobileSDKRequestTimeoutException;
import com.brabeto.sjqr.exception.SJQRMobileSDKSJCPServerException;
import com.brabeto.sjqr.exception.SJQRMobileSDKServerException;
import com.brabeto.sjqr.exception.SJQRMobileSDKServerNotFoundException;

import java.io.IOException;

public interface ISJQRMobileSDKBackendSyncService {

    /**
     * Returns the ticket query response directly; any failure arrives as an exception, since the
     * signature declares Exception.
     */
    SJQRMobileSDKQueryTickets ticketQuery(SJQRMobileSDKTicketQueryRequest requestReq) throws Exception;

    /**
     * The declared exceptions let callers tell apart a timeout, an invalid response, an SJCP
     * server error, an invalid request, a server not found, another server error and an I/O
     * failure, each in its own catch block.
     */
    SJQRMobileSDKQueryTicketKey ticketKeyQuery(SJQRMobileSDKTicketKeyQueryRequest requestReq) throws SJQRMobileSDKRequestTimeoutException, SJQRMobileSDKInvalidResponseException, SJQRMobileSDKSJCPServerException, SJQRMobileSDKInvalidRequestException, SJQRMobileSDKServerNotFoundException, SJQRMobileSDKServerException, IOException;

    /**
     * Declares plain Exception, so callers cannot distinguish failure kinds from the signature
     * alone.
     */
    SJQRMobileSDKQueryRevokedTicketKey revokedTicketKeyQuery(SJQRMobileSDKRevokedTicketQueryRequest requestReq) throws Exception;

    /**
     * The parameter carries the device data request; the result holds the data version answer.
     */
    SJQRMobileSDKDataVersion deviceDataVersionQuery(SJQRMobileSDKDeviceDataRequest deviceDataVersionQuery) throws Exception;

    /**
     * Returns the ticket update response on success; errors are thrown, not returned as a
     * response.
     */
    SJQRMobileSDKTicketUpdate ticketUpdate(SJQRMobileSDKTicketUpdateRequest requestReq) throws Exception;

    SJQRMobileSDKQuerySalesTicket salesTicketQuery(SJQRMobileSDKSalesTicketQueryRequest requestReq) throws Exception;

    /**
     * Blocks until the upload response is available, throwing Exception on failure.
     */
    SJQRMobileSDKIssueTicketSalesTransaction salesTransactionUpload(SJQRMobileSDKSalesTransactionUploadRequest requestReq) throws Exception;
}
