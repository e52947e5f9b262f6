/*
 * Queries the backend for device data versions as a Callable, so it can run on an executor with
 * its result read from a Future. call builds a one-entry request, sends it through the sync
 * service, and turns any exception from that request into a data-version object that carries the
 * exception handler's return code and message, so failures come back as data rather than being
 * thrown.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKDeviceDataRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKDataVersion;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

import java.util.concurrent.Callable;

public class DataVersionSyncTask implements Callable<TPQRMobileSDKDataVersion> {
    private ITPQRMobileSDKBackendSyncService mSyncServices;
    private TPQRMobileSDKExceptionHandler mExceptionHandler;

    public DataVersionSyncTask(ITPQRMobileSDKBackendSyncService syncServices
            , TPQRMobileSDKExceptionHandler exceptionHandler) {
        mSyncServices = syncServices;
        mExceptionHandler = exceptionHandler;
    }

    /**
     * The request carries exactly one DataVersion entry; DataVersion is an inner class, so it is
     * created through the request instance with ddReq.new.
     */
    private TPQRMobileSDKDeviceDataRequest makeDataVersionRequest() {
        TPQRMobileSDKDeviceDataRequest ddReq = new TPQRMobileSDKDeviceDataRequest();
        TPQRMobileSDKDeviceDataRequest.DataVersion v = ddReq.new DataVersion();
        ddReq.dataVersions.add(v);
        return ddReq;
    }

    @Override
    public TPQRMobileSDKDataVersion call() {
        TPQRMobileSDKDataVersion result = null;
        long start = 0;
        if(BuildConfig.ISDEBUG){
            start = System.currentTimeMillis();
            new StringBuilder().append("DataVersionSyncTask thread start,begin time:").append(start);
        }
        try {
            // A null reply from the service is returned as null; only exceptions are converted
            // below.
            result = mSyncServices.deviceDataVersionQuery(makeDataVersionRequest());
        } catch (Exception e) {
            TPQRMobileSDKBaseResp baseResp = mExceptionHandler.handler(e, TPQRMobileSDKBaseResp.class);
            // The new result's result field is written right after construction, so its default
            // constructor must populate it or this catch block itself would throw.
            result = new TPQRMobileSDKDataVersion();
            result.result.code = baseResp.returnCode;
            result.result.message = baseResp.returnMessage;
        }
        if(BuildConfig.ISDEBUG){
            long end = System.currentTimeMillis();
            new StringBuilder().append("DataVersionSyncTask thread end,end time:").append(end)
                    .append(", cost:").append((end - start));
        }
        return result;
    }


}
