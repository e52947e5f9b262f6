package com.brabeto.tpqr.businesslogic.services.base;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.TPQRMobileSDK;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.impl.TPQRMobileSDKBackendSyncServiceImpl;
import com.brabeto.tpqr.backendservice.impl.TPQRMobileSDKBackendSyncServiceMockImpl;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKBaseHead;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTicketKey;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTickets;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKTicketUpdate;
import com.brabeto.tpqr.businesslogic.services.thread.TPQRMobileSDKCheckExecutorPool;
import com.brabeto.tpqr.businesslogic.services.thread.task.IssueTicketSalesTransactionSyncTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.MemberUpdateSyncTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.QuerySalesTicketsSyncTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.QueryTicketJourneySyncTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.RefreshTicketsFromBackendSyncTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.RegisterPTFSSForProductTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.RevokedTicketKeySyncTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.SellableProductListSyncTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.TicketKeyQuerySyncTask;
import com.brabeto.tpqr.businesslogic.services.thread.task.TicketRecoverySyncTask;
import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;
import com.brabeto.tpqr.database.TPQRMobileSDKDatabase;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.database.model.TPQRBaseJourney;
import com.brabeto.tpqr.database.model.TPQRDeviceDataVersions;
import com.brabeto.tpqr.database.model.TPQRJourneyLegs;
import com.brabeto.tpqr.database.model.TPQRJourneyTaps;
import com.brabeto.tpqr.database.model.TPQRJourneys;
import com.brabeto.tpqr.database.model.TPQRPtfssRegistrationDetails;
import com.brabeto.tpqr.database.model.TPQRTicketPaging;
import com.brabeto.tpqr.database.model.TPQRTickets;
import com.brabeto.tpqr.exception.TPQRMobileSDKDbException;
import com.brabeto.tpqr.exception.TPQRMobileSDKDecryptException;
import com.brabeto.tpqr.exception.TPQRMobileSDKDestroyException;
import com.brabeto.tpqr.exception.TPQRMobileSDKEncryptException;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.exception.TPQRMobileSDKInitException;
import com.brabeto.tpqr.exception.TPQRMobileSDKInvalidInputParamsException;
import com.brabeto.tpqr.exception.TPQRMobileSDKInvalidRequestException;
import com.brabeto.tpqr.exception.TPQRMobileSDKNetworkException;
import com.brabeto.tpqr.exception.TPQRMobileSDKPermissionDenyException;
import com.brabeto.tpqr.exception.TPQRMobileSDKQRCodeSignatureException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSJCPServerException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSignatureKeyNotFoundException;
import com.brabeto.tpqr.keystore.TPQRMobileSDKKeystore;
import com.brabeto.tpqr.model.request.TPQRMobileSDKTicketOption;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.model.response.journey.QueryTicketJourneyResp;
import com.brabeto.tpqr.model.response.journey.TPQRMobileSDKJourneyLegs;
import com.brabeto.tpqr.model.response.journey.TPQRMobileSDKJourneyResp;
import com.brabeto.tpqr.model.response.journey.TPQRMobileSDKJourneyTaps;
import com.brabeto.tpqr.model.response.other.TPQRMobileSDKRefreshTicketResp;
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails;
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKRegisterPTFSSResp;
import com.brabeto.tpqr.model.response.sellableProduct.TPQRMobileSDKSellableProductListResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicket;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicketDetail;
import com.brabeto.tpqr.model.response.ticketenquiry.TPQRMobileSDKProductTicketDetailForEnquiryResp;
import com.brabeto.tpqr.model.response.ticketenquiry.TPQRMobileSDKProductTicketListForEnquiryResp;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKIssueProductSalesTransactionResp;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKQueryProductSalesTicketResp;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKQuerySalesTicketResp;
import com.brabeto.tpqr.model.response.travel.TPQRMobileSDKProductTicketDetailForTravelResp;
import com.brabeto.tpqr.model.response.travel.TPQRMobileSDKProductTicketListForTravelResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKAESUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKDBHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKQRCodeCreator;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKSharedPreferencesUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Future;

import javax.crypto.SecretKey;

/**
 * Holds the state that every operation below shares; members are protected, so a subclass can
 * reach the DAOs, helpers and base operations directly.
 */
public class TPQRMobileSDKBaseServices {

    protected TPQRMobileSDKDatabase mDatabaseService;

    protected TPQRMobileSDKDBDao mDao;

    protected TPQRMobileSDKFileDao mFileDao;

    protected TPQRMobileSDKConfigHelper configHelper;

    /**
     * Backend client created in initializeTPQRMobileSDK. It is null before that call and after
     * destroyTPQRMobileSDK, so any task built from it has to be created after initialization.
     */
    protected ITPQRMobileSDKBackendSyncService mSyncServices;

    protected TPQRMobileSDKSharedPreferencesUtils mSharedPreferencesUtils;

    protected Context mContext;

    /**
     * Set true only when initialization completes: at once for the fixed member id, or when
     * initializationProcess finishes its sync. Destroy, removeTPQRTravelProductTickets and a
     * failed initializationProcess reset it. The query, sales, registration and refresh calls
     * throw TPQRMobileSDKPermissionDenyException while it is false.
     */
    private boolean initializeSuccess = false;

    /**
     * Set as soon as initializeTPQRMobileSDK has built its services, before the asynchronous sync
     * finishes. destroyTPQRMobileSDK requires it and clears it, so destroy works even when the
     * background sync later fails, but a second destroy is rejected.
     */
    private boolean isCallInitialized = false;

    /**
     * Keystore key looked up by the KEY_STORE_ALIAS config value. It encrypts the ticket and sales
     * ids kept in the local database: lookups encrypt the plain id with it, and the conversion
     * methods decrypt stored ids back.
     */
    private SecretKey appDataEncryptionKey;

    /**
     * Keystore key looked up with the device id as alias. It decrypts the sales ids kept in the
     * local file and is handed to the recovery, sales and transaction tasks.
     */
    private SecretKey recoveryDataEncryptionKey;

    /**
     * Created during initialization from both DAOs and both keys; await and the enquiry path use
     * it to store downloaded journeys.
     */
    protected TPQRMobileSDKDBHelper mDBHelper;

    /**
     * Countdown built on a dedicated looper thread in the constructor; destroyTPQRMobileSDK
     * cancels it and drops the reference.
     */
    private CountDownTimer dataVersionCountDownTimer;

    private String apiKeyName;

    private String apiKeyValue;

    private String url;

    protected TPQRMobileSDKGsonFormat mGSonFormat;

    protected TPQRMobileSDKResponseHelper mHelper;

    protected TPQRMobileSDKConfigHelper jsonConfigHelper;

    protected TPQRMobileSDKExceptionHandler mExceptionHandler;

    /**
     * Config value TicketQueryAndRecoveryPeriod, passed unchanged to the sales, recovery and
     * refresh tasks.
     */
    private int ticketQueryAndRecoveryPeriod;

    /**
     * Config value LocalHouseKeepPeriod: how far back from today addOrSubDate moves the cutoff
     * used when old stored tickets are removed during housekeeping.
     */
    private int localHouseKeepPeriod;

    /**
     * Config value TicketHistoryPeriod: baseTicketListForEnquiry rejects a saleTimeFrom or
     * saleTimeTo that falls before today moved back by this amount.
     */
    private int ticketHistoryPeriod;

    /**
     * Config value RequestBackendPeriod: in refreshTicketsFromBackend, a ticket whose
     * lastUpdateTime is not later than now minus this amount counts as stale and is refreshed when
     * filtering is on.
     */
    private int requestBackendPeriod;

    /**
     * Config value passed to the QR code creator with every ticket detail that is built.
     */
    private long enquiryForDetailsQRCodeExpiryTime;


    /**
     * Config value DeviceBrand, sent with member updates and sales transactions.
     */
    private String deviceBrand;

    private HashMap<String, Boolean> malfunctionTicketMap;

    /**
     * Member id stored by initializeTPQRMobileSDK. await and the notification paths use this
     * stored id, not a caller-supplied one, when saving journeys and querying tickets.
     */
    private String mtrMemberId;

    /**
     * notificationToken and languageId keep the values from the latest call that supplied them;
     * ticketsManagement reads them for the member update during recovery.
     */
    private String notificationToken;

    private String languageId;

    //Start Time
    private long initStartTime;

    /**
     * The start-time fields are written only in debug builds and feed the elapsed-time text. There
     * is one field per operation, so overlapping calls of the same operation share it and
     * overwrite each other's start time.
     */
    private long destroyStartTime;

    private long detailEnquiryStartTime;

    private long detailTravelStartTime;

    private long listEnquiryStartTime;

    private long listTravelStartTime;

    private long notificationStartTime;

    private long querySaleStartTime;

    private long ptfssStartTime;

    private long issueStartTime;

    private long removeStartTime;

    private long sellableStartTime;

