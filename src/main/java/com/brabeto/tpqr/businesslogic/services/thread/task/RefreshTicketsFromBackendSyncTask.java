/*
 * Queries the backend for the member's tickets bought within a look-back window. On a reply with
 * code 20000000 it records the server message time, runs a sales query for each ticket the DB
 * helper marks for recovery, and saves the tickets together with a per-ticket recovery outcome
 * map. call builds the request through makeQueryTicketsRequest, then submits one
 * QuerySalesTicketsSyncTask per recovery ticket to the check executor pool and waits for each in
 * turn. Any exception is turned into a fresh result carrying the exception handler's code and
 * message, and malfunctionCallback is told true or false depending on the exception type or server
 * code.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKAuth;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKMetaData;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.businesslogic.services.thread.TPQRMobileSDKCheckExecutorPool;
import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.database.model.TPQRTickets;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.exception.TPQRMobileSDKRequestTimeoutException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSJCPServerException;
import com.brabeto.tpqr.exception.TPQRMobileSDKServerException;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKQueryProductSalesTicketResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKAESUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKDBHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.crypto.SecretKey;
import javax.net.ssl.SSLHandshakeException;

public class RefreshTicketsFromBackendSyncTask implements Callable<TPQRMobileSDKQueryTickets> {
    private ITPQRMobileSDKBackendSyncService mSyncServices;
    private TPQRMobileSDKFileDao mFileDao;
    private SecretKey appDataEncryptionKey;
    private SecretKey recoveryDataEncryptionKey;
    private TPQRMobileSDKExceptionHandler mExceptionHandler;
    private TPQRMobileSDKResponseHelper mHelper;
    private TPQRMobileSDKDBHelper mDBHelper;
    /**
     * Number of days subtracted from today to form purchaseDateFrom; it is also forwarded to every
     * recovery QuerySalesTicketsSyncTask.
     */
    private int ticketQueryAndRecoveryPeriod;
    private TPQRMobileSDKDBDao mDao;

    private String mtrMemberId;
    private String authToken;
    private String devicesSessionId;
    /**
     * Decides the boolean second argument passed to ticketQuery in call; nothing else reads it.
     */
    private boolean isNotSkipRequestPeriod;
    /**
     * Used three ways: copied into the query request, passed to saveTicketsFromSJCPTicketQuery,
     * and deleted locally when the server answers -1099.
     */
    private List<String> ticketIds;
    private int offset;
    private int limit;
    /**
     * LIST_FOR_TRAVEL makes a query with code 20000000 set the static
     * mIsMyTicketListTicketQuerySuccess flag. DETAIL_FOR_TRAVEL makes the last constructor
     * argument of each recovery task true.
     */
    private TPQRMobileSDKUtils.pageFrom pageFrom;
    /**
     * May be null, because every notification in call is guarded by a null check.
     */
    private TPQRMobileSDKCallback<Boolean> malfunctionCallback;
    private TPQRMobileSDKConfigHelper configHelper;
    private TPQRMobileSDKGsonFormat mGSonFormat;


    public RefreshTicketsFromBackendSyncTask(ITPQRMobileSDKBackendSyncService mSyncServices, TPQRMobileSDKFileDao mFileDao, TPQRMobileSDKExceptionHandler mExceptionHandler, TPQRMobileSDKResponseHelper mHelper, TPQRMobileSDKDBHelper mDBHelper, int ticketQueryAndRecoveryPeriod, List<String> ticketIds, int offset, int limit, String mtrMemberId, String authToken, String devicesSessionId, boolean isNotSkipRequestPeriod, TPQRMobileSDKCallback<Boolean> malfunctionCallback, TPQRMobileSDKDBDao mDao, SecretKey recoveryDataEncryptionKey, TPQRMobileSDKConfigHelper configHelper, SecretKey appDataEncryptionKey, TPQRMobileSDKGsonFormat mGSonFormat, TPQRMobileSDKUtils.pageFrom pageFrom) {
        this.mSyncServices = mSyncServices;
        this.mFileDao = mFileDao;
        this.mExceptionHandler = mExceptionHandler;
        this.mHelper = mHelper;
        this.mDBHelper = mDBHelper;
        this.ticketQueryAndRecoveryPeriod = ticketQueryAndRecoveryPeriod;
        this.ticketIds = ticketIds;
        this.offset = offset;
        this.limit = limit;
        this.mtrMemberId = mtrMemberId;
        this.authToken = authToken;
        this.devicesSessionId = devicesSessionId;
        this.isNotSkipRequestPeriod = isNotSkipRequestPeriod;
        this.malfunctionCallback = malfunctionCallback;
        this.mDao = mDao;
        this.recoveryDataEncryptionKey = recoveryDataEncryptionKey;
        this.configHelper = configHelper;
        this.appDataEncryptionKey = appDataEncryptionKey;
        this.mGSonFormat = mGSonFormat;
        this.pageFrom = pageFrom;
    }

    /**
     * Builds a query that covers purchases from ticketQueryAndRecoveryPeriod days before today up
     * to today. For example, with a period of 30, purchaseDateFrom is the date 30 days before
     * purchaseDateTo, in yyyyMMdd form. An auth block carrying the member id, token and device
     * session id is attached. A ParseException from the date helpers ends up in call's catch
     * block.
     */
    private TPQRMobileSDKTicketQueryRequest makeQueryTicketsRequest(List<String> ticketIds, int offset, int limit) throws ParseException {
        TPQRMobileSDKTicketQueryRequest ticketQueryRequest = new TPQRMobileSDKTicketQueryRequest();
        String date = TPQRMobileSDKDateFormat.getSJCPTimestamp(new Date());

        ticketQueryRequest.purchaseDateFrom = TPQRMobileSDKDateUtils.addOrSubDate(date, -ticketQueryAndRecoveryPeriod, "yyyyMMdd");
        ticketQueryRequest.purchaseDateTo = date;

        ticketQueryRequest.mtrMemberId = mtrMemberId;
        ticketQueryRequest.limit = limit;
        ticketQueryRequest.offset = offset;
        ticketQueryRequest.ticketIds = ticketIds;
        TPQRMobileSDKAuth auth = new TPQRMobileSDKAuth();
        auth.setMtrMemberId(mtrMemberId);
        auth.setAuthToken(authToken);
        auth.setDevicesSessionId(devicesSessionId);
        ticketQueryRequest.auth = auth;

        return ticketQueryRequest;
    }

    @Override
    public TPQRMobileSDKQueryTickets call() {
        // Timestamps are taken only in debug builds, so both stay 0 otherwise.
        long startTime = 0, endTime = 0;
        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            String msg = "RefreshTicketsFromBackendSyncTask thread start,begin time:" + startTime;

        }

        TPQRMobileSDKQueryTickets result = null;
        try {
            // The two branches differ only in the boolean passed to ticketQuery.
            if (isNotSkipRequestPeriod) {
                result = mSyncServices.ticketQuery(makeQueryTicketsRequest(ticketIds, offset, limit), true, malfunctionCallback);
            } else {
                result = mSyncServices.ticketQuery(makeQueryTicketsRequest(ticketIds, offset, limit), false, malfunctionCallback);
            }
            // Only code 20000000 triggers the flag, the metadata save, recovery and the local
            // save. Any other code skips straight to reporting false to the callback.
            if (result.result.code == 20000000) {
                if (pageFrom == TPQRMobileSDKUtils.pageFrom.LIST_FOR_TRAVEL) {
                    TPQRMobileSDKUtils.mIsMyTicketListTicketQuerySuccess = true;
                }

                TPQRMobileSDKMetaData metaData = result.metadata;
                // Without metadata, the stored backend request time is left unchanged.
                if (metaData != null) {
                    mFileDao.saveRequestBackendTimeForTicketQuery(metaData.msgTime);
                }

                // The DB helper chooses from the query result which tickets need recovery. A null
                // list means none, so the map passed to the save stays empty.
                List<TPQRTickets> recoveryTickets = mDBHelper.queryNeedRecoveryTicket(result);

                Map<String, Boolean> trxNumberRecovery = new HashMap<String, Boolean>();

                if (recoveryTickets != null) {
                    for (TPQRTickets ticket : recoveryTickets) {
                        // The sales id is stored encrypted with the app data key, so it is
                        // decrypted before being handed to the sales task.
                        String salesId = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, ticket.salesId);
                        // get() blocks until the task finishes, so recoveries run one after
                        // another. If a task fails, get() throws an ExecutionException, which
                        // aborts the whole refresh and skips the local save. The catch block then
                        // classifies that exception by its cause.
                        TPQRMobileSDKQueryProductSalesTicketResp response = (TPQRMobileSDKQueryProductSalesTicketResp) TPQRMobileSDKCheckExecutorPool.submit(new QuerySalesTicketsSyncTask(mSyncServices, mFileDao, recoveryDataEncryptionKey, mExceptionHandler, mHelper, ticketQueryAndRecoveryPeriod, mDao, appDataEncryptionKey, salesId, mtrMemberId, authToken, devicesSessionId, configHelper, mGSonFormat, (pageFrom == TPQRMobileSDKUtils.pageFrom.DETAIL_FOR_TRAVEL) ? true : false)).get();
                        // A returnCode of 0 records true and any other value records false.
                        // Entries are keyed by ticketId, so a repeated ticketId keeps only the
                        // last outcome.
                        if (response.returnCode == 0) {
                            trxNumberRecovery.put(ticket.ticketId, true);
                        } else {
                            trxNumberRecovery.put(ticket.ticketId, false);
                        }
                    }
                }

                mDBHelper.saveTicketsFromSJCPTicketQuery(result, ticketIds, trxNumberRecovery);
            }
            // Reached after both a code of 20000000 and any other returned code, and reports false
            // in both cases.
            if (malfunctionCallback != null) {
                malfunctionCallback.onResponse(false);
            }
        } catch (Exception e) {
            // Unwraps exactly one level so that wrapped failures, such as the ExecutionException
            // from a recovery get(), are classified by their cause; the handler below still
            // receives the unwrapped e.
            Throwable t = e.getCause() == null ? e : e.getCause();
            result = new TPQRMobileSDKQueryTickets();
            TPQRMobileSDKBaseResp baseResp = mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class);
            result.result.code = baseResp.returnCode;
            result.result.message = baseResp.returnMessage;
            if (t instanceof TPQRMobileSDKServerException) {
                TPQRMobileSDKServerException serverException = (TPQRMobileSDKServerException) t;
                int code = serverException.returnCode;
                // For -1099 the requested ticketIds are deleted locally and the callback is not
                // called. If that deletion throws, its own handler code and message replace the
                // first ones.
                if (code == -1099) {
                    try {
                        mDBHelper.deleteBackendNotFoundTickets(null, ticketIds);
                    } catch (Exception e2) {
                        TPQRMobileSDKBaseResp baseResp2 = mExceptionHandler.handler(e2, TPQRMobileSDKBaseResp.class);
                        result.result.code = baseResp2.returnCode;
                        result.result.message = baseResp2.returnMessage;

                    }

                } else if (code == 50000000) {
                    if (malfunctionCallback != null) {
                        malfunctionCallback.onResponse(true);
                    }
                } else if (code == -500) {
                    if (malfunctionCallback != null) {
                        malfunctionCallback.onResponse(true);
                    }
                } else {
                    if (malfunctionCallback != null) {
                        malfunctionCallback.onResponse(false);
                    }
                }


            } else if (t instanceof TPQRMobileSDKSJCPServerException) {
                if (malfunctionCallback != null) {
                    malfunctionCallback.onResponse(true);
                }
            } else if (t instanceof TPQRMobileSDKRequestTimeoutException) {
                if (malfunctionCallback != null) {
                    malfunctionCallback.onResponse(true);
                }
            } else if (t instanceof SocketTimeoutException) {
                if (malfunctionCallback != null) {
                    malfunctionCallback.onResponse(true);
                }
            } else if (t instanceof SSLHandshakeException) {
                if (malfunctionCallback != null) {
                    malfunctionCallback.onResponse(true);
                }
            }else if (t instanceof UnknownHostException) {
                if (malfunctionCallback != null) {
                    malfunctionCallback.onResponse(true);
                }
            } else {
                if (malfunctionCallback != null) {
                    malfunctionCallback.onResponse(false);
                }
            }

        }

        if (BuildConfig.ISDEBUG) {
            // Cost is meaningful only because startTime was also set under the same debug flag.
            endTime = System.currentTimeMillis();
            String msg = "RefreshTicketsFromBackendSyncTask thread end,end time:" + endTime
                    + ", cost:" + (endTime - startTime) + "";

        }


        return result;
    }
}
