/*
 * Sends each backend call of the mobile SDK as an HTTP POST and turns the JSON reply into a typed
 * response object. Every public method follows the same path: makeRequestParams wraps the request
 * model with fresh metadata, isFromSJCPServer picks a real server URL or a mock endpoint, the
 * shared HTTP client posts it, the shared Gson formatter parses the body, debug builds log it, and
 * result.code is checked against 20000000 as the success code. When the client returns no
 * response, most methods hand back a -500 failure object from the response helper, while
 * ticketKeyQuery and memberUpdate return null. Any other failure code raises an exception, except
 * that ticketQuery and journeyQuery can pass a failed result back to the caller when
 * isDefaultTicket is true.
 */
package com.brabeto.tpqr.backendservice.impl;

import android.content.Context;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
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
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKMetaData;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQuerySalesTicket;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKRegisterPTFSS;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKSellableProductList;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKTicketUpdate;
import com.brabeto.tpqr.backendservice.networking.SJCPAPIServicesHttpClient;
import com.brabeto.tpqr.backendservice.networking.SJCPRequestConst;
import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;
import com.brabeto.tpqr.exception.TPQRMobileSDKRequestTimeoutException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSJCPServerException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSalesTransactionTimeoutException;
import com.brabeto.tpqr.exception.TPQRMobileSDKServerException;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class TPQRMobileSDKBackendSyncServiceImpl implements ITPQRMobileSDKBackendSyncService {

    /**
     * Built once in the constructor from the Context, appId and appKey, and used for the POST in
     * every method.
     */
    private SJCPAPIServicesHttpClient sJCPAPIHttpClient;
    /**
     * Base server address, combined with a service prefix, an operation path and a version in
     * every non-mock request.
     */
    private String url;
    /**
     * Starts true, so each method builds its URL with SJCPRequestConst.getServerUrl; when false,
     * the method posts to getMockServerUrl with an operation name instead.
     */
    private boolean isFromSJCPServer = true;

    /**
     * One formatter instance parses every reply body; the debug blocks create their own separate
     * instances for re-serializing and printing.
     */
    private TPQRMobileSDKGsonFormat mGSonFormat;
    /**
     * Supplies the typed failure object (code -500) that most methods return when the HTTP client
     * yields no response.
     */
    private TPQRMobileSDKResponseHelper mHelper;

    /**
     * The same Context goes to both the HTTP client and the response helper, and url is kept for
     * building every endpoint.
     */
    public TPQRMobileSDKBackendSyncServiceImpl(Context c, String url, String appId, String appKey) {
        this.url = url;
        sJCPAPIHttpClient = new SJCPAPIServicesHttpClient(c, appId, appKey);
        mGSonFormat = new TPQRMobileSDKGsonFormat();
        mHelper = new TPQRMobileSDKResponseHelper(c);
    }

    /**
     * Writes only in debug builds, at error level, in chunks of 3001 minus the tag length. With
     * the 17-character tag "TPQRMobileSDK-PRO", chunks are 2984 characters, so a 7000-character
     * message is written as 2984, 2984, and a final 1032.
     */
    private void TPQRLog(String tag, String msg) {
        if (BuildConfig.ISDEBUG) {
            // The budget is shared between tag and message, so a longer tag gives smaller chunks.
            int maxLogSize = 3001;
            maxLogSize -= tag.length();
            // split long messages into chunks that fit into a single log entry
            for (; msg.length() > maxLogSize; msg = msg.substring(maxLogSize)) {
                Log.e(tag, msg.substring(0, maxLogSize));
            }
            Log.e(tag, msg);
        }
    }

    /**
     * Every request body is a two-key envelope: "metadata" holds a newly created metadata object
     * and "data" holds the caller's request model unchanged.
     */
    private Map<String, Object> makeRequestParams(Object resquestModel) {
        Map<String, Object> request = new HashMap<>();

        TPQRMobileSDKMetaData metadata = new TPQRMobileSDKMetaData();
        request.put("metadata", metadata);
        request.put("data", resquestModel);

        return request;
    }

    /**
     * Posts to the "/sj/sales/pd" service with operation "/ticket/recovery" and returns the parsed
     * sales ticket, or a -500 failure object if no response came back.
     */
    @Override
    public TPQRMobileSDKQuerySalesTicket ticketRecovery(TPQRMobileSDKSalesTicketQueryRequest transaction) throws Exception {
        TPQRMobileSDKQuerySalesTicket salesticket = null;
        Map<String, Object> request = makeRequestParams(transaction);
        Response execute;

        // Every method has this same branch; only the service prefix, the operation path and the
        // mock operation name differ.
        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/ticket/recovery", "/v1"), request);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "ticketRecovery"), request);

        if (execute != null) {
            // Reads the whole body into memory and decodes it with the platform default charset
            // before parsing.
            String json = new String(execute.body().bytes());
            salesticket = mGSonFormat.fromJson(json, TPQRMobileSDKQuerySalesTicket.class);

            // Debug builds log both the raw reply and the parsed object serialized back to JSON,
            // which shows fields the model dropped or defaulted.
            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(salesticket);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API ticketRecovery Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API ticketRecovery Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));
            }

            // A body that does not parse, or parses without a result block, is reported as an SJCP
            // server exception with no code. A parsed result with any code other than 20000000
            // throws a server exception carrying that code and message.
            if (salesticket == null || salesticket.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (salesticket.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(salesticket.result.code, salesticket.result.message);
            }

            if (BuildConfig.ISDEBUG) {
                new StringBuilder().append("TPQR SJCP API ticketRecovery Return Success: ").append(salesticket.result.code);
            }
        } else {
            // A null response does not throw here; the caller gets an object whose result carries
            // -500 and must inspect it.
            salesticket = mHelper
                    .failResponse(-500, TPQRMobileSDKQuerySalesTicket.class);
            return salesticket;
        }
        return salesticket;
    }

	/**
	 * Posts to "/ticket/query". isDefaultTicket and callback decide how a failure code is handled.
	 * With isDefaultTicket false, any code other than 20000000 throws a server exception with that
	 * code. With isDefaultTicket true and callback null, a failure code is returned to the caller
	 * inside the object. With isDefaultTicket true and a non-null callback, it throws an SJCP
	 * server exception without the code. The callback is only checked for null.
	 */
	@Override
    public TPQRMobileSDKQueryTickets ticketQuery(TPQRMobileSDKTicketQueryRequest request, boolean isDefaultTicket, TPQRMobileSDKCallback callback) throws Exception {
        TPQRMobileSDKQueryTickets ticket = null;
        Map<String, Object> requestParams = makeRequestParams(request);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/ticket/query", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "ticketQuery"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            ticket = mGSonFormat.fromJson(json, TPQRMobileSDKQueryTickets.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(ticket);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API ticketQuery Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API ticketQuery Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));

            }

            // A missing object or result throws before any isDefaultTicket handling, so even
            // default-ticket queries fail on an unparseable reply.
            if (ticket == null || ticket.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (!isDefaultTicket && ticket.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(ticket.result.code, ticket.result.message);
            } else { // isDefaultTicket or result code is success
                // This branch is reached only when isDefaultTicket is true or the code is already
                // 20000000, so the check can fire only for a default-ticket query with a failure
                // code. For example, isDefaultTicket true, a non-null callback and code 40000000
                // throw here, while the same case with a null callback returns the ticket.
                if (callback != null && ticket.result.code != 20000000) {
                    throw new TPQRMobileSDKSJCPServerException();
                }
            }

        } else {
            ticket = mHelper
                    .failResponse(-500, TPQRMobileSDKQueryTickets.class);
            return ticket;
        }
        return ticket;
    }

    /**
     * Posts to the "/sj/key" service with operation "/ticketkey/query". Its signature lists the
     * specific checked exceptions instead of Exception.
     */
    @Override
    public TPQRMobileSDKQueryTicketKey ticketKeyQuery(TPQRMobileSDKTicketKeyQueryRequest request) throws TPQRMobileSDKRequestTimeoutException, TPQRMobileSDKSJCPServerException, TPQRMobileSDKServerException, IOException {
        TPQRMobileSDKQueryTicketKey ticket = null;
        Map<String, Object> requestParams = makeRequestParams(request);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/key", "/ticketkey/query", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "ticketKeyQuery"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            ticket = mGSonFormat.fromJson(json, TPQRMobileSDKQueryTicketKey.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(ticket);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API ticketKeyQuery Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API ticketKeyQuery Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));

            }

            // Same two-stage check as the other methods: a missing result gives an SJCP server
            // exception, and any code other than 20000000 gives a server exception with the code
            // and message.
            if (ticket == null || ticket.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (ticket.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(ticket.result.code, ticket.result.message);
            }

            return ticket;
        } else {
            // Unlike most methods, a missing HTTP response yields null rather than a -500 failure
            // object, so callers must null-check the return value.
            return null;
        }
    }

    /**
     * Posts to "/ticketkey/revoked/query" on the "/sj/key" service and applies the standard
     * success check. A missing response becomes a -500 failure object.
     */
    @Override
    public TPQRMobileSDKQueryRevokedTicketKey revokedTicketKeyQuery(TPQRMobileSDKRevokedTicketQueryRequest request) throws Exception {
        TPQRMobileSDKQueryRevokedTicketKey revokedticket = null;
        Map<String, Object> requestParams = makeRequestParams(request);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/key", "/ticketkey/revoked/query", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "revokedTicketKeyQuery"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            revokedticket = mGSonFormat.fromJson(json, TPQRMobileSDKQueryRevokedTicketKey.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(revokedticket);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API revokedTicketKeyQuery Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API revokedTicketKeyQuery Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));
            }

            if (revokedticket == null || revokedticket.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (revokedticket.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(revokedticket.result.code, revokedticket.result.message);
            }
        } else {
            revokedticket = mHelper
                    .failResponse(-500, TPQRMobileSDKQueryRevokedTicketKey.class);
            return revokedticket;
        }
        return revokedticket;
    }

    /**
     * Posts to "/sales/upload". It maps three outcomes from result.code: 20000000 returns the
     * parsed transaction, 40100001 throws the sales-transaction timeout exception, and any other
     * code throws a server exception with the code and message.
     */
    @Override
    public TPQRMobileSDKIssueTicketSalesTransaction salesTransactionUpload(TPQRMobileSDKSalesTransactionUploadRequest transaction) throws Exception {
        TPQRMobileSDKIssueTicketSalesTransaction trans = null;
        Map<String, Object> requestParams = makeRequestParams(transaction);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/sales/upload", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "salesTransactionUpload"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            trans = mGSonFormat.fromJson(json, TPQRMobileSDKIssueTicketSalesTransaction.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(trans);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API salesTransactionUpload Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API salesTransactionUpload Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));

            }

            // The success case returns inside this chain, so each parsed result either returns or
            // throws. Only the no-response branch below produces a -500 object.
            if (trans == null || trans.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (trans.result.code == 20000000) {
                if (BuildConfig.ISDEBUG) {
                    new StringBuilder().append("TPQR SJCP API salesTransactionUpload Return Success: ").append(trans.result.code);
                }
                return trans;
            } else if (trans.result.code == 40100001) {
                throw new TPQRMobileSDKSalesTransactionTimeoutException();
            } else {
                throw new TPQRMobileSDKServerException(trans.result.code, trans.result.message);
            }
        } else {
            trans = mHelper
                    .failResponse(-500, TPQRMobileSDKIssueTicketSalesTransaction.class);
            return trans;
        }
    }

    /**
     * Posts to "/product/query". The mock endpoint uses the name "productQuery", not the method
     * name.
     */
    @Override
    public TPQRMobileSDKSellableProductList sellableProductListQuery(TPQRMobileSDKSellableProductListRequest request) throws Exception {
        TPQRMobileSDKSellableProductList pl = null;
        Map<String, Object> requestParams = makeRequestParams(request);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/product/query", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "productQuery"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            pl = mGSonFormat.fromJson(json, TPQRMobileSDKSellableProductList.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat gSonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = gSonFormat.toGson(pl);
                // This method uses the API label as the log tag. That 38-character tag cuts each
                // chunk to 3001 - 38 = 2963 characters.
                TPQRLog("TPQR SJCP API sellableProductListQuery", "Return raw json:" + json);
                TPQRLog("TPQR SJCP API sellableProductListQuery", "Return Response Body:" + gSonFormat.stringToJSON(rtn));

            }

            // On success the product list is returned directly from inside the response branch; a
            // failure code throws before reaching the return.
            if (pl == null || pl.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (pl.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(pl.result.code, pl.result.message);
            }

            return pl;
        } else {
            pl = mHelper
                    .failResponse(-500, TPQRMobileSDKSellableProductList.class);
            return pl;
        }
    }

    /**
     * Posts to "/ptfss/register" on the sales service; the mock operation is named
     * "ptfssRegistration". It applies the standard success check and returns a -500 object when
     * there is no response.
     */
    @Override
    public TPQRMobileSDKRegisterPTFSS registerPTFSSForProduct(TPQRMobileSDKRegisterPTFSSForProductRequest request) throws Exception {
        TPQRMobileSDKRegisterPTFSS ptf = null;
        Map<String, Object> requestParams = makeRequestParams(request);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/ptfss/register", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "ptfssRegistration"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            ptf = mGSonFormat.fromJson(json, TPQRMobileSDKRegisterPTFSS.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(ptf);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API registerPTFSSForProduct Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API registerPTFSSForProduct Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));

            }

            if (ptf == null || ptf.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (ptf.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(ptf.result.code, ptf.result.message);
            }

        } else {
            ptf = mHelper
                    .failResponse(-500, TPQRMobileSDKRegisterPTFSS.class);
            return ptf;
        }
        return ptf;
    }

    /**
     * Posts to "/member/update" and returns the parsed ticket-update reply; any code other than
     * 20000000 throws a server exception.
     */
    @Override
    public TPQRMobileSDKTicketUpdate memberUpdate(TPQRMobileSDKTicketUpdateRequest request) throws Exception {
        TPQRMobileSDKTicketUpdate ticket = null;
        Map<String, Object> requestParams = makeRequestParams(request);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/sales/pd", "/member/update", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "memberUpdate"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            ticket = mGSonFormat.fromJson(json, TPQRMobileSDKTicketUpdate.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(ticket);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API memberUpdate Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API memberUpdate Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));

            }

            if (ticket == null || ticket.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (ticket.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(ticket.result.code, ticket.result.message);
            }
            return ticket;
        } else {
            // As in ticketKeyQuery, a missing response returns null instead of a failure object.
            return null;
        }
    }

    /**
     * Posts to the "/sj/travel/pd" service with operation "/journey/query". When isDefaultTicket
     * is true, a failure code is returned inside the object rather than thrown. Unlike
     * ticketQuery, there is no callback that turns that case into an exception.
     */
    @Override
    public TPQRMobileSDKJourney journeyQuery(TPQRMobileSDKJourneyRequest request, boolean isDefaultTicket) throws Exception {
        TPQRMobileSDKJourney journey = null;
        Map<String, Object> requestParams = makeRequestParams(request);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/travel/pd", "/journey/query", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "journeyQuery"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            journey = mGSonFormat.fromJson(json, TPQRMobileSDKJourney.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(journey);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API journeyQuery Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API journeyQuery Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));

            }

            // A missing object or result still throws whatever isDefaultTicket is, so only
            // well-formed replies are passed through.
            if (journey == null || journey.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (!isDefaultTicket && journey.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(journey.result.code, journey.result.message);
            }
        } else {
            journey = mHelper
                    .failResponse(-500, TPQRMobileSDKJourney.class);
            return journey;
        }
        return journey;
    }

    /**
     * Posts to "/dataversion/query" on the "/sj/device" service and returns the parsed
     * data-version reply. Failure codes throw a server exception, and a missing response yields a
     * -500 object.
     */
    @Override
    public TPQRMobileSDKDataVersion deviceDataVersionQuery(TPQRMobileSDKDeviceDataRequest request) throws Exception {
        TPQRMobileSDKDataVersion version = null;
        Map<String, Object> requestParams = makeRequestParams(request);
        Response execute;

        if (isFromSJCPServer)
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getServerUrl(url, "/sj/device", "/dataversion/query", "/v1"), requestParams);
        else
            execute = sJCPAPIHttpClient.post(SJCPRequestConst.getMockServerUrl("", "deviceDataVersionQuery"), requestParams);

        if (execute != null) {
            String json = new String(execute.body().bytes());
            version = mGSonFormat.fromJson(json, TPQRMobileSDKDataVersion.class);

            if (BuildConfig.ISDEBUG) {
                TPQRMobileSDKGsonFormat tPQRMobileSDKGsonFormat = new TPQRMobileSDKGsonFormat();
                String rtn = tPQRMobileSDKGsonFormat.toGson(version);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API deviceDataVersionQuery Return raw json:" + json);
                TPQRLog("TPQRMobileSDK-PRO", "TPQR SJCP API deviceDataVersionQuery Return Response Body:" + tPQRMobileSDKGsonFormat.stringToJSON(rtn));

            }

            // Same standard check as the other single-outcome methods: no result gives an SJCP
            // server exception, and any code other than 20000000 gives a server exception.
            if (version == null || version.result == null) {
                throw new TPQRMobileSDKSJCPServerException();
            } else if (version.result.code != 20000000) {
                throw new TPQRMobileSDKServerException(version.result.code, version.result.message);
            }
        } else {
            version = mHelper
                    .failResponse(-500, TPQRMobileSDKDataVersion.class);
            return version;
        }
        return version;
    }

}
