/*
 * Recovers the tickets of one sales id from the backend, stores them locally and returns them as a
 * product-ticket response. call() builds a request covering the last ticketQueryAndRecoveryPeriod
 * days and sends it through ticketRecovery. makeQuerySalesTicketsResp then maps each returned
 * ticket twice: once into a response ticket that keeps the plain ids, and once into a database row
 * whose ids and card number are encrypted with the app key and whose encTicket payload is
 * RSA-decrypted. Each ticket id is also encrypted with the recovery key and saved to a local file,
 * and the sales id is removed from that file when the result code is 20000000 or the server fails
 * with -1002. Errors are either rethrown or turned into a response by the exception handler,
 * depending on isThrowException.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import android.text.TextUtils;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKAuth;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKBaseHead;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKEncTicket;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQuerySalesTicket;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.database.model.TPQRPtfssRegistrationDetails;
import com.brabeto.tpqr.database.model.TPQRTickets;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.exception.TPQRMobileSDKInvalidRequestException;
import com.brabeto.tpqr.exception.TPQRMobileSDKServerException;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKEncTicketData;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicket;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKQueryProductSalesTicketResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKAESGCMUtil;
import com.brabeto.tpqr.utils.TPQRMobileSDKAESUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKRSAUtil;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.crypto.SecretKey;

public class QuerySalesTicketsSyncTask implements Callable<TPQRMobileSDKQueryProductSalesTicketResp> {

    /**
     * Every collaborator and input is set by the constructor; the fields are public, so they can
     * also be reassigned before call() runs.
     */
    public ITPQRMobileSDKBackendSyncService mSyncServices;
    public TPQRMobileSDKFileDao mFileDao;
    public TPQRMobileSDKResponseHelper mHelper;
    public TPQRMobileSDKExceptionHandler mExceptionHandler;
    /**
     * Encrypts both the ticket ids saved to the local file and the sales id passed for removal
     * from it.
     */
    public SecretKey recoveryDataEncryptionKey;
    /**
     * Encrypts the ticket id, sales id and Octopus card number written into database rows.
     */
    public SecretKey appDataEncryptionKey;
    public String salesId;
    public String mtrMemberId;
    public String authToken;
    public String devicesSessionId;
    public TPQRMobileSDKDBDao mDao;
    /**
     * Number of days subtracted from today to give the request's purchaseDateFrom.
     */
    public int ticketQueryAndRecoveryPeriod;
    /**
     * When true, call() rethrows any failure after the -1002 cleanup and logging; when false, the
     * exception handler builds the response instead.
     */
    public boolean isThrowException;
    public TPQRMobileSDKConfigHelper configHelper;
    public TPQRMobileSDKGsonFormat tpqrMobileSDKGsonFormat;

    public QuerySalesTicketsSyncTask(ITPQRMobileSDKBackendSyncService mSyncServices, TPQRMobileSDKFileDao mFileDao, SecretKey recoveryDataEncryptionKey,
                                     TPQRMobileSDKExceptionHandler mExceptionHandler, TPQRMobileSDKResponseHelper mHelper, int ticketQueryAndRecoveryPeriod,
                                     TPQRMobileSDKDBDao mDao, SecretKey appDataEncryptionKey,
                                     String salesId, String mtrMemberId, String authToken,
                                     String devicesSessionId, TPQRMobileSDKConfigHelper configHelper, TPQRMobileSDKGsonFormat tpqrMobileSDKGsonFormat,
                                     boolean isThrowException) {
        this.mSyncServices = mSyncServices;
        this.mFileDao = mFileDao;
        this.recoveryDataEncryptionKey = recoveryDataEncryptionKey;
        this.mExceptionHandler = mExceptionHandler;
        this.mHelper = mHelper;
        this.mDao = mDao;
        this.appDataEncryptionKey = appDataEncryptionKey;
        this.salesId = salesId;
        this.mtrMemberId = mtrMemberId;
        this.authToken = authToken;
        this.devicesSessionId = devicesSessionId;
        this.ticketQueryAndRecoveryPeriod = ticketQueryAndRecoveryPeriod;
        this.configHelper = configHelper;
        this.tpqrMobileSDKGsonFormat = tpqrMobileSDKGsonFormat;
        this.isThrowException = isThrowException;
    }

    /**
     * An empty or null salesId is rejected before any work is done, and call() catches that
     * exception like any other failure. The request spans a date window that ends at the current
     * SJCP timestamp and starts ticketQueryAndRecoveryPeriod days earlier, using the pattern
     * yyyyMMdd; for example, a period of 30 starts the window 30 days before today. A
     * ParseException can come from the date arithmetic.
     */
    private TPQRMobileSDKSalesTicketQueryRequest makeQuerySalesTicketsRequest(String salesId) throws TPQRMobileSDKInvalidRequestException, ParseException {
        if (TextUtils.isEmpty(salesId)) {
            throw new TPQRMobileSDKInvalidRequestException();
        } else {
            TPQRMobileSDKSalesTicketQueryRequest request = new TPQRMobileSDKSalesTicketQueryRequest();
            request.salesId = salesId;
            request.mtrMemberId = mtrMemberId;
            request.statusFlag = "A";
            // One timestamp serves as both purchaseDateTo and the base for fromDate, so both ends
            // of the window come from the same instant.
            String nowDate = TPQRMobileSDKDateFormat.getSJCPTimestamp(new Date());
            String fromDate = TPQRMobileSDKDateUtils.addOrSubDate(nowDate, -ticketQueryAndRecoveryPeriod, "yyyyMMdd");
            request.purchaseDateFrom = fromDate;
            request.purchaseDateTo = nowDate;
            // Credentials come from the constructor; the same member id is set both on the request
            // body and in auth.
            TPQRMobileSDKAuth auth = new TPQRMobileSDKAuth();
            auth.setMtrMemberId(mtrMemberId);
            auth.setAuthToken(authToken);
            auth.setDevicesSessionId(devicesSessionId);
            request.auth = auth;
            return request;
        }
    }

    /**
     * Fills the dbTickets object passed in and returns that same object. createTime is taken from
     * the ticket's issueTime. Ids are stored encrypted with appDataEncryptionKey, while the type,
     * class, status and ride fields are copied as they are.
     */
    public TPQRTickets apiJSONSalesTicketsToDBTicket(TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets apiTicket, TPQRTickets dbTickets) throws Exception {
        dbTickets.createTime = apiTicket.issueTime;
        dbTickets.ticketId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, apiTicket.ticketId);//Ticket id
        dbTickets.salesId = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, apiTicket.salesId); //Ticket sales id
        dbTickets.ticketType = apiTicket.ticketType;//product ticket type
        dbTickets.passengerType = apiTicket.passengerType;//passenger type
        dbTickets.ticketClass = apiTicket.ticketClass;//ticket class
        dbTickets.ticketCurrency = apiTicket.ticketCurrency;//ticket currency
        dbTickets.ticketAmount = TPQRMobileSDKUtils.branchToYuan(apiTicket.ticketAmount);// ticket price
        dbTickets.validityEndTime = apiTicket.validityEndTime;//ticket validity end time
        dbTickets.validEndDate = apiTicket.validEndDate;//ticket validity end date
        dbTickets.issueTime = apiTicket.issueTime;//ticket issue time
        dbTickets.activationExpireTime = apiTicket.activationExpireTime;//ticket activation expire time
        dbTickets.ticketStatus = apiTicket.ticketStatus;//status
        dbTickets.promotionCode = apiTicket.promotionCode;
        dbTickets.ticketSubType = apiTicket.ticketSubtype;//ticket subtype
        dbTickets.remainRides = apiTicket.remainRides;//remain ride count
        dbTickets.rideMaxCount = apiTicket.rideMaxCount;//support max ride count
        dbTickets.rideMaxDay = apiTicket.rideMaxDay;//support max ride day
        dbTickets.malfunctionCount = 0;//malfunction count
        dbTickets.offlineCount = 0;//ride count in offline
        // The encrypted ticket is decoded only when it is present and carries a key version. The
        // RSA private key for that version is read from config, the payload is decrypted to JSON,
        // and ticketData and memberId are taken from it. Otherwise both fields keep the values
        // dbTickets already had.
        TPQRMobileSDKEncTicket encTicket = apiTicket.encTicket;
        if(encTicket!=null) {
            Integer keyVersion = encTicket.getKeyVer();
            if(keyVersion!=null) {
                String privateKeyString = TPQRMobileSDKRSAUtil.getKeyVerValueByVersionNum(keyVersion.toString(), this.configHelper);
                String decryptEncTicket = TPQRMobileSDKRSAUtil.decryptEncTicket(privateKeyString,apiTicket.encTicket.getEncTicketData());
                TPQRMobileSDKEncTicketData encTicketData = this.tpqrMobileSDKGsonFormat.fromJson(decryptEncTicket, TPQRMobileSDKEncTicketData.class);
                dbTickets.ticketData = encTicketData.getTicketData();
                dbTickets.memberId = encTicketData.getMemberId();
            }
        }

        // A ptfssStatus of 0 leaves ptfssRegistrationDetails untouched. Any other value creates a
        // fresh details object that always receives the status and registration time, and receives
        // a card number only when one can be decrypted.
        if(apiTicket.ptfssStatus!=0) {
            dbTickets.ptfssRegistrationDetails = new TPQRPtfssRegistrationDetails();
            if (apiTicket.octopusCard != null) {
                // The card's key version is compared first with config keyVer1 and then with
                // keyVer2, and the AES-GCM key for the matching version decrypts the card number.
                // If neither matches, octopusCardNum stays empty.
                String keyeVersion01 = this.configHelper.getConfigValue("keyVer1");
                String keyeVersion02 = this.configHelper.getConfigValue("keyVer2");
                String encryptedEncTicketData;
                String octopusCardNum = "";
                String keyVersion = apiTicket.octopusCard.getKeyVer();
                if (keyVersion.equals(keyeVersion01)) {
                    String privateKeyString = TPQRMobileSDKAESGCMUtil.getKeyVerValueByVersionNum(keyeVersion01, this.configHelper);
                    encryptedEncTicketData = apiTicket.octopusCard.getOctopusCardNum();
                    octopusCardNum = TPQRMobileSDKAESGCMUtil.decrypt(privateKeyString, encryptedEncTicketData);
                } else if(keyVersion.equals(keyeVersion02)){
                    String privateKeyString = TPQRMobileSDKAESGCMUtil.getKeyVerValueByVersionNum(keyeVersion02, this.configHelper);
                    encryptedEncTicketData = apiTicket.octopusCard.getOctopusCardNum();
                    octopusCardNum = TPQRMobileSDKAESGCMUtil.decrypt(privateKeyString, encryptedEncTicketData);
                }

                // This check skips storage both when no key version matched and when decryption
                // returned an empty string; only a non-empty number is stored, re-encrypted with
                // the app key.
                if (!TextUtils.isEmpty(octopusCardNum)) {
                    String encryptCardNum = null;
                    encryptCardNum = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, octopusCardNum);
                    dbTickets.ptfssRegistrationDetails.setOctopusCardNum(encryptCardNum);
                }
            }
            dbTickets.ptfssRegistrationDetails.setPtfssStatus(apiTicket.ptfssStatus);
            dbTickets.ptfssRegistrationDetails.setPtfssRegDateTime(apiTicket.ptfssRegDateTime);
        }
        return dbTickets;
    }

    /**
     * Builds the copy returned to the caller: ids stay in plain text, the amount goes through the
     * same branchToYuan conversion as the database copy, and validityEndTime is filled from the
     * API's validEndDate.
     */
    protected TPQRMobileSDKProductTicket apiJSONSalesTicketsToResTicket(TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets apiTicket, TPQRMobileSDKProductTicket resTicket) {
        resTicket.ticketId = apiTicket.ticketId;
        resTicket.salesId = apiTicket.salesId;
        resTicket.promotionCode = apiTicket.promotionCode;
        resTicket.ticketType = apiTicket.ticketType;
        resTicket.passengerType = apiTicket.passengerType;
        resTicket.ticketClass = apiTicket.ticketClass;
        resTicket.ticketCurrency = apiTicket.ticketCurrency;
        resTicket.ticketAmount = TPQRMobileSDKUtils.branchToYuan(apiTicket.ticketAmount);
        resTicket.validityEndTime = apiTicket.validEndDate;
        resTicket.ticketStatus = apiTicket.ticketStatus;
        resTicket.issueTime = apiTicket.issueTime;
        resTicket.activationExpireTime = apiTicket.activationExpireTime;
        resTicket.ticketSubType = apiTicket.ticketSubtype;
        resTicket.remainRides = apiTicket.remainRides;
        resTicket.rideMaxCount = apiTicket.rideMaxCount;
        resTicket.rideMaxDay = apiTicket.rideMaxDay;
        return resTicket;
    }

    /**
     * Starts from the helper's success response. If the server response, its data or its ticket
     * list is null, that response comes back unchanged and nothing is written. Otherwise
     * ticketTotalCount is the list size; for example, 3 tickets give a count of 3, three entries
     * in ticketList, three database rows and three file saves. An empty list gives a count of 0
     * and still calls the batch write with an empty list.
     */
    protected TPQRMobileSDKQueryProductSalesTicketResp makeQuerySalesTicketsResp(TPQRMobileSDKQuerySalesTicket querySalesTicketResponse) throws Exception {
        TPQRMobileSDKQueryProductSalesTicketResp resp = mHelper.successResponse(0, TPQRMobileSDKQueryProductSalesTicketResp.class);
        if (querySalesTicketResponse != null && querySalesTicketResponse.data != null && querySalesTicketResponse.data.tickets != null) {
            resp.ticketTotalCount = querySalesTicketResponse.data.tickets.size();
            List<TPQRTickets> dbTicketsList = new ArrayList<>();
            if (querySalesTicketResponse.data.tickets != null && querySalesTicketResponse.data.tickets.size() > 0) {
                for (TPQRMobileSDKQuerySalesTicket.ApiJsonData.ApiJSONTickets dbTickets : querySalesTicketResponse.data.tickets) {
                    resp.ticketList.add(apiJSONSalesTicketsToResTicket(dbTickets, new TPQRMobileSDKProductTicket()));

                    TPQRTickets dbTicket = apiJSONSalesTicketsToDBTicket(dbTickets, new TPQRTickets());
                    // The local update time is stamped when the ticket is mapped, in ISO 8601
                    // form.
                    dbTicket.lastUpdateTime = TPQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
                    dbTicketsList.add(dbTicket);

                    //store ticketId in file
                    mFileDao.saveTicketId2LocalFile(TPQRMobileSDKAESUtils.encryptData(recoveryDataEncryptionKey, dbTickets.ticketId));
                }
            }
            // All rows are written in one add-or-update call after every ticket has mapped without
            // error.
            mDao.addOrUpdateTicketBatch(dbTicketsList);
        }
        return resp;
    }

    @Override
    public TPQRMobileSDKQueryProductSalesTicketResp call() throws Exception {
        long startTime = 0;
        if (BuildConfig.ISDEBUG) {
            startTime = System.currentTimeMillis();
            new StringBuilder().append("QuerySalesTicketsSyncTask thread start,begin time:").append(startTime);
        }
        TPQRMobileSDKQueryProductSalesTicketResp resp;
        try {
            TPQRMobileSDKSalesTicketQueryRequest request = makeQuerySalesTicketsRequest(this.salesId);
            TPQRMobileSDKQuerySalesTicket querySalesTicketResponse = mSyncServices.ticketRecovery(request);
            resp = makeQuerySalesTicketsResp(querySalesTicketResponse);

            // The sales id is removed only after mapping and persisting have succeeded, because an
            // exception in either step jumps straight to the catch block. The removal happens only
            // when the result code is exactly 20000000.
            if(querySalesTicketResponse!=null&&querySalesTicketResponse.result!=null){
                TPQRMobileSDKBaseHead.ApiJsonResult result = querySalesTicketResponse.result;
                if(result.code == 20000000){
                    mFileDao.removeLocalFileSaleId(TPQRMobileSDKAESUtils.encryptData(recoveryDataEncryptionKey, salesId));
                    if (BuildConfig.ISDEBUG) {
                        Log.e("TPQRMobileSDK-PRO","TPQRMobileSDKUtils removeLocalFileSaleId " + salesId);
                    }
                }
            }
        } catch (Exception e) {
            //on server return code -1002, remove the sales id record from the local file
            if(e instanceof TPQRMobileSDKServerException && ((TPQRMobileSDKServerException) e).returnCode == -1002){
                // This cleanup runs before the rethrow decision, so the entry is removed for a
                // -1002 failure whatever the value of isThrowException.
                mFileDao.removeLocalFileSaleId(TPQRMobileSDKAESUtils.encryptData(recoveryDataEncryptionKey, salesId));
                if (BuildConfig.ISDEBUG) {
                    Log.e("TPQRMobileSDK-PRO","TPQRMobileSDKUtils removeLocalFileSaleId " + salesId);
                }
            }
            Log.e("TPQRMobileSDK-PRO", "QuerySalesTicketsSyncTask error : " + e);
            // Rethrowing passes the original exception on to the caller. Otherwise the handler
            // turns it into a response of the same type that a successful query returns.
            if (isThrowException) {
                throw e;
            }
            resp = mExceptionHandler.handler(e, TPQRMobileSDKQueryProductSalesTicketResp.class);
        }

        if (BuildConfig.ISDEBUG) {
            long finishTime = System.currentTimeMillis();
            new StringBuilder().append("QuerySalesTicketsSyncTask thread end,end time:").append(finishTime)
                    .append(", cost:").append(finishTime - startTime);
        }
        return resp;
    }
}
