/*
 * Calls the ticketing backend over HTTP and turns each JSON reply into a typed response object.
 * Every public method follows the same path. It wraps its request with makeRequestParams, sends it
 * to an endpoint URL built by SJCPRequestConst.getServerUrl from the base URL, a service prefix, a
 * path and "/v1", and reads the body as a string. It then parses the body with the shared Gson
 * wrapper, logs it in debug builds, and throws SJQRMobileSDKServerException when result.code is
 * not 20000000. Read or parse failures become SJQRMobileSDKSJCPServerException carrying the HTTP
 * response message. A null HTTP response gives a helper-built failure object in four methods and
 * null in ticketKeyQuery and ticketUpdate.
 */
package com.brabeto.sjqr.backendservice.impl;

import android.content.Context;
import android.util.Log;

import com.brabeto.sjqr.BuildConfig;
import com.brabeto.sjqr.backendservice.ISJQRMobileSDKBackendSyncService;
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
import com.brabeto.sjqr.exception.SJQRMobileSDKRequestTimeoutException;
import com.brabeto.sjqr.exception.SJQRMobileSDKSJCPServerException;
import com.brabeto.sjqr.exception.SJQRMobileSDKServerException;
import com.brabeto.sjqr.utils.SJQRMobileSDKGsonFormat;
import com.brabeto.sjqr.utils.SJQRMobileSDKResponseHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * One instance holds the base URL, the HTTP client, the JSON parser and the response helper. All
 * of them are set once in the constructor and shared by every call.
 */
public class SJQRMobileSDKBackendSyncServiceImpl implements ISJQRMobileSDKBackendSyncService{
    /**
     * Base URL passed as the first argument to getServerUrl for every endpoint.
     */
    private String url;
    /**
     * Client built with the client id and secret. Every request in this class is sent through it,
     * by post or, for ticket updates, by patch.
     */
    private SJCPAPIServicesHttpClient sJCPAPIHttpClient;

    /**
     * Parser used to turn response bodies into response objects. The debug blocks declare a local
     * variable of the same name that shadows this field.
     */
    private SJQRMobileSDKGsonFormat mGSonFormat;
    /**
     * Builds the failure objects returned when the HTTP client gives back no response.
     */
    private SJQRMobileSDKResponseHelper mHelper;

    /**
     * The context goes to both the HTTP client and the response helper. Nothing is sent over the
     * network here.
     */
    public SJQRMobileSDKBackendSyncServiceImpl(Context context, String baseUrl, String clientId, String clientSecret){
        this.url = baseUrl;
        sJCPAPIHttpClient = new SJCPAPIServicesHttpClient(context, clientId, clientSecret);
        mGSonFormat = new SJQRMobileSDKGsonFormat();
        mHelper = new SJQRMobileSDKResponseHelper(context);
    }

    /**
     * Logs at error level, and only when BuildConfig.ISDEBUG is set. Messages longer than 3001
     * minus the tag length are printed in pieces. For tag "SJCP API" (8 chars) the piece size is
     * 2993, so a 7000-char message prints 2993, then 2993, then the remaining 1014 characters.
     */
    private void SJQRLog(final String tag, String msg){
        if(BuildConfig.ISDEBUG) {
            int segmentSize = 3001 - tag
                    .length();
            long length = msg.length();
            if(length <= segmentSize) {// 长度小于等于限制直接打印
                Log.e(tag, msg);
            } else {
                // Each pass logs the first piece and drops it from msg. The loop stops once what
                // is left fits, and that last part is printed after the loop.
                while (msg.length() > segmentSize) {// 循环分段打印日志
                    String logContent = msg.substring(0, segmentSize);
                    msg = msg.substring(segmentSize);
                    Log.e(tag, logContent);
                }
                Log.e(tag, msg);// 打印剩余日志
            }
        }
    }

    /**
     * Builds the request envelope, with a new metadata object under "metadata" and the caller's
     * request object under "data". HashMap accepts a null value, so a null request is still sent,
     * as a null "data" entry.
     */
    private Map<String, Object> makeRequestParams(Object data){
        Map<String, Object> map = new HashMap<String, Object>();

        SJQRMobileSDKMetaData metadata = new SJQRMobileSDKMetaData();
        map.put("metadata", metadata);
        map.put("data", data);
        return map;
    }