    /**
     * Creates the config helpers, DAOs and helpers eagerly but leaves the backend client, keys and
     * DB helper to initializeTPQRMobileSDK. The numeric config values go through Integer.parseInt
     * and Long.parseLong, so a value that is not a valid number makes the constructor throw
     * NumberFormatException. configHelper has to be assigned before getApiKeyValue and getBaseUrl
     * run, because both read from it.
     */
    public TPQRMobileSDKBaseServices(Context context) {
        mContext = context;
        //Initialize the Json Config helper
        jsonConfigHelper = new TPQRMobileSDKConfigHelper("tpqrMockerJSON", context);
        configHelper = new TPQRMobileSDKConfigHelper("tpqrConfig", context);
        mDatabaseService = TPQRMobileSDKDatabase.newInstantiate();
        mDao = TPQRMobileSDKDBDao.newInstantiate();
        mSharedPreferencesUtils = TPQRMobileSDKSharedPreferencesUtils.newInstantiate(context);
        mFileDao = TPQRMobileSDKFileDao.newInstantiate(context);
        //Initialize the api key value and url with different environment
        apiKeyName = configHelper.getConfigValue("apiKeyName");
        apiKeyValue = getApiKeyValue();
        url = getBaseUrl();
        mGSonFormat = new TPQRMobileSDKGsonFormat();
        mHelper = new TPQRMobileSDKResponseHelper(mContext);
        mExceptionHandler = new TPQRMobileSDKExceptionHandler(mHelper);
        //Initialize the value from config file
        ticketQueryAndRecoveryPeriod = Integer.parseInt(configHelper.getConfigValue("TicketQueryAndRecoveryPeriod"));
        localHouseKeepPeriod = Integer.parseInt(configHelper.getConfigValue("LocalHouseKeepPeriod"));
        ticketHistoryPeriod = Integer.parseInt(configHelper.getConfigValue("TicketHistoryPeriod"));
        requestBackendPeriod = Integer.parseInt(configHelper.getConfigValue("RequestBackendPeriod"));
        // The QR expiry is parsed as a long, while the four periods above are parsed as ints.
        enquiryForDetailsQRCodeExpiryTime = Long.parseLong(configHelper.getConfigValue("EnquiryForDetailsQRCodeExpiryTime"));
        deviceBrand = configHelper.getConfigValue("DeviceBrand");
        //Initialize the ticket malfunction hashMap
        malfunctionTicketMap = new HashMap<>();

        //Timer on a looper thread to refresh the ticket keys after the revoke key request period
        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                // CountDownTimer delivers its callbacks through a Handler bound to the creating
                // thread's Looper, so this pool thread prepares a Looper before it builds the
                // timer.
                Looper.prepare();
                int period = Integer.parseInt(configHelper.getConfigValue("RevokeKeyRequestPeriod"));
                // The duration is RevokeKeyRequestPeriod hours in milliseconds, with one-second
                // ticks; for a period of 24 that is 24 * 3600 * 1000 = 86,400,000 ms. The product
                // is computed in int, so the period must stay at or below 596 hours to fit.
                dataVersionCountDownTimer = new CountDownTimer(period * 3600 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // On expiry the key check is handed to another pool thread, which leaves
                        // the looper thread free to restart the countdown right away.
                        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    List<Future> futures = null;
                                    List<Future> ticketKeyFutures = ticketKeyManagement();
                                    if (ticketKeyFutures != null) {
                                        futures.addAll(ticketKeyFutures);
                                    }
                                    await(futures, false);
                                } catch (Exception e) {
                                    // Failures of the periodic key refresh stop here and are only
                                    // logged in debug builds; no caller is told.
                                    if (BuildConfig.ISDEBUG) {
                                        Log.e("TPQRMobileSDK-PRO", "TPQRMobileSDKBaseServices dataVersionCountDownTimer Exception: " + e.getMessage());
                                    }
                                }
                            }
                        });
                        // Restarting from onFinish makes the countdown repeat once it has been
                        // started.
                        start();
                    }
                };
                // Keeps this pool thread inside the message loop for as long as the looper runs,
                // so one executor thread stays taken by the timer.
                Looper.loop();
            }
        });
    }

    /**
     * Blocks on each future in list order and checks its result by type. Sales query results pass
     * with returnCode 0 or -1099. Ticket, key and revoked-key results pass with code 20000000 or
     * -1099, but failed ticket queries are let through when isSync is true. The first failing
     * result is mapped to an exception by mExceptionHandler and thrown, so later futures go
     * unchecked. Successful key results also schedule the next request time, and successful
     * journey results are stored. An exception from future.get itself propagates unchanged.
     */
    private void await(List<Future> futures, boolean isSync) throws Exception {

        //wait for every task and check its result
        long startTime = 0;

        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Await all threads finished,begin time:")
                    .append(startTime);
        }

        // A null or empty list does nothing, so callers can pass whatever the task builders
        // returned, including null.
        if (futures != null && !futures.isEmpty()) {

            ListIterator<Future> faListIterator = futures.listIterator();

            while (faListIterator.hasNext()) {

                Future future = faListIterator.next();

                // Waits for this task, so when every result passes, await returns only after the
                // slowest listed task has finished.
                Object result = future.get();

                if (result instanceof TPQRMobileSDKQuerySalesTicketResp) {

                    TPQRMobileSDKQuerySalesTicketResp resp = (TPQRMobileSDKQuerySalesTicketResp) result;

                    if (resp.returnCode != 0 && resp.returnCode != -1099) {
                        throw mExceptionHandler.getException(resp.returnCode, resp.returnMessage);
                    }

                } else if (result instanceof TPQRMobileSDKQueryTickets) {

                    TPQRMobileSDKBaseHead.ApiJsonResult apiJsonResult = ((TPQRMobileSDKQueryTickets) result).result;

                    // With isSync true, as in makeTicketQueryProcessing, a failed ticket refresh
                    // is ignored so the caller still gets local data; with false, as during
                    // initialization, it aborts the whole call.
                    if (apiJsonResult.code != 20000000 && apiJsonResult.code != -1099 && !isSync) {
                        throw mExceptionHandler.getException(apiJsonResult.code, apiJsonResult.message);
                    }

                } else if (result instanceof TPQRMobileSDKQueryTicketKey) {

                    TPQRMobileSDKBaseHead.ApiJsonResult apiJsonResult = ((TPQRMobileSDKQueryTicketKey) result).result;

                    if (apiJsonResult.code != 20000000 && apiJsonResult.code != -1099) {
                        throw mExceptionHandler.getException(apiJsonResult.code, apiJsonResult.message);
                    }

                    // A successful key query moves the next key request one calendar day ahead; a
                    // call at 09:30 stores 09:30 on the following day as an ISO 8601 timestamp.
                    Date currentDate = new Date();
                    Calendar currentCalendar = Calendar.getInstance();
                    currentCalendar.setTime(currentDate);
                    currentCalendar.add(Calendar.DATE, 1);
                    Date nextRequestTime = currentCalendar.getTime();

                    mFileDao.saveNextTicketKeyRequestTime(TPQRMobileSDKDateFormat.getISO8601Timestamp(nextRequestTime));

                } else if (result instanceof TPQRMobileSDKQueryRevokedTicketKey) {

                    TPQRMobileSDKBaseHead.ApiJsonResult apiJsonResult = ((TPQRMobileSDKQueryRevokedTicketKey) result).result;

                    if (apiJsonResult.code != 20000000 && apiJsonResult.code != -1099) {
                        throw mExceptionHandler.getException(apiJsonResult.code, apiJsonResult.message);
                    }

                    Date currentDate = new Date();
                    Calendar currentCalendar = Calendar.getInstance();
                    currentCalendar.setTime(currentDate);
                    // The revoked-key interval is RevokeKeyRequestPeriod hours, read again from
                    // config each time; with 12 and a call at 09:30, the next request time becomes
                    // 21:30 the same day.
                    currentCalendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(configHelper.getConfigValue("RevokeKeyRequestPeriod")));
                    Date nextRequestTime = currentCalendar.getTime();

                    mFileDao.saveNextRequestTime(TPQRMobileSDKDateFormat.getISO8601Timestamp(nextRequestTime));

                } else if (result instanceof QueryTicketJourneyResp) {

                    QueryTicketJourneyResp response = (QueryTicketJourneyResp) result;
                    // Only a journey result with returnCode 0 is stored; other codes are neither
                    // saved nor thrown. The journeys are filed under the member id kept from
                    // initialization.
                    if (response.returnCode == 0) {
                        StringBuilder log = new StringBuilder();
                        log.append("Download journey task success with ticketId : ")
                                .append(response.ticketId);
                        mDBHelper.saveZalveLorTicketJourneysFromSJCPJourneyQuery(response.ticketId, response.dbtpqrJourneysList, mtrMemberId);
                    }

                }
            }
        }

        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Await all threads finished,end time:")
                    .append(finishTime)
                    .append(", cost:")
                    .append(finishTime - startTime);
        }
    }

    /**
     * Recovery branch of the notification refresh. It runs a sales query for saleId with
     * isThrowException false, then, inside that query's callback, looks the ticket up locally by
     * encrypted sales id and ticket id and answers with a refresh response. The sales query's own
     * response is not inspected, so the reply reflects whatever the local table holds once the
     * query has finished. A ticket that is not found still yields a success response, with no
     * ticket.
     */
    private void refreshTicketFromBackendByNotificationRecovery(String ticketId, String saleId, String authToken, String devicesSessionId,
            final TPQRMobileSDKCallback<TPQRMobileSDKRefreshTicketResp> callback) throws Exception {
        querySalesTickets(mtrMemberId, authToken, devicesSessionId, saleId, false, new TPQRMobileSDKCallback<TPQRMobileSDKQueryProductSalesTicketResp>() {
            @Override
            public void onResponse(TPQRMobileSDKQueryProductSalesTicketResp iResp) {
                try {
                    String encryptTicketId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId);
                    String salesId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, saleId);
                    // Same positional arguments that makeTicketQueryProcessing passes to
                    // queryTicketsFromDB: 30, 0 and 230 in the sdkRide, ticketClass and promoCode
                    // slots, then the encrypted ticket id, limit and offset of 0, and the stored
                    // member id.
                    TPQRTicketPaging paging = mDao.queryTicketsFromDB(salesId, null, 30, 0, 230,
                            encryptTicketId, 0, 0, null, null, null, mtrMemberId);
                    TPQRTickets dbTickets = null;
                    if (paging != null && paging.tickets.size() > 0) {
                        dbTickets = paging.tickets.get(0);
                    }
                    // Encryption, lookup and QR creation failures are caught below and reported
                    // through the same callback as an error response.
                    TPQRMobileSDKRefreshTicketResp resp = makeRefreshTicketFromBackendByNotificationResp(dbTickets);
                    callback.onResponse(resp);
                    if (BuildConfig.ISDEBUG) {
                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK refreshTicketFromBackendByNotification response data : " + mGSonFormat.toGson(resp));
                    }
                } catch (Exception e) {
                    callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKRefreshTicketResp.class));
                    if (BuildConfig.ISDEBUG) {
                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK refreshTicketFromBackendByNotification response data : "
                                + mGSonFormat.toGson(mExceptionHandler.handler(e, TPQRMobileSDKRefreshTicketResp.class)));
                    }
                }
            }
        });
    }

    /**
     * Query branch of the notification refresh. It runs makeTicketQueryProcessing for the single
     * ticket, which refreshes that ticket from the backend before reading it back, and turns the
     * resulting page into a refresh response. No status filter is given and
     * isFilterByLastUpdateTime is false, so the ticket is refreshed however recently it was
     * updated.
     */
    private void refreshTicketFromBackendByNotificationQuery(final String ticketId, String authToken, String devicesSessionId,
            final TPQRMobileSDKCallback<TPQRMobileSDKRefreshTicketResp> callback) throws Exception {
        String encryptTicketId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId);
        // 0x1e, 0x0 and 0xe6 are the same 30, 0 and 230 used by the other queries, written in hex.
        makeTicketQueryProcessing(null, mtrMemberId, authToken, devicesSessionId, null, 0x1e,
                0x0, 0xe6, encryptTicketId, 0x0, 0x0,
                null, null, null, false, new TPQRMobileSDKCallback<TPQRTicketPaging>() {
                    @Override
                    public void onResponse(TPQRTicketPaging paging) {
                        if (paging != null) {
                            try {
                                // A non-zero returnCode in the page is rethrown as the matching
                                // exception, so the catch below builds the error response. A null
                                // page produces no callback at all.
                                if (paging.returnCode == 0) {
                                    TPQRTickets dbTickets = null;
                                    if (paging.tickets != null && paging.tickets.size() > 0) {
                                        dbTickets = paging.tickets.get(0);
                                    }
                                    TPQRMobileSDKRefreshTicketResp resp = makeRefreshTicketFromBackendByNotificationResp(dbTickets);
                                    callback.onResponse(resp);
                                    if (BuildConfig.ISDEBUG) {
                                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK refreshTicketFromBackendByNotification response data : " + mGSonFormat.toGson(resp));
                                    }
                                } else {
                                    throw mExceptionHandler.getException(paging.returnCode, paging.returnMessage);
                                }
                            } catch (Exception e) {
                                callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKRefreshTicketResp.class));
                                if (BuildConfig.ISDEBUG) {
                                    Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK refreshTicketFromBackendByNotification response data : "
                                            + mGSonFormat.toGson(mExceptionHandler.handler(e, TPQRMobileSDKRefreshTicketResp.class)));
                                }
                            }
                        }
                        if (BuildConfig.ISDEBUG) {
                            long finishTime = System.currentTimeMillis();
                            StringBuilder log = new StringBuilder();
                            log.append("refreshTicketFromBackendByNotification function,end time:")
                                    .append(finishTime)
                                    .append(", cost:")
                                    .append(finishTime - notificationStartTime);
                        }
                    }
                }, null, TPQRMobileSDKUtils.pageFrom.NOTIFICATION_QUERY);
    }

    /**
     * Tears down the instance synchronously on the calling thread. It requires a prior initialize
     * call, cancels the key timer, releases the DAOs, preferences, database connection, context
     * and config helpers, replies with success, and finally shuts the executor pool down.
     * mExceptionHandler is kept, so the catch branch can still build an error response.
     */
    protected void destroyTPQRMobileSDK(TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
        if (BuildConfig.ISDEBUG) {
            destroyStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("destroyTPQRMobileSDK function,begin time:")
                    .append(destroyStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK destroyTPQRMobileSDK request data : " + mGSonFormat.stringToJSON(requestData));
        }

        try {
            if (callback == null) {
                throw new TPQRMobileSDKInvalidInputParamsException("callback");
            }

            // isCallInitialized, not initializeSuccess, gates destroy, so an instance whose
            // background initialization failed can still be torn down; a second destroy fails with
            // TPQRMobileSDKDestroyException.
            if (isCallInitialized == false) {
                throw new TPQRMobileSDKDestroyException();
            }

            /* Step[1] - Set isCallInitialized to false */
            isCallInitialized = false;

            /* Step[2] - Cancel the ticket key refresh timer */
            if (dataVersionCountDownTimer != null) {
                // Cancelling first stops the countdown before its onFinish can queue another key
                // refresh against the objects released below.
                dataVersionCountDownTimer.cancel();
                dataVersionCountDownTimer = null;
            }

            /* Step[3] - Release the object instance */
            mSyncServices = null;
            mDao = null;
            mSharedPreferencesUtils.cleanParam();
            mSharedPreferencesUtils = null;
            mFileDao.cleanParam();
            mFileDao = null;
            // The connection is closed only when a database service exists, and the field is
            // cleared afterwards.
            if (mDatabaseService != null) {
                mDatabaseService.closeConnection();
                mDatabaseService = null;
            }
            mContext = null;
            jsonConfigHelper = null;
            configHelper = null;
            initializeSuccess = false;

            /* Step[4] - Return response */
            TPQRMobileSDKBaseResp resp = mHelper.successResponse(0, TPQRMobileSDKBaseResp.class);
            // The callback is answered before mHelper and the pool are released, because building
            // the response and its debug log still need them.
            callback.onResponse(resp);
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("destroyTPQRMobileSDK function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - destroyStartTime);
                Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK destroyTPQRMobileSDK response data : " + mGSonFormat.toGson(mHelper.successResponse(0, TPQRMobileSDKBaseResp.class)));
            }

            // mGSonFormat and mHelper are released only after the debug logging above has used
            // them.
            mGSonFormat = null;
            mHelper = null;
            // Shutting down the shared pool is the final step, after the response has been
            // delivered.
            TPQRMobileSDKCheckExecutorPool.shutdown();
        } catch (Exception e) {
            // The null check covers the case where the missing callback was itself the error, in
            // which case no one is notified.
            if (callback != null) {
                callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class));
            }
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("destroyTPQRMobileSDK function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - destroyStartTime);
            }
        }
    }

    /**
     * Maps a stored PTFSS registration to its response form, decrypting the card number with
     * appDataEncryptionKey. A null row gives a null result rather than an empty object.
     */
    protected TPQRMobileSDKPTFSSRegistrationDetails dbTicketToResPTFSS(TPQRPtfssRegistrationDetails dbPTFSSRegistrationDetails) throws TPQRMobileSDKDecryptException {
        TPQRMobileSDKPTFSSRegistrationDetails resPTFSSRegistrationDetails = null;
        if (dbPTFSSRegistrationDetails != null) {
            resPTFSSRegistrationDetails = new TPQRMobileSDKPTFSSRegistrationDetails();
            resPTFSSRegistrationDetails.ptfssStatus = dbPTFSSRegistrationDetails.getPtfssStatus();
            resPTFSSRegistrationDetails.octopusCardNum = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbPTFSSRegistrationDetails.getOctopusCardNum());
            resPTFSSRegistrationDetails.ptfssRegDateTime = dbPTFSSRegistrationDetails.getPtfssRegDateTime();
        }
        return resPTFSSRegistrationDetails;
    }

    /**
     * Copies the list-level fields of a stored ticket into the response object the caller supplies
     * and returns that same object. Only ticketId and salesId are stored encrypted, so only they
     * go through decryptData; validEndDate is exposed as validityEndTime.
     */
    protected TPQRMobileSDKProductTicket dbTicketToResTicket(TPQRTickets dbTickets, TPQRMobileSDKProductTicket resTicket) throws TPQRMobileSDKDecryptException {
        resTicket.ticketId = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTickets.ticketId);
        resTicket.ticketType = dbTickets.ticketType;
        resTicket.passengerType = dbTickets.passengerType;
        resTicket.ticketClass = dbTickets.ticketClass;
        resTicket.ticketCurrency = dbTickets.ticketCurrency;
        resTicket.ticketAmount = dbTickets.ticketAmount ;
        resTicket.activationExpireTime = dbTickets.activationExpireTime;
        resTicket.validityEndTime = dbTickets.validEndDate;
        resTicket.ticketSubType = dbTickets.ticketSubType;
        resTicket.promotionCode = dbTickets.promotionCode;
        resTicket.salesId = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTickets.salesId);
        resTicket.issueTime = dbTickets.issueTime;
        resTicket.ticketStatus = dbTickets.ticketStatus;
        resTicket.rideMaxDay = dbTickets.rideMaxDay;
        resTicket.rideMaxCount = dbTickets.rideMaxCount;
        resTicket.remainRides = dbTickets.remainRides;
        return resTicket;
    }

    /**
     * Same field mapping as dbTicketToResTicket, plus a QR code built from the stored ticketData.
     * isProduction is forwarded to the QR creator: the enquiry detail passes true, while the
     * travel detail and the notification refresh pass false. The QR step also uses mDao, the app
     * key and the context, so it can fail with signature-key or database exceptions as well as
     * decryption ones.
     */
    protected TPQRMobileSDKProductTicketDetail dbTicketToResTicketDetail(TPQRTickets dbTickets, TPQRMobileSDKProductTicketDetail resTicketDetail, boolean isProduction) throws TPQRMobileSDKDecryptException, TPQRMobileSDKQRCodeSignatureException, TPQRMobileSDKDbException, TPQRMobileSDKSignatureKeyNotFoundException {
        resTicketDetail.ticketId = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTickets.ticketId);
        resTicketDetail.ticketType = dbTickets.ticketType;
        resTicketDetail.passengerType = dbTickets.passengerType;
        resTicketDetail.ticketClass = dbTickets.ticketClass;
        resTicketDetail.ticketCurrency = dbTickets.ticketCurrency;
        resTicketDetail.ticketAmount = dbTickets.ticketAmount;
        resTicketDetail.activationExpireTime = dbTickets.activationExpireTime;
        resTicketDetail.validityEndTime = dbTickets.validEndDate;
        resTicketDetail.ticketSubType = dbTickets.ticketSubType;
        resTicketDetail.promotionCode = dbTickets.promotionCode;
        resTicketDetail.ticketStatus = dbTickets.ticketStatus;
        resTicketDetail.salesId = TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTickets.salesId);
        resTicketDetail.issueTime = dbTickets.issueTime;
        resTicketDetail.rideMaxDay = dbTickets.rideMaxDay;
        resTicketDetail.rideMaxCount = dbTickets.rideMaxCount;
        resTicketDetail.remainRides = dbTickets.remainRides;
        // enquiryForDetailsQRCodeExpiryTime goes to the QR creator on every call, whichever
        // isProduction value is used.
        resTicketDetail.QRCode = TPQRMobileSDKQRCodeCreator.getQRCode(dbTickets.ticketData, mDao, appDataEncryptionKey, mContext, isProduction, enquiryForDetailsQRCodeExpiryTime);
        return resTicketDetail;
    }

    /**
     * Flattens stored journeys into response objects, keeping the order at each level: journeys,
     * their legs, and each leg's taps. A null container or a null journey list returns null, not
     * an empty list; the inner leg and tap lists are iterated directly, so they must be non-null.
     */
    protected List<TPQRMobileSDKJourneyResp> dbTicketToResTicketJourneys(TPQRBaseJourney dbTicketJourneys) throws TPQRMobileSDKDecryptException {
        List<TPQRMobileSDKJourneyResp> resTicketJourneys = null;
        if (dbTicketJourneys != null && dbTicketJourneys.journeys != null) {
            resTicketJourneys = new ArrayList<>();
            for (TPQRJourneys journeys : dbTicketJourneys.journeys) {
                TPQRMobileSDKJourneyResp resTicketJourney = new TPQRMobileSDKJourneyResp();
                resTicketJourney.journeyId = journeys.journeyId;
                resTicketJourney.deduceRideCount = journeys.deduceRideCount;
                resTicketJourney.legs = new ArrayList<>();
                for (TPQRJourneyLegs dbLegs : journeys.journeyLegs) {
                    TPQRMobileSDKJourneyLegs legs = new TPQRMobileSDKJourneyLegs();
                    legs.setLegId(dbLegs.legId);
                    List<TPQRMobileSDKJourneyTaps> taps = new ArrayList<>();
                    for (TPQRJourneyTaps dbTaps : dbLegs.taps) {
                        TPQRMobileSDKJourneyTaps tap = new TPQRMobileSDKJourneyTaps();
                        tap.setTapStationId(dbTaps.tapStationId);
                        tap.setTapDirection(dbTaps.tapDirection);
                        tap.setTapTime(dbTaps.tapTime);
                        taps.add(tap);
                    }
                    legs.setTaps(taps);
                    resTicketJourney.legs.add(legs);
                }
                resTicketJourneys.add(resTicketJourney);
            }
        }
        return resTicketJourneys;
    }

    /**
     * Creates one sales query task per sales id saved in the local file and returns the futures
     * without waiting for them. Tasks are made only when the device is online and no saleId is
     * given. Otherwise, or when the file holds no ids, the result is null, which await accepts.
     */
    protected List<Future> downloadSalesTicketsFromBackend(String mtrMemberId, String authToken, String devicesSessionId, final String saleId) throws TPQRMobileSDKDecryptException {
        List<Future> recoveryFutures = null;
        long startTime = 0;

        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create downloadSalesTicketsFromBackend task,begin time:")
                    .append(startTime);
        }

        if (TPQRMobileSDKUtils.isNetConnected(mContext) && TextUtils.isEmpty(saleId)) {

            // Entries come back as Objects; only String entries are used, and any other entry is
            // skipped without error.
            List<Object> localFileSalesId = mFileDao.getLocalFileSaleIdsFromLocalFile();

            if (localFileSalesId != null && !localFileSalesId.isEmpty()) {

                recoveryFutures = new ArrayList<>();

                for (int i = 0; i < localFileSalesId.size(); i++) {

                    Object object = localFileSalesId.get(i);
                    String encryptSalesId = "";

                    if (object instanceof String) {
                        encryptSalesId = (String) object;
                        // The file keeps sales ids encrypted with recoveryDataEncryptionKey, so
                        // each one is decrypted before it is handed to its task.
                        encryptSalesId = TPQRMobileSDKAESUtils.decryptData(recoveryDataEncryptionKey, encryptSalesId);

                        // The final false is the task's isThrowException flag, whereas
                        // querySalesTickets forwards the caller's own choice.
                        Future future = TPQRMobileSDKCheckExecutorPool.submit(new QuerySalesTicketsSyncTask(mSyncServices, mFileDao, recoveryDataEncryptionKey,
                                mExceptionHandler, mHelper, ticketQueryAndRecoveryPeriod, mDao, appDataEncryptionKey, encryptSalesId, mtrMemberId, authToken, devicesSessionId, configHelper, mGSonFormat,
                                false));
                        recoveryFutures.add(future);
                    }
                }
            }
        }

        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create downloadSalesTicketsFromBackend task,end time:")
                    .append(finishTime)
                    .append(", cost:")
                    .append(finishTime - startTime);
        }

        return recoveryFutures;
    }

    /**
     * Detail enquiry for one ticket. After validation it first downloads and stores the ticket's
     * journeys, blocking the calling thread on that task. It then runs the normal ticket query,
     * whose result arrives on a pool thread and becomes an enquiry response with the ticket,
     * journeys and PTFSS details. A failure before the query is queued is reported with ticket set
     * to null.
     */
    protected void baseTicketDetailForEnquiry(final String mtrMemberId, String authToken, final String devicesSessionId,
            final String ticketId, final TPQRMobileSDKCallback<TPQRMobileSDKProductTicketDetailForEnquiryResp> callback) {
        if (BuildConfig.ISDEBUG) {
            detailEnquiryStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("productTicketDetailForEnquiry function,begin time:")
                    .append(detailEnquiryStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ mtrMemberId:" + mtrMemberId + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" + devicesSessionId + ", ticketId:" + ticketId
                    + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK productTicketDetailForEnquiry request data : " + mGSonFormat.stringToJSON(requestData));
        }

        try {
            if (TextUtils.isEmpty(mtrMemberId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("mtrMemberId");
            }

            if (TextUtils.isEmpty(authToken)) {
                throw new TPQRMobileSDKInvalidInputParamsException("authToken");
            }

            if (TextUtils.isEmpty(devicesSessionId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
            }

            if (TextUtils.isEmpty(ticketId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("ticketId");
            }

            if (callback == null) {
                throw new TPQRMobileSDKInvalidInputParamsException("callback");
            }

            // The permission check comes after the argument checks, so invalid arguments are
            // reported even on an uninitialized instance.
            if (!initializeSuccess) {
                throw new TPQRMobileSDKPermissionDenyException();
            }

            // future.get blocks the caller's thread until the journey download finishes.
            Future<QueryTicketJourneyResp> future = TPQRMobileSDKCheckExecutorPool.submit(new QueryTicketJourneySyncTask(mSyncServices, mHelper, mExceptionHandler, ticketId, true));
            QueryTicketJourneyResp queryTicketJourneyResp = future.get();

            if (queryTicketJourneyResp.returnCode == 0) {
                StringBuilder log = new StringBuilder();
                log.append("Download journey task success with ticketId : ")
                        .append(queryTicketJourneyResp.ticketId);
                // Journeys are saved before the ticket query, so the local read below already
                // includes them. A failed download is not an error here, and the query goes ahead
                // with whatever journeys were stored before.
                mDBHelper.saveZalveLorTicketJourneysFromSJCPJourneyQuery(queryTicketJourneyResp.ticketId, queryTicketJourneyResp.dbtpqrJourneysList, mtrMemberId);
            }

            //start to query the local db for the ticket
            String encryptTicketId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId);
            // With isFilterByLastUpdateTime true, the ticket is sent to the backend only when it
            // is in status N, U or J and past the request period; otherwise the stored copy is
            // read as is.
            makeTicketQueryProcessing(null, mtrMemberId, authToken, devicesSessionId, null, 0x1e,
                    0x0, 0xe6, encryptTicketId, 0x0, 0x0,
                    null, null, null, true, new TPQRMobileSDKCallback<TPQRTicketPaging>() {
                        @Override
                        public void onResponse(TPQRTicketPaging paging) {
                            TPQRMobileSDKProductTicketDetailForEnquiryResp resp = null;
                            // A null page means no response reaches the caller for this request.
                            if (paging != null) {
                                resp = makeTicketDetailForEnquiryResp(paging);
                                callback.onResponse(resp);
                            }
                            if (BuildConfig.ISDEBUG) {
                                long finishTime = System.currentTimeMillis();
                                StringBuilder log = new StringBuilder();
                                log.append("productTicketDetailForEnquiry function,end time:")
                                        .append(finishTime)
                                        .append(", cost:")
                                        .append(finishTime - detailEnquiryStartTime);
                                Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK productTicketDetailForEnquiry response data : " + mGSonFormat.toGson(resp));
                            }
                        }
                    }, null, TPQRMobileSDKUtils.pageFrom.DETAIL_FOR_ENQUIRY);

        } catch (Exception e) {
            if (callback != null) {
                TPQRMobileSDKProductTicketDetailForEnquiryResp resp = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketDetailForEnquiryResp.class);
                // ticket is cleared explicitly so an error response never carries ticket data.
                resp.ticket = null;
                callback.onResponse(resp);
            }
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("productTicketDetailForEnquiry function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - detailEnquiryStartTime);
            }

        }
    }

    /**
     * Wraps a stored ticket in a success refresh response. Without a ticket the response is still
     * a success, with ticket left unset; the detail is built with isProduction false.
     */
    protected TPQRMobileSDKRefreshTicketResp makeRefreshTicketFromBackendByNotificationResp(TPQRTickets dbTickets) throws Exception {
        TPQRMobileSDKRefreshTicketResp resp = mHelper.successResponse(0, TPQRMobileSDKRefreshTicketResp.class);
        if (dbTickets != null) {
            TPQRMobileSDKProductTicketDetail ticket = new TPQRMobileSDKProductTicketDetail();
            resp.ticket = dbTicketToResTicketDetail(dbTickets, ticket, false);
        }
        return resp;
    }

    /**
     * Registers a ticket for PTFSS with the given card number. All validation runs on the pool
     * thread, so even bad arguments are reported through the callback asynchronously. The pool
     * thread then submits the registration task and blocks until it can forward that task's
     * response.
     */
    protected void registerPTFSSforProductTicket(String ticketId, String octopusCardNum, String authToken, String mtrMemberId, String devicesSessionId, final TPQRMobileSDKCallback<TPQRMobileSDKRegisterPTFSSResp> callback) {
        if (BuildConfig.ISDEBUG) {
            ptfssStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("registerPTFSSForProductTicket function,begin time:")
                    .append(ptfssStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ ticketId:" + ticketId + ", octopusCardNum:" + octopusCardNum + ", authToken:" + (authToken != null ? "***" : null) + ", mtrMemberId:" + mtrMemberId + ", devicesSessionId:" + devicesSessionId + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK registerPTFSSForProductTicket request data : " + mGSonFormat.stringToJSON(requestData));
        }

        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(ticketId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("ticketId");
                    }

                    if (TextUtils.isEmpty(octopusCardNum)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("octopusCardNum");
                    }

                    if (TextUtils.isEmpty(mtrMemberId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("mtrMemberId");
                    }

                    if (TextUtils.isEmpty(authToken)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("authToken");
                    }

                    if (TextUtils.isEmpty(devicesSessionId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
                    }

                    if (callback == null) {
                        throw new TPQRMobileSDKInvalidInputParamsException("callback");
                    }

                    if (!initializeSuccess) {
                        throw new TPQRMobileSDKPermissionDenyException();
                    }

                    // Registration needs the backend, so the network check comes last and fails
                    // with TPQRMobileSDKNetworkException when the device is offline.
                    if (!TPQRMobileSDKUtils.isNetConnected(mContext)) {
                        throw new TPQRMobileSDKNetworkException();
                    }

                    Future<TPQRMobileSDKRegisterPTFSSResp> future = TPQRMobileSDKCheckExecutorPool.submit(new RegisterPTFSSForProductTask(mSyncServices, mDBHelper, mHelper, mExceptionHandler, mtrMemberId, authToken, devicesSessionId, ticketId, octopusCardNum, configHelper));
                    TPQRMobileSDKRegisterPTFSSResp resp = future.get();
                    callback.onResponse(resp);
                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("registerPTFSSForProductTicket function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - ptfssStartTime);
                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK registerPTFSSForProductTicket response data : " + mGSonFormat.toGson(resp));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKRegisterPTFSSResp.class));
                    }
                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("registerPTFSSForProductTicket function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - ptfssStartTime);
                    }
                }
            }
        });
    }

    /**
     * Turns a query page into an enquiry detail response. With returnCode 0, the first ticket, if
     * any, supplies the ticket, journeys and PTFSS details, and an empty page yields a bare
     * success. Any other code is copied into a fresh response. Conversion failures, such as a
     * decryption or QR error, become the handler's error response instead of propagating.
     */
    protected TPQRMobileSDKProductTicketDetailForEnquiryResp makeTicketDetailForEnquiryResp(TPQRTicketPaging paging) {
        TPQRMobileSDKProductTicketDetailForEnquiryResp resp = null;
        try {
            if (paging.returnCode == 0) {
                resp = mHelper.successResponse(0, TPQRMobileSDKProductTicketDetailForEnquiryResp.class);
                TPQRTickets dbTicket = null;
                if (paging.tickets != null && paging.tickets.size() > 0) {
                    dbTicket = paging.tickets.get(0);
                }
                if (dbTicket != null) {
                    resp.ticket = dbTicketToResTicketDetail(dbTicket, new TPQRMobileSDKProductTicketDetail(), true);
                    resp.journeys = dbTicketToResTicketJourneys(dbTicket.journeys);
                    resp.ptfssRegistrationDetails = dbTicketToResPTFSS(dbTicket.ptfssRegistrationDetails);
                }
            } else {
                resp = new TPQRMobileSDKProductTicketDetailForEnquiryResp();
                resp.returnCode = paging.returnCode;
                resp.returnMessage = paging.returnMessage;
            }
        } catch (Exception e) {
            resp = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketDetailForEnquiryResp.class);
        }
        return resp;
    }

    /**
     * Travel counterpart of makeTicketDetailForEnquiryResp with the same code handling, but only
     * the ticket detail is filled, built with isProduction false, with no journeys or PTFSS
     * details.
     */
    protected TPQRMobileSDKProductTicketDetailForTravelResp makeTicketDetailForTravelResp(TPQRTicketPaging paging) {
        TPQRMobileSDKProductTicketDetailForTravelResp resp = null;
        try {
            if (paging.returnCode == 0) {
                resp = mHelper.successResponse(0, TPQRMobileSDKProductTicketDetailForTravelResp.class);
                TPQRTickets dbTicket = null;
                if (paging.tickets != null && paging.tickets.size() > 0) {
                    dbTicket = paging.tickets.get(0);
                }
                if (dbTicket != null) {
                    resp.ticket = dbTicketToResTicketDetail(dbTicket, new TPQRMobileSDKProductTicketDetail(), false);
                }
            } else {
                resp = new TPQRMobileSDKProductTicketDetailForTravelResp();
                resp.returnCode = paging.returnCode;
                resp.returnMessage = paging.returnMessage;
            }
        } catch (Exception e) {
            resp = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketDetailForTravelResp.class);
        }
        return resp;
    }

    /**
     * Overload used for the offline-limit case. It builds a success response from a ticket held
     * directly and leaves ticket unset when that ticket is null.
     */
    protected TPQRMobileSDKProductTicketDetailForTravelResp makeTicketDetailForTravelResp(TPQRTickets dbTicket) {
        TPQRMobileSDKProductTicketDetailForTravelResp resp = null;
        try {
            resp = mHelper.successResponse(0, TPQRMobileSDKProductTicketDetailForTravelResp.class);
            if (dbTicket != null) {
                resp.ticket = dbTicketToResTicketDetail(dbTicket, new TPQRMobileSDKProductTicketDetail(), false);
            }
        } catch (Exception e) {
            resp = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketDetailForTravelResp.class);
        }
        return resp;
    }

    /**
     * Travel detail for one ticket. It counts QR generations made while offline, runs the ticket
     * query with the stale-only refresh, and in the query callback syncs the member's language
     * with the backend before replying. Going over the offline limit is answered with code -1014
     * and the ticket without its QR code; other failures go through the exception handler.
     */
    protected void baseTicketDetailForTravel(final String mtrMemberId, String notificationToken, String authToken, final String devicesSessionId
            , String languageId, final String ticketId, final TPQRMobileSDKCallback<TPQRMobileSDKProductTicketDetailForTravelResp> callback) {
        if (BuildConfig.ISDEBUG) {
            detailTravelStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("productTicketDetailForTravel function,begin time:")
                    .append(detailTravelStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ mtrMemberId:" + mtrMemberId + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" + devicesSessionId + ", notificationToken:" + notificationToken + ", languageId:" + languageId + ", ticketId:" + ticketId
                    + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK productTicketDetailForTravel request data : " + mGSonFormat.stringToJSON(requestData));
        }

        try {
            if (TextUtils.isEmpty(authToken)) {
                throw new TPQRMobileSDKInvalidInputParamsException("authToken");
            }

            if (TextUtils.isEmpty(devicesSessionId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
            }

            if (TextUtils.isEmpty(ticketId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("ticketId");
            }

            if (callback == null) {
                throw new TPQRMobileSDKInvalidInputParamsException("callback");
            }

            if (!initializeSuccess) {
                throw new TPQRMobileSDKPermissionDenyException();
            }

            if (TextUtils.isEmpty(ticketId)) {
                throw new TPQRMobileSDKInvalidRequestException();
            }

            // Stored on the instance so that a later recovery in ticketsManagement sends the
            // latest token and language.
            this.notificationToken = notificationToken;
            this.languageId = languageId;

            String encryptTicketId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, ticketId);
            //reset the offline count when online, otherwise count the offline QR code generation
            if (TPQRMobileSDKUtils.isNetConnected(mContext)) {
                // Any online request resets the stored offline counts, while each offline request
                // increases this ticket's count against the configured OfflineQRCount limit.
                mDao.resetTicketsOfflineCount();
            } else {
                // OfflineQRCount is parsed on every offline request, so a value that is not a
                // number fails the call with NumberFormatException through the generic catch.
                int ticketsOfflineCount = Integer.parseInt(configHelper.getConfigValue("OfflineQRCount"));
                mDao.increaseTicketsOfflineCount(encryptTicketId, ticketsOfflineCount);
            }

            makeTicketQueryProcessing(null, mtrMemberId, authToken, devicesSessionId, null, 0x1e,
                    0x0, 0xe6, encryptTicketId, 0x0, 0x0,
                    null, null, null, true, new TPQRMobileSDKCallback<TPQRTicketPaging>() {
                        @Override
                        public void onResponse(TPQRTicketPaging paging) {
                            try {
                                // The member update runs only when the language differs from the
                                // one last saved, and the saved value changes only after the
                                // backend answers 20000000, so a failed update is tried again on
                                // the next call. Update errors are logged in debug builds and
                                // never hold back the ticket response.
                                if (!languageId.equals(mFileDao.getLanguageId())) {
                                    Future<TPQRMobileSDKTicketUpdate> futureUpdate = memberUpdate(mtrMemberId, notificationToken, deviceBrand, languageId);
                                    if (futureUpdate != null) {
                                        TPQRMobileSDKTicketUpdate ticketUpdate = futureUpdate.get();
                                        if (ticketUpdate != null && ticketUpdate.result.code == 20000000) {
                                            mFileDao.saveLanguageId(languageId);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                if (BuildConfig.ISDEBUG) {
                                    StringBuilder log = new StringBuilder();
                                    log.append("ticketUpdate Failure msg : ")
                                            .append(e.getMessage());
                                }
                            }

                            // A null page leaves resp null, and the callback is skipped.
                            TPQRMobileSDKProductTicketDetailForTravelResp resp = null;
                            if (paging != null) {
                                resp = makeTicketDetailForTravelResp(paging);
                                callback.onResponse(resp);
                            }

                            if (BuildConfig.ISDEBUG) {
                                long finishTime = System.currentTimeMillis();
                                StringBuilder log = new StringBuilder();
                                log.append("productTicketDetailForTravel function,end time:")
                                        .append(finishTime)
                                        .append(", cost:")
                                        .append(finishTime - detailTravelStartTime);
                                Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK productTicketDetailForTravel response data : " + mGSonFormat.toGson(resp));
                            }
                        }
                    }, null, TPQRMobileSDKUtils.pageFrom.DETAIL_FOR_TRAVEL);

        } catch (TPQRMobileSDKExceedLimitForOfflineQRCodeGenerationException e) {
            // The ticket carried by the exception is returned with code -1014 and an emptied
            // QRCode, so the caller gets the ticket data but no code to show.
            TPQRMobileSDKProductTicketDetailForTravelResp resp = makeTicketDetailForTravelResp(e.ticket);
            resp.returnCode = -1014;
            resp.returnMessage = "Exceed limit for offline QR code generation.";
            if (resp.ticket != null) {
                resp.ticket.QRCode = "";
            }
            callback.onResponse(resp);
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("productTicketDetailForTravel function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - detailTravelStartTime);
            }
        } catch (Exception e) {
            if (callback != null) {
                TPQRMobileSDKProductTicketDetailForTravelResp resp = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketDetailForTravelResp.class);
                callback.onResponse(resp);
            }
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("productTicketDetailForTravel function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - detailTravelStartTime);

            }
        }
    }

    /**
     * Paged ticket history query. page is 1-based, so page 3 with pageSize 10 starts at offset 20.
     * saleTimeFrom and saleTimeTo are optional, but a bound that is given must parse and must not
     * fall before the history limit. The refresh before the local read covers only stale tickets.
     */
    protected void baseTicketListForEnquiry(final int page, final int pageSize, final String mtrMemberId, String authToken, String devicesSessionId,
            String saleTimeFrom, String saleTimeTo, final TPQRMobileSDKCallback<TPQRMobileSDKProductTicketListForEnquiryResp> callback) {
        if (BuildConfig.ISDEBUG) {

            listEnquiryStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("productTicketListForEnquiry function,begin time:")
                    .append(listEnquiryStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ mtrMemberId:" + mtrMemberId + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" + devicesSessionId + ", page:" + page +
                    ", pageSize:" + pageSize + ", saleTimeFrom:" + saleTimeFrom + ", saleTimeTo:" + saleTimeTo + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK productTicketListForEnquiry request data : " + mGSonFormat.stringToJSON(requestData));
        }

        try {
            if (TextUtils.isEmpty(mtrMemberId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("mtrMemberId");
            }

            if (TextUtils.isEmpty(authToken)) {
                throw new TPQRMobileSDKInvalidInputParamsException("authToken");
            }

            if (TextUtils.isEmpty(devicesSessionId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
            }

            if (callback == null) {
                throw new TPQRMobileSDKInvalidInputParamsException("callback");
            }

            if (!initializeSuccess) {
                throw new TPQRMobileSDKPermissionDenyException();
            }

            // Zero or negative values for either page or pageSize are both reported under the name
            // page.
            if (page <= 0 || pageSize <= 0) {
                throw new TPQRMobileSDKInvalidInputParamsException("page");
            }

            String currentTime = TPQRMobileSDKDateFormat.getSJCPTimestamp(new Date());
            // The limit is today's date moved back by ticketHistoryPeriod through addOrSubDate, in
            // yyyyMMdd form; both sale-time bounds are compared against it.
            String limitTime = TPQRMobileSDKDateUtils.addOrSubDate(currentTime, -ticketHistoryPeriod, "yyyyMMdd");

            try {
                // A bound that compares as earlier than the limit is rejected; an empty bound
                // skips the check.
                if (!TextUtils.isEmpty(saleTimeFrom) && TPQRMobileSDKDateUtils.ticketEnquiryCompareDates(saleTimeFrom, limitTime) < 0) {
                    throw new TPQRMobileSDKInvalidInputParamsException("saleTimeFrom exceed limit");
                }
                if (!TextUtils.isEmpty(saleTimeTo) && TPQRMobileSDKDateUtils.ticketEnquiryCompareDates(saleTimeTo, limitTime) < 0) {
                    throw new TPQRMobileSDKInvalidInputParamsException("saleTimeTo exceed limit");
                }
            } catch (ParseException parseException) {
                // A ParseException from either comparison is reported as a single format error,
                // whichever bound failed to parse.
                throw new TPQRMobileSDKInvalidInputParamsException("saleTime format error");
            }

            //offset of the first ticket of the requested page
            int startIndex = ((page - 1) * pageSize);
            // startIndex goes in the offset slot and pageSize in the limit slot; the same window
            // is used both for choosing tickets to refresh and for the final local read.
            makeTicketQueryProcessing(null, mtrMemberId, authToken, devicesSessionId, null, 0x1e,
                    0x0, 0xe6, null, startIndex, pageSize,
                    null, saleTimeFrom, saleTimeTo, true, new TPQRMobileSDKCallback<TPQRTicketPaging>() {
                        @Override
                        public void onResponse(TPQRTicketPaging paging) {
                            TPQRMobileSDKProductTicketListForEnquiryResp resp = null;
                            if (paging != null) {
                                resp = makeTicketListForEnquiryResp(paging);
                                callback.onResponse(resp);
                            }

                            if (BuildConfig.ISDEBUG) {
                                long finishTime = System.currentTimeMillis();
                                StringBuilder log = new StringBuilder();
                                log.append("productTicketListForEnquiry function,end time:")
                                        .append(finishTime)
                                        .append(", cost:")
                                        .append(finishTime - listEnquiryStartTime);
                                Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK productTicketListForEnquiry response data : " + mGSonFormat.toGson(resp));
                            }
                        }
                    }, null, TPQRMobileSDKUtils.pageFrom.LIST_FOR_ENQUIRY);
        } catch (Exception e) {
            if (callback != null) {
                TPQRMobileSDKProductTicketListForEnquiryResp response = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketListForEnquiryResp.class);
                callback.onResponse(response);
            }
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("productTicketListForEnquiry function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - listEnquiryStartTime);
            }
        }
    }

    /**
     * Builds the enquiry list response. Unlike the travel list, it copies the page's code, message
     * and total count even when the code is non-zero, and it includes every ticket whatever its
     * status. A null page returns an empty response object, not null.
     */
    protected TPQRMobileSDKProductTicketListForEnquiryResp makeTicketListForEnquiryResp(TPQRTicketPaging paging) {
        TPQRMobileSDKProductTicketListForEnquiryResp resp = new TPQRMobileSDKProductTicketListForEnquiryResp();
        if (paging != null) {
            try {
                resp.returnCode = paging.returnCode;
                resp.returnMessage = paging.returnMessage;
                // ticketCount is narrowed to int with a plain cast.
                resp.ticketTotalCount = (int) paging.ticketCount;

                if (paging.tickets != null && paging.tickets.size() > 0) {
                    for (TPQRTickets dbTicket : paging.tickets) {
                        TPQRMobileSDKProductTicket ticket = new TPQRMobileSDKProductTicket();
                        resp.ticketList.add(dbTicketToResTicket(dbTicket, ticket));
                    }
                }

            } catch (Exception e) {
                resp = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketListForEnquiryResp.class);
            }
        }
        return resp;
    }

    /**
     * Builds the travel list response, returning only tickets in status N, U or J; a null page
     * gives null. A non-zero page code produces a response carrying just that code and message.
     */
    protected TPQRMobileSDKProductTicketListForTravelResp makeTicketListForTravelResp(TPQRTicketPaging paging) {
        TPQRMobileSDKProductTicketListForTravelResp resp = null;
        if (paging != null) {
            try {
                if (paging.returnCode == 0) {
                    resp = mHelper.successResponse(0, TPQRMobileSDKProductTicketListForTravelResp.class);
                    resp.ticketTotalCount = (int) paging.ticketCount;

                    if (paging.tickets != null && paging.tickets.size() > 0) {
                        for (TPQRTickets dbTicket : paging.tickets) {
                            if (dbTicket.ticketStatus.equals("N") || dbTicket.ticketStatus.equals("U") || dbTicket.ticketStatus.equals("J")) {
                                TPQRMobileSDKProductTicket ticket = new TPQRMobileSDKProductTicket();
                                resp.ticketList.add(dbTicketToResTicket(dbTicket, ticket));
                            }
                        }
                        // When tickets exist, the total is replaced by the number kept after
                        // filtering: for 5 stored tickets of which 2 are in status N and 3 in
                        // other statuses, it becomes 2. With no tickets it stays the page's
                        // ticketCount.
                        resp.ticketTotalCount = resp.ticketList.size();
                    }
                } else {
                    resp = new TPQRMobileSDKProductTicketListForTravelResp();
                    resp.returnCode = paging.returnCode;
                    resp.returnMessage = paging.returnMessage;
                }
            } catch (Exception e) {
                resp = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketListForTravelResp.class);
            }
        }
        return resp;
    }

    /**
     * Travel ticket list. It limits the query to statuses N, U and J, passes the current time as
     * the lastUpdateTime argument, resets the shared list-query flag, and refreshes either every
     * listed ticket (refreshTickets true) or only the stale ones. The query callback syncs the
     * language as baseTicketDetailForTravel does, then builds the filtered list response.
     */
    protected void baseTicketListForTravel(String mtrMemberId, boolean isSuccessTicketListForTravel,
            String notificationToken, String authToken, String devicesSessionId,
            String languageId,
            boolean refreshTickets, final TPQRMobileSDKCallback<TPQRMobileSDKProductTicketListForTravelResp> callback) {
        if (BuildConfig.ISDEBUG) {
            listTravelStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("productTicketListForTravel function,begin time:")
                    .append(listTravelStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ mtrMemberId:" + mtrMemberId + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" + devicesSessionId + ", notificationToken:" + notificationToken + ", languageId:" + languageId + ", isRefreshTickets:" + refreshTickets + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK productTicketListForTravel request data : " + mGSonFormat.stringToJSON(requestData));
        }

        try {
            if (TextUtils.isEmpty(mtrMemberId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("mtrMemberId");
            }

            if (TextUtils.isEmpty(notificationToken)) {
                throw new TPQRMobileSDKInvalidInputParamsException("notificationToken");
            }

            if (TextUtils.isEmpty(authToken)) {
                throw new TPQRMobileSDKInvalidInputParamsException("authToken");
            }

            if (TextUtils.isEmpty(devicesSessionId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
            }

            if (TextUtils.isEmpty(languageId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("languageId");
            }

            if (callback == null) {
                throw new TPQRMobileSDKInvalidInputParamsException("callback");
            }

            if (!initializeSuccess) {
                throw new TPQRMobileSDKPermissionDenyException();
            }

            //Only the tickets in status N, U or J are listed
            String[] status = new String[]{"N", "U", "J"};

            // The current time goes to the local read as its lastUpdateTime argument.
            String versionDateTime = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());

            this.notificationToken = notificationToken;
            this.languageId = languageId;

            // While mIsMyTicketListTicketQuerySuccess is false, refreshTicketsFromBackend skips
            // the backend refresh for the travel detail page; it is set false here before each
            // list query.
            TPQRMobileSDKUtils.mIsMyTicketListTicketQuerySuccess = false;

            // isFilterByLastUpdateTime is !refreshTickets, so a forced refresh sends every listed
            // ticket to the backend instead of only those past the request period.
            makeTicketQueryProcessing(null, mtrMemberId, authToken, devicesSessionId, status, 0x1e,
                    0x0, 0xe6, null, 0x0, 0x0,
                    versionDateTime, null, null, !refreshTickets, new TPQRMobileSDKCallback<TPQRTicketPaging>() {
                @Override
                public void onResponse(TPQRTicketPaging paging) {

                    try {
                        // Same language sync as the travel detail: the update runs only for a
                        // changed language, the value is saved only on 20000000, and errors are
                        // logged and ignored.
                        if (!languageId.equals(mFileDao.getLanguageId())) {
                            Future<TPQRMobileSDKTicketUpdate> futureUpdate = memberUpdate(mtrMemberId, notificationToken, deviceBrand, languageId);
                            if (futureUpdate != null) {
                                TPQRMobileSDKTicketUpdate ticketUpdate = futureUpdate.get();
                                if (ticketUpdate != null && ticketUpdate.result.code == 20000000) {
                                    mFileDao.saveLanguageId(languageId);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (BuildConfig.ISDEBUG) {
                            StringBuilder log = new StringBuilder();
                            log.append("ticketUpdate Failure msg : ")
                                    .append(e.getMessage());
                        }
                    }

                    TPQRMobileSDKProductTicketListForTravelResp resp = null;
                    if (paging != null) {
                        resp = makeTicketListForTravelResp(paging);
                        callback.onResponse(resp);
                    }

                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("mIsMyTicketListTicketQuerySuccess \uff1a ")
                                .append(TPQRMobileSDKUtils.mIsMyTicketListTicketQuerySuccess);
                        log.append("productTicketListForTravel function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - listTravelStartTime);
                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK productTicketListForTravel response data : " + mGSonFormat.toGson(resp));
                    }
                }
            }, null, TPQRMobileSDKUtils.pageFrom.LIST_FOR_TRAVEL);

        } catch (Exception e) {
            if (callback != null) {
                TPQRMobileSDKProductTicketListForTravelResp response = mExceptionHandler.handler(e, TPQRMobileSDKProductTicketListForTravelResp.class);
                callback.onResponse(response);
            }
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("productTicketListForTravel function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - listTravelStartTime);
            }
        }
    }

    /**
     * Issues a sales transaction for the given ticket options. Validation, the network check and
     * the transaction all run on a pool thread, which blocks on the submitted transaction task and
     * forwards its response. An empty options list passes validation; only null is rejected.
     */
    protected void issueTicketSalesTransaction(final String mtrMemberId, final String authToken, final String devicesSessionId, final String notificationToken, final String languageId, final List<TPQRMobileSDKTicketOption> ticketOptions, final TPQRMobileSDKCallback<TPQRMobileSDKIssueProductSalesTransactionResp> callback) {
        if (BuildConfig.ISDEBUG) {
            issueStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("issueTicketSalesTransaction function,begin time:")
                    .append(issueStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ mtrMemberId:" + mtrMemberId + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" + devicesSessionId +
                    ", notificationToken:" + notificationToken + ", languageId:" + languageId + ", ticketOptions:" + mGSonFormat.toGson(ticketOptions) + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK issueTicketSalesTransaction request data : " + mGSonFormat.stringToJSON(requestData));
        }

        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(mtrMemberId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("mtrMemberId");
                    }
                    if (TextUtils.isEmpty(notificationToken)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("notificationToken");
                    }
                    if (TextUtils.isEmpty(authToken)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("authToken");
                    }
                    if (TextUtils.isEmpty(devicesSessionId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
                    }
                    if (TextUtils.isEmpty(languageId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("languageId");
                    }
                    if (ticketOptions == null) {
                        throw new TPQRMobileSDKInvalidInputParamsException("ticketOptions");
                    }
                    if (callback == null) {
                        throw new TPQRMobileSDKInvalidInputParamsException("callback");
                    }
                    if (!initializeSuccess) {
                        throw new TPQRMobileSDKPermissionDenyException();
                    }
                    if (!TPQRMobileSDKUtils.isNetConnected(mContext)) {
                        throw new TPQRMobileSDKNetworkException();
                    }

                    // Besides the request data, the task receives the file DAO and the recovery
                    // key.
                    Future<TPQRMobileSDKIssueProductSalesTransactionResp> future = TPQRMobileSDKCheckExecutorPool.submit(new IssueTicketSalesTransactionSyncTask(mSyncServices, deviceBrand, mHelper, mExceptionHandler, mtrMemberId, authToken, devicesSessionId, notificationToken, languageId, ticketOptions, mFileDao, recoveryDataEncryptionKey));
                    TPQRMobileSDKIssueProductSalesTransactionResp resp = future.get();
                    callback.onResponse(resp);
                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("issueTicketSalesTransaction function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - issueStartTime);
                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK issueTicketSalesTransaction response data : " + mGSonFormat.toGson(resp));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKIssueProductSalesTransactionResp.class));
                    }
                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("issueTicketSalesTransaction function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - issueStartTime);
                    }
                }
            }
        });
    }

    /**
     * Synchronous half of initialization. It validates the arguments, refuses a second call while
     * initializeSuccess is true, and stores the member data. It then prepares the pool, keystore,
     * database, both keys, the DB helper and the backend client, and removes ticket keys through
     * removeTicketKeyFromDB with the current time. For the fixed member id literal it reports
     * success at once; any other id is handed to initializationProcess, whose result reaches the
     * callback later.
     */
    protected void initializeTPQRMobileSDK(Context evnContext, String mtrMemberId, String authToken, String devicesSessionId,
            String deviceId, String notificationToken, String languageId, final TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
        if (BuildConfig.ISDEBUG) {

            Log.e("TPQRMobileSDK-PRO", "init TPQRMobileSDK version Code : 9 version Name : V1.0.8");
            initStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("initializeTPQRMobileSDK function,begin time:")
                    .append(initStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ evnContext:" + evnContext + ", mtrMemberId:" + mtrMemberId + ", deviceId:" + deviceId + ", notificationToken:" + notificationToken + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" +
                    devicesSessionId + ", languageId:" + languageId + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK initializeTPQRMobileSDK request data : " + mGSonFormat.stringToJSON(requestData));
        }

        try {
            if (TextUtils.isEmpty(deviceId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("deviceId");
            }
            if (TextUtils.isEmpty(notificationToken)) {
                throw new TPQRMobileSDKInvalidInputParamsException("notificationToken");
            }
            if (TextUtils.isEmpty(authToken)) {
                throw new TPQRMobileSDKInvalidInputParamsException("authToken");
            }
            if (TextUtils.isEmpty(devicesSessionId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
            }
            if (TextUtils.isEmpty(languageId)) {
                throw new TPQRMobileSDKInvalidInputParamsException("languageId");
            }
            if (callback == null) {
                throw new TPQRMobileSDKInvalidInputParamsException("callback");
            }
            // Initializing an instance that is already initialized fails with
            // TPQRMobileSDKInitException. After destroy or removeTPQRTravelProductTickets the flag
            // is false, and initialization is allowed again.
            if (initializeSuccess) {
                if (BuildConfig.ISDEBUG) {
                    long finishTime = System.currentTimeMillis();
                    StringBuilder logTemp = new StringBuilder();
                    logTemp.append("initializeTPQRMobileSDK function,end time:")
                            .append(finishTime)
                            .append(", cost:")
                            .append(finishTime - initStartTime);
                }
                throw new TPQRMobileSDKInitException();
            }
            this.mtrMemberId = mtrMemberId;
            // The device id becomes the AES IV on the shared helper and, below, the keystore alias
            // of the recovery key.
            TPQRMobileSDKHelper.getInstance().AESEncryptIV = deviceId;
            this.notificationToken = notificationToken;
            this.languageId = languageId;

            // The pool, keystore and database have to be ready before the keys and DB helper below
            // are created, and the pool before initializationProcess submits its work.
            TPQRMobileSDKCheckExecutorPool.init();
            //init the keystore
            TPQRMobileSDKKeystore.turnInit(evnContext);
            //start the database service
            TPQRMobileSDKDatabase.newInstantiate().init(evnContext);
            //generate the app key for Local Database
            appDataEncryptionKey = TPQRMobileSDKKeystore.getSecretKey(configHelper.getConfigValue("KEY_STORE_ALIAS"));
            //generate the app key for Recovery Data
            recoveryDataEncryptionKey = TPQRMobileSDKKeystore.getSecretKey(deviceId);
            //initialize the dbHelper
            mDBHelper = new TPQRMobileSDKDBHelper(mDao, mFileDao, appDataEncryptionKey, recoveryDataEncryptionKey, configHelper);

            //initialize backend services according to different environment parameter
            if (!TextUtils.equals("pro", "mocker")) {
                // The comparison uses fixed literals, "pro" against "mocker", so this branch
                // builds the real backend client from the url and api key read in the constructor.
                mSyncServices = new TPQRMobileSDKBackendSyncServiceImpl(evnContext, url, apiKeyName, apiKeyValue);
            } else {
                mSyncServices = new TPQRMobileSDKBackendSyncServiceMockImpl(evnContext, appDataEncryptionKey);
            }

            String versionDateTime = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());

           // Only the current time is passed to removeTicketKeyFromDB; the other two arguments are
           // null.
           mDao.removeTicketKeyFromDB(null, null, versionDateTime);

            // Set before the member-id branch, so destroy is possible while the background sync is
            // still running or after it has failed.
            isCallInitialized = true;

            // The fixed literal member id skips initializationProcess entirely: no key or ticket
            // sync runs, and initializeSuccess is set straight away.
            if (mtrMemberId.equals("A0000000000")) {
                //Initialize Success
                initializeSuccess = true;
                //Set the response as successful
                TPQRMobileSDKBaseResp resp = mHelper.successResponse(0, TPQRMobileSDKBaseResp.class);
                if (BuildConfig.ISDEBUG) {
                    long finishTime = System.currentTimeMillis();
                    StringBuilder log = new StringBuilder();
                    log.append("initializeTPQRMobileSDK function,end time:")
                            .append(finishTime)
                            .append(", cost:")
                            .append(finishTime - initStartTime);
                }
                callback.onResponse(resp);
            } else {
                initializationProcess(mtrMemberId, authToken, devicesSessionId, callback);
            }
        } catch (Exception e) {
            if (BuildConfig.ISDEBUG) {
                Log.e("TPQRMobileSDK-PRO", "TPQRMobileSDKBaseServices initializeTPQRMobileSDK : " + e.getMessage());
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("initializeTPQRMobileSDK function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - initStartTime);
            }
            // Failures here are reported synchronously, and initializeSuccess stays as it was,
            // since it is set only on success.
            if (callback != null) {
                TPQRMobileSDKBaseResp response = mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class);
                callback.onResponse(response);
            }
        }
    }

    /**
     * Asynchronous half of initialization. On a pool thread it gathers the key-management and
     * ticket-management futures and awaits them with isSync false, so any failing backend result
     * aborts. It then loads the effective signature key and only after that sets
     * initializeSuccess. Any exception leaves initializeSuccess false and is turned into the error
     * response; in both cases the callback is called once.
     */
    protected void initializationProcess(final String mtrMemberId, final String authToken, final String devicesSessionId
            , final TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {
        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {

                    long startTime = 0;

                    if (BuildConfig.ISDEBUG) {
                        startTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("SDK initializationProcess,begin time:")
                                .append(startTime);
                    }
                    TPQRMobileSDKBaseResp resp = null;
                    try {

                        List<Future> futures = new ArrayList<>();
                        //ticketKeyManagement
                        List<Future> doFuture = ticketKeyManagement();
                        if (doFuture != null) {
                            futures.addAll(doFuture);
                        }
                        //ticketsManagement
                        doFuture = ticketsManagement(mtrMemberId, authToken, devicesSessionId);
                        if (doFuture != null) {
                            futures.addAll(doFuture);
                        }

                        // With isSync false, a failing ticket query result aborts initialization
                        // as well.
                        await(futures, false);
                        // Called after the sync has stored any fetched keys; an exception from it
                        // fails initialization even though the sync succeeded.
                        mDao.getEffectiveSignatureKey();
                        initializeSuccess = true;
                        resp = mHelper.successResponse(0, TPQRMobileSDKBaseResp.class);
                        if (BuildConfig.ISDEBUG) {
                            long finishTime = System.currentTimeMillis();
                            StringBuilder logTemp = new StringBuilder();
                            logTemp.append("initializeTPQRMobileSDK function,end time:")
                                    .append(finishTime)
                                    .append(", cost:")
                                    .append(finishTime - initStartTime);
                        }
                    } catch (Exception e) {
                        if (BuildConfig.ISDEBUG) {
                            StringBuilder log = new StringBuilder();
                            log.append("initializationProcess error ")
                                    .append(e.getMessage());
                            long finishTime = System.currentTimeMillis();
                            StringBuilder logTemp = new StringBuilder();
                            logTemp.append("initializeTPQRMobileSDK function,end time:")
                                    .append(finishTime)
                                    .append(", cost:")
                                    .append(finishTime - initStartTime);
                        }
                        initializeSuccess = false;
                        resp = mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class);
                    }

                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("SDK initializationProcess,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - startTime);
                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK initializeTPQRMobileSDK response data : " + mGSonFormat.toGson(resp));
                    }

                    if (callback != null) {
                        callback.onResponse(resp);
                    }
                }
            }
        });
    }

    /**
     * Queues backend refresh tasks for local tickets and returns their futures, or null when
     * nothing is queued. The tickets come from the local table using the given status, ticket id,
     * limit and offset. With isFilterByLastUpdateTime, only N, U or J tickets whose lastUpdateTime
     * is at or before now minus requestBackendPeriod are kept. The plain ids are split into
     * batches, with one RefreshTicketsFromBackendSyncTask per batch, and an offline device gets
     * null.
     */
    protected List<Future> refreshTicketsFromBackend(Object[] status, String queryTicketId, int limit, int offset, boolean isFilterByLastUpdateTime, final String mtrMemberId, final String authToken, final String devicesSessionId, final TPQRMobileSDKCallback<Boolean> malfunctionCallback , final TPQRMobileSDKUtils.pageFrom mPageFrom) throws TPQRMobileSDKDbException, TPQRMobileSDKDecryptException, ParseException, TPQRMobileSDKEncryptException {
        List<Future> refreshTicketFutures = null;
        long startTime = 0;

        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create refreshTicketsFromBackend task,begin time:")
                    .append(startTime);
        }

        //Detail for Travel skips the refresh when the ticket list query has failed
        if(mPageFrom == TPQRMobileSDKUtils.pageFrom.DETAIL_FOR_TRAVEL){
            // For the travel detail page, a failed list query recorded in
            // mIsMyTicketListTicketQuerySuccess suppresses the refresh; a null flag does not.
            if (TPQRMobileSDKUtils.mIsMyTicketListTicketQuerySuccess != null && !TPQRMobileSDKUtils.mIsMyTicketListTicketQuerySuccess){
                if (BuildConfig.ISDEBUG) {
                    long finishTime = System.currentTimeMillis();
                    StringBuilder log = new StringBuilder();
                    log.append("Create refreshTicketsFromBackend task,end time:")
                            .append(finishTime)
                            .append(", cost:")
                            .append(finishTime - startTime);
                }
                return null;
            }
        }
        //refresh the local tickets' data from the backend
        if (TPQRMobileSDKUtils.isNetConnected(mContext)) {
            //When filtering, only the tickets in status N, U or J not updated within the request backend period are refreshed
            List<String> encryptTickets = new ArrayList<>();
            int pageSize = Integer.parseInt(configHelper.getConfigValue("DefaultPageSize"));
            // The cutoff is the current ISO 8601 time moved by -requestBackendPeriod through
            // addOrSubMinDate and formatted with the pattern that carries a fixed +08:00 offset.
            String timeStamp = TPQRMobileSDKDateUtils.addOrSubMinDate(TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date())
                    , -requestBackendPeriod, "yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");

            TPQRTicketPaging dbTicketPaging = mDao.queryTicketsFromDB(null, status, 0x1e,
                    0x0, 0xe6, queryTicketId, limit, offset, null, null, null, mtrMemberId);

            for (TPQRTickets dbTicket : dbTicketPaging.tickets) {
                if (isFilterByLastUpdateTime) {
                    if (dbTicket.ticketStatus.equals("N") || dbTicket.ticketStatus.equals("U") || dbTicket.ticketStatus.equals("J")) {
                        long lastUpdateTime = TPQRMobileSDKDateUtils.strToDate(dbTicket.lastUpdateTime).getTime();
                        long queryTime = TPQRMobileSDKDateUtils.strToDate(timeStamp).getTime();
                        StringBuilder log = new StringBuilder()
                                .append("lastUpdateTime ")
                                .append(dbTicket.lastUpdateTime)
                                .append(" validityEndTime :")
                                .append(timeStamp);
                        // A lastUpdateTime equal to the cutoff counts as stale; a ticket updated
                        // after the cutoff is skipped.
                        if (lastUpdateTime <= queryTime) {
                            encryptTickets.add(TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTicket.ticketId));
                        }
                    }
                } else {
                    // Ids are decrypted before batching, so the tasks receive plain ticket ids.
                    encryptTickets.add(TPQRMobileSDKAESUtils.decryptData(appDataEncryptionKey, dbTicket.ticketId));
                }
            }

            // getSplitList groups the ids into sub-lists using DefaultPageSize; if each sub-list
            // holds up to 20 ids, 45 stale tickets become three tasks. When it returns null or an
            // empty list, nothing is queued and null is returned.
            List splitTickets = TPQRMobileSDKUtils.getSplitList(pageSize, encryptTickets);
            if (splitTickets != null && !splitTickets.isEmpty()) {
                refreshTicketFutures = new ArrayList<>();

                for (int i = 0; i < splitTickets.size(); i++) {
                    List encryptTicketsSplit = (List) splitTickets.get(i);
                    // Each task gets its batch with offset 0 and the batch size, plus both keys
                    // and the page origin.
                    Future future = TPQRMobileSDKCheckExecutorPool.submit(new RefreshTicketsFromBackendSyncTask(mSyncServices, mFileDao, mExceptionHandler, mHelper, mDBHelper,
                            ticketQueryAndRecoveryPeriod, encryptTicketsSplit, 0, encryptTicketsSplit.size(), mtrMemberId, authToken, devicesSessionId, isFilterByLastUpdateTime, malfunctionCallback, mDao, recoveryDataEncryptionKey, configHelper, appDataEncryptionKey, mGSonFormat , mPageFrom));
                    refreshTicketFutures.add(future);
                }
            }
        }

        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create refreshTicketsFromBackend task,end time:")
                    .append(finishTime)
                    .append(", cost:")
                    .append(finishTime - startTime);
        }

        return refreshTicketFutures;
    }

    /**
     * Ticket half of initialization. If the recovery flag is set, it requires the network, clears
     * the local tickets, sends a member update that must succeed, runs the full ticket recovery
     * and clears the flag. It then queues downloads for the sales ids saved locally and removes
     * old rows. The recovery steps finish before it returns, the download tasks are not waited
     * for, and the returned list stays empty.
     */
    protected List<Future> ticketsManagement(String mtrMemberId, String authToken, String devicesSessionId) throws Exception {
        long startTime = 0;

        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create ticketsManagement task,begin time:")
                    .append(startTime);
        }

        //Check the recovery flag
        boolean isRecovery = mFileDao.getPurchasedTicketRecoveryStatus();
        List<Future> futures = null;
        futures = new ArrayList<>();
        if (isRecovery) {
            //If flag is yes,
            //a. check internet access, if not then return exception,
            if (!TPQRMobileSDKUtils.isNetConnected(mContext)) {
                throw new TPQRMobileSDKNetworkException();
            }
            //b. Clear all the tickets before recovery
            mDao.removeTicketsFromDB(null, 0x1e, null, null);

            // memberUpdate returns null when the token or language is empty, and the update is
            // then skipped. A non-null result must carry code 20000000, or recovery stops with the
            // mapped exception.
            Future<TPQRMobileSDKTicketUpdate> futureUpdate = memberUpdate(mtrMemberId, notificationToken, deviceBrand, languageId);
            if (futureUpdate != null) {
                TPQRMobileSDKTicketUpdate ticketUpdate = futureUpdate.get();
                if (ticketUpdate != null) {
                    if (ticketUpdate.result.code == 20000000) {
                        mFileDao.saveLanguageId(languageId);
                    } else {
                        throw mExceptionHandler.getException(ticketUpdate.result.code, ticketUpdate.result.message);
                    }
                } else {
                    // A task that completes with a null update is treated as a server failure.
                    throw new TPQRMobileSDKSJCPServerException("Server Error, Member Update Fail.");
                }
            }

            //Recover all tickets from back-end with an empty saleId
            Future<TPQRMobileSDKQueryProductSalesTicketResp> ticketSale = TPQRMobileSDKCheckExecutorPool.submit(new TicketRecoverySyncTask(mSyncServices, mFileDao,
                    recoveryDataEncryptionKey, mExceptionHandler, mHelper, ticketQueryAndRecoveryPeriod, mDao, appDataEncryptionKey, "", mtrMemberId,
                    authToken, devicesSessionId, configHelper, mGSonFormat));
            // The recovery task gets an empty sales id and is waited on. Its response is not
            // checked here, so only an exception from the task keeps the flag from being cleared
            // on the next line, which leaves recovery to run again on the next initialization.
            TPQRMobileSDKQueryProductSalesTicketResp ticketSalesResp = ticketSale.get();
            //c. Clear the recovery flag after the recovery process.
            mFileDao.savePurchasedTicketRecoveryStatus(false);
        }
        // Download tasks are queued for the sales ids still in the local file; their futures are
        // not awaited here.
        downloadSalesTicketsFromBackend(mtrMemberId, authToken, devicesSessionId, null);

        //clean up the old data in the local db
        String previousDate = TPQRMobileSDKDateUtils.addOrSubDate(TPQRMobileSDKDateFormat.getSJCPTimestamp(new Date()), -localHouseKeepPeriod, "yyyyMMdd");
        // Housekeeping: the cutoff is today moved back by localHouseKeepPeriod through
        // addOrSubDate, in yyyyMMdd form, passed to removeTicketsFromDB with statuses N, U and J.
        mDao.removeTicketsFromDB(null, 0x0, previousDate, new String[]{"N", "U", "J"});

        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create ticketsManagement task,end time:")
                    .append(finishTime)
                    .append(", cost:")
                    .append(finishTime - startTime);
        }

        return futures;
    }

    /**
     * Decides which key tasks initialization and the timer need. In recovery it first clears both
     * saved request times and removes the ticket keys. A key query is queued when the saved next
     * key-request time sorts before now, and a revoked-key query when the saved next revoke time
     * does; await later writes the new times. The builders return null when offline, so the list
     * may be empty.
     */
    protected List<Future> ticketKeyManagement() throws TPQRMobileSDKDbException, ParseException {
        long startTime = 0;

        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create ticketKeyManagement task,begin time:")
                    .append(startTime);
        }

        //Check the next ticket key request datetime
        //if the datetime < now,
        //ticket key query from back-end
        //revoke ticket key from back-end
        boolean isRecovery = mFileDao.getPurchasedTicketRecoveryStatus();
        //Recovery the ticket key from back-end before the ticket data recovery
        if (isRecovery) {
            mFileDao.clearNextRequestTime();
            mFileDao.clearNextTicketKeyRequestTime();
            //Clear all the data before recovery
            mDao.removeAllTicketKeyBeforeRecovery();
        }
        String versionDateTime = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
        //initialize the futures
        List<Future> futures = new ArrayList<>();
        //get next ticket key request Time
        if (mFileDao.getNextTicketKeyRequestTime().compareTo(versionDateTime) < 0) {
            // Times saved by await come from getISO8601Timestamp, the same formatter as
            // versionDateTime, so a saved time earlier than now sorts first as a string and
            // triggers the query.
            Future<TPQRMobileSDKQueryTicketKey> futureTks = ticketKeyQueryEx();
            if (futureTks != null) {
                futures.add(futureTks);
            }
        }
        //get next revoke ticket key request Time
        if (mFileDao.getNextRequestTime().compareTo(versionDateTime) < 0) {
            Future<TPQRMobileSDKQueryRevokedTicketKey> futureTks = revokedTicketKey();
            if (futureTks != null) {
                futures.add(futureTks);
            }
        }
        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            StringBuilder logTemp = new StringBuilder();
            logTemp.append("Create ticketKeyManagement task,end time:")
                    .append(finishTime)
                    .append(", cost:")
                    .append(finishTime - startTime);
        }
        return futures;
    }

    /**
     * Queues a ticket key query when the device is online and returns its future; offline it
     * returns null, and no key is fetched.
     */
    protected Future<TPQRMobileSDKQueryTicketKey> ticketKeyQueryEx() {
        long startTime = 0;

        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create ticketKeyQueryEx task,begin time:")
                    .append(startTime);
        }
        //the task is only created with network access, otherwise null is returned
        if (TPQRMobileSDKUtils.isNetConnected(mContext)) {

            // The request carries fixed values for key type, product group, test mode and product
            // type.
            TPQRDeviceDataVersions dbDeviceDataVersions = new TPQRDeviceDataVersions();
            dbDeviceDataVersions.keyType = "TDK";
            dbDeviceDataVersions.productGroup = "URL";
            dbDeviceDataVersions.testMode = 0;
            dbDeviceDataVersions.productType = "0";

            Future<TPQRMobileSDKQueryTicketKey> futureTks = TPQRMobileSDKCheckExecutorPool.submit(new TicketKeyQuerySyncTask(mSyncServices,
                    dbDeviceDataVersions, mDao, mFileDao, appDataEncryptionKey, mExceptionHandler));
            return futureTks;
        }
        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            StringBuilder logTemp = new StringBuilder();
            logTemp.append("Create ticketKeyQueryEx task,end time:")
                    .append(finishTime)
                    .append(", cost:")
                    .append(finishTime - startTime);
        }
        return null;
    }

    /**
     * Queues the revoked ticket key query when the device is online and returns null when offline;
     * await stores the next revoke time from its result.
     */
    protected Future<TPQRMobileSDKQueryRevokedTicketKey> revokedTicketKey() throws TPQRMobileSDKDbException, ParseException {
        long startTime = 0;

        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create revokedTicketKey task,begin time:")
                    .append(startTime);
        }

        //the task is only created with network access, otherwise null is returned
        if (TPQRMobileSDKUtils.isNetConnected(mContext)) {
            Future<TPQRMobileSDKQueryRevokedTicketKey> futureTks = TPQRMobileSDKCheckExecutorPool.submit(new RevokedTicketKeySyncTask(mSyncServices, mDao, mFileDao, mExceptionHandler));
            return futureTks;
        }
        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            StringBuilder logTemp = new StringBuilder();
            logTemp.append("Create revokedTicketKey task,end time:")
                    .append(finishTime)
                    .append(", cost:")
                    .append(finishTime - startTime);
        }
        return null;
    }

    /**
     * Queries one sale's tickets from the backend on a pool thread and forwards the task's
     * response. saleId, authToken and devicesSessionId are required, mtrMemberId is not checked,
     * and isThrowException is passed to the task unchanged.
     */
    protected void querySalesTickets(final String mtrMemberId, String authToken, String devicesSessionId, final String saleId, final boolean isThrowException, final TPQRMobileSDKCallback<TPQRMobileSDKQueryProductSalesTicketResp> callback) {

        if (BuildConfig.ISDEBUG) {
            querySaleStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("querySalesTickets function,begin time:")
                    .append(querySaleStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ salesId:" + saleId + ", mtrMemberId:" + mtrMemberId + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" + devicesSessionId + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK querySalesTickets request data : " + mGSonFormat.stringToJSON(requestData));
        }

        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    if (TextUtils.isEmpty(saleId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("salesId");
                    }

                    if (TextUtils.isEmpty(authToken)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("authToken");
                    }

                    if (TextUtils.isEmpty(devicesSessionId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
                    }

                    if (callback == null) {
                        throw new TPQRMobileSDKInvalidInputParamsException("callback");
                    }

                    if (!initializeSuccess) {
                        throw new TPQRMobileSDKPermissionDenyException();
                    }

                    if (!TPQRMobileSDKUtils.isNetConnected(mContext)) {
                        throw new TPQRMobileSDKNetworkException();
                    }

                    Future<TPQRMobileSDKQueryProductSalesTicketResp> future = TPQRMobileSDKCheckExecutorPool.submit(new QuerySalesTicketsSyncTask(mSyncServices, mFileDao, recoveryDataEncryptionKey, mExceptionHandler,
                            mHelper, ticketQueryAndRecoveryPeriod, mDao, appDataEncryptionKey, saleId, mtrMemberId, authToken, devicesSessionId, configHelper, mGSonFormat, isThrowException));
                    TPQRMobileSDKQueryProductSalesTicketResp resp = future.get();

                    callback.onResponse(resp);

                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("querySalesTickets function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - querySaleStartTime);
                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK querySalesTickets response data : " + mGSonFormat.toGson(resp));
                    }

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKQueryProductSalesTicketResp.class));
                    }
                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("querySalesTickets function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - querySaleStartTime);
                    }
                }
            }
        });
    }

    /**
     * Refresh triggered by a notification. With a saleId, sdkAction is required; without one,
     * ticketId is required. The action RECOVERY, compared after trimming and upper-casing so that
     * " recovery " also matches, takes the sales recovery branch, while an empty or any other
     * action takes the single-ticket query branch. Both branches answer through the same callback
     * from later pool threads.
     */
    protected void refreshTicketFromBackendByNotification(final String ticketId, String mtrMemberId, String authToken, String devicesSessionId
            , String saleId, String sdkAction, TPQRMobileSDKCallback<TPQRMobileSDKRefreshTicketResp> callback) {

        if (BuildConfig.ISDEBUG) {
            notificationStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("refreshTicketFromBackendByNotification function,begin time:")
                    .append(notificationStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ ticketId:" + ticketId + ", mtrMemberId:" + mtrMemberId + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" + devicesSessionId + ", saleId:" + saleId + ", sdkAction:" + sdkAction + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK refreshTicketFromBackendByNotification request data : " + mGSonFormat.stringToJSON(requestData));
        }

        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(mtrMemberId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("mtrMemberId");
                    }

                    if (!TextUtils.isEmpty(saleId)) {

                        if (TextUtils.isEmpty(sdkAction)) {
                            throw new TPQRMobileSDKInvalidInputParamsException("sdkAction");
                        }

                    } else if (TextUtils.isEmpty(ticketId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("ticketId");
                    }

                    if (TextUtils.isEmpty(authToken)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("authToken");
                    }

                    if (TextUtils.isEmpty(devicesSessionId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
                    }

                    if (callback == null) {
                        throw new TPQRMobileSDKInvalidInputParamsException("callback");
                    }

                    if (!initializeSuccess) {
                        throw new TPQRMobileSDKPermissionDenyException();
                    }

                    if (!TPQRMobileSDKUtils.isNetConnected(mContext)) {
                        throw new TPQRMobileSDKNetworkException();
                    }

                    if (TextUtils.isEmpty(sdkAction)) {
                        refreshTicketFromBackendByNotificationQuery(ticketId, authToken, devicesSessionId, callback);
                    } else if (sdkAction.trim().toUpperCase().equals("RECOVERY")) {
                        if (saleId == null) {
                            throw new TPQRMobileSDKInvalidInputParamsException("saleId");
                        }
                        refreshTicketFromBackendByNotificationRecovery(ticketId, saleId, authToken, devicesSessionId, callback);
                    } else {
                        refreshTicketFromBackendByNotificationQuery(ticketId, authToken, devicesSessionId, callback);
                    }

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKRefreshTicketResp.class));
                    }
                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder logTemp = new StringBuilder();
                        logTemp.append("refreshTicketFromBackendByNotification function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - notificationStartTime);
                    }
                }
            }
        });
    }

    /**
     * Fetches the sellable product list on a pool thread; notificationToken is logged but neither
     * validated nor given to the task.
     */
    protected void sellableProductList(String mtrMemberId, String notificationToken, String authToken, String devicesSessionId, String languageId, final TPQRMobileSDKCallback<TPQRMobileSDKSellableProductListResp> callback) {

        if (BuildConfig.ISDEBUG) {
            sellableStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("sellableProductList function,begin time:")
                    .append(sellableStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ mtrMemberId:" + mtrMemberId + ", authToken:" + (authToken != null ? "***" : null) + ", devicesSessionId:" + devicesSessionId + ", notificationToken:" + notificationToken + ", languageId:" + languageId + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK sellableProductList request data : " + mGSonFormat.stringToJSON(requestData));
        }

        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(mtrMemberId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("mtrMemberId");
                    }

                    if (TextUtils.isEmpty(authToken)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("authToken");
                    }

                    if (TextUtils.isEmpty(devicesSessionId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("devicesSessionId");
                    }

                    if (TextUtils.isEmpty(languageId)) {
                        throw new TPQRMobileSDKInvalidInputParamsException("languageId");
                    }

                    if (callback == null) {
                        throw new TPQRMobileSDKInvalidInputParamsException("callback");
                    }

                    if (!initializeSuccess) {
                        throw new TPQRMobileSDKPermissionDenyException();
                    }

                    if (!TPQRMobileSDKUtils.isNetConnected(mContext)) {
                        throw new TPQRMobileSDKNetworkException();
                    }

                    // The pool thread blocks until the task's response is ready and then forwards
                    // it unchanged.
                    Future<TPQRMobileSDKSellableProductListResp> future = TPQRMobileSDKCheckExecutorPool.submit(new SellableProductListSyncTask(mSyncServices, mDao, mHelper, mExceptionHandler, mtrMemberId, authToken, devicesSessionId, appDataEncryptionKey));
                    TPQRMobileSDKSellableProductListResp resp = future.get();
                    callback.onResponse(resp);

                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("sellableProductList function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - sellableStartTime);
                        Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK sellableProductList response data : " + mGSonFormat.toGson(resp));
                    }

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKSellableProductListResp.class));
                    }
                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("sellableProductList function,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - sellableStartTime);
                    }
                }
            }
        });
    }

    /**
     * Wipes locally held tickets and marks the instance for full recovery. It opens the database
     * with the given context when not initialized, sets the recovery flag, clears
     * initializeSuccess so other calls are refused until initialization runs again, removes the
     * saved sales ids, and clears tickets with the same call recovery uses. The next
     * initialization then goes through the recovery branches of ticketKeyManagement and
     * ticketsManagement.
     */
    protected void removeTPQRTravelProductTickets(Context context, final TPQRMobileSDKCallback<TPQRMobileSDKBaseResp> callback) {

        if (BuildConfig.ISDEBUG) {
            removeStartTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("removeTPQRTravelProductTickets function,begin time:")
                    .append(removeStartTime);
        }

        if (BuildConfig.ISDEBUG) {
            String requestData = "{ evnContext:" + context + ", callback:" + callback + "}";
            Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK removeTPQRTravelProductTickets request data : " + mGSonFormat.stringToJSON(requestData));
        }

        try {

            if (callback == null) {
                throw new TPQRMobileSDKInvalidInputParamsException("callback");
            }

            if (!initializeSuccess) {
                // Without a successful initialization the database may not be open yet, so it is
                // opened here before the DAO calls below.
                TPQRMobileSDKDatabase.newInstantiate().init(context);
            }

            //Set the flag to recovery
            mFileDao.savePurchasedTicketRecoveryStatus(true);

            initializeSuccess = false;

            mFileDao.removeLocalFileAllSaleIds();

            if (BuildConfig.ISDEBUG) {
                Log.e("TPQRMobileSDK-PRO", "TPQRMobileSDKUtils removeAllLocalFileSaleId ");
            }

            mDao.removeTicketsFromDB(null, 0x1e, null, null);

            //Return the response of successful
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("removeTPQRTravelProductTickets function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - removeStartTime);
                if (mHelper != null) {
                    Log.e(TPQRMobileSDK.TAG, "TPQRMobileSDK removeTPQRTravelProductTickets response data : " + mGSonFormat.toGson(mHelper.successResponse(0, TPQRMobileSDKBaseResp.class)));
                }
            }

            // After destroy mHelper is null, and no success response is sent.
            if (mHelper != null) {
                callback.onResponse(mHelper.successResponse(0, TPQRMobileSDKBaseResp.class));
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.onResponse(mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class));
            }
            if (BuildConfig.ISDEBUG) {
                long finishTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder();
                log.append("removeTPQRTravelProductTickets function,end time:")
                        .append(finishTime)
                        .append(", cost:")
                        .append(finishTime - removeStartTime);
            }
        }
    }

    /**
     * Chooses the api key by comparing a fixed environment literal. With "pro", the first
     * comparison matches and baseApiKeyValue is returned; devApiKeyValue is the fallback when none
     * matches.
     */
    protected String getApiKeyValue() {
        //pick the api key value of the target environment
        if (TextUtils.equals("pro", "pro")) {
            return configHelper.getConfigValue("baseApiKeyValue");
        } else if (TextUtils.equals("pro", "dev")) {
            return configHelper.getConfigValue("devApiKeyValue");
        } else if (TextUtils.equals("pro", "sit")) {
            return configHelper.getConfigValue("sitApiKeyValue");
        } else if (TextUtils.equals("pro", "uat")) {
            return configHelper.getConfigValue("uatApiKeyValue");
        }
        return configHelper.getConfigValue("devApiKeyValue");
    }

    /**
     * Same environment choice for the base url; the production value is SJCPBaseUrlString passed
     * through AppConfig.serverUrl.
     */
    protected String getBaseUrl() {
        if (TextUtils.equals("pro", "pro")) {
            return app.config2.AppConfig.serverUrl(configHelper.getConfigValue("SJCPBaseUrlString"));
        } else if (TextUtils.equals("pro", "dev")) {
            return configHelper.getConfigValue("devBaseUrlString");
        } else if (TextUtils.equals("pro", "sit")) {
            return configHelper.getConfigValue("sitBaseUrlString");
        } else if (TextUtils.equals("pro", "uat")) {
            return configHelper.getConfigValue("uatBaseUrlString");
        }
        return configHelper.getConfigValue("devBaseUrlString");
    }

    /**
     * Queues a member update with token, language and deviceBrand and returns its future. It
     * returns null when mtrMemberId, notificationToken or languageId is empty or the device is
     * offline, and callers treat null as nothing to wait for. deviceBrand itself is not checked.
     */
    protected Future<TPQRMobileSDKTicketUpdate> memberUpdate(String mtrMemberId, String notificationToken, String deviceBrand, String languageId) {
        long startTime = 0;

        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            StringBuilder log = new StringBuilder();
            log.append("Create ticketUpdate task,begin time:")
                    .append(startTime);
        }
        if (!TextUtils.isEmpty(mtrMemberId) && !TextUtils.isEmpty(notificationToken) && !TextUtils.isEmpty(languageId)) {
            if(TPQRMobileSDKUtils.isNetConnected(mContext)){
                return TPQRMobileSDKCheckExecutorPool.submit(new MemberUpdateSyncTask(mSyncServices, mExceptionHandler, mtrMemberId, notificationToken, deviceBrand, languageId
                        , mFileDao));
            }else {
                if (BuildConfig.ISDEBUG) {
                    long finishTime = System.currentTimeMillis();
                    StringBuilder logTemp = new StringBuilder();
                    logTemp.append("Create ticketUpdate task,end time:")
                            .append(finishTime)
                            .append(", cost:")
                            .append(finishTime - startTime);
                }
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * Core of every ticket query. On a pool thread it refreshes the selected local tickets from
     * the backend, queues downloads for the sales ids in the local file, waits for all of them
     * with isSync true, removes old rows, and then reads the requested page from the local table.
     * Any exception, including a failing backend result, becomes a TPQRTicketPaging built by the
     * exception handler, so the callback gets either the page or an error page. Here offset comes
     * before limit, but the DAO call takes limit first.
     */
    protected void makeTicketQueryProcessing(final String saleId, final String mtrMemberId, final String authToken, final String devicesSessionId, final Object[] ticketStatuses, final int sdkRide, final int ticketClass
            , final int promoCode, final String specifyTicketId, final int offset, final int limit, final String lastUpdateTime, final String issueDateFrom, final String issueDateTo, final boolean isFilterByLastUpdateTime
            , final TPQRMobileSDKCallback<TPQRTicketPaging> callback, final TPQRMobileSDKCallback<Boolean> malfunctionCallback , final TPQRMobileSDKUtils.pageFrom mPageFrom) {
        TPQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    long startTime = 0;
                    if (BuildConfig.ISDEBUG) {
                        startTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("MakeTicketQueryProcessing,begin time:")
                                .append(startTime);
                    }

                    TPQRTicketPaging resultPaging = null;

                    try {
                        //future for refresh tickets
                        List<Future> refreshTicketFutures = refreshTicketsFromBackend(ticketStatuses, specifyTicketId, limit, offset, isFilterByLastUpdateTime, mtrMemberId, authToken, devicesSessionId, malfunctionCallback , mPageFrom);
                        //future for download tickets of the sales ids saved in the local file
                        List<Future> downloadTicketFutures = downloadSalesTicketsFromBackend(mtrMemberId, authToken, devicesSessionId, null);
                        List<Future> futures = new ArrayList<>();
                        if (refreshTicketFutures != null) {
                            futures.addAll(refreshTicketFutures);
                        }
                        if (downloadTicketFutures != null) {
                            futures.addAll(downloadTicketFutures);
                        }
                        // isSync true lets failed ticket refreshes pass, so stored data can still
                        // be returned; the other result types checked in await still abort to the
                        // catch below.
                        await(futures, true);

                        // Housekeeping runs before the read, so the rows it removes never appear
                        // in the returned page.
                        String previousDate = TPQRMobileSDKDateUtils.addOrSubDate(TPQRMobileSDKDateFormat.getSJCPTimestamp(new Date()), -localHouseKeepPeriod, "yyyyMMdd");
                        //clean up the old data in the local db
                        mDao.removeTicketsFromDB(null, 0x0, previousDate, new String[]{"N", "U", "J"});
                        //make query
                        resultPaging = mDao.queryTicketsFromDB(saleId, ticketStatuses, sdkRide, ticketClass
                                , promoCode, specifyTicketId, limit, offset, lastUpdateTime, issueDateFrom, issueDateTo, mtrMemberId);
                    }catch (Exception e){
                        // The error page carries returnCode and returnMessage, which the per-call
                        // callbacks turn into their own error responses.
                        resultPaging = mExceptionHandler.handler(e, TPQRTicketPaging.class);
                    }

                    if (BuildConfig.ISDEBUG) {
                        long finishTime = System.currentTimeMillis();
                        StringBuilder log = new StringBuilder();
                        log.append("MakeTicketQueryProcessing,end time:")
                                .append(finishTime)
                                .append(", cost:")
                                .append(finishTime - startTime);
                    }

                    if (callback != null) {
                        callback.onResponse(resultPaging);
                    }
                }
            }
        });

    }

}
