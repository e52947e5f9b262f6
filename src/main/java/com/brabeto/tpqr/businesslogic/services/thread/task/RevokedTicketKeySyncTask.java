/*
 * Fetches the list of revoked ticket keys from the backend and deletes each listed key from the
 * local database, running as a Callable so a caller can submit it to an executor. call sends an
 * empty request, and only on the backend success code does it walk the returned keys. Failures are
 * caught. What happens next depends on the file DAO's purchased-ticket recovery flag: with the
 * flag off the error is only logged, and with it on the exception is turned into an error code and
 * message on a new response.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRevokedTicketQueryRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKQueryRevokedTicketKey;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

import java.util.List;
import java.util.concurrent.Callable;

public class RevokedTicketKeySyncTask implements Callable<TPQRMobileSDKQueryRevokedTicketKey> {

    private ITPQRMobileSDKBackendSyncService mSyncServices;
    private TPQRMobileSDKExceptionHandler mExceptionHandler;
    private TPQRMobileSDKDBDao mDao;
    private TPQRMobileSDKFileDao mFileDao;

    public RevokedTicketKeySyncTask(ITPQRMobileSDKBackendSyncService syncServices, TPQRMobileSDKDBDao dao, TPQRMobileSDKFileDao fileDao,
                                 TPQRMobileSDKExceptionHandler exceptionHandler) {
        this.mSyncServices = syncServices;
        this.mDao = dao;
        this.mExceptionHandler = exceptionHandler;
        this.mFileDao = fileDao;
    }

    private TPQRMobileSDKRevokedTicketQueryRequest makeRevokedTicketKeyRequest(){
        return new TPQRMobileSDKRevokedTicketQueryRequest();
    }

    @Override
    public TPQRMobileSDKQueryRevokedTicketKey call() {
        // beginTime stays 0 outside debug builds; the timing block at the end is guarded by the
        // same flag, so it never reads the 0.
        long beginTime = 0;
        if (BuildConfig.ISDEBUG) {
            beginTime = System.currentTimeMillis();
        }
        TPQRMobileSDKQueryRevokedTicketKey resp = null;
        try {
            resp = this.mSyncServices.revokedTicketKeyQuery(makeRevokedTicketKeyRequest());
            // 20000000 is the backend's success code
            if (resp.result.code == 20000000) {
                List<TPQRMobileSDKQueryRevokedTicketKey.ApiJsonData.ApiJSONDataKey> revokedTicketKeys = resp.data.keys;
                // A null or empty key list is a normal outcome that deletes nothing and still
                // returns the backend response.
                if (revokedTicketKeys != null && revokedTicketKeys.size() > 0) {
                    for (TPQRMobileSDKQueryRevokedTicketKey.ApiJsonData.ApiJSONDataKey revokedTicketKey : revokedTicketKeys) {
                        // Each key is matched for deletion by its keyType and keySubVer pair, so
                        // entries repeating a pair only repeat the delete.
                        this.mDao.removeTicketKeyFromDB(revokedTicketKey.keyType, revokedTicketKey.keySubVer, null);
                    }
                }
            }
        } catch (Exception e) {
            // With the recovery flag off, the returned value is whatever resp held when the
            // exception hit: null if the query itself failed, or the backend response if a later
            // step such as a delete failed.
            if(!this.mFileDao.getPurchasedTicketRecoveryStatus()){
                Log.e("TPQRMobileSDK-PRO", "RevokedTicketKeySyncTask thread error :" + e);
            }else {
                // The handler maps the exception to a base response, whose code and message are
                // copied onto a fresh response so callers read the error the same way as a backend
                // result.
                TPQRMobileSDKBaseResp baseResponse = this.mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class);
                resp = new TPQRMobileSDKQueryRevokedTicketKey();
                resp.result.code = baseResponse.returnCode;
                resp.result.message = baseResponse.returnMessage;
            }
        }
        if (BuildConfig.ISDEBUG) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - beginTime;
        }
        return resp;
    }

}