    /**
     * Posts the device data request to the data-version endpoint under "/sj/device". Returns the
     * parsed version object only when its result code is 20000000.
     */
    @Override
    public SJQRMobileSDKDataVersion deviceDataVersionQuery(
            SJQRMobileSDKDeviceDataRequest sJQRMobileSDKDeviceDataRequest) throws Exception {
        SJQRMobileSDKDataVersion sJQRMobileSDKDataVersion;
        Map<String, Object> reqeustData = makeRequestParams(sJQRMobileSDKDeviceDataRequest);
        Response response = sJCPAPIHttpClient.post(SJCPRequestConst
                        .getServerUrl(url, "/sj/device",
                                "/dataversion/query", "/v1")
                , reqeustData);


        if(response != null){
            try{

                // Reads the whole body into memory and decodes it with the platform default
                // charset. If body() returns null, the NullPointerException is caught below and
                // rethrown as an SJCP server exception.
                String jsonOutput = new String(response.body().bytes());

                sJQRMobileSDKDataVersion = mGSonFormat.fromJson(jsonOutput, SJQRMobileSDKDataVersion.class);
                if (BuildConfig.ISDEBUG) {
                    // 获取json字符串
                    SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();
                    String jsonStr = mGSonFormat.toGson(sJQRMobileSDKDataVersion);

                    SJQRLog("SJCP API", "Return Response Body:" + mGSonFormat.stringToJSON(jsonStr));
                }

                // 20000000 is the only code treated as success. If the parsed object has a null
                // result, the NullPointerException falls to the generic catch.
                if (sJQRMobileSDKDataVersion.result.code != 20000000) {
                    throw new SJQRMobileSDKServerException(sJQRMobileSDKDataVersion.result.code, sJQRMobileSDKDataVersion.result.message);
                }
            } catch (SJQRMobileSDKServerException  ex){
                throw ex;
            } catch (Exception ex){
                throw new SJQRMobileSDKSJCPServerException(response.message());
            }
        } else {
            // When no HTTP response exists, the caller gets a failure object built with -500
            // instead of an exception.
            sJQRMobileSDKDataVersion = mHelper.failResponse(-500, SJQRMobileSDKDataVersion.class);
        }

        return sJQRMobileSDKDataVersion;
    }

    /**
     * Posts the revoked-ticket query to the "/sj/key" service. Success, error and null-response
     * handling match deviceDataVersionQuery.
     */
    @Override
    public SJQRMobileSDKQueryRevokedTicketKey revokedTicketKeyQuery(
            SJQRMobileSDKRevokedTicketQueryRequest revokedTicketQueryRequest) throws Exception {
        SJQRMobileSDKQueryRevokedTicketKey sJQRMobileSDKQueryRevokedTicketKey;
        Map<String, Object> reqeustData = makeRequestParams(revokedTicketQueryRequest);
        Response response = sJCPAPIHttpClient.post(SJCPRequestConst
                        .getServerUrl(url, "/sj/key",
                                "/ticketkey/revoked/query", "/v1")
                , reqeustData);


        if(response != null){
            try{

                String jsonOutput = new String(response.body().bytes());

                sJQRMobileSDKQueryRevokedTicketKey = mGSonFormat.fromJson(jsonOutput, SJQRMobileSDKQueryRevokedTicketKey.class);
                if (BuildConfig.ISDEBUG) {
                    // 获取json字符串
                    SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();
                    String jsonStr = mGSonFormat.toGson(sJQRMobileSDKQueryRevokedTicketKey);

                    SJQRLog("SJCP API", "Return Response Body:" + mGSonFormat.stringToJSON(jsonStr));
                }

                if (sJQRMobileSDKQueryRevokedTicketKey.result.code != 20000000) {
                    throw new SJQRMobileSDKServerException(sJQRMobileSDKQueryRevokedTicketKey.result.code, sJQRMobileSDKQueryRevokedTicketKey.result.message);
                }
            } catch (SJQRMobileSDKServerException  ex){
                throw ex;
            } catch (Exception ex){
                throw new SJQRMobileSDKSJCPServerException(response.message());
            }
        } else {
            sJQRMobileSDKQueryRevokedTicketKey = mHelper.failResponse(-500, SJQRMobileSDKQueryRevokedTicketKey.class);
        }

        return sJQRMobileSDKQueryRevokedTicketKey;
    }

