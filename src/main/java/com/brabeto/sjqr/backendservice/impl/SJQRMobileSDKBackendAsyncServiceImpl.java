/*
 * Wraps each backend operation as an HTTP POST whose body is a metadata-plus-data envelope, and
 * hands a typed response object to a caller-supplied callback. Each of the seven public methods
 * builds its parameters with makeRequestParams and composes an endpoint from the base URL given at
 * construction plus a prefix, a path and "/v1". It passes both to the one shared HTTP client with
 * an anonymous listener. On success the listener parses the JSON body with the shared formatter
 * into that method's response type; on failure it builds an empty response carrying result code
 * -500. Both outcomes go through the same callback.onResponse, so callers tell them apart only by
 * that code.
 */
package com.brabeto.sjqr.backendservice.impl;

import android.content.Context;

import com.brabeto.sjqr.backendservice.ISJQRMobileSDKBackendAsyncService;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKDeviceDataRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKTicketUpdateRequest;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKDataVersion;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKMetaData;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQuerySalesTicket;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTicketKey;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKQueryTickets;
import com.brabeto.sjqr.backendservice.model.response.SJQRMobileSDKTicketUpdate;
import com.brabeto.sjqr.backendservice.networking.SJCPAPIServicesHttpClient;
import com.brabeto.sjqr.backendservice.networking.SJCPRequestConst;
import com.brabeto.sjqr.callback.SJQRMobileSDKCallback;
import com.brabeto.sjqr.utils.SJQRMobileSDKGsonFormat;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SJQRMobileSDKBackendAsyncServiceImpl implements ISJQRMobileSDKBackendAsyncService {

    /**
     * Built once in the constructor with the app key and secret, then reused by every request
     * method, so credentials cannot change per call.
     */
    private SJCPAPIServicesHttpClient sJCPAPIHttpClient;
    /**
     * Base service address; it is never modified after construction and is combined with a
     * per-endpoint prefix and path on every call.
     */
    private String url;
    /**
     * Shared JSON parser used by every success listener to turn the raw response body into the
     * method's response class.
     */
    private SJQRMobileSDKGsonFormat mGSonFormat;

    /**
     * The context, key and secret go only to the HTTP client; the service URL is kept here so each
     * endpoint can be built from it later.
     */
    public SJQRMobileSDKBackendAsyncServiceImpl(Context context, String serviceUrl, String appKey, String appSecret) {
        this.url = serviceUrl;
        sJCPAPIHttpClient = new SJCPAPIServicesHttpClient(context, appKey, appSecret);
        mGSonFormat = new SJQRMobileSDKGsonFormat();
    }

    /**
     * Every request body has the same two-key shape: a freshly built metadata object under
     * "metadata" and the caller's request under "data". A HashMap accepts a null value, so a null
     * request still produces the envelope with "data" mapped to null.
     */
    private Map<String, Object> makeRequestParams(Object data) {
        Map<String, Object> params = new HashMap<>();
        // A new metadata instance is created per request rather than shared, so any values its
        // constructor fills in are taken at the time of each call.
        SJQRMobileSDKMetaData snippFastFoodMetaData = new SJQRMobileSDKMetaData();
        params.put("metadata", snippFastFoodMetaData);
        params.put("data", data);
        return params;
    }

    /**
     * Posts a device data request and reports the data version; this method sets the pattern that
     * the six methods below repeat with a different endpoint and response type.
     */
    @Override
    public void deviceDataVersionQuery(SJQRMobileSDKDeviceDataRequest deviceDataRequest, final SJQRMobileSDKCallback<SJQRMobileSDKDataVersion> callback) {
        Map<String, Object> params = makeRequestParams(deviceDataRequest);
        // Endpoint parts are prefix "/sj/sales", path "/dataversion/query" and version "/v1",
        // joined onto the base URL by getServerUrl.
        String serviceUrl = SJCPRequestConst.getServerUrl(url, "/sj/sales", "/dataversion/query", "/v1");
        sJCPAPIHttpClient.post(serviceUrl, params, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            // The error text is discarded; the caller only learns of the failure through the -500
            // code on an otherwise default response.
            @Override
            public void onFailure(Response call, String err) {
                SJQRMobileSDKDataVersion snippSJQRMobileSDKDataVersion = new SJQRMobileSDKDataVersion();
                // Writing the code this way needs the response's no-argument constructor to leave
                // result non-null; if it did not, this line would throw inside the listener and
                // the callback would never run.
                snippSJQRMobileSDKDataVersion.result.code = -500;
                // A null callback is allowed: the request still goes out, and its outcome is
                // dropped.
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKDataVersion);
                }
            }

            @Override
            public void onResponse(Response call, String jsonData) {
                // Whatever the formatter returns, including what it yields for a body that does
                // not match the class, is handed on unchanged with no check of result.code here.
                SJQRMobileSDKDataVersion snippSJQRMobileSDKDataVersion = mGSonFormat.fromJson(jsonData, SJQRMobileSDKDataVersion.class);
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKDataVersion);
                }
            }
        });
    }

    /**
     * Same flow as the data version query, targeting the revoked ticket key endpoint and producing
     * SJQRMobileSDKQueryRevokedTicketKey.
     */
    @Override
    public void revokedTicketKeyQuery(SJQRMobileSDKRevokedTicketQueryRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKQueryRevokedTicketKey> callback) {
        Map<String, Object> params = makeRequestParams(request);
        String serviceUrl = SJCPRequestConst.getServerUrl(url, "/sj/sales", "/ticketkey/revoked/query", "/v1");
        sJCPAPIHttpClient.post(serviceUrl, params, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String err) {
                SJQRMobileSDKQueryRevokedTicketKey snippSJQRMobileSDKQueryRevokedTicketKey = new SJQRMobileSDKQueryRevokedTicketKey();
                // Same -500 marker as the other failure paths, so one check on result.code covers
                // every method in this class.
                snippSJQRMobileSDKQueryRevokedTicketKey.result.code = -500;
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKQueryRevokedTicketKey);
                }
            }

            @Override
            public void onResponse(Response call, String jsonData) {
                SJQRMobileSDKQueryRevokedTicketKey snippSJQRMobileSDKQueryRevokedTicketKey = mGSonFormat.fromJson(jsonData, SJQRMobileSDKQueryRevokedTicketKey.class);
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKQueryRevokedTicketKey);
                }
            }
        });
    }

    /**
     * Queries sales tickets at "/ticket/query/sales" under the "/sj/sales" prefix; failure and
     * success follow the shared pattern.
     */
    @Override
    public void salesTicketQuery(SJQRMobileSDKSalesTicketQueryRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKQuerySalesTicket> callback) {
        Map<String, Object> params = makeRequestParams(request);
        String serviceUrl = SJCPRequestConst.getServerUrl(url, "/sj/sales", "/ticket/query/sales", "/v1");
        sJCPAPIHttpClient.post(serviceUrl, params, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String err) {
                SJQRMobileSDKQuerySalesTicket snippSJQRMobileSDKQuerySalesTicket = new SJQRMobileSDKQuerySalesTicket();
                snippSJQRMobileSDKQuerySalesTicket.result.code = -500;
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKQuerySalesTicket);
                }
            }

            @Override
            public void onResponse(Response call, String jsonData) {
                SJQRMobileSDKQuerySalesTicket snippSJQRMobileSDKQuerySalesTicket = mGSonFormat.fromJson(jsonData, SJQRMobileSDKQuerySalesTicket.class);
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKQuerySalesTicket);
                }
            }
        });
    }

    /**
     * Uploads a sales transaction to "/txn/upload"; the callback receives
     * SJQRMobileSDKIssueTicketSalesTransaction, whose result code is -500 if the request failed.
     */
    @Override
    public void salesTransactionUpload(SJQRMobileSDKSalesTransactionUploadRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKIssueTicketSalesTransaction> callback) {
        Map<String, Object> params = makeRequestParams(request);
        String serviceUrl = SJCPRequestConst.getServerUrl(url, "/sj/sales", "/txn/upload", "/v1");
        sJCPAPIHttpClient.post(serviceUrl, params, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String err) {
                SJQRMobileSDKIssueTicketSalesTransaction snippSJQRMobileSDKIssueTicketSalesTransaction = new SJQRMobileSDKIssueTicketSalesTransaction();
                snippSJQRMobileSDKIssueTicketSalesTransaction.result.code = -500;
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKIssueTicketSalesTransaction);
                }
            }

            @Override
            public void onResponse(Response call, String jsonData) {
                SJQRMobileSDKIssueTicketSalesTransaction snippSJQRMobileSDKIssueTicketSalesTransaction = mGSonFormat.fromJson(jsonData, SJQRMobileSDKIssueTicketSalesTransaction.class);
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKIssueTicketSalesTransaction);
                }
            }
        });
    }

    /**
     * Queries ticket keys at "/ticketkey/query" under the "/sj/sales" prefix.
     */
    @Override
    public void ticketKeyQuery(SJQRMobileSDKTicketKeyQueryRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKQueryTicketKey> callback) {
        Map<String, Object> params = makeRequestParams(request);
        String serviceUrl = SJCPRequestConst.getServerUrl(url, "/sj/sales", "/ticketkey/query", "/v1");
        sJCPAPIHttpClient.post(serviceUrl, params, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String err) {
                SJQRMobileSDKQueryTicketKey snippSJQRMobileSDKQueryTicketKey = new SJQRMobileSDKQueryTicketKey();
                snippSJQRMobileSDKQueryTicketKey.result.code = -500;
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKQueryTicketKey);
                }
            }

            @Override
            public void onResponse(Response call, String jsonData) {
                SJQRMobileSDKQueryTicketKey snippSJQRMobileSDKQueryTicketKey = mGSonFormat.fromJson(jsonData, SJQRMobileSDKQueryTicketKey.class);
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKQueryTicketKey);
                }
            }
        });
    }

    /**
     * Queries tickets, parsing into SJQRMobileSDKQueryTickets; its endpoint differs from
     * ticketKeyQuery only in the prefix.
     */
    @Override
    public void ticketQuery(SJQRMobileSDKTicketQueryRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKQueryTickets> callback) {
        Map<String, Object> params = makeRequestParams(request);
        // Uses prefix "/sj/key" with the same "/ticketkey/query" path and "/v1" version as
        // ticketKeyQuery, so the two methods reach different URLs solely through the second
        // argument.
        String serviceUrl = SJCPRequestConst.getServerUrl(url, "/sj/key", "/ticketkey/query", "/v1");
        sJCPAPIHttpClient.post(serviceUrl, params, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String err) {
                SJQRMobileSDKQueryTickets snippSJQRMobileSDKQueryTickets = new SJQRMobileSDKQueryTickets();
                snippSJQRMobileSDKQueryTickets.result.code = -500;
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKQueryTickets);
                }
            }

            @Override
            public void onResponse(Response call, String jsonData) {
                SJQRMobileSDKQueryTickets snippSJQRMobileSDKQueryTickets = mGSonFormat.fromJson(jsonData, SJQRMobileSDKQueryTickets.class);
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKQueryTickets);
                }
            }
        });
    }

    /**
     * Sends a ticket update to "/ticket/update" under "/sj/sales" and reports the outcome as
     * SJQRMobileSDKTicketUpdate.
     */
    @Override
    public void ticketUpdate(SJQRMobileSDKTicketUpdateRequest request, final SJQRMobileSDKCallback<SJQRMobileSDKTicketUpdate> callback) {
        Map<String, Object> params = makeRequestParams(request);
        String serviceUrl = SJCPRequestConst.getServerUrl(url, "/sj/sales", "/ticket/update", "/v1");
        sJCPAPIHttpClient.post(serviceUrl, params, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String err) {
                SJQRMobileSDKTicketUpdate snippSJQRMobileSDKTicketUpdate = new SJQRMobileSDKTicketUpdate();
                // As in every method here, a failed post still produces a response object rather
                // than a null, so callers can read result.code without a null check.
                snippSJQRMobileSDKTicketUpdate.result.code = -500;
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKTicketUpdate);
                }
            }

            @Override
            public void onResponse(Response call, String jsonData) {
                // The last endpoint follows the same parse-and-forward step as the others; nothing
                // here is cached or retried, so each call maps to exactly one post and at most one
                // callback.
                SJQRMobileSDKTicketUpdate snippSJQRMobileSDKTicketUpdate = mGSonFormat.fromJson(jsonData, SJQRMobileSDKTicketUpdate.class);
                if (null != callback) {
                    callback.onResponse(snippSJQRMobileSDKTicketUpdate);
                }
            }
        });
    }
}
