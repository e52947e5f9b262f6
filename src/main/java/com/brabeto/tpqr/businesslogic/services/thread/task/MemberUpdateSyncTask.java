/*
 * Sends a member update request for one member as a Callable and returns the backend's ticket
 * update reply. call builds the request from the stored member id, token, brand and language. A
 * failed call is handled according to the purchased-ticket recovery status read from the file DAO.
 * Without recovery, call logs the error and returns null; with recovery, it converts the exception
 * into a ticket-update object that carries the handler's code and message.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import android.text.TextUtils;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKTicketUpdateRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKTicketUpdate;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

import java.util.concurrent.Callable;

public class MemberUpdateSyncTask implements Callable<TPQRMobileSDKTicketUpdate> {
    private ITPQRMobileSDKBackendSyncService mSyncServices;
    private TPQRMobileSDKExceptionHandler mExceptionHandler;
    private String mtrMemberId;
    private String mtrMobileToken;
    private String deviceBrand;
    private String deviceLang;
    private TPQRMobileSDKFileDao mFileDao;

    public MemberUpdateSyncTask(ITPQRMobileSDKBackendSyncService mSyncServices
            , TPQRMobileSDKExceptionHandler exceptionHandler, String mtrMemberId, String mtrMobileToken
            , String deviceBrand, String deviceLang, TPQRMobileSDKFileDao mFileDao) {
        this.mSyncServices = mSyncServices;
        this.mExceptionHandler = exceptionHandler;
        this.mtrMemberId = mtrMemberId;
        this.mtrMobileToken = mtrMobileToken;
        this.deviceBrand = deviceBrand;
        this.deviceLang = deviceLang;
        this.mFileDao = mFileDao;
    }

    /**
     * The parameters shadow the same-named fields. A null or empty brand is replaced by AOS after
     * the copy, so the request never carries an empty brand.
     */
    private TPQRMobileSDKTicketUpdateRequest makeTicketUpdateRequest(String mtrMemberId, String mtrMobileToken
            , String deviceBrand, String deviceLang) {
        TPQRMobileSDKTicketUpdateRequest ticketUpdateRequest = new TPQRMobileSDKTicketUpdateRequest();
        ticketUpdateRequest.mtrMemberId = mtrMemberId;
        ticketUpdateRequest.mtrMobileToken = mtrMobileToken;
        ticketUpdateRequest.deviceBrand = deviceBrand;
        ticketUpdateRequest.deviceLang = deviceLang;
        if(TextUtils.isEmpty(deviceBrand)){
            ticketUpdateRequest.deviceBrand = "AOS";
        }
        return ticketUpdateRequest;
    }

    @Override
    public TPQRMobileSDKTicketUpdate call() {
        TPQRMobileSDKTicketUpdate result = null;
        long start = 0;
        if(BuildConfig.ISDEBUG){
            start = System.currentTimeMillis();
            new StringBuilder().append("TicketUpdateSyncTask thread start,begin time:").append(start);
        }
        try {
            // A null reply from memberUpdate is returned unchanged.
            result = mSyncServices.memberUpdate(makeTicketUpdateRequest(mtrMemberId, mtrMobileToken, deviceBrand, deviceLang));
        } catch (Exception e) {
            // The recovery status is read only when the call fails, so callers must accept a null
            // result when recovery is off.
            if(!mFileDao.getPurchasedTicketRecoveryStatus()){
                result = null;
                Log.e("TPQRMobileSDK-PRO", "MemberUpdateSyncTask thread error :"+e);
            } else {
                TPQRMobileSDKBaseResp baseResp = mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class);
                // The new object's result field is written immediately, so its default constructor
                // must populate it or this branch would throw.
                result = new TPQRMobileSDKTicketUpdate();
                result.result.code = baseResp.returnCode;
                result.result.message = baseResp.returnMessage;
            }
        }
        if(BuildConfig.ISDEBUG){
            long end = System.currentTimeMillis();
            new StringBuilder().append("TicketUpdateSyncTask thread end,end time:").append(end)
                    .append(", cost:").append((end - start));
        }
        return result;
    }


}