    /**
     * Posts the sales ticket query to "/ticket/query/sales" under "/sj/sales". A null HTTP
     * response yields the helper's -500 failure object.
     */
    @Override
    public SJQRMobileSDKQuerySalesTicket salesTicketQuery(
            SJQRMobileSDKSalesTicketQueryRequest salesTicketQueryRequest) throws Exception {
        SJQRMobileSDKQuerySalesTicket sJQRMobileSDKQuerySalesTicket;
        Map<String, Object> reqeustData = makeRequestParams(salesTicketQueryRequest);
        Response response = sJCPAPIHttpClient.post(SJCPRequestConst
                        .getServerUrl(url, "/sj/sales",
                                "/ticket/query/sales", "/v1")
                , reqeustData);


        if(response != null){
            try{

                String jsonOutput = new String(response.body().bytes());

                sJQRMobileSDKQuerySalesTicket = mGSonFormat.fromJson(jsonOutput, SJQRMobileSDKQuerySalesTicket.class);
                if (BuildConfig.ISDEBUG) {
                    // 获取json字符串
                    SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();
                    String jsonStr = mGSonFormat.toGson(sJQRMobileSDKQuerySalesTicket);

                    SJQRLog("SJCP API", "Return Response Body:" + mGSonFormat.stringToJSON(jsonStr));
                }

                if (sJQRMobileSDKQuerySalesTicket.result.code != 20000000) {
                    throw new SJQRMobileSDKServerException(sJQRMobileSDKQuerySalesTicket.result.code, sJQRMobileSDKQuerySalesTicket.result.message);
                }
            } catch (SJQRMobileSDKServerException  ex){
                throw ex;
            } catch (Exception ex){
                throw new SJQRMobileSDKSJCPServerException(response.message());
            }
        } else {
            sJQRMobileSDKQuerySalesTicket = mHelper.failResponse(-500, SJQRMobileSDKQuerySalesTicket.class);
        }

        return sJQRMobileSDKQuerySalesTicket;
    }

    /**
     * Uploads a sales transaction to "/txn/upload" under "/sj/sales". Here the HTTP response is
     * named clientResponse, and the parsed result is named response.
     */
    @Override
    public SJQRMobileSDKIssueTicketSalesTransaction salesTransactionUpload(
            SJQRMobileSDKSalesTransactionUploadRequest sJQRMobileSDKSalesTransactionUploadRequest) throws Exception {
        SJQRMobileSDKIssueTicketSalesTransaction response;
        Map<String, Object> reqeustData = makeRequestParams(sJQRMobileSDKSalesTransactionUploadRequest);
        Response clientResponse = sJCPAPIHttpClient.post(SJCPRequestConst
                        .getServerUrl(url, "/sj/sales",
                                "/txn/upload", "/v1")
                , reqeustData);


        if(clientResponse != null){
            try{

                String jsonOutput = new String(clientResponse.body().bytes());

                response = mGSonFormat.fromJson(jsonOutput, SJQRMobileSDKIssueTicketSalesTransaction.class);
                if (BuildConfig.ISDEBUG) {
                    // 获取json字符串
                    SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();
                    String jsonStr = mGSonFormat.toGson(response);

                    SJQRLog("SJCP API", "Return Response Body:" + mGSonFormat.stringToJSON(jsonStr));
                }

                if (response.result.code != 20000000) {
                    throw new SJQRMobileSDKServerException(response.result.code, response.result.message);
                }
            } catch (SJQRMobileSDKServerException  ex){
                throw ex;
            } catch (Exception ex){
                throw new SJQRMobileSDKSJCPServerException(clientResponse.message());
            }
        } else {
            response = mHelper.failResponse(-500,
                    SJQRMobileSDKIssueTicketSalesTransaction.class);
        }

        return response;
    }

    /**
     * Posts the ticket key query to "/sj/key". Unlike the other post methods, a null HTTP response
     * returns null rather than a failure object. Its throws clause names the specific SDK
     * exceptions instead of Exception.
     */
    @Override
    public SJQRMobileSDKQueryTicketKey ticketKeyQuery(final SJQRMobileSDKTicketKeyQueryRequest request) throws SJQRMobileSDKRequestTimeoutException,
            SJQRMobileSDKSJCPServerException, SJQRMobileSDKServerException, IOException {
        final Map<String, Object> param = makeRequestParams(request);
        SJQRMobileSDKQueryTicketKey response = null;
        Response r = sJCPAPIHttpClient.post(SJCPRequestConst
                        .getServerUrl(url, "/sj/key",
                                "/ticketkey/query", "/v1")
                , param);
        // The try encloses the null check. When r is null, the body is skipped and response stays
        // null, so the catch block never dereferences a null r.
        try {
            if(r != null) {

                String jsonOutput = new String(r.body().bytes());

                response = mGSonFormat.fromJson(jsonOutput, SJQRMobileSDKQueryTicketKey.class);

                if (BuildConfig.ISDEBUG) {
                    // 获取json字符串
                    SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();
                    String jsonStr = mGSonFormat.toGson(response);

                    SJQRLog("SJCP API", "Return Response Body:" + mGSonFormat.stringToJSON(jsonStr));
                }
                // A non-success code throws here, even though response was already parsed and
                // assigned.
                if (response.result.code != 20000000) {
                    throw new SJQRMobileSDKServerException(response.result.code, response.result.message);
                }
            }

        } catch (SJQRMobileSDKServerException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SJQRMobileSDKSJCPServerException(r.message());
        }
        return response;
    }

