/*
 * Sends each backend request of the SDK as an asynchronous JSON POST and hands a typed result to
 * the caller's callback. Every public method wraps its request with makeRequestParams, builds the
 * endpoint from the stored base URL, a service prefix, a path and "/v1", and posts through the one
 * HTTP client made in the constructor. A reply body is parsed by the shared Gson formatter into
 * that method's response class. A failed call instead yields a default-constructed response whose
 * result code is -500. Both outcomes reach the caller through the same onResponse method, so
 * callers tell them apart only by the result code, and a null callback drops the result.
 */
package com.brabeto.tpqr.backendservice.impl;

import android.content.Context;

import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendAsyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKDeviceDataRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketUpdateRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKDataVersion;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKMetaData;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQuerySalesTicket;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKTicketUpdate;
import com.brabeto.tpqr.backendservice.networking.SJCPAPIServicesHttpClient;
import com.brabeto.tpqr.backendservice.networking.SJCPRequestConst;
import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Keeps no per-request state: the URL, client and formatter set in the constructor are reused by
 * all seven endpoint methods.
 */
public class TPQRMobileSDKBackendAsyncServiceImpl implements ITPQRMobileSDKBackendAsyncService {

    /**
     * Base server address; the constructor is its only writer, and every endpoint URL is derived
     * from it by SJCPRequestConst.getServerUrl.
     */
    private String url;
    /**
     * Shared formatter that turns each reply body into the response class named by the calling
     * method.
     */
    private TPQRMobileSDKGsonFormat mGSonFormat;

    /**
     * Performs every POST; it alone receives the key and secret key, which this class does not
     * keep.
     */
    private SJCPAPIServicesHttpClient sJCPAPIHttpClient;

    /**
     * The context and credentials go straight to the HTTP client; only the URL is stored on this
     * object.
     */
    public TPQRMobileSDKBackendAsyncServiceImpl(Context context, String url, String key, String secretKey) {
        this.url = url;
        sJCPAPIHttpClient = new SJCPAPIServicesHttpClient(context, key, secretKey);
        mGSonFormat = new TPQRMobileSDKGsonFormat();
    }

    /**
     * Builds the two-key body used by every endpoint, with "metadata" and "data". The request is
     * stored unchanged, so a null request gives a body whose "data" entry is null, since HashMap
     * accepts null values.
     */
    private Map<String, Object> makeRequestParams(Object request){
        Map<String, Object> requestParams = new HashMap<String, Object>();
        // A new metadata object is made on every call, so no metadata instance is shared between
        // requests.
        TPQRMobileSDKMetaData metadata = new TPQRMobileSDKMetaData();
        requestParams.put("metadata", metadata);
        requestParams.put("data", request);
        return requestParams;
    }

