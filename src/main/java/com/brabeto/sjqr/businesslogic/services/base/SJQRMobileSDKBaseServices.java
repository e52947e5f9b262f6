package com.brabeto.sjqr.businesslogic.services.base;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brabeto.sjqr.BuildConfig;
import com.brabeto.sjqr.backendservice.ISJQRMobileSDKBackendSyncService;
import com.brabeto.sjqr.backendservice.impl.SJQRMobileSDKBackendSyncServiceImpl;
import com.brabeto.sjqr.backendservice.impl.SJQRMobileSDKBackendSyncServiceMockImpl;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKDeviceDataRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.sjqr.backendservice.model.request.SJQRMobileSDKServerTicketOption;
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
import com.brabeto.sjqr.businesslogic.services.thread.SJQRMobileSDKCheckExecutorPool;
import com.brabeto.sjqr.callback.SJQRMobileSDKCallback;
import com.brabeto.sjqr.database.SJQRMobileSDKDatabase;
import com.brabeto.sjqr.database.dao.SJQRMobileSDKDBDao;
import com.brabeto.sjqr.database.dao.SJQRMobileSDKFileDao;
import com.brabeto.sjqr.database.model.SJQRDeviceDataVersions;
import com.brabeto.sjqr.database.model.SJQRSignatureKeys;
import com.brabeto.sjqr.database.model.SJQRTicketPaging;
import com.brabeto.sjqr.database.model.SJQRTickets;
import com.brabeto.sjqr.exception.SJQRMobileSDKDbException;
import com.brabeto.sjqr.exception.SJQRMobileSDKDecryptException;
import com.brabeto.sjqr.exception.SJQRMobileSDKEncryptException;
import com.brabeto.sjqr.exception.SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException;
import com.brabeto.sjqr.exception.SJQRMobileSDKInitException;
import com.brabeto.sjqr.exception.SJQRMobileSDKInvalidRequestException;
import com.brabeto.sjqr.exception.SJQRMobileSDKKeystoreCreateKeyPairException;
import com.brabeto.sjqr.exception.SJQRMobileSDKKeystoreGetSecretKeyException;
import com.brabeto.sjqr.exception.SJQRMobileSDKKeystoreInitException;
import com.brabeto.sjqr.exception.SJQRMobileSDKNetworkException;
import com.brabeto.sjqr.exception.SJQRMobileSDKPermissionDenyException;
import com.brabeto.sjqr.exception.SJQRMobileSDKQRCodeSignatureException;
import com.brabeto.sjqr.exception.SJQRMobileSDKRequestTimeoutException;
import com.brabeto.sjqr.exception.SJQRMobileSDKSJCPServerException;
import com.brabeto.sjqr.exception.SJQRMobileSDKSalesIdNotFoundException;
import com.brabeto.sjqr.exception.SJQRMobileSDKServerException;
import com.brabeto.sjqr.exception.SJQRMobileSDKSignatureKeyNotFoundException;
import com.brabeto.sjqr.exception.SJQRMobileSDKTicketIdNotFoundException;
import com.brabeto.sjqr.keystore.SJQRMobileSDKKeystore;
import com.brabeto.sjqr.model.request.SJQRMobileSDKTicketOption;
import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;
import com.brabeto.sjqr.model.response.ticket.SJQRMobileSDKTicket;
import com.brabeto.sjqr.model.response.ticket.SJQRMobileSDKTicketDetail;
import com.brabeto.sjqr.model.response.ticketenquiry.SJQRMobileSDKTicketDetailForEnquiryResp;
import com.brabeto.sjqr.model.response.ticketenquiry.SJQRMobileSDKTicketListForEnquiryResp;
import com.brabeto.sjqr.model.response.ticketsales.SJQRMobileSDKIssueTicketSalesTransactionResp;
import com.brabeto.sjqr.model.response.ticketsales.SJQRMobileSDKQuerySalesTicketResp;
import com.brabeto.sjqr.model.response.travel.SJQRMobileSDKTicketDetailForTravelResp;
import com.brabeto.sjqr.model.response.travel.SJQRMobileSDKTicketListForTravelResp;
import com.brabeto.sjqr.utils.SJQRMobileSDKAESUtils;
import com.brabeto.sjqr.utils.SJQRMobileSDKConfigHelper;
import com.brabeto.sjqr.utils.SJQRMobileSDKDateFormat;
import com.brabeto.sjqr.utils.SJQRMobileSDKDateUtils;
import com.brabeto.sjqr.utils.SJQRMobileSDKGsonFormat;
import com.brabeto.sjqr.utils.SJQRMobileSDKHelper;
import com.brabeto.sjqr.utils.SJQRMobileSDKQRCodeCreator;
import com.brabeto.sjqr.utils.SJQRMobileSDKResponseHelper;
import com.brabeto.sjqr.utils.SJQRMobileSDKSharedPreferencesUtils;
import com.brabeto.sjqr.utils.SJQRMobileSDKUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.crypto.SecretKey;

public class SJQRMobileSDKBaseServices {
    /**
     * Becomes true only at the end of a successful initializationProcess and is cleared first in
     * destroySJQRMobileSDK. While it is false the ticket entry points throw
     * SJQRMobileSDKPermissionDenyException (-1005). While it is true, initializeSJQRMobileSDK
     * returns without doing anything.
     */
    private boolean initializeSuccess = false;
    protected Context mContext;
    private String apiKeyName;
    private String apiKeyValue;
    private String url;
    /**
     * Set by initializeSJQRMobileSDK and read only by ticketsManagement to decide on a member
     * free-ride recovery download; the member ids passed to the list methods do not update it.
     */
    private String mtrMemberId;
    /**
     * Set at initialization and overwritten by baseTicketListForTravel; makeTicketQueryProcessing
     * and ticketsManagement read these two fields rather than taking them as arguments.
     */
    private String notificationToken;
    private String languageId;
    /**
     * Days of history kept. Backend queries ask for tickets whose valid end date is no earlier
     * than this many days ago, and local tickets older than this plus one day are pruned.
     */
    private int ticketHistoryPeriod;
    /**
     * Days back from today used by refreshTicketsFromBackend when skipCheckPeriod is false: only
     * local tickets whose validEndDate is on or after that day are re-queried.
     */
    private int requestBackendPeriod;
    /**
     * Created in initializeSJQRMobileSDK and set to null in destroySJQRMobileSDK, so the sync
     * tasks can only reach the backend between those two calls.
     */
    protected ISJQRMobileSDKBackendSyncService mSyncServices;
    protected SJQRMobileSDKSharedPreferencesUtils mSharedPreferencesUtils;
    protected SJQRMobileSDKDBDao mDao;
    protected SJQRMobileSDKDatabase mDatabaseService;
    protected SJQRMobileSDKGsonFormat mGSonFormat;
    protected SJQRMobileSDKFileDao mFileDao;
    protected SJQRMobileSDKConfigHelper configHelper;
    protected SJQRMobileSDKConfigHelper jsonConfigHelper;
    /**
     * Keystore key for values kept in the database: ticket ids, sales ids, fund-source transaction
     * ids, sales refs and signature key values.
     */
    private SecretKey appDataEncryptionKey;
    /**
     * Keystore key loaded under the caller's keyAlias; it encrypts the ticket ids and pending
     * sales ids kept in the local backup files.
     */
    private SecretKey recoveryDataEncryptionKey;
    protected SJQRMobileSDKResponseHelper mHelper;
    /**
     * Built on the looper thread in the constructor, started after a successful initialization,
     * restarted by its own onFinish and cancelled in destroySJQRMobileSDK.
     */
    private CountDownTimer dataVersionCountDownTimer;
    private String deviceBrand;
    /**
     * Written by the pool thread that runs the looper and read by destroySJQRMobileSDK on the
     * caller's thread; volatile makes that write visible across the two threads.
     */
    private volatile Looper timerLooper;