    /**
     * Posts the ticket query to "/ticket/query" under "/sj/sales". A null HTTP response yields the
     * helper's -500 failure object.
     */
    @Override
    public SJQRMobileSDKQueryTickets ticketQuery(final SJQRMobileSDKTicketQueryRequest request) throws Exception{
        final Map<String, Object> param = makeRequestParams(request);
        SJQRMobileSDKQueryTickets response = null;
        Response r = sJCPAPIHttpClient.post(SJCPRequestConst
                        .getServerUrl(url, "/sj/sales",
                                "/ticket/query", "/v1")
                , param);

        if(r != null){
            try{

                String jsonOutput = new String(r.body().bytes());

                response = mGSonFormat.fromJson(jsonOutput, SJQRMobileSDKQueryTickets.class);
                if (BuildConfig.ISDEBUG) {
                    // 获取json字符串
                    SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();
                    String jsonStr = mGSonFormat.toGson(response);

                    SJQRLog("SJCP API", "Return Response Body:" + mGSonFormat.stringToJSON(jsonStr));
                }

                if (response.result.code != 20000000) {
                    throw new SJQRMobileSDKServerException(response.result.code, response.result.message);
                }
            } catch (SJQRMobileSDKServerException  ex){
                throw ex;
            } catch (Exception ex){
                throw new SJQRMobileSDKSJCPServerException(r.message());
            }
        } else {
            response = mHelper.failResponse(-500, SJQRMobileSDKQueryTickets.class);
        }

        return response;
    }

    /**
     * The only method that sends a PATCH. A null HTTP response returns null, and any parsed reply
     * must still carry code 20000000.
     */
    @Override
    public SJQRMobileSDKTicketUpdate ticketUpdate(SJQRMobileSDKTicketUpdateRequest request) throws  Exception {
        SJQRMobileSDKTicketUpdate sJQRMobileSDKTicketUpdate;
        Map<String, Object> reqeustData = makeRequestParams(request);
        Response r = sJCPAPIHttpClient.patch(SJCPRequestConst
                        .getServerUrl(url, "/sj/sales",
                                "/ticket/update", "/v1")
                , reqeustData);

        // As in ticketKeyQuery, the try wraps the null check, so the else branch assigning null
        // also runs inside it.
        try {
        if(r != null){


                String jsonOutput = new String(r.body().bytes());

                sJQRMobileSDKTicketUpdate = mGSonFormat.fromJson(jsonOutput, SJQRMobileSDKTicketUpdate.class);
                if (BuildConfig.ISDEBUG) {
                    // 获取json字符串
                    SJQRMobileSDKGsonFormat mGSonFormat = new SJQRMobileSDKGsonFormat();
                    String jsonStr = mGSonFormat.toGson(sJQRMobileSDKTicketUpdate);

                    SJQRLog("SJCP API", "Return Response Body:" + mGSonFormat.stringToJSON(jsonStr));
                }

                if (sJQRMobileSDKTicketUpdate.result.code != 20000000) {
                    throw new SJQRMobileSDKServerException(sJQRMobileSDKTicketUpdate.result.code, sJQRMobileSDKTicketUpdate.result.message);
                }

            } else {
            sJQRMobileSDKTicketUpdate = null;
        }
        } catch (SJQRMobileSDKServerException  ex){
            throw ex;
        } catch (Exception ex){
            // This line is reached only after r was non-null, since the null branch cannot throw.
            // That means r.message() is always called on an existing response here.
            throw new SJQRMobileSDKSJCPServerException(r.message());
        }

        return sJQRMobileSDKTicketUpdate;
    }
}