    @Override
    public void deviceDataVersionQuery(TPQRMobileSDKDeviceDataRequest request, final TPQRMobileSDKCallback<TPQRMobileSDKDataVersion> callback) {

        Map<String, Object> requestParams = makeRequestParams(request);

        // For example, this call combines the base URL with "/sj/sales/pd", "/dataversion/query"
        // and "/v1".
        sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/dataversion/query", "/v1"), requestParams, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String errorMsg) {
                // The error message is not passed on; the caller gets an empty response instead of
                // a separate failure signal.
                TPQRMobileSDKDataVersion response = new TPQRMobileSDKDataVersion();
                // Writing the code requires the response constructor to have created result,
                // otherwise this line throws inside the listener.
                response.result.code = -500;
                // A null callback is allowed; the result is then discarded without any other
                // notice.
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onResponse(Response call, String responseBody) {

                // The parsed object is delivered whatever the server put in it, so callers must
                // check its result code themselves.
                TPQRMobileSDKDataVersion response = mGSonFormat.fromJson(responseBody, TPQRMobileSDKDataVersion.class);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    @Override
    public void revokedTicketKeyQuery(TPQRMobileSDKRevokedTicketQueryRequest request,final TPQRMobileSDKCallback<TPQRMobileSDKQueryRevokedTicketKey> callback) {

        Map<String, Object> requestParams = makeRequestParams(request);

        // Same envelope and failure handling as the data version query; only the path and the
        // response class differ.
        sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/ticketkey/revoked/query", "/v1"), requestParams, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String errorMsg) {
                TPQRMobileSDKQueryRevokedTicketKey response = new TPQRMobileSDKQueryRevokedTicketKey();
                response.result.code = -500;
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onResponse(Response call, String responseBody) {

                // The body is read as the revoked-key response shape; a reply of another shape
                // still goes to the callback.
                TPQRMobileSDKQueryRevokedTicketKey response = mGSonFormat.fromJson(responseBody, TPQRMobileSDKQueryRevokedTicketKey.class);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    @Override
    public void salesTicketQuery(TPQRMobileSDKSalesTicketQueryRequest request,final TPQRMobileSDKCallback<TPQRMobileSDKQuerySalesTicket> callback) {

        Map<String, Object> requestParams = makeRequestParams(request);

        // Sales ticket lookup uses the "/ticket/query/sales" path under the sales prefix.
        sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/ticket/query/sales", "/v1"), requestParams, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String errorMsg) {
                TPQRMobileSDKQuerySalesTicket response = new TPQRMobileSDKQuerySalesTicket();
                // Same -500 marker as every other endpoint, so the code alone does not show which
                // call failed.
                response.result.code = -500;
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onResponse(Response call, String responseBody) {

                TPQRMobileSDKQuerySalesTicket response = mGSonFormat.fromJson(responseBody, TPQRMobileSDKQuerySalesTicket.class);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    @Override
    public void salesTransactionUpload(TPQRMobileSDKSalesTransactionUploadRequest request,final TPQRMobileSDKCallback<TPQRMobileSDKIssueTicketSalesTransaction> callback) {

        Map<String, Object> requestParams = makeRequestParams(request);

        // Uploads a sales transaction with the same envelope as the queries; a failed upload is
        // reported only through the -500 code.
        sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/sales/upload", "/v1"), requestParams, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String errorMsg) {
                TPQRMobileSDKIssueTicketSalesTransaction response = new TPQRMobileSDKIssueTicketSalesTransaction();
                response.result.code = -500;
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onResponse(Response call, String responseBody) {

                // The reply is parsed as an issue-ticket transaction.
                TPQRMobileSDKIssueTicketSalesTransaction response = mGSonFormat.fromJson(responseBody, TPQRMobileSDKIssueTicketSalesTransaction.class);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    @Override
    public void ticketKeyQuery(TPQRMobileSDKTicketKeyQueryRequest request,final TPQRMobileSDKCallback<TPQRMobileSDKQueryTicketKey> callback) {

        Map<String, Object> requestParams = makeRequestParams(request);

        // Shares the "/ticketkey/query" path with ticketQuery below; the two calls differ only in
        // the service prefix passed to getServerUrl.
        sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/ticketkey/query", "/v1"), requestParams, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String errorMsg) {
                TPQRMobileSDKQueryTicketKey response = new TPQRMobileSDKQueryTicketKey();
                response.result.code = -500;
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onResponse(Response call, String responseBody) {

                TPQRMobileSDKQueryTicketKey response = mGSonFormat.fromJson(responseBody, TPQRMobileSDKQueryTicketKey.class);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    @Override
    public void ticketQuery(TPQRMobileSDKTicketQueryRequest request,final TPQRMobileSDKCallback<TPQRMobileSDKQueryTickets> callback) {

        Map<String, Object> requestParams = makeRequestParams(request);

        // Uses the "/sj/key" prefix where every other method here uses "/sj/sales/pd".
        sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/key", "/ticketkey/query", "/v1"), requestParams, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String errorMsg) {
                TPQRMobileSDKQueryTickets response = new TPQRMobileSDKQueryTickets();
                response.result.code = -500;
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onResponse(Response call, String responseBody) {

                // The reply from this endpoint is parsed as a ticket list rather than as a ticket
                // key response.
                TPQRMobileSDKQueryTickets response = mGSonFormat.fromJson(responseBody, TPQRMobileSDKQueryTickets.class);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    @Override
    public void ticketUpdate(TPQRMobileSDKTicketUpdateRequest request, final TPQRMobileSDKCallback<TPQRMobileSDKTicketUpdate> callback) {

        Map<String, Object> requestParams = makeRequestParams(request);

        // Ticket updates go to "/ticket/update" under the sales prefix, with the request carried
        // under "data".
        sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/ticket/update", "/v1"), requestParams, new SJCPAPIServicesHttpClient.HttpServiceCallListener() {
            @Override
            public void onFailure(Response call, String errorMsg) {
                TPQRMobileSDKTicketUpdate response = new TPQRMobileSDKTicketUpdate();
                // As in every method here, the caller receives this default response with only the
                // result code set.
                response.result.code = -500;
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onResponse(Response call, String responseBody) {

                // A successful reply is returned as a ticket update response through the same
                // onResponse path that failures use.
                TPQRMobileSDKTicketUpdate response = mGSonFormat.fromJson(responseBody, TPQRMobileSDKTicketUpdate.class);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });

    }
}