    /**
     * Only builds collaborators and reads configuration. No keys or backend client exist until
     * initializeSJQRMobileSDK, so the entry points keep rejecting calls until then. It also parks
     * one pool thread on a looper to host the key-refresh timer.
     */
    public SJQRMobileSDKBaseServices(Context context) {
        this.mContext = context;
        this.jsonConfigHelper = new SJQRMobileSDKConfigHelper("MockerJSON", context);
        this.configHelper = new SJQRMobileSDKConfigHelper("sjqrConfig", context);
        this.mDatabaseService = SJQRMobileSDKDatabase.newInstantiate();
        this.mDao = SJQRMobileSDKDBDao.newInstantiate();
        this.mSharedPreferencesUtils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(context);
        this.mFileDao = SJQRMobileSDKFileDao.newInstantiate(context);
        this.apiKeyName = this.configHelper.getConfigValue("apiKeyName");
        this.apiKeyValue = this.configHelper.getConfigValue("apiKeyValue");
        // getBaseUrl reads this.configHelper, so this assignment must stay after configHelper is
        // created.
        this.url = getBaseUrl();
        this.mGSonFormat = new SJQRMobileSDKGsonFormat();
        this.mHelper = new SJQRMobileSDKResponseHelper(context);
        // Integer.parseInt throws NumberFormatException if TicketHistoryPeriod or
        // RequestBackendPeriod is missing or not numeric, and then the constructor itself fails.
        this.ticketHistoryPeriod = Integer.parseInt(this.configHelper.getConfigValue("TicketHistoryPeriod"));
        this.requestBackendPeriod = Integer.parseInt(this.configHelper.getConfigValue("RequestBackendPeriod"));
        this.deviceBrand = this.configHelper.getConfigValue("DeviceBrand");

        // Looper.loop below does not return while the looper runs, so one pool thread stays taken
        // until destroySJQRMobileSDK quits the looper and is not available to other tasks meanwhile.
        SJQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();//to be able to create a Handler, prepare the thread for Looping
                // CountDownTimer posts its callbacks through a Handler bound to the thread that
                // builds it, which is why it is built here after Looper.prepare. Its length is
                // RevokeKeyRequestPeriod hours in milliseconds, e.g. 24 gives 86,400,000. The
                // product is computed in int, so values above 596 wrap.
                timerLooper = Looper.myLooper();

                // period in hours
                int revokeKeyRequestPeriod = Integer.parseInt(SJQRMobileSDKBaseServices.this.configHelper.getConfigValue("RevokeKeyRequestPeriod"));

                //The first is the time period in which the timer is running, and the second is the time interval
                dataVersionCountDownTimer = new CountDownTimer(revokeKeyRequestPeriod * 60 * 60 * 1000, 1000) {

                    // Only the end of the countdown matters; the 1000 ms interval just schedules
                    // these empty ticks.
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The refresh goes to the pool rather than running here, because await
                        // blocks on network futures and would otherwise hold up the looper thread
                        // that drives the timer.
                        SJQRMobileSDKCheckExecutorPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // ticketKeyManagement compares the saved next-request times
                                    // with now, so only the key queries that are due get
                                    // submitted; await then stores the new next-request times for
                                    // them.
                                    List<Future> list = ticketKeyManagement();
                                    if (null != list) {
                                        //await to finish
                                        await(list);
                                    }

                                } catch (Exception e) {
                                    // A failure is only logged, and only in debug builds; the
                                    // timer restarts regardless, so the next attempt comes one
                                    // full period later.
                                    if (BuildConfig.ISDEBUG) {
                                        Log.e("SJQRMobileSDK-PRO", e.getMessage());
                                    }
                                }
                            }
                        });

                        // Restarting from onFinish makes the timer fire once per period until
                        // destroySJQRMobileSDK cancels it.
                        start();
                    }
                };

                Looper.loop(); //begins queuing up events for the handler to process
            }
        });
    }

    /**
     * await thread tasks finished
     * consume thread result and check
     *
     */
    private void await(List<Future> totalList) throws SJQRMobileSDKDbException, ExecutionException, InterruptedException, SJQRMobileSDKServerException, ParseException {
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Await all threads finished,begin time:" + beginTime;
        }
        // Futures are read in list order and get blocks until each task ends; a null or empty list
        // just returns. A task that threw surfaces as ExecutionException. The first unacceptable
        // result code throws SJQRMobileSDKServerException and leaves later futures unread, though
        // their tasks keep running.
        if (null != totalList && !totalList.isEmpty()) {
            Iterator<Future> iterator = totalList.iterator();

            while (iterator.hasNext()) {
                Future future = iterator.next();
                // A null result, such as QuerySalesTicketsSyncTask returns for a non-success reply
                // that raised no exception, matches no branch and is not checked.
                Object object = future.get();

                if (object instanceof SJQRMobileSDKQuerySalesTicketResp) {
                    SJQRMobileSDKQuerySalesTicketResp result = (SJQRMobileSDKQuerySalesTicketResp) object;
                    // Sales results carry the SDK return code, where 0 is success; -1099 is let
                    // through too. Any other code aborts the await, including -1008, which
                    // QuerySalesTicketsSyncTask puts in place of -1099.
                    if (result.returnCode != 0 && result.returnCode != -1099) {
                        throw new SJQRMobileSDKServerException(result.returnCode, result.returnMessage);
                    }
                } else if (object instanceof SJQRMobileSDKQueryTickets) {
                    SJQRMobileSDKQueryTickets result = (SJQRMobileSDKQueryTickets) object;
                    // Backend envelopes report success as 20000000. -1099 is also accepted here
                    // because RefreshTicketsFromBackendSyncTask has already answered it by
                    // deleting the batch's tickets locally.
                    if (result.result.code != 20000000 && result.result.code != -1099) {
                        throw new SJQRMobileSDKServerException(result.result.code, result.result.message);
                    }
                } else if (object instanceof SJQRMobileSDKQueryTicketKey) {
                    SJQRMobileSDKQueryTicketKey result = (SJQRMobileSDKQueryTicketKey) object;
                    if (result.result.code != 20000000 && result.result.code != -1099) {
                        throw new SJQRMobileSDKServerException(result.result.code, result.result.message);
                    } else {
                        Date currentDate = new Date();
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(currentDate);

                        //The next ticket key query is one day later.
                        cal.add(Calendar.DATE, 1);
                        Date nextDate = cal.getTime();

                        // The next time is stored only after an acceptable result, so a failed key
                        // query is retried on the next ticketKeyManagement call. Example: a
                        // success now stores this time tomorrow, and the key query is skipped
                        // until that ISO 8601 string sorts before the current one.
                        this.mFileDao.saveNextTicketKeyRequestTime(SJQRMobileSDKDateFormat.getISO8601Timestamp(nextDate));
                    }
                } else if (object instanceof SJQRMobileSDKQueryRevokedTicketKey) {
                    SJQRMobileSDKQueryRevokedTicketKey result = (SJQRMobileSDKQueryRevokedTicketKey) object;
                    if (result.result.code != 20000000  && result.result.code != -1099) {
                        throw new SJQRMobileSDKServerException(result.result.code, result.result.message);
                    } else {
                        Date currentDate = new Date();
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(currentDate);

                        int revokeKeyRequestPeriod = Integer.parseInt(this.configHelper.getConfigValue("RevokeKeyRequestPeriod"));
                        // Example: with RevokeKeyRequestPeriod 24 the next revoked-key query is
                        // due 24 hours from now, the same length as the constructor's timer
                        // period.
                        cal.add(Calendar.HOUR_OF_DAY, revokeKeyRequestPeriod);
                        Date nextDate = cal.getTime();

                        this.mFileDao.saveNextRequestTime(SJQRMobileSDKDateFormat.getISO8601Timestamp(nextDate));
                    }
                }
            }
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Await all threads finished,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }
    }

    /**
     * Drops tickets the backend did not return. Both lists hold plain ids. Each missing id is
     * encrypted with appDataEncryptionKey for the database delete and with
     * recoveryDataEncryptionKey for the backup-file delete, because the two stores hold
     * differently encrypted forms. Example: a request for A, B and C answered with A and C removes
     * only B. With no backend ids every requested id is removed, and with no requested ids nothing
     * happens.
     */
    private void deleteBackendNotFoundTickets(List<String> backendTicketIds, List<String> requestIds) throws SJQRMobileSDKDbException, SJQRMobileSDKEncryptException {
        if ((null != requestIds) && !requestIds.isEmpty() && (null != backendTicketIds) && !backendTicketIds.isEmpty()) {
            List<String> encryptTicketIds = new ArrayList<String>();

            for (String ticketId : requestIds) {
                //remove the database ticket which from backend is not found
                if (!backendTicketIds.contains(ticketId)) {
                    encryptTicketIds.add(SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, ticketId));

                    //remove the backup local ticket which from backend is not found
                    this.mFileDao.removeLocalFileTicketId(SJQRMobileSDKAESUtils.encryptData(this.recoveryDataEncryptionKey, ticketId));
                }
            }

            if (encryptTicketIds.size() > 0) {
                this.mDao.removeTicketsFromDB(encryptTicketIds, 0, null);
            }
        } else if ((null != requestIds) && !requestIds.isEmpty()) {
            //刪除 DB 所有 tickets
            this.mDao.removeTicketsFromDB(requestIds, 0, null);

            // This branch runs after a -1099 error in RefreshTicketsFromBackendSyncTask, and from
            // saveTicketsFromSJCPTicketQuery when the reply had a null or empty ticket list.
            List<String> encryptTicketIds = new ArrayList<String>();
            for (String ticketId : requestIds) {
                //刪除 file system 內所有 tickets
                this.mFileDao.removeLocalFileTicketId(SJQRMobileSDKAESUtils.encryptData(this.recoveryDataEncryptionKey, ticketId));

                encryptTicketIds.add(SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, ticketId));
            }

            // The database delete is also issued with the encrypted ids, which is the form the
            // ticket rows store.
            this.mDao.removeTicketsFromDB(encryptTicketIds, 0, null);
        }
    }

    /**
     * The request carries one DataVersion created through the inner-class constructor and left at
     * its defaults; DataVersionSyncTask is the only caller.
     */
    private SJQRMobileSDKDeviceDataRequest makeDataVersionRequest() {
        SJQRMobileSDKDeviceDataRequest request = new SJQRMobileSDKDeviceDataRequest();
        SJQRMobileSDKDeviceDataRequest.DataVersion dataVersion = request.new DataVersion();
        request.dataVersions.add(dataVersion);
        return request;
    }

    /**
     * Asks for every member free-ride ticket (limit 0) with reprint flag Y whose valid end date is
     * no earlier than ticketHistoryPeriod days ago, e.g. 30 days back for a period of 30. Outside
     * recovery mode statusFlag A is sent; in recovery mode no status flag is sent. addOrSubDate
     * can throw ParseException, which the calling task maps through the exception handler.
     */
    private SJQRMobileSDKTicketQueryRequest makeDownloadMemberFreeRideTicketsFromBackendRequest(String mtrMemberId, boolean isRecoveryMode, String notificationToken, String deviceLang) throws ParseException {
        SJQRMobileSDKTicketQueryRequest request = new SJQRMobileSDKTicketQueryRequest();
        request.apiMode = "R";
        request.mtrMemberId = mtrMemberId;
        request.reprintFlag = "Y";
        request.limit = 0;  //Get all record from backend
        request.validEndDateFrom = SJQRMobileSDKDateUtils.addOrSubDate(SJQRMobileSDKDateFormat.getSJCPTimestamp(new Date()), -this.ticketHistoryPeriod, "yyyyMMdd");

        if (!isRecoveryMode) {
            request.statusFlag = "A";
        }

        return request;
    }

    /**
     * Rejects a null or empty option list or a negative fundSourceId with
     * SJQRMobileSDKInvalidRequestException, which the upload task reports as -1002.
     */
    private SJQRMobileSDKSalesTransactionUploadRequest makeIssueTicketSalesRequest(int fundSourceId, String mtrMemberId, String notificationToken, String deviceLang, List<SJQRMobileSDKTicketOption> ticketOptions) throws SJQRMobileSDKInvalidRequestException {
        if (ticketOptions == null || ticketOptions.size() == 0 || fundSourceId < 0) {
            throw new SJQRMobileSDKInvalidRequestException();
        }

        SJQRMobileSDKSalesTransactionUploadRequest request = new SJQRMobileSDKSalesTransactionUploadRequest();
        request.mtrMemberId = mtrMemberId;
        request.fundSourceId = fundSourceId;
        request.mtrMobileToken = notificationToken;
        request.deviceLang = deviceLang;
        request.deviceBrand = this.deviceBrand;
        // An empty DeviceBrand config value is sent as AOS, the same default
        // makeTicketUpdateRequest uses.
        if (TextUtils.isEmpty(request.deviceBrand)) {
            request.deviceBrand = "AOS";
        }

        // one server ticket option per ticket
        for (SJQRMobileSDKTicketOption ticketOption : ticketOptions) {
            // Each option is expanded into ticketQty server options of quantity 1. Example: an
            // option of quantity 2 at 12.5 and one of quantity 1 at 5 give three entries of 125,
            // 125 and 50, add 300 to salesAmount and set ticketTotalQty to 3. An option with
            // quantity 0 or less contributes nothing.
            for (int i = 0; i < ticketOption.ticketQty; i++) {
                SJQRMobileSDKServerTicketOption serverTicketOption = new SJQRMobileSDKServerTicketOption();
                serverTicketOption.ticketQty = 1;
                serverTicketOption.ticketSubtype = 0;
                serverTicketOption.promotionCode = 0;
                serverTicketOption.ticketType = ticketOption.ticketType;
                serverTicketOption.ticketCurrency = ticketOption.ticketCurrency;
                serverTicketOption.ticketClass = ticketOption.ticketClass;
                serverTicketOption.passengerType = ticketOption.passengerType;
                // The amount is scaled by ten through float and truncated toward zero by the int
                // cast, e.g. 12.5 becomes 125.
                serverTicketOption.ticketAmount = (int) (((float) ticketOption.ticketAmount) * 10);

                serverTicketOption.exitStationId = ticketOption.exitStationId;
                serverTicketOption.entryStationId = ticketOption.entryStationId;

                request.salesAmount += serverTicketOption.ticketAmount;
                request.ticketOptions.add(serverTicketOption);
            }

        }

        request.ticketTotalQty = request.ticketOptions.size();

        return request;
    }

    /**
     * An empty or null sales id is rejected with SJQRMobileSDKInvalidRequestException, which
     * QuerySalesTicketsSyncTask reports as -1002.
     */
    private SJQRMobileSDKSalesTicketQueryRequest makeQuerySalesTicketsRequest(String salesId) throws SJQRMobileSDKInvalidRequestException {
        if (TextUtils.isEmpty(salesId)) {
            throw new SJQRMobileSDKInvalidRequestException();
        }

        SJQRMobileSDKSalesTicketQueryRequest request = new SJQRMobileSDKSalesTicketQueryRequest();
        request.salesId = salesId;

        return request;
    }

    private SJQRMobileSDKTicketKeyQueryRequest makeQueryTicketKeyRequest(SJQRDeviceDataVersions deviceDataVersion) {
        return new SJQRMobileSDKTicketKeyQueryRequest();
    }

    /**
     * Recovery mode sets apiMode Q and reprint flag Y; otherwise both keep their defaults.
     * RefreshTicketsFromBackendSyncTask passes offset 0 and the batch size as the limit.
     */
    private SJQRMobileSDKTicketQueryRequest makeQueryTicketsRequest(boolean isRecoveryMode, List<String> requestIds, int offset, int limit) throws ParseException {
        SJQRMobileSDKTicketQueryRequest request = new SJQRMobileSDKTicketQueryRequest();

        if (isRecoveryMode) {
            request.apiMode = "Q";
            request.reprintFlag = "Y";
        }

        request.validEndDateFrom = SJQRMobileSDKDateUtils.addOrSubDate(SJQRMobileSDKDateFormat.getSJCPTimestamp(new Date()), -this.ticketHistoryPeriod, "yyyyMMdd");

        request.limit = limit;
        request.offset = offset;
        request.ticketIds = requestIds;

        return request;
    }

    private SJQRMobileSDKRevokedTicketQueryRequest makeRevokedTicketKeyRequest() {
        return new SJQRMobileSDKRevokedTicketQueryRequest();
    }

    /**
     * An empty deviceBrand, which the DeviceBrand config value can supply, is sent as AOS.
     */
    private SJQRMobileSDKTicketUpdateRequest makeTicketUpdateRequest(String mtrMemberId, String mtrMobileToken, String deviceBrand, String deviceLang) {
        SJQRMobileSDKTicketUpdateRequest request = new SJQRMobileSDKTicketUpdateRequest();
        request.mtrMemberId = mtrMemberId;
        request.mtrMobileToken = mtrMobileToken;
        request.deviceBrand = deviceBrand;
        request.deviceLang = deviceLang;

        if (TextUtils.isEmpty(deviceBrand)) {
            request.deviceBrand = "AOS";
        }

        return request;
    }

    /**
     * Maps an exception to a failure response of clsType through mHelper.failResponse. The
     * instanceof chain is tested top to bottom and the first match wins, so a new exception type
     * must go above any of its supertypes. Init, server and unknown-host failures keep their
     * message; the rest send the code alone. Socket timeouts share -1000 with
     * SJQRMobileSDKRequestTimeoutException, and anything unmatched gets -1.
     */
    private Object sJQRMobileSDKExceptionHandler(Exception e, Class clsType) {
        try {
            // Only debug builds log here; release builds map the exception without logging.
            if (BuildConfig.ISDEBUG) {
                String errorMessage = "unknown error";
                if (!TextUtils.isEmpty(e.getMessage())) {
                    errorMessage = e.getMessage();
                }

                Log.e("SJQRMobileSDK-PRO", errorMessage);
            }

            if (e instanceof SJQRMobileSDKDbException) {
                return this.mHelper.failResponse(-1009, clsType);
            } else if (e instanceof SJQRMobileSDKEncryptException) {
                return this.mHelper.failResponse(-1011, clsType);
            } else if (e instanceof SJQRMobileSDKDecryptException) {
                return this.mHelper.failResponse(-1012, clsType);
            }
            else if (e instanceof SJQRMobileSDKInitException) {
                SJQRMobileSDKInitException exception = (SJQRMobileSDKInitException) e;
                return this.mHelper.failResponse(-1004, exception.getMessage(), clsType);
            }
            else if (e instanceof SJQRMobileSDKPermissionDenyException) {
                return this.mHelper.failResponse(-1005, clsType);
            }
            else if (e instanceof SJQRMobileSDKInvalidRequestException) {
                return this.mHelper.failResponse(-1002, clsType);
            }
            else if (e instanceof SJQRMobileSDKNetworkException) {
                return this.mHelper.failResponse(-1001, clsType);
            }
            else if (e instanceof SJQRMobileSDKQRCodeSignatureException) {
                return this.mHelper.failResponse(-1013, clsType);
            }
            else if (e instanceof SJQRMobileSDKSalesIdNotFoundException) {
                return this.mHelper.failResponse(-1008, clsType);
            }
            else if (e instanceof SJQRMobileSDKTicketIdNotFoundException) {
                return this.mHelper.failResponse(-1007, clsType);
            }
            else if (e instanceof SJQRMobileSDKRequestTimeoutException) {
                return this.mHelper.failResponse(-1000, clsType);
            }
            else if (e instanceof SJQRMobileSDKKeystoreInitException) {
                return this.mHelper.failResponse(-1019, clsType);
            }
            else if (e instanceof SJQRMobileSDKKeystoreCreateKeyPairException) {
                return this.mHelper.failResponse(-1020, clsType);
            }
            else if (e instanceof SJQRMobileSDKKeystoreGetSecretKeyException) {
                return this.mHelper.failResponse(-1021, clsType);
            }
            else if (e instanceof SJQRMobileSDKSignatureKeyNotFoundException) {
                return this.mHelper.failResponse(-1016, clsType);
            }
            else if (e instanceof SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException) {
                return this.mHelper.failResponse(-1014, clsType);
            }
            else if (e instanceof SJQRMobileSDKSJCPServerException) {
                return this.mHelper.failResponse(-500, clsType);
            }
            else if (e instanceof SJQRMobileSDKServerException) {
                SJQRMobileSDKServerException exception = (SJQRMobileSDKServerException) e;
                return this.mHelper.failResponse(exception.returnCode, exception.returnMessage, clsType);
            }
            else if (e instanceof SocketTimeoutException) {
                return this.mHelper.failResponse(-1000, clsType);
            }
            else if (e instanceof UnknownHostException) {
                UnknownHostException exception = (UnknownHostException) e;
                return this.mHelper.failResponse(-500, exception.getMessage(), clsType);
            }
            else {
                return this.mHelper.failResponse(-1, clsType);
            }
        } catch (Exception exception) {
            // If building the typed response itself throws, a plain SJQRMobileSDKBaseResp with -1
            // comes back; it is of the base type, not clsType.
            SJQRMobileSDKBaseResp returnBaseResp = new SJQRMobileSDKBaseResp();
            returnBaseResp.returnCode = -1;
            returnBaseResp.returnMessage = "Unknown Error.";

            return returnBaseResp;
        }
    }

    /**
     * Turns each returned ticket into an encrypted database row, saves them in one batch, then
     * deletes requested tickets that the reply left out. ticketIds collects the plain ids so
     * deleteBackendNotFoundTickets can compare them with the plain requested ids. Member downloads
     * pass null requestIds, so nothing is deleted for them.
     */
    private void saveTicketsFromSJCPTicketQuery(SJQRMobileSDKQueryTickets queryTickets, List<String> requestIds) throws SJQRMobileSDKEncryptException, SJQRMobileSDKDbException {
        List<SJQRTickets> sjqrTickets = new ArrayList<SJQRTickets>();
        List<String> ticketIds = new ArrayList<String>();

        List<SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> jsonTickets = queryTickets.data.tickets;
        if (jsonTickets != null) {
            for (SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket : jsonTickets) {
                SJQRTickets sqlLiteTickets = new SJQRTickets();
                this.apiJSONQueryTicketToDBTicket(ticket, sqlLiteTickets);
                sjqrTickets.add(sqlLiteTickets);

                ticketIds.add(ticket.ticketId);
            }
            this.mDao.addOrUpdateTicketBatch(sjqrTickets);
        }

        //remove the requested tickets that the backend did not return
        this.deleteBackendNotFoundTickets(ticketIds, requestIds);
    }

    /**
     * Copies the fields one to one without encryption, filling the passed row in place and
     * returning it.
     */
    protected SJQRDeviceDataVersions apiJSONDataVersionToDBDataVersion(SJQRMobileSDKDataVersion.ApiJsonData.ApiJsonDataVersionInfo apiDataVersion, SJQRDeviceDataVersions sqLiteDataVersion) {
        sqLiteDataVersion.dataType = apiDataVersion.dataType;
        sqLiteDataVersion.keyType = apiDataVersion.keyType;
        sqLiteDataVersion.productGroup = apiDataVersion.productGroup;
        sqLiteDataVersion.productType = apiDataVersion.productType;
        sqLiteDataVersion.targetTimelineEffectiveTime = apiDataVersion.targetTimelineEffectiveTime;
        sqLiteDataVersion.targetTimelineVersion = apiDataVersion.targetTimelineVersion;
        sqLiteDataVersion.testMode = apiDataVersion.testMode;

        return sqLiteDataVersion;
    }

    /**
     * Fills the passed row in place. Ticket id, sales id, fund-source transaction id and sales ref
     * are stored encrypted with appDataEncryptionKey; lookups such as baseTicketDetailForTravel
     * encrypt the plain id and match on that form. ticketData is kept as received and
     * Base64-decoded later by getQRCode.
     */
    protected SJQRTickets apiJSONQueryTicketToDBTicket(SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets apiTicket, SJQRTickets sqLiteTicket) throws SJQRMobileSDKEncryptException {
        sqLiteTicket.ticketId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, apiTicket.ticketId);
        sqLiteTicket.ticketType = apiTicket.ticketType;
        sqLiteTicket.passengerType = apiTicket.passengerType;
        sqLiteTicket.ticketClass = apiTicket.ticketClass;
        sqLiteTicket.ticketCurrency = apiTicket.ticketCurrency;
        sqLiteTicket.ticketAmount = SJQRMobileSDKUtils.branchToYuan(apiTicket.ticketAmount);
        sqLiteTicket.entryStationId = apiTicket.entryStationId;
        sqLiteTicket.exitStationId = apiTicket.exitStationId;
        sqLiteTicket.validityStartTime = apiTicket.validityStartTime;
        sqLiteTicket.validityEndTime = apiTicket.validityEndTime;
        sqLiteTicket.validStartDate = apiTicket.validStartDate;
        sqLiteTicket.validEndDate = apiTicket.validEndDate;
        sqLiteTicket.salesId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, apiTicket.salesId);
        sqLiteTicket.salesTime = apiTicket.salesTime;
        sqLiteTicket.issueTime = apiTicket.issueTime;
        sqLiteTicket.ticketStatus = apiTicket.ticketStatus;
        sqLiteTicket.ticketData = apiTicket.ticketData;
        sqLiteTicket.fundSourceTranId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, apiTicket.fundSourceTranId);
        sqLiteTicket.salesRef = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, apiTicket.salesRef);
        sqLiteTicket.offlineCount = 0;  //最初從 backend 同步下來在本機建立就要為 0 次。由 QR code 產生時增加。
        sqLiteTicket.ticketStatusUpdateTime = apiTicket.ticketStatusUpdateTime;

        return sqLiteTicket;
    }

    /**
     * Same mapping for sales-query tickets, except that salesTime comes from issueTime and salesId
     * is left unset; makeQuerySalesTicketsResp fills it from the reply envelope.
     */
    public SJQRTickets apiJSONSalesTicketsToDBTicket(SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets apiTicket, SJQRTickets sqLiteTicket) throws SJQRMobileSDKEncryptException {
        sqLiteTicket.ticketId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, apiTicket.ticketId);
        sqLiteTicket.ticketType = apiTicket.ticketType;
        sqLiteTicket.passengerType = apiTicket.passengerType;
        sqLiteTicket.ticketClass = apiTicket.ticketClass;
        sqLiteTicket.ticketCurrency = apiTicket.ticketCurrency;
        sqLiteTicket.ticketAmount = SJQRMobileSDKUtils.branchToYuan(apiTicket.ticketAmount);
        sqLiteTicket.entryStationId = apiTicket.entryStationId;
        sqLiteTicket.exitStationId = apiTicket.exitStationId;
        sqLiteTicket.validityStartTime = apiTicket.validityStartTime;
        sqLiteTicket.validityEndTime = apiTicket.validityEndTime;
        sqLiteTicket.validStartDate = apiTicket.validStartDate;
        sqLiteTicket.validEndDate = apiTicket.validEndDate;
        sqLiteTicket.issueTime = apiTicket.issueTime;
        sqLiteTicket.ticketData = apiTicket.ticketData;
        sqLiteTicket.ticketStatus = apiTicket.ticketStatus;
        sqLiteTicket.salesTime = apiTicket.issueTime;
        sqLiteTicket.offlineCount = 0;  //最初從 backend 同步下來在本機建立就要為 0 次。由 QR code 產生時增加。
        sqLiteTicket.fundSourceTranId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, apiTicket.fundSourceTranId);
        sqLiteTicket.salesRef = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, apiTicket.salesRef);
        sqLiteTicket.ticketStatusUpdateTime = apiTicket.ticketStatusUpdateTime;

        return sqLiteTicket;
    }

    /**
     * Builds the caller-facing ticket in plain text. invoiceNo always comes from fundSourceTranId,
     * whatever the ticket type, and the caller sets salesId.
     */
    protected SJQRMobileSDKTicket apiJSONSalesTicketsToResTicket(SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets apiTicket, SJQRMobileSDKTicket resTicket) {
        resTicket.ticketId = apiTicket.ticketId;
        resTicket.ticketType = apiTicket.ticketType;
        resTicket.passengerType = apiTicket.passengerType;
        resTicket.ticketClass = apiTicket.ticketClass;
        resTicket.ticketCurrency = apiTicket.ticketCurrency;
        resTicket.ticketAmount = SJQRMobileSDKUtils.branchToYuan(apiTicket.ticketAmount);
        resTicket.entryStationId = apiTicket.entryStationId;
        resTicket.exitStationId = apiTicket.exitStationId;
        resTicket.validStartDate = apiTicket.validStartDate;
        resTicket.validEndDate = apiTicket.validEndDate;
        resTicket.ticketStatus = apiTicket.ticketStatus;
        resTicket.issueTime = apiTicket.issueTime;
        resTicket.invoiceNo = apiTicket.fundSourceTranId;
        resTicket.ticketStatusUpdateTime = apiTicket.ticketStatusUpdateTime;

        return resTicket;
    }

    /**
     * Only keyValue is encrypted, and getQRCode decrypts it with the same appDataEncryptionKey
     * before signing. keyType and keySubVer stay plain, which is the form RevokedTicketKeySyncTask
     * passes to removeTicketKeyFromDB.
     */
    protected SJQRSignatureKeys apiJSONTicketKeyQueryToDBSignatureKey(SJQRMobileSDKQueryTicketKey.ApiJsonData.ApiJSONDataKey apiDataKey, SJQRSignatureKeys sqLiteKey) throws SJQRMobileSDKEncryptException {
        sqLiteKey.algVer = apiDataKey.algVer;
        sqLiteKey.effectiveTime = apiDataKey.effectiveTime;
        sqLiteKey.expiryTime = apiDataKey.expiryTime;
        sqLiteKey.keySubVer = apiDataKey.keySubVer;
        sqLiteKey.keyType = apiDataKey.keyType;
        sqLiteKey.status = apiDataKey.status;
        sqLiteKey.keyValue = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, apiDataKey.keyValue);
        sqLiteKey.keyVer = apiDataKey.keyVer;

        return sqLiteKey;
    }

    /**
     * Looks up one stored ticket and reports it with a freshly built QR code. The id is encrypted
     * first because the database holds encrypted ids. With skipCheckPeriod false, the refresh that
     * runs before the lookup re-queries this ticket only if it ended within requestBackendPeriod
     * days. Errors raised before the query is queued come back with ticket set to null.
     */
    protected void baseTicketDetailForEnquiry(final String ticketId, final SJQRMobileSDKCallback<SJQRMobileSDKTicketDetailForEnquiryResp> callback) {
        try {
            if (!this.initializeSuccess) {
                throw new SJQRMobileSDKPermissionDenyException();
            }

            if (TextUtils.isEmpty(ticketId)) {
                throw new SJQRMobileSDKInvalidRequestException();
            }

            String encryptTicketId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, ticketId);
            // With a null member id and a target ticket id, makeTicketQueryProcessing submits no
            // member download and sends no ticket update. Only this ticket's refresh and the
            // pending sales-id queries run before the read.
            makeTicketQueryProcessing(null, null, null, 0, encryptTicketId, 0, 0, null, false, new SJQRMobileSDKCallback<SJQRTicketPaging>() {
                @Override
                public void onResponse(SJQRTicketPaging ticketPaging) {
                    if ((null != ticketPaging)) {
                        SJQRTickets sqlLiteTicket = null;

                        if ((null != ticketPaging.tickets) && (ticketPaging.tickets.size() > 0))
                            sqlLiteTicket = ticketPaging.tickets.get(0);

                        if (null != callback) {
                            // For an id with no stored row this yields a null response, which is
                            // reported as ticket not found.
                            SJQRMobileSDKTicketDetailForEnquiryResp resp = makeTicketDetailForEnquiryResp(sqlLiteTicket);
                            if (null == resp) {
                                resp = (SJQRMobileSDKTicketDetailForEnquiryResp) sJQRMobileSDKExceptionHandler(new SJQRMobileSDKTicketIdNotFoundException("Ticket ID Not Found Error."), SJQRMobileSDKTicketDetailForEnquiryResp.class);
                            }
                            callback.onResponse(resp);
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (null != callback) {
                SJQRMobileSDKTicketDetailForEnquiryResp resp = (SJQRMobileSDKTicketDetailForEnquiryResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketDetailForEnquiryResp.class);
                resp.ticket = null;

                callback.onResponse(resp);
            }
        }
    }

    /**
     * Works like the enquiry lookup, but refreshes with skipCheckPeriod true and counts QR codes
     * generated offline. Once a ticket passes the OfflineQRCount limit, the exceed-limit catch
     * below still returns that ticket's details, with code -1014 and no QR code.
     */
    protected void baseTicketDetailForTravel(String ticketId, final SJQRMobileSDKCallback<SJQRMobileSDKTicketDetailForTravelResp> callback) {
        try {
            if (!this.initializeSuccess) {
                throw new SJQRMobileSDKPermissionDenyException();
            }

            if (TextUtils.isEmpty(ticketId)) {
                throw new SJQRMobileSDKInvalidRequestException();
            }

            String encryptTicketId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, ticketId);

            //reset the offline count when online, otherwise increase it up to the configured limit
            if (SJQRMobileSDKUtils.isNetConnected(this.mContext)) {
                this.mDao.resetTicketsOfflineCount();
            } else {
                // parseInt throws NumberFormatException if OfflineQRCount is missing or not
                // numeric; the generic catch then reports -1.
                int OFFLINE_QR_CODE_LIMIT = Integer.parseInt(this.configHelper.getConfigValue("OfflineQRCount"));
                this.mDao.increaseTicketsOfflineCount(encryptTicketId, OFFLINE_QR_CODE_LIMIT);
            }

            makeTicketQueryProcessing(null, null, null, 0, encryptTicketId, 0, 0, null, true, new SJQRMobileSDKCallback<SJQRTicketPaging>() {
                @Override
                public void onResponse(SJQRTicketPaging ticketPaging) {
                    if ((null != ticketPaging)) {
                        SJQRTickets sqlLiteTicket = null;

                        if ((null != ticketPaging.tickets) && (ticketPaging.tickets.size() > 0))
                            sqlLiteTicket = ticketPaging.tickets.get(0);

                        if (null != callback) {
                            callback.onResponse(makeTicketDetailForTravelResp(sqlLiteTicket));
                        }
                    }
                }
            });
        }
        catch (SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException e) {
            //return resp for -1014 with ticket info
            //Exceed limit for offline QR code generation
            SJQRMobileSDKTicketDetailForTravelResp resp = makeTicketDetailForTravelResp(e.ticket);
            // The details are built from the ticket carried by the exception, so a QR code is
            // generated and then replaced with an empty string before the response goes out.
            resp.returnCode = -1014;
            resp.returnMessage = "Exceed limit for offline QR code generation.";
            resp.ticket.QRCode = "";
            if (null != callback) {
                callback.onResponse(resp);
            }
        } catch (Exception e) {
            if (null != callback) {
                SJQRMobileSDKTicketDetailForTravelResp resp = (SJQRMobileSDKTicketDetailForTravelResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketDetailForTravelResp.class);
                resp.ticket = null;

                callback.onResponse((SJQRMobileSDKTicketDetailForTravelResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketDetailForTravelResp.class));
            }
        }

    }

    /**
     * Reads one page of stored tickets for enquiry. pageNo is 1-based and becomes an offset, e.g.
     * pageNo 3 with pageSize 10 gives offset 20. searchKey goes in the member-id slot of
     * makeTicketQueryProcessing. Empty, it limits the list to type 20 with no member download.
     * Non-empty, it lists all types and starts a member download on page 1, using searchKey as the
     * member id.
     */
    protected void baseTicketListForEnquiry(int pageNo, int pageSize, String searchKey, final SJQRMobileSDKCallback<SJQRMobileSDKTicketListForEnquiryResp> callback) {
        try {
            if (!this.initializeSuccess) {
                throw new SJQRMobileSDKPermissionDenyException();
            }

            // Zero or negative values are rejected as -1002 before anything is queued.
            if ((pageNo <= 0) || (pageSize <= 0)) {
                throw new SJQRMobileSDKInvalidRequestException();
            }

            int filterByPage = (pageNo - 1) * pageSize;
            // 20: easy trip tickets only, 0: all ticket types
            int filterByTicketType = TextUtils.isEmpty(searchKey) ? 20 : 0;

            makeTicketQueryProcessing(null, searchKey, null, filterByTicketType, null, filterByPage, pageSize, null, false, new SJQRMobileSDKCallback<SJQRTicketPaging>() {
                @Override
                public void onResponse(SJQRTicketPaging ticketPaging) {
                    if ((null != ticketPaging)) {
                        if (null != callback) {
                            callback.onResponse(makeTicketListForEnquiryResp(ticketPaging));
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (null != callback) {
                callback.onResponse((SJQRMobileSDKTicketListForEnquiryResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketListForEnquiryResp.class));
            }
        }
    }

    /**
     * Lists every stored ticket in state N, U or T (limit and offset 0), with the current time
     * passed as filterByEndTime. Before the read, matching tickets are refreshed with
     * skipCheckPeriod true and a member download may run. makeTicketListForTravelResp later drops
     * the T entries.
     */
    protected void baseTicketListForTravel(String mtrMemberId, boolean isRecoveryMode, String notificationToken, String languageId, final SJQRMobileSDKCallback<SJQRMobileSDKTicketListForTravelResp> callback) {
        try {
            if (!this.initializeSuccess) {
                throw new SJQRMobileSDKPermissionDenyException();
            }

            Object[] ticketStatus = new Object[]{"N", "U", "T"};

            final int myLimit = 0; //Get all record from DB
            final int myOffset = 0;

            int filterByTicketType = 20;   //only show easy trip tickets
            // Recovery mode keeps the type 20 filter even when a member id is given.
            if (!TextUtils.isEmpty(mtrMemberId) && !isRecoveryMode) {
                filterByTicketType = 0;   //with a member id, show all ticket types
            }

            final String currentTimeStamp = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
            // Stored in fields because makeTicketQueryProcessing reads notificationToken and
            // languageId from the object, not from its arguments, when it starts the member
            // download and the ticket update.
            this.notificationToken = notificationToken;
            this.languageId = languageId;

            makeTicketQueryProcessing(null, mtrMemberId, ticketStatus, filterByTicketType, null, myOffset, myLimit, currentTimeStamp, true, new SJQRMobileSDKCallback<SJQRTicketPaging>() {
                @Override
                public void onResponse(SJQRTicketPaging ticketPaging) {
                    if ((null != ticketPaging)) {
                        if (null != callback) {
                            callback.onResponse(makeTicketListForTravelResp(ticketPaging));
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (null != callback) {
                callback.onResponse((SJQRMobileSDKTicketListForTravelResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketListForTravelResp.class));
            }
        }
    }

    /**
     * When online and the saved next revoked-key request time has passed, submits a ticket key
     * query for a fixed data version (TDK, URL, test mode 0, product type 0); otherwise returns
     * null. ticketKeyQueryEx submits the same query but leaves the timing to its caller.
     */
    protected Future dataVersion() {
        Future result = null;
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create dataVersion task,begin time:" + beginTime;
        }

        if (SJQRMobileSDKUtils.isNetConnected(this.mContext)) {
            String currentTimeStamp = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
            String nextRequestTime = this.mFileDao.getNextRequestTime();

            // ISO 8601 strings are compared as text, which follows time order because both come
            // from getISO8601Timestamp in the same layout.
            if (nextRequestTime.compareTo(currentTimeStamp) < 0) {
                SJQRDeviceDataVersions dataVersion = new SJQRDeviceDataVersions();
                dataVersion.keyType = "TDK";
                dataVersion.productGroup = "URL";
                dataVersion.testMode = 0;
                dataVersion.productType = "0";

                result = SJQRMobileSDKCheckExecutorPool.submit(this.new TicketKeyQuerySyncTask(dataVersion));
            }
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create dataVersion task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * Decrypts the ticket id and sales id back to plain text. invoiceNo comes from
     * fundSourceTranId for type 20 and from salesRef for type 21, and stays unset for any other
     * type. ticketType is unboxed, so a row with a null type throws NullPointerException, which
     * the list builders' catch blocks report as -1.
     */
    protected SJQRMobileSDKTicket dbTicketToResTicket(SJQRTickets sqLiteTicket, SJQRMobileSDKTicket resTicket) throws SJQRMobileSDKDecryptException {
        resTicket.ticketId = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.ticketId);
        resTicket.ticketType = sqLiteTicket.ticketType;
        resTicket.passengerType = sqLiteTicket.passengerType;
        resTicket.ticketClass = sqLiteTicket.ticketClass;
        resTicket.ticketCurrency = sqLiteTicket.ticketCurrency;
        resTicket.ticketAmount = sqLiteTicket.ticketAmount;
        resTicket.entryStationId = sqLiteTicket.entryStationId;
        resTicket.exitStationId = sqLiteTicket.exitStationId;
        resTicket.validStartDate = sqLiteTicket.validStartDate;
        resTicket.validEndDate = sqLiteTicket.validEndDate;
        resTicket.salesId = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.salesId);
        resTicket.issueTime = sqLiteTicket.issueTime;
        resTicket.ticketStatus = sqLiteTicket.ticketStatus;

        if (sqLiteTicket.ticketType.intValue() == 20) {
            resTicket.invoiceNo = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.fundSourceTranId);
        } else if (sqLiteTicket.ticketType.intValue() == 21) {
            resTicket.invoiceNo = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.salesRef);
        }

        resTicket.ticketStatusUpdateTime = sqLiteTicket.ticketStatusUpdateTime;

        return resTicket;
    }

    /**
     * Same fields as dbTicketToResTicket plus a QR code from getQRCode, signed over the current
     * time on each call. It fails with the signature-key or signing exceptions if no effective key
     * is stored or signing throws.
     */
    protected SJQRMobileSDKTicketDetail dbTicketToResTicketDetail(SJQRTickets sqLiteTicket, SJQRMobileSDKTicketDetail resTicketDetail) throws SJQRMobileSDKDecryptException, SJQRMobileSDKQRCodeSignatureException, SJQRMobileSDKDbException, SJQRMobileSDKSignatureKeyNotFoundException {
        resTicketDetail.ticketId = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.ticketId);
        resTicketDetail.ticketType = sqLiteTicket.ticketType;
        resTicketDetail.passengerType = sqLiteTicket.passengerType;
        resTicketDetail.ticketClass = sqLiteTicket.ticketClass;
        resTicketDetail.ticketCurrency = sqLiteTicket.ticketCurrency;
        resTicketDetail.ticketAmount = sqLiteTicket.ticketAmount;
        resTicketDetail.entryStationId = sqLiteTicket.entryStationId;
        resTicketDetail.exitStationId = sqLiteTicket.exitStationId;
        resTicketDetail.validStartDate = sqLiteTicket.validStartDate;
        resTicketDetail.validEndDate = sqLiteTicket.validEndDate;
        resTicketDetail.ticketStatus = sqLiteTicket.ticketStatus;
        resTicketDetail.salesId = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.salesId);
        resTicketDetail.issueTime = sqLiteTicket.issueTime;
        resTicketDetail.QRCode = getQRCode(sqLiteTicket.ticketData);

        if (sqLiteTicket.ticketType.intValue() == 20) {
            resTicketDetail.invoiceNo = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.fundSourceTranId);
        } else if (sqLiteTicket.ticketType.intValue() == 21) {
            resTicketDetail.invoiceNo = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.salesRef);
        }

        resTicketDetail.ticketStatusUpdateTime = sqLiteTicket.ticketStatusUpdateTime;

        return resTicketDetail;
    }

    /**
     * The teardown order matters. initializeSuccess goes false first so new calls are rejected.
     * Then the timer is cancelled and its looper quit, which lets Looper.loop return and frees the
     * pool thread held since the constructor. Calling this when not initialized yields -1004
     * through SJQRMobileSDKInitException.
     */
    protected void destroySJQRMobileSDK(SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        try {
            if (!this.initializeSuccess) {
                throw new SJQRMobileSDKInitException();
            }

            this.initializeSuccess = false;

            if (null != this.dataVersionCountDownTimer)  {
                this.dataVersionCountDownTimer.cancel();
                this.dataVersionCountDownTimer = null;
            }

            if (null != this.timerLooper) {
                this.timerLooper.quit();
                this.timerLooper = null;
            }

            this.mSyncServices = null;
            this.mDao = null;
            this.mSharedPreferencesUtils.cleanParam();
            this.mSharedPreferencesUtils = null;
            this.mFileDao.cleanParam();
            this.mFileDao = null;
            if (null != this.mDatabaseService) {
                this.mDatabaseService.closeConnection();
                this.mDatabaseService = null;
            }
            this.mContext = null;
            this.mGSonFormat = null;
            this.jsonConfigHelper = null;
            this.configHelper = null;

            if (null != callback) {
                callback.onResponse(this.mHelper.successResponse(0, SJQRMobileSDKBaseResp.class));
            }
            // mHelper is released only after the callback has its response, because
            // successResponse is called on it just above.
            this.mHelper = null;
        } catch (Exception e) {
            if (null != callback) {
                callback.onResponse((SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class));
            }
        }
    }

    /**
     * Returns a future only when online, salesId is empty and a member id is given; otherwise
     * null, which callers skip. makeTicketQueryProcessing passes its target ticket id as salesId,
     * so a single-ticket lookup never starts this download.
     */
    protected Future downloadMemberFreeRideTicketsFromBackend(String mtrMemberId, String salesId, boolean recoveryMode, String notificationToken, String languageId) {
        Future result = null;
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create downloadMemberFreeRideTicketsFromBackend task,begin time:" + beginTime;
        }

        if (SJQRMobileSDKUtils.isNetConnected(this.mContext) && TextUtils.isEmpty(salesId) && !TextUtils.isEmpty(mtrMemberId)) {
            result = SJQRMobileSDKCheckExecutorPool.submit(this.new DownloadMemberFreeRideTicketsFromBackendSyncTask(mtrMemberId, recoveryMode, notificationToken, languageId));
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create downloadMemberFreeRideTicketsFromBackend task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * When online and no salesId is given, re-queries each sales id that QuerySalesTicketsSyncTask
     * left in the local file after a -1000 or -1017 failure, one task per id. Ids are decrypted
     * with recoveryDataEncryptionKey, and a decryption failure stops the loop and is thrown to the
     * caller. Returns null when there is nothing to submit.
     */
    protected List<Future> downloadSalesTicketsFromBackend(String salesId) throws SJQRMobileSDKDecryptException {
        List<Future> result = null;
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create downloadSalesTicketsFromBackend task,begin time:" + beginTime;
        }

        if (SJQRMobileSDKUtils.isNetConnected(this.mContext) && TextUtils.isEmpty(salesId)) {
            List<Object> saleIds = this.mFileDao.getLocalFileSaleIdsFromLocalFile();

            if (null != saleIds && !saleIds.isEmpty()) {
                result = new ArrayList<Future>();
                for (int i = 0; i < saleIds.size(); i++) {
                    Object requestId = saleIds.get(i);
                    // Entries that are not strings are skipped.
                    if (requestId instanceof String) {
                        String decryptRecoveryId = SJQRMobileSDKAESUtils.decryptData(this.recoveryDataEncryptionKey, (String) requestId);
                        Future tempFuture = SJQRMobileSDKCheckExecutorPool.submit(this.new QuerySalesTicketsSyncTask(decryptRecoveryId));
                        result.add(tempFuture);
                    }
                }
            }
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create downloadSalesTicketsFromBackend task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * Both arguments are the same literal, so the SJCPBaseUrlString config value is the one passed
     * to AppConfig.serverUrl; the result becomes url, which initializeSJQRMobileSDK hands to the
     * backend client.
     */
    protected String getBaseUrl() {
        if (TextUtils.equals("pro", "pro")) {
            return app.config2.AppConfig.serverUrl(this.configHelper.getConfigValue("SJCPBaseUrlString"));
        } else {
            return app.config2.AppConfig.serverUrl(this.configHelper.getConfigValue("devBaseUrlString"));
        }
    }

    /**
     * Signs the stored ticket data with the effective signature key. The key value is decrypted
     * with appDataEncryptionKey. It and the ticket data are Base64-decoded with NO_WRAP and passed
     * to SJQRMobileSDKQRCodeCreator with the current epoch milliseconds, network state, algVer and
     * keySubVer. The bytes come back Base64-encoded without line breaks.
     */
    protected String getQRCode(String sqLiteTicketData) throws SJQRMobileSDKDbException, SJQRMobileSDKDecryptException, SJQRMobileSDKQRCodeSignatureException, SJQRMobileSDKSignatureKeyNotFoundException {
        String result = "";
        SJQRSignatureKeys sjqrSignatureKeys = this.mDao.getEffectiveSignatureKey();
        String decryptKey = SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sjqrSignatureKeys.keyValue);

        byte[] decodeTicketData = Base64.decode(sqLiteTicketData, Base64.NO_WRAP);
        byte[] decodeKey = Base64.decode(decryptKey, Base64.NO_WRAP);
        long unixEpochTime = System.currentTimeMillis();
        byte[] qrCodeData = null;
        boolean networkAvailable = SJQRMobileSDKUtils.isNetConnected(this.mContext);
        // A keySubVer that is not numeric throws NumberFormatException here, outside the try, so
        // it is not wrapped as a signature error.
        long sub_ver = Long.parseLong(sjqrSignatureKeys.keySubVer);

        try {
            qrCodeData = SJQRMobileSDKQRCodeCreator.createQRCodeData(this.mContext, decodeTicketData, decodeKey, unixEpochTime, networkAvailable, sjqrSignatureKeys.algVer, sub_ver);
        }  catch (Exception e) {
            // Any creator failure becomes SJQRMobileSDKQRCodeSignatureException, which the
            // exception handler maps to -1013.
            throw new SJQRMobileSDKQRCodeSignatureException(e.getMessage());
        }

        result = Base64.encodeToString(qrCodeData, Base64.NO_WRAP);

        return result;
    }

    /**
     * Runs the first sync on the pool. All key and ticket tasks are submitted before any is waited
     * on, then awaited as one list. Server errors keep their own code; any other failure is
     * wrapped in SJQRMobileSDKInitException, so the caller sees -1004 with the original message.
     * The callback runs on the pool thread.
     */
    protected void initializationProcess(final SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        SJQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                // Here this is the anonymous Runnable, not the service, so this block does not
                // exclude the ones in makeTicketQueryProcessing, which lock the service object.
                synchronized (this) {
                    SJQRMobileSDKBaseResp returnObject = null;

                    long beginTime = 0;
                    if (BuildConfig.ISDEBUG) {
                        beginTime = System.currentTimeMillis();
                        String message = "SDK initializationProcess,begin time:" + beginTime;
                    }

                    try {
                        List<Future> totalList = new ArrayList<Future>();

                        List<Future> revokedKeyList = ticketKeyManagement();
                        if (revokedKeyList != null) {
                            totalList.addAll(revokedKeyList);
                        }

                        List<Future> list = ticketsManagement();
                        if (list != null) {
                            totalList.addAll(list);
                        }

                        //await to finish
                        await(totalList);

                        // fails when no effective signature key is stored
                        mDao.getEffectiveSignatureKey();

                        // set status
                        initializeSuccess = true;

                        // The timer is null until the constructor's looper task has created it;
                        // only a created timer is started here.
                        if (null != dataVersionCountDownTimer)  {
                            dataVersionCountDownTimer.start();
                        }

                        returnObject = mHelper.successResponse(0, SJQRMobileSDKBaseResp.class);
                    } catch (Exception e) {
                        if (BuildConfig.ISDEBUG) {
                            String error = "initializationProcess exception :" + e.getMessage();
                        }
                        // set status
                        initializeSuccess = false;
                        if (e instanceof SJQRMobileSDKServerException) {
                            returnObject = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class);
                        } else {
                            SJQRMobileSDKInitException initException = new SJQRMobileSDKInitException(e.getMessage());
                            returnObject = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(initException, SJQRMobileSDKBaseResp.class);
                        }
                    }

                    if (BuildConfig.ISDEBUG) {
                        long endTime = System.currentTimeMillis();
                        String message = "SDK initializationProcess,end time:" + endTime + ", cost:" + (endTime - beginTime);
                    }

                    if (null != callback) {
                        callback.onResponse(returnObject);
                    }
                }
            }
        });
    }

    /**
     * Returns at once, without a callback, when already initialized. Otherwise stores the caller's
     * values and initialises the keystore and database. It loads the database key from the
     * KEY_STORE_ALIAS config value and the backup-file key from keyAlias, creates the backend
     * client, removes stored ticket keys with the current time as cutoff, and starts
     * initializationProcess. keyAlias is also written to AESEncryptIV on the shared
     * SJQRMobileSDKHelper instance. Failures in these steps reach the callback on the calling
     * thread.
     */
    protected void initializeSJQRMobileSDK(Context context, String mtrMemberId, String keyAlias, String notificationToken, String languageId, final SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        if (!this.initializeSuccess) {
            this.mtrMemberId = mtrMemberId;
            SJQRMobileSDKHelper.getInstance().AESEncryptIV = keyAlias;
            this.notificationToken = notificationToken;
            this.languageId = languageId;

            try {
                SJQRMobileSDKKeystore.turnInit(context);
                SJQRMobileSDKDatabase.newInstantiate().init(context);
                this.appDataEncryptionKey = SJQRMobileSDKKeystore.getSecretKey(this.configHelper.getConfigValue("KEY_STORE_ALIAS"));
                this.recoveryDataEncryptionKey = SJQRMobileSDKKeystore.getSecretKey(keyAlias);

                // The two literals differ, so the real SJQRMobileSDKBackendSyncServiceImpl is
                // created with the configured url and API key pair.
                if (TextUtils.equals("pro", "mocker")) {
                    this.mSyncServices = new SJQRMobileSDKBackendSyncServiceMockImpl(context, this.appDataEncryptionKey);
                } else {
                    this.mSyncServices = new SJQRMobileSDKBackendSyncServiceImpl(context, this.url, this.apiKeyName, this.apiKeyValue);
                }

                String currentTimeStamp = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
                mDao.removeTicketKeyFromDB(null, null, currentTimeStamp);

                initializationProcess(callback);
            } catch (Exception e) {
                if (BuildConfig.ISDEBUG) {
                    Log.e("SJQRMobileSDK-PRO", "initializeSJQRMobileSDK exception : " + e.getMessage());
                }

                if (null != callback) {
                    callback.onResponse((SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class));
                }
            }
        }
    }

    /**
     * Checks initialization and network in a pool task, then submits
     * IssueTicketSalesTransactionSyncTask and blocks that pool task on its result, so two pool
     * threads stay busy until the upload ends. A non-success backend code that raises no exception
     * leaves the task result null, and the callback receives that null.
     */
    protected void issueTicketSalesTransaction(final int fundSourceId, final String mtrMemberId, final String notificationToken, final String languageId, final List<SJQRMobileSDKTicketOption> ticketOptions, final SJQRMobileSDKCallback<SJQRMobileSDKIssueTicketSalesTransactionResp> callback) {
        SJQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!initializeSuccess) {
                        throw new SJQRMobileSDKPermissionDenyException();
                    }

                    if (!SJQRMobileSDKUtils.isNetConnected(mContext)) {
                        throw new SJQRMobileSDKNetworkException();
                    }

                    Future future = SJQRMobileSDKCheckExecutorPool.submit(SJQRMobileSDKBaseServices.this.new IssueTicketSalesTransactionSyncTask(fundSourceId, mtrMemberId, notificationToken, languageId, ticketOptions));
                    SJQRMobileSDKIssueTicketSalesTransactionResp result = (SJQRMobileSDKIssueTicketSalesTransactionResp) future.get();

                    if (null != callback) {
                        callback.onResponse(result);
                    }
                } catch (Exception e) {
                    if (null != callback) {
                        callback.onResponse((SJQRMobileSDKIssueTicketSalesTransactionResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKIssueTicketSalesTransactionResp.class));
                    }
                }
            }
        });
    }

    /**
     * Delegates to dataVersion; the future is null when offline or when the next revoked-key
     * request time has not passed.
     */
    protected Future keyManagement() {
        Future result = null;
        result = this.dataVersion();

        return result;
    }

    /**
     * Only the salesId of the upload reply is copied; a reply without data throws here, and the
     * upload task reports that through the exception handler.
     */
    protected SJQRMobileSDKIssueTicketSalesTransactionResp makeIssueTicketSalesResp(SJQRMobileSDKIssueTicketSalesTransaction object) throws Exception {
        SJQRMobileSDKIssueTicketSalesTransactionResp result = this.mHelper.successResponse(0, SJQRMobileSDKIssueTicketSalesTransactionResp.class);

        result.salesId = object.data.salesId;

        return result;
    }

    /**
     * Builds the caller's plain response and the encrypted database rows from the same tickets and
     * backs up each ticket id to the local file under recoveryDataEncryptionKey. It saves all rows
     * in one batch, then removes the sales id from the pending file. Example: a sale of 3 tickets
     * adds 3 response entries, 3 rows and 3 backup ids. If the batch save throws, a pending sales
     * id stays in the file for downloadSalesTicketsFromBackend to query again.
     */
    protected SJQRMobileSDKQuerySalesTicketResp makeQuerySalesTicketsResp(SJQRMobileSDKQuerySalesTicket object) throws Exception {
        SJQRMobileSDKQuerySalesTicketResp result = this.mHelper.successResponse(0, SJQRMobileSDKQuerySalesTicketResp.class);
        result.ticketTotalCount = object.data.ticketTotalQty;

        List<SJQRTickets> sqLiteTickets = new ArrayList<SJQRTickets>();
        if (null != object.data.tickets && object.data.tickets.size() > 0) {
            for (SJQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets aSJCPTicket : object.data.tickets) {
                SJQRMobileSDKTicket resTicket = apiJSONSalesTicketsToResTicket(aSJCPTicket, new SJQRMobileSDKTicket());
                resTicket.salesId = object.data.salesId;
                result.ticketsList.add(resTicket);

                SJQRTickets sqLiteTicket = this.apiJSONSalesTicketsToDBTicket(aSJCPTicket, new SJQRTickets());
                // The envelope's salesId is used for every ticket: plain in the response entry,
                // encrypted here for the row.
                sqLiteTicket.salesId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, object.data.salesId);
                sqLiteTickets.add(sqLiteTicket);

                //back up the ticket id to the local file
                String encryptTicketId = SJQRMobileSDKAESUtils.encryptData(this.recoveryDataEncryptionKey, aSJCPTicket.ticketId);
                this.mFileDao.saveTicketId2LocalFile(encryptTicketId);
            }
        }

        this.mDao.addOrUpdateTicketBatch(sqLiteTickets);

        //remove the pending sales id from the local file once its tickets are saved
        if (result.returnCode == 0) {
            this.mFileDao.removeLocalFileSaleId(SJQRMobileSDKAESUtils.encryptData(this.recoveryDataEncryptionKey, object.data.salesId));
        }

        return result;
    }

    /**
     * Returns null for a null row, which baseTicketDetailForEnquiry reports as ticket not found
     * (-1007). A failure while decrypting or building the QR code replaces the success response
     * with the mapped failure.
     */
    protected SJQRMobileSDKTicketDetailForEnquiryResp makeTicketDetailForEnquiryResp(SJQRTickets sqLiteTicket) {
        SJQRMobileSDKTicketDetailForEnquiryResp response = null;

        if (null != sqLiteTicket) {
            SJQRMobileSDKTicketDetail ticket = new SJQRMobileSDKTicketDetail();
            try {
                response = this.mHelper.successResponse(0, SJQRMobileSDKTicketDetailForEnquiryResp.class);
                response.ticket = dbTicketToResTicketDetail(sqLiteTicket, ticket);
            } catch (Exception e) {
                response = (SJQRMobileSDKTicketDetailForEnquiryResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketDetailForEnquiryResp.class);
            }
        }

        return response;
    }

    /**
     * Same as the enquiry variant; baseTicketDetailForTravel passes a null result to its callback
     * unchanged.
     */
    protected SJQRMobileSDKTicketDetailForTravelResp makeTicketDetailForTravelResp(SJQRTickets sqLiteTicket) {
        SJQRMobileSDKTicketDetailForTravelResp response = null;

        if (null != sqLiteTicket) {
            SJQRMobileSDKTicketDetail ticket = new SJQRMobileSDKTicketDetail();
            try {
                response = this.mHelper.successResponse(0, SJQRMobileSDKTicketDetailForTravelResp.class);
                response.ticket = dbTicketToResTicketDetail(sqLiteTicket, ticket);
            } catch (Exception e) {
                response = (SJQRMobileSDKTicketDetailForTravelResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketDetailForTravelResp.class);
            }
        }

        return response;
    }

    /**
     * Copies the paging code and message even when they describe a failure, so an error from
     * makeTicketQueryProcessing reaches the caller with an empty list; ticketCount is narrowed to
     * int.
     */
    protected SJQRMobileSDKTicketListForEnquiryResp makeTicketListForEnquiryResp(SJQRTicketPaging ticketPaging) {
        SJQRMobileSDKTicketListForEnquiryResp response = new SJQRMobileSDKTicketListForEnquiryResp();

        if (null != ticketPaging) {
            try {
                response.returnCode = ticketPaging.returnCode;
                response.returnMessage = ticketPaging.returnMessage;
                response.ticketTotalCount = (int) ticketPaging.ticketCount;

                if ((null != ticketPaging.tickets) && (ticketPaging.tickets.size() > 0)) {
                    for (SJQRTickets sqLiteTicket : ticketPaging.tickets) {
                        SJQRMobileSDKTicket resTiket = new SJQRMobileSDKTicket();
                        resTiket = dbTicketToResTicket(sqLiteTicket, resTiket);
                        response.ticketList.add(resTiket);
                    }
                }
            } catch (Exception e) {
                response = (SJQRMobileSDKTicketListForEnquiryResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketListForEnquiryResp.class);
            }
        }

        return response;
    }

    /**
     * Only a zero paging code gives a success response; any other code and its message are copied
     * into an empty response. Rows not in state N or U are skipped, but ticketTotalCount is set
     * before that filter: 3 N rows and 2 T rows give a count of 5 and a list of 3.
     */
    protected SJQRMobileSDKTicketListForTravelResp makeTicketListForTravelResp(SJQRTicketPaging ticketPaging) {
        SJQRMobileSDKTicketListForTravelResp response = null;

        if (null != ticketPaging) {
            try {
                if (ticketPaging.returnCode == 0) {
                    response = this.mHelper.successResponse(0, SJQRMobileSDKTicketListForTravelResp.class);
                    response.ticketTotalCount = (int) ticketPaging.ticketCount;

                    if ((null != ticketPaging.tickets) && (ticketPaging.tickets.size() > 0)) {
                        for (SJQRTickets sqLiteTicket : ticketPaging.tickets) {
                            //keep only tickets with status N or U
                            if (!sqLiteTicket.ticketStatus.equals("N") && !sqLiteTicket.ticketStatus.equals("U")) {
                                continue;
                            }

                            SJQRMobileSDKTicket resTiket = new SJQRMobileSDKTicket();
                            resTiket = dbTicketToResTicket(sqLiteTicket, resTiket);
                            response.ticketList.add(resTiket);
                        }
                    }
                } else {
                    response = new SJQRMobileSDKTicketListForTravelResp();
                    response.returnCode = ticketPaging.returnCode;
                    response.returnMessage = ticketPaging.returnMessage;
                }
            } catch (Exception e) {
                response = (SJQRMobileSDKTicketListForTravelResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKTicketListForTravelResp.class);
            }
        }

        return response;
    }

    /**
     * Refreshes local tickets from the backend, then reads the requested page from the database
     * and hands an SJQRTicketPaging to the callback on a pool thread. The order is: submit refresh
     * batches, add a member download on the first page (offset 0), start the pending sales-id
     * queries, await, optionally send one ticket update, prune old tickets, query. Any exception
     * replaces the paging with the mapped failure, and the callback still runs.
     */
    protected void makeTicketQueryProcessing(final String salesId, final String mtrMemberId, final Object[] filterByTicketState, final int filterByTicketType, final String targetTicketId, final int filterByPage, final int filterByLimit, final String filterByEndTime, final boolean skipCheckPeriod, final SJQRMobileSDKCallback<SJQRTicketPaging> callback) {
        SJQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                // Serialises these blocks across calls on the same service object, so refreshes,
                // pruning and reads from different queries do not interleave.
                synchronized (SJQRMobileSDKBaseServices.this) {
                    SJQRTicketPaging result = null;
                    long beginTime = 0;

                    if (BuildConfig.ISDEBUG) {
                        beginTime = System.currentTimeMillis();
                        String message = "MakeTicketQueryProcessing,begin time:" + beginTime;
                    }

                    try {
                        List<Future> totalList = new ArrayList<Future>();

                        // The local lookup uses the same status filter, target id, limit and
                        // offset as the final query but every ticket type, so only tickets in the
                        // requested range are refreshed.
                        List<Future> list = refreshTicketsFromBackend(false, filterByTicketState, targetTicketId, filterByLimit, filterByPage, skipCheckPeriod);
                        if (list != null) {
                            totalList.addAll(list);
                        }

                        int nextPage = filterByPage;
                        Future futureQueryTicket = null;

                        // Read before the download is submitted, so after
                        // removeSJQRMemberFreeRideTickets this download goes out without the
                        // active-status flag.
                        boolean recoveryMode = mFileDao.getMemberFreeRideRecoveryStatus();
                        if (nextPage == 0) {
                            futureQueryTicket = downloadMemberFreeRideTicketsFromBackend(mtrMemberId, targetTicketId, recoveryMode, notificationToken, languageId);
                            if (null != futureQueryTicket) {
                                totalList.add(futureQueryTicket);
                            }
                        }

                        // Its futures are not added to totalList, so these sales queries may still
                        // be running when the database query below executes.
                        downloadSalesTicketsFromBackend(targetTicketId);

                        //await to finish
                        await(totalList);

                        // The ticket update is only considered when a member download ran, a
                        // member id is set, skipCheckPeriod is true and no single ticket is
                        // targeted, which among the shown callers fits baseTicketListForTravel.
                        if ((null != futureQueryTicket && (!TextUtils.isEmpty(mtrMemberId)) && (skipCheckPeriod) && TextUtils.isEmpty(targetTicketId))) {
                            // await has already waited on this future, so get returns at once.
                            Object resultQueryTicket = futureQueryTicket.get();
                            SJQRMobileSDKQueryTickets queryTicketsResult = null;

                            if ((null != resultQueryTicket) && (resultQueryTicket instanceof SJQRMobileSDKQueryTickets)) {
                                queryTicketsResult = (SJQRMobileSDKQueryTickets) resultQueryTicket;
                            }

                            if (null != queryTicketsResult && null != queryTicketsResult.data && null != queryTicketsResult.data.tickets && queryTicketsResult.data.tickets.size() > 0) {
                                Iterator<SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets> iterator = queryTicketsResult.data.tickets.iterator();

                                while (iterator.hasNext()) {
                                    SJQRMobileSDKQueryTickets.ApiJsonData.ApiJSONTickets ticket = iterator.next();

                                    // update once when an MTR ticket (type 21) has status N or U
                                    if ((ticket.ticketType == 21) && (TextUtils.equals(ticket.ticketStatus, "N") ||
                                            TextUtils.equals(ticket.ticketStatus, "U"))) {

                                        // The break below sends at most one update per call,
                                        // however many tickets match. ticketUpdate returns null
                                        // when the token or language is empty or the device is
                                        // offline, and then no update is sent.
                                        Future futureTicketUpdateResult = ticketUpdate(mtrMemberId, notificationToken, deviceBrand, languageId);
                                        if (null != futureTicketUpdateResult) {
                                            //await to finish
                                            SJQRMobileSDKTicketUpdate ticketUpdateResult = (SJQRMobileSDKTicketUpdate) futureTicketUpdateResult.get();
                                            if (null != ticketUpdateResult) {
                                                if (ticketUpdateResult.result.code != 20000000 && ticketUpdateResult.result.code != -1099) {
                                                    throw new SJQRMobileSDKServerException(ticketUpdateResult.result.code, ticketUpdateResult.result.message);
                                                }
                                            }
                                        }

                                        break;
                                    }
                                }
                            }
                        }

                        // Example: with ticketHistoryPeriod 30 the cutoff is the yyyyMMdd day 31
                        // days before today, and removeTicketsFromDB prunes with it across all
                        // ticket types (0).
                        String removeDate = SJQRMobileSDKDateUtils.addOrSubDate(SJQRMobileSDKDateFormat.getSJCPTimestamp(new Date()), -(ticketHistoryPeriod + 1), "yyyyMMdd");
                        mDao.removeTicketsFromDB(null, 0, removeDate);

                        // The page is read only after the refresh results have been stored, so it
                        // reflects whatever the awaited backend queries returned.
                        result = mDao.queryTicketsFromDB(salesId, filterByTicketState, filterByTicketType, targetTicketId, filterByLimit, filterByPage, filterByEndTime, null, null);
                    }
                    catch (Exception e) {
                        result = (SJQRTicketPaging) sJQRMobileSDKExceptionHandler(e, SJQRTicketPaging.class);
                    }

                    if (BuildConfig.ISDEBUG) {
                        long endTime = System.currentTimeMillis();
                        String message = "MakeTicketQueryProcessing,end time:" + endTime + ", cost:" + (endTime - beginTime);
                    }

                    if (null != callback) {
                        callback.onResponse(result);
                    }
                }
            }
        });
    }

    /**
     * Same pattern as issueTicketSalesTransaction: two pool threads stay busy until the query
     * ends. An empty salesId fails inside the task as -1002, and a -1000 or -1017 failure keeps
     * the id for a later retry.
     */
    protected void querySalesTickets(final String salesId, final SJQRMobileSDKCallback<SJQRMobileSDKQuerySalesTicketResp> callback) {
        SJQRMobileSDKCheckExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!initializeSuccess) {
                        throw new SJQRMobileSDKPermissionDenyException();
                    }

                    if (!SJQRMobileSDKUtils.isNetConnected(mContext)) {
                        throw new SJQRMobileSDKNetworkException();
                    }

                    Future future = SJQRMobileSDKCheckExecutorPool.submit(SJQRMobileSDKBaseServices.this.new QuerySalesTicketsSyncTask(salesId));
                    SJQRMobileSDKQuerySalesTicketResp result = (SJQRMobileSDKQuerySalesTicketResp) future.get();

                    if (null != callback) {
                        callback.onResponse(result);
                    }
                } catch (Exception e) {
                    if (null != callback) {
                        callback.onResponse((SJQRMobileSDKQuerySalesTicketResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKQuerySalesTicketResp.class));
                    }
                }
            }
        });
    }

    /**
     * Submits one RefreshTicketsFromBackendSyncTask per sublist that getSplitList returns for the
     * DefaultPageSize step. Outside recovery mode the ids come from matching database rows of any
     * ticket type, decrypted with appDataEncryptionKey; in recovery mode they come from the backup
     * file, decrypted with recoveryDataEncryptionKey. Returns null when offline or when there are
     * no batches.
     */
    protected List<Future> refreshTicketsFromBackend(boolean recoveryMode, Object[] filterByStatus, String targetTicketId, int myLimit, int myOffset, boolean skipCheckPeriod) throws SJQRMobileSDKDbException, SJQRMobileSDKDecryptException, ParseException {
        List<Future> result = null;
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create refreshTicketsFromBackend task,begin time:" + beginTime;
        }

        if (SJQRMobileSDKUtils.isNetConnected(this.mContext)) {
            List<String> targetTicketIds = new ArrayList<String>();

            int step = Integer.parseInt(this.configHelper.getConfigValue("DefaultPageSize"));

            if (!recoveryMode) {
                String fiveDaysAgoDate = SJQRMobileSDKDateUtils.addOrSubDate(SJQRMobileSDKDateFormat.getSJCPTimestamp(new Date()), -this.requestBackendPeriod, "yyyyMMdd");

                SJQRTicketPaging resultTickets = this.mDao.queryTicketsFromDB(null, filterByStatus, 0, targetTicketId, myLimit, myOffset, null, null, null);

                for (SJQRTickets sqLiteTicket : resultTickets.tickets) {
                    // With skipCheckPeriod true every matched ticket is sent. Otherwise only those
                    // whose validEndDate is on or after the cutoff are sent, compared as yyyyMMdd
                    // text, which sorts in date order. Example: with requestBackendPeriod 5, a
                    // ticket that ended 7 days ago is skipped and one that ended 3 days ago is
                    // sent.
                    if (skipCheckPeriod) {
                        targetTicketIds.add(SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.ticketId));
                    } else {
                        if (sqLiteTicket.validEndDate.compareTo(fiveDaysAgoDate) >= 0) {
                            targetTicketIds.add(SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.ticketId));
                        }
                    }
                }
            } else {
                List<Object> requestIds = this.mFileDao.getLocalFileTicketIdsFromLocalFile();
                for (int i = 0; i < requestIds.size(); i++) {
                    Object requestId = requestIds.get(i);
                    if (requestId instanceof String) {
                        String decryptRecoveryId = SJQRMobileSDKAESUtils.decryptData(this.recoveryDataEncryptionKey, (String) requestId);
                        targetTicketIds.add(decryptRecoveryId);
                    }
                }
            }

            List<List<String>> totalQueryTicketsList = SJQRMobileSDKUtils.getSplitList(step, targetTicketIds);
            if ((null != totalQueryTicketsList) && !totalQueryTicketsList.isEmpty()) {
                result = new ArrayList<Future>();

                for (int i = 0; i < totalQueryTicketsList.size(); i++) {
                    List<String> multipleTicketIds = totalQueryTicketsList.get(i);

                    // Each task gets offset 0 and its batch size as the limit, which
                    // makeQueryTicketsRequest puts into the request.
                    Future tempFuture = SJQRMobileSDKCheckExecutorPool.submit(this.new RefreshTicketsFromBackendSyncTask(recoveryMode, multipleTicketIds, 0, multipleTicketIds.size()));
                    result.add(tempFuture);
                }
            }
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create refreshTicketsFromBackend task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * Deletes every stored type 21 ticket and sets the member free-ride recovery flag. The next
     * member download, at initialization or on a first-page query, then goes out without
     * statusFlag A, and a successful one clears the flag again.
     */
    protected void removeSJQRMemberFreeRideTickets(SJQRMobileSDKCallback<SJQRMobileSDKBaseResp> callback) {
        try {
            if (!this.initializeSuccess) {
                throw new SJQRMobileSDKPermissionDenyException();
            }

            this.mDao.removeTicketsFromDB(null, 21, null);
            this.mFileDao.saveMemberFreeRideRecoveryStatus(true);

            if (null != callback) {
                callback.onResponse(this.mHelper.successResponse(0, SJQRMobileSDKBaseResp.class));
            }
        } catch (Exception e) {
            if (null != callback) {
                callback.onResponse((SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class));
            }
        }
    }

    /**
     * Null when offline; otherwise the future of one revoked-key query, whose acceptable result
     * makes await move the next revoked-key request time forward.
     */
    protected Future<SJQRMobileSDKQueryRevokedTicketKey> revokedTicketKey() throws SJQRMobileSDKDbException, ParseException {
        Future<SJQRMobileSDKQueryRevokedTicketKey> result = null;

        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create revokedTicketKey task,begin time:" + beginTime;
        }

        if (SJQRMobileSDKUtils.isNetConnected(this.mContext)) {
            result = SJQRMobileSDKCheckExecutorPool.submit(this.new RevokedTicketKeySyncTask());
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create revokedTicketKey task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * Never returns null. The list holds a key query when the saved next ticket-key time has
     * passed and a revoked-key query when the saved next revoked-key time has passed, each only
     * when online. The two times advance separately in await, by one day and by
     * RevokeKeyRequestPeriod hours, so either, both or neither task may be queued.
     */
    protected List<Future> ticketKeyManagement() throws SJQRMobileSDKDbException, ParseException {
        List<Future> result = null;
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create ticketKeyManagement task,begin time:" + beginTime;
        }

        String currentTimeStamp = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
        result = new ArrayList<Future>();

        if (this.mFileDao.getNextTicketKeyRequestTime().compareTo(currentTimeStamp) < 0) {
            Future future = this.ticketKeyQueryEx();
            if (future != null) {
                result.add(future);
            }
        }

        if (this.mFileDao.getNextRequestTime().compareTo(currentTimeStamp) < 0) {
            Future future = this.revokedTicketKey();
            if (future != null) {
                result.add(future);
            }
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create ticketKeyManagement task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * Submits one key-query task per data version; returns null when offline or when the list is
     * null or empty.
     */
    protected List<Future> ticketKeyQuery(List<SJQRDeviceDataVersions> sjqrDeviceDataVersions) {
        List<Future> result = null;
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create ticketKeyQuery task,begin time:" + beginTime;
        }

        if (SJQRMobileSDKUtils.isNetConnected(this.mContext) && (null != sjqrDeviceDataVersions) && !sjqrDeviceDataVersions.isEmpty()) {
            result = new ArrayList<Future>();
            for (int i = 0; i < sjqrDeviceDataVersions.size(); i++) {
                SJQRDeviceDataVersions dataVersion = sjqrDeviceDataVersions.get(i);

                Future tempFuture = SJQRMobileSDKCheckExecutorPool.submit(this.new TicketKeyQuerySyncTask(dataVersion));
                result.add(tempFuture);
            }
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create ticketKeyQuery task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * Submits the same fixed data version as dataVersion but with no time check;
     * ticketKeyManagement applies the ticket-key timestamp before calling it.
     */
    protected Future<SJQRMobileSDKQueryTicketKey> ticketKeyQueryEx() {
        Future<SJQRMobileSDKQueryTicketKey> result = null;
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create ticketKeyQueryEx task,begin time:" + beginTime;
        }

        if (SJQRMobileSDKUtils.isNetConnected(this.mContext)) {
            SJQRDeviceDataVersions dataVersion = new SJQRDeviceDataVersions();
            dataVersion.keyType = "TDK";
            dataVersion.productGroup = "URL";
            dataVersion.testMode = 0;
            dataVersion.productType = "0";

            result = SJQRMobileSDKCheckExecutorPool.submit(this.new TicketKeyQuerySyncTask(dataVersion));
        }

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create ticketKeyQueryEx task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * Returns null unless member id, token and language are all non-empty and the device is
     * online. deviceBrand may be empty, in which case makeTicketUpdateRequest sends AOS.
     */
    protected Future<SJQRMobileSDKTicketUpdate> ticketUpdate(String mtrMemberId, String mtrMobileToken, String deviceBrand, String deviceLang) {
        Future<SJQRMobileSDKTicketUpdate> result = null;
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create ticketUpdate task,begin time:" + beginTime;
        }

        if (!TextUtils.isEmpty(mtrMemberId) && !TextUtils.isEmpty(mtrMobileToken) && !TextUtils.isEmpty(deviceLang)) {
            if (SJQRMobileSDKUtils.isNetConnected(this.mContext)) {
                result = SJQRMobileSDKCheckExecutorPool.submit(this.new TicketUpdateSyncTask(mtrMemberId, mtrMobileToken, deviceBrand, deviceLang));
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "Create ticketUpdate task,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }
        }

        return result;
    }

    /**
     * Ticket housekeeping at initialization. It checks every backup ticket id, drops the backups
     * and rows of tickets past the history window, and queues recovery downloads. A backup id that
     * cannot be decrypted with recoveryDataEncryptionKey or re-encrypted with appDataEncryptionKey
     * is removed from the file instead of failing initialization. Returns the recovery futures for
     * await; the pending sales-id queries it starts are not in the list.
     */
    protected List<Future> ticketsManagement() throws SJQRMobileSDKDecryptException, SJQRMobileSDKDbException, SJQRMobileSDKEncryptException, ParseException {
        List<Future> result = new ArrayList<Future>();
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
            String message = "Create ticketsManagement task,begin time:" + beginTime;
        }

        List<Object> requestIds = this.mFileDao.getLocalFileTicketIdsFromLocalFile();

        List<String> encryptRequestIds = new ArrayList<String>();
        String encryptAID = "";
        String encryptRecoveryId = "";
        for (Object requestId : requestIds) {
            if (requestId instanceof String) {
                try {
                    // On success encryptAID holds the plain ticket id decrypted from its backup
                    // form.
                    encryptAID = SJQRMobileSDKAESUtils.decryptData(this.recoveryDataEncryptionKey, (String) requestId);
                } catch (SJQRMobileSDKDecryptException e) {
                    this.mFileDao.removeLocalFileTicketId((String) requestId);

                    if (BuildConfig.ISDEBUG) {
                        String message = "Ticket decryptData error with ticket id :" + (String) requestId + ", recoveryDataEncryptionKey:" + this.recoveryDataEncryptionKey.toString();
                        SJQRMobileSDKUtils.writeToFile(this.mContext, message.toString(), "logTxt", "Recovery Ticket Log");
                        SJQRMobileSDKUtils.writeToFile(this.mContext, e.getLocalizedMessage(), "logTxt", "Recovery Ticket Log");
                    }

                    encryptAID = "";
                }

                if (!TextUtils.isEmpty(encryptAID)) {
                    try {
                        // Re-encrypting with the database key gives the form stored in the ticket
                        // rows, which the queryTicketsFromDB call below matches on.
                        encryptRecoveryId = SJQRMobileSDKAESUtils.encryptData(this.appDataEncryptionKey, encryptAID);
                    } catch (SJQRMobileSDKEncryptException e) {
                        this.mFileDao.removeLocalFileTicketId((String) requestId);

                        if (BuildConfig.ISDEBUG) {
                            String message = "Ticket encryptData error with ticket id :" + encryptAID + ", appDataEncryptionKey:" + this.appDataEncryptionKey.toString();
                            SJQRMobileSDKUtils.writeToFile(this.mContext, message.toString(), "logTxt", "Recovery Ticket Log");
                            SJQRMobileSDKUtils.writeToFile(this.mContext, e.getLocalizedMessage(), "logTxt", "Recovery Ticket Log");
                        }

                        encryptRecoveryId = "";
                    }
                } else {    //to prevent data corrupt in write local file.
                    this.mFileDao.removeLocalFileTicketId((String) requestId);

                    if (BuildConfig.ISDEBUG) {
                        String message = "Ticket encryptData error with ticket id :" + encryptAID + ", appDataEncryptionKey:" + this.appDataEncryptionKey.toString();
                        SJQRMobileSDKUtils.writeToFile(this.mContext, message, "logTxt", "Recovery Ticket Log");
                    }

                    encryptRecoveryId = "";
                }

                if (!TextUtils.isEmpty(encryptRecoveryId)) {
                    encryptRequestIds.add(encryptRecoveryId);
                }
                else {
                    this.mFileDao.removeLocalFileTicketId((String) requestId);

                    if (BuildConfig.ISDEBUG) {
                        String message = "encryptData ticket is null with ticket id";
                        SJQRMobileSDKUtils.writeToFile(this.mContext, message, "logTxt", "Recovery Ticket Log");
                    }
                }
            }
        }

        // Same cutoff as makeTicketQueryProcessing, ticketHistoryPeriod plus one days before
        // today, e.g. 31 days back for a period of 30.
        String removeDate = SJQRMobileSDKDateUtils.addOrSubDate(SJQRMobileSDKDateFormat.getSJCPTimestamp(new Date()), -(this.ticketHistoryPeriod + 1), "yyyyMMdd");

        SJQRTicketPaging resultTickets = this.mDao.queryTicketsFromDB(null, null, 0, encryptRequestIds, 0, 0, null, null ,null);

        for (SJQRTickets sqLiteTicket : resultTickets.tickets) {
            // A ticket ending on or before the cutoff loses its backup entry; if either date
            // parses to null the ticket is left alone.
            Date validEndDate = SJQRMobileSDKDateUtils.strToDateForSJCP(removeDate);
            Date eachTicketvalidEndDate = SJQRMobileSDKDateUtils.strToDateForSJCP(sqLiteTicket.validEndDate);

            if ((eachTicketvalidEndDate != null) && (validEndDate != null)) {
                if (eachTicketvalidEndDate.getTime() <= validEndDate.getTime()) {
                    //remove backup file first.
                    this.mFileDao.removeLocalFileTicketId(SJQRMobileSDKAESUtils.encryptData(this.recoveryDataEncryptionKey, SJQRMobileSDKAESUtils.decryptData(this.appDataEncryptionKey, sqLiteTicket.getTicketId())));
                }
            }
        }

        // This delete must follow the backup cleanup, because the loop above needs the rows to map
        // each expired ticket back to its backup id.
        this.mDao.removeTicketsFromDB(null, 0, removeDate);

        boolean recoveryMode = this.mFileDao.getMemberFreeRideRecoveryStatus();

        boolean isPurchasedTicketRecoveryMode = this.mFileDao.getPurchasedTicketRecoveryStatus();
        // When the purchased-ticket recovery flag is set, every backup id is refreshed from the
        // backend in recovery mode, and each successful batch clears the flag in
        // RefreshTicketsFromBackendSyncTask.
        if (isPurchasedTicketRecoveryMode) {
            List<Future> ticketsMngList = refreshTicketsFromBackend(isPurchasedTicketRecoveryMode, null, null, 0, 0, false);

            if (null != ticketsMngList) {
                result.addAll(ticketsMngList);
            }
        }

        // Uses the mtrMemberId field from initialization; without it the recovery download waits
        // for a later first-page query that passes a member id.
        if (!TextUtils.isEmpty(mtrMemberId) && recoveryMode) {
            Future futureQueryTicket = downloadMemberFreeRideTicketsFromBackend(mtrMemberId, null, recoveryMode, notificationToken, languageId);

            if (null != futureQueryTicket) {
                result.add(futureQueryTicket);
            }
        }

        // The pending sales ids are queried here but their futures are not returned for awaiting.
        downloadSalesTicketsFromBackend(null);

        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            String message = "Create ticketsManagement task,end time:" + endTime + ", cost:" + (endTime - beginTime);
        }

        return result;
    }

    /**
     * All fields stay at their defaults; only the Context constructor sets up configuration,
     * stores and the timer thread.
     */
    public SJQRMobileSDKBaseServices() {}

    //thread start
    public class DataVersionSyncTask implements Callable<SJQRMobileSDKDataVersion> {

        @Override
        public SJQRMobileSDKDataVersion call() throws Exception {
            SJQRMobileSDKDataVersion result;

            long beginTime = 0;
            if (BuildConfig.ISDEBUG) {
                beginTime = System.currentTimeMillis();
                String message = "DataVersionSyncTask thread start,begin time:" + beginTime;
            }

            try {
                // Any exception, including a missing backend client, is folded into the result's
                // code and message instead of being thrown.
                result = mSyncServices.deviceDataVersionQuery(makeDataVersionRequest());
            } catch(Exception e) {
                SJQRMobileSDKBaseResp baseResp = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class);

                result = new SJQRMobileSDKDataVersion();
                result.result.code = baseResp.returnCode;
                result.result.message = baseResp.returnMessage;
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "DataVersionSyncTask thread end,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }

            return result;
        }
    }

    //thread start
    public class TicketKeyQuerySyncTask implements Callable<SJQRMobileSDKQueryTicketKey> {
        private SJQRDeviceDataVersions deviceDataVersions;

        public TicketKeyQuerySyncTask(SJQRDeviceDataVersions deviceDataVersions ) {
            this.deviceDataVersions = deviceDataVersions;
        }

        @Override
        public SJQRMobileSDKQueryTicketKey call() {
            SJQRMobileSDKQueryTicketKey result = null;
            long beginTime = 0;
            if (BuildConfig.ISDEBUG) {
                beginTime = System.currentTimeMillis();
                String message = "TicketKeyQuerySyncTask thread start,begin time:" + beginTime;
            }

            try {
                // Keys from a success reply are saved in one batch with keyValue encrypted. Any
                // exception becomes a result whose code await checks, and a success reply without
                // a key list throws in the loop below and is reported as -1.
                result = mSyncServices.ticketKeyQuery(makeQueryTicketKeyRequest(this.deviceDataVersions));

                if (result.result.code == 20000000) {   //only a success response is processed
                    List<SJQRSignatureKeys> sqLiteKeys = new ArrayList<SJQRSignatureKeys>();

                    for (SJQRMobileSDKQueryTicketKey.ApiJsonData.ApiJSONDataKey key : result.data.keys) {
                        SJQRSignatureKeys sqLiteKey = new SJQRSignatureKeys();
                        apiJSONTicketKeyQueryToDBSignatureKey(key, sqLiteKey);
                        sqLiteKeys.add(sqLiteKey);
                    }

                    mDao.addOrUpdateTicketKeyBatch(sqLiteKeys);
                }
            } catch(Exception e) {
                SJQRMobileSDKBaseResp baseResp = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class);

                result = new SJQRMobileSDKQueryTicketKey();
                result.result.code = baseResp.returnCode;
                result.result.message = baseResp.returnMessage;
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "TicketKeyQuerySyncTask thread end,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }

            return result;
        }
    }

    //thread start, query revoked keyType & keySubVer version
    public class RevokedTicketKeySyncTask implements Callable<SJQRMobileSDKQueryRevokedTicketKey> {
        @Override
        public SJQRMobileSDKQueryRevokedTicketKey call() {
            SJQRMobileSDKQueryRevokedTicketKey result = null;

            long beginTime = 0;
            if (BuildConfig.ISDEBUG) {
                beginTime = System.currentTimeMillis();
                String message = "RevokedTicketKeySyncTask thread start,begin time:" + beginTime;
            }

            try {
                // Each revoked key is deleted by its keyType and keySubVer; a success reply with
                // no key list deletes nothing.
                result = mSyncServices.revokedTicketKeyQuery(makeRevokedTicketKeyRequest());
                if (result.result.code == 20000000) {   //only a success response is processed
                    List<SJQRMobileSDKQueryRevokedTicketKey.ApiJsonData.ApiJSONDataKey> keys = result.data.keys;
                    if (keys != null) {
                        for (SJQRMobileSDKQueryRevokedTicketKey.ApiJsonData.ApiJSONDataKey key : keys) {
                            mDao.removeTicketKeyFromDB(key.keyType, key.keySubVer, null);
                        }
                    }
                }
            } catch(Exception e) {
                SJQRMobileSDKBaseResp baseResp = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class);

                result = new SJQRMobileSDKQueryRevokedTicketKey();
                result.result.code = baseResp.returnCode;
                result.result.message = baseResp.returnMessage;
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "RevokedTicketKeySyncTask thread end,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }

            return result;
        }
    }

    //query one batch of ticket ids
    public class RefreshTicketsFromBackendSyncTask implements Callable<SJQRMobileSDKQueryTickets> {

        private boolean recoveryMode;
        private List<String> ticketIds;
        private int offset;
        private int limit;

        public RefreshTicketsFromBackendSyncTask(boolean recoveryMode, List<String> ticketIds, int offset, int limit) {
            this.recoveryMode = recoveryMode;
            this.ticketIds = ticketIds;
            this.offset = offset;
            this.limit = limit;
        }

        @Override
        public SJQRMobileSDKQueryTickets call() {
            SJQRMobileSDKQueryTickets result;

            long beginTime = 0;
            if (BuildConfig.ISDEBUG) {
                beginTime = System.currentTimeMillis();
                String message = "RefreshTicketsFromBackendSyncTask thread start,begin time:" + beginTime;
            }

            try {
                // A success saves the returned tickets, deletes requested ones the reply left out
                // and clears the purchased-ticket recovery flag. This happens per batch, so one
                // good batch clears the flag even if another batch fails.
                result = mSyncServices.ticketQuery(makeQueryTicketsRequest(this.recoveryMode, this.ticketIds, this.offset, this.limit));

                if (result.result.code == 20000000) {   //only a success response is processed
                    saveTicketsFromSJCPTicketQuery(result, this.ticketIds);

                    mFileDao.savePurchasedTicketRecoveryStatus(false);
                }
            } catch(Exception e) {
                SJQRMobileSDKBaseResp baseResp = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class);

                result = new SJQRMobileSDKQueryTickets();
                result.result.code = baseResp.returnCode;
                result.result.message = baseResp.returnMessage;

                if (e instanceof SJQRMobileSDKServerException) {
                    // A -1099 server error removes every ticket of this batch locally, taking
                    // deleteBackendNotFoundTickets's no-backend-ids branch; if that removal fails,
                    // its own code replaces -1099 in the result.
                    if (((SJQRMobileSDKServerException) e).returnCode == -1099) {
                        try {
                            deleteBackendNotFoundTickets(null, this.ticketIds);
                        } catch (Exception catchException) {
                            baseResp = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(catchException, SJQRMobileSDKBaseResp.class);
                            result.result.code = baseResp.returnCode;
                            result.result.message = baseResp.returnMessage;
                        }
                    }
                }
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "RefreshTicketsFromBackendSyncTask thread end,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }

            return result;
        }
    }

    public class DownloadMemberFreeRideTicketsFromBackendSyncTask implements Callable<SJQRMobileSDKQueryTickets> {

        private String mtrMemberId;
        private boolean recoveryMode;
        private String notificationToken;
        private String languageId;

        public DownloadMemberFreeRideTicketsFromBackendSyncTask(String mtrMemberId, boolean recoveryMode, String notificationToken, String languageId) {
            this.mtrMemberId = mtrMemberId;
            this.recoveryMode = recoveryMode;
            this.notificationToken = notificationToken;
            this.languageId = languageId;
        }

        @Override
        public SJQRMobileSDKQueryTickets call() {
            SJQRMobileSDKQueryTickets result;

            long beginTime = 0;
            if (BuildConfig.ISDEBUG) {
                beginTime = System.currentTimeMillis();
                String message = "DownloadMemberFreeRideTicketsFromBackendSyncTask thread start,begin time:" + beginTime;
            }

            try {
                result = mSyncServices.ticketQuery(makeDownloadMemberFreeRideTicketsFromBackendRequest(this.mtrMemberId, this.recoveryMode, this.notificationToken, this.languageId));

                // Saves with null requestIds, so no local ticket is deleted, and a success clears
                // the member free-ride recovery flag.
                if (result.result.code == 20000000) {   //only a success response is processed
                    saveTicketsFromSJCPTicketQuery(result, null);
                    mFileDao.saveMemberFreeRideRecoveryStatus(false);
                }
            } catch(Exception e) {
                SJQRMobileSDKBaseResp baseResp = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class);

                result = new SJQRMobileSDKQueryTickets();
                result.result.code = baseResp.returnCode;
                result.result.message = baseResp.returnMessage;
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "DownloadMemberFreeRideTicketsFromBackendSyncTask thread end,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }

            return result;
        }
    }

    public class QuerySalesTicketsSyncTask implements Callable<SJQRMobileSDKQuerySalesTicketResp> {

        private String salesId;

        public QuerySalesTicketsSyncTask(String salesId) {
            this.salesId = salesId;
        }

        @Override
        public SJQRMobileSDKQuerySalesTicketResp call() throws SJQRMobileSDKEncryptException {
            // The throws clause covers encryptData in the catch below; if it fails, future.get
            // raises ExecutionException instead of returning a response.
            SJQRMobileSDKQuerySalesTicketResp result = null;

            long beginTime = 0;
            if (BuildConfig.ISDEBUG) {
                beginTime = System.currentTimeMillis();
                String message = "QuerySalesTicketsSyncTask thread start,begin time:" + beginTime;
            }

            try {
                // A non-success code that raises no exception leaves result null, and callers get
                // that null.
                SJQRMobileSDKQuerySalesTicket salesTicket = mSyncServices.salesTicketQuery(makeQuerySalesTicketsRequest(this.salesId));
                if (salesTicket.result.code == 20000000) {  //only a success response is processed
                    result = makeQuerySalesTicketsResp(salesTicket);
                }
            } catch(Exception e) {
                result = (SJQRMobileSDKQuerySalesTicketResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKQuerySalesTicketResp.class);

                if ((result.returnCode == -1017) || (result.returnCode == -1000)) { //keep the sales id to query it again later
                    // Saved in the pending file so downloadSalesTicketsFromBackend queries this
                    // sale again in later syncs; makeQuerySalesTicketsResp removes it once its
                    // tickets are stored.
                    String encryptSaleId = SJQRMobileSDKAESUtils.encryptData(recoveryDataEncryptionKey, this.salesId);
                    mFileDao.saveSaleId2LocalFile(encryptSaleId);
                }

                // -1099 is reported as -1008, the code the exception handler gives a sales id that
                // is not found; await does not accept -1008 and throws on it.
                if (result.returnCode == -1099) {
                    result.returnCode = -1008;  //SALES_ID_NOT_FOUND
                }
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "QuerySalesTicketsSyncTask thread end,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }

            return result;
        }
    }

    public class IssueTicketSalesTransactionSyncTask implements Callable<SJQRMobileSDKIssueTicketSalesTransactionResp> {
        private List<SJQRMobileSDKTicketOption> ticketOptions;
        private int fundSourceId;
        private String mtrMemberId;
        private String notificationToken;
        private String languageId;

        public IssueTicketSalesTransactionSyncTask(int fundSourceId, String mtrMemberId, String notificationToken, String languageId, List<SJQRMobileSDKTicketOption> ticketOptions) {
            this.ticketOptions = ticketOptions;
            this.mtrMemberId = mtrMemberId;
            this.notificationToken = notificationToken;
            this.fundSourceId = fundSourceId;
            this.languageId = languageId;
        }

        @Override
        public SJQRMobileSDKIssueTicketSalesTransactionResp call() {
            SJQRMobileSDKIssueTicketSalesTransactionResp result = null;

            long beginTime = 0;
            if (BuildConfig.ISDEBUG) {
                beginTime = System.currentTimeMillis();
                String message = "IssueTicketSalesTransactionSyncTask thread start,begin time:" + beginTime;
            }

            try {
                // An invalid request (null or empty options, or a negative fund source) throws
                // inside the try and comes back as -1002.
                SJQRMobileSDKIssueTicketSalesTransaction object = mSyncServices.salesTransactionUpload(makeIssueTicketSalesRequest(this.fundSourceId, this.mtrMemberId, this.notificationToken, this.languageId, this.ticketOptions));
                int code = object.result.code;

                // Any other backend code that raises no exception leaves result null.
                if (code == 20000000) {    //only a success response is processed
                    result = makeIssueTicketSalesResp(object);
                }
            } catch(Exception e) {
                result = (SJQRMobileSDKIssueTicketSalesTransactionResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKIssueTicketSalesTransactionResp.class);
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "IssueTicketSalesTransactionSyncTask thread end,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }

            return result;
        }
    }

    public class TicketUpdateSyncTask implements Callable<SJQRMobileSDKTicketUpdate> {

        private String mtrMemberId;
        private String mtrMobileToken;
        private String deviceBrand;
        private String deviceLang;

        public TicketUpdateSyncTask(String mtrMemberId, String mtrMobileToken, String deviceBrand, String deviceLang) {
            this.mtrMemberId = mtrMemberId;
            this.mtrMobileToken = mtrMobileToken;
            this.deviceBrand = deviceBrand;
            this.deviceLang = deviceLang;
        }

        @Override
        public SJQRMobileSDKTicketUpdate call() {
            SJQRMobileSDKTicketUpdate result;

            long beginTime = 0;
            if (BuildConfig.ISDEBUG) {
                beginTime = System.currentTimeMillis();
                String message = "TicketUpdateSyncTask thread start,begin time:" + beginTime;
            }

            try {
                // Errors are folded into the result; makeTicketQueryProcessing then accepts only
                // 20000000 or -1099 as its code and throws on anything else.
                result = mSyncServices.ticketUpdate(makeTicketUpdateRequest(this.mtrMemberId, this.mtrMobileToken, this.deviceBrand, this.deviceLang));
            } catch(Exception e) {
                SJQRMobileSDKBaseResp resp = (SJQRMobileSDKBaseResp) sJQRMobileSDKExceptionHandler(e, SJQRMobileSDKBaseResp.class);

                result = new SJQRMobileSDKTicketUpdate();
                result.result.code = resp.returnCode;
                result.result.message = resp.returnMessage;
            }

            if (BuildConfig.ISDEBUG) {
                long endTime = System.currentTimeMillis();
                String message = "TicketUpdateSyncTask thread end,end time:" + endTime + ", cost:" + (endTime - beginTime);
            }

            return result;
        }
    }
}
