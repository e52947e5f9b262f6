/*
 * Downloads the current ticket signature keys from the backend and stores them locally with each
 * key value encrypted under the app data encryption key. call sends the request, and on the
 * backend success code converts every returned key through apiJSONTicketKeyQueryToDBSignatureKey
 * before writing them all in one batch call. Exceptions are caught. With the file DAO's
 * purchased-ticket recovery flag off they are only logged; with it on they become an error code
 * and message on a new response, in the same pattern as the revoked-key task.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketKeyQueryRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryTicketKey;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.database.model.TPQRDeviceDataVersions;
import com.brabeto.tpqr.database.model.TPQRSignatureKeys;
import com.brabeto.tpqr.exception.TPQRMobileSDKEncryptException;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKAESUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.crypto.SecretKey;

public class TicketKeyQuerySyncTask implements Callable<TPQRMobileSDKQueryTicketKey> {

    private ITPQRMobileSDKBackendSyncService mSyncServices;
    private TPQRMobileSDKExceptionHandler mExceptionHandler;
    private TPQRMobileSDKDBDao mDao;
    private TPQRMobileSDKFileDao mFileDao;
    private SecretKey appDataEncryptionKey;
    private TPQRDeviceDataVersions deviceDataVersions;

    public TicketKeyQuerySyncTask(ITPQRMobileSDKBackendSyncService syncServices, TPQRDeviceDataVersions deviceDataVersions, TPQRMobileSDKDBDao dao, TPQRMobileSDKFileDao fileDao,
                                  SecretKey appDataEncryptionKey,
                                  TPQRMobileSDKExceptionHandler exceptionHandler) {
        this.mSyncServices = syncServices;
        this.deviceDataVersions = deviceDataVersions;
        this.mDao = dao;
        this.appDataEncryptionKey = appDataEncryptionKey;
        this.mExceptionHandler = exceptionHandler;
        this.mFileDao = fileDao;
    }

    /**
     * Returns a request with no fields set.
     */
    private TPQRMobileSDKTicketKeyQueryRequest makeQueryTicketKeyRequest(TPQRDeviceDataVersions deviceDataVersions) {
        return new TPQRMobileSDKTicketKeyQueryRequest();
    }

    /**
     * Copies the fields one to one onto the dbKey passed in and returns that same object. keyValue
     * is the one field that is changed, stored as the AES output of
     * TPQRMobileSDKAESUtils.encryptData under appDataEncryptionKey, so the database never holds it
     * in plain form. An encryption failure throws TPQRMobileSDKEncryptException, which call
     * catches.
     */
    protected TPQRSignatureKeys apiJSONTicketKeyQueryToDBSignatureKey(TPQRMobileSDKQueryTicketKey.ApiJsonData.ApiJSONDataKey apiJSONKey, TPQRSignatureKeys dbKey)
            throws TPQRMobileSDKEncryptException {
        dbKey.algVer = apiJSONKey.algVer;
        dbKey.effectiveTime = apiJSONKey.effectiveTime;
        dbKey.expiryTime = apiJSONKey.expiryTime;
        dbKey.keySubVer = apiJSONKey.keySubVer;
        dbKey.keyType = apiJSONKey.keyType;
        dbKey.status = apiJSONKey.status;
        dbKey.keyValue = TPQRMobileSDKAESUtils.encryptData(appDataEncryptionKey, apiJSONKey.keyValue);
        dbKey.keyVer = apiJSONKey.keyVer;
        return dbKey;
    }

    @Override
    public TPQRMobileSDKQueryTicketKey call() {
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
        }
        TPQRMobileSDKQueryTicketKey resp = null;
        try {
            resp = this.mSyncServices.ticketKeyQuery(makeQueryTicketKeyRequest(deviceDataVersions));
            // 20000000 is the backend's success code
            if (resp.result.code == 20000000) {
                // All keys are converted before anything is written. A failure on any key
                // therefore skips the batch write entirely, and no partial set is saved.
                List<TPQRSignatureKeys> dbKeys = new ArrayList<>();
                List<TPQRMobileSDKQueryTicketKey.ApiJsonData.ApiJSONDataKey> apiJSONKeys = resp.data.keys;
                // A null key list throws here and takes the catch path below, unlike the
                // revoked-key task, which checks for null.
                for (TPQRMobileSDKQueryTicketKey.ApiJsonData.ApiJSONDataKey apiJSONKey : apiJSONKeys) {
                    TPQRSignatureKeys tpqrSignatureKeys = new TPQRSignatureKeys();
                    dbKeys.add(apiJSONTicketKeyQueryToDBSignatureKey(apiJSONKey, tpqrSignatureKeys));
                }
                // One batch call adds new keys and updates existing ones, so repeating the sync
                // with the same keys is harmless.
                this.mDao.addOrUpdateTicketKeyBatch(dbKeys);
            }
        } catch (Exception e) {
            // With the recovery flag off, the caller gets null if the query failed, or the
            // unchanged backend response if conversion or saving failed.
            if(!this.mFileDao.getPurchasedTicketRecoveryStatus()){
                Log.e("TPQRMobileSDK-PRO", "TicketKeyQuerySyncTask thread error :" + e);
            }else {
                TPQRMobileSDKBaseResp baseResponse = this.mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class);
                resp = new TPQRMobileSDKQueryTicketKey();
                resp.result.message = baseResponse.returnMessage;
                resp.result.code = baseResponse.returnCode;
            }
        }
        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - beginTime;
        }
        return resp;
    }

}
