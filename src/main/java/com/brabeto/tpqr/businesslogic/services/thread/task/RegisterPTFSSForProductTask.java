/*
 * Registers a ticket for PTFSS with the backend and stores the registration details the backend
 * returns. call builds a request holding the ticketId and the card number encrypted with AES-GCM,
 * sends it synchronously through registerPTFSSForProduct, and passes the reply to
 * makeRegisterPTFSSResp. That method decrypts the returned card number, fills the response and
 * saves it locally. Encryption and decryption both pick their key from the configured keyVer1
 * value. There is no catch anywhere, so every failure propagates to whoever runs the Callable.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKAuth;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKOctopusCard;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKRegisterPTFSSForProductRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKRegisterPTFSS;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails;
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKRegisterPTFSSResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKAESGCMUtil;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKDBHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;

import java.util.concurrent.Callable;

public class RegisterPTFSSForProductTask implements Callable<TPQRMobileSDKRegisterPTFSSResp> {
    private static final String TAG = RegisterPTFSSForProductTask.class.getSimpleName();
    private ITPQRMobileSDKBackendSyncService mSyncServices;
    private TPQRMobileSDKDBHelper mDBHelper;
    private TPQRMobileSDKResponseHelper mHelper;
    private TPQRMobileSDKExceptionHandler mExceptionHandler;
    private String mtrMemberId;
    private String authToken;
    private String devicesSessionId;
    /**
     * Sent in the request and reused as the key when the registration details are saved locally.
     */
    private String ticketId;
    private String octopusCardNum;
    /**
     * Supplies keyVer1 and, through getKeyVerValueByVersionNum, the key that matches that version.
     */
    private TPQRMobileSDKConfigHelper configHelper;


    public RegisterPTFSSForProductTask(ITPQRMobileSDKBackendSyncService mSyncServices, TPQRMobileSDKDBHelper mDBHelper, TPQRMobileSDKResponseHelper mHelper, TPQRMobileSDKExceptionHandler mExceptionHandler, String mtrMemberId, String authToken, String devicesSessionId, String ticketId, String octopusCardNum, TPQRMobileSDKConfigHelper configHelper) {
        this.mSyncServices = mSyncServices;
        this.mHelper = mHelper;
        this.mDBHelper = mDBHelper;
        this.mExceptionHandler = mExceptionHandler;
        this.mtrMemberId = mtrMemberId;
        this.authToken = authToken;
        this.devicesSessionId = devicesSessionId;
        this.ticketId = ticketId;
        this.octopusCardNum = octopusCardNum;
        this.configHelper = configHelper;

    }

    /**
     * Assembles the request from three parts: the ticketId, a card block holding keyVer and the
     * ciphertext of octopusCardNum, and an auth block with member id, token and device session id.
     * Any encryption failure is thrown before a network call is made.
     */
    private TPQRMobileSDKRegisterPTFSSForProductRequest makeRegisterPTFSSForProductRequest() throws Exception {
        TPQRMobileSDKRegisterPTFSSForProductRequest request = new TPQRMobileSDKRegisterPTFSSForProductRequest();
        request.setTicketId(ticketId);

        TPQRMobileSDKOctopusCard octopusCard = new TPQRMobileSDKOctopusCard();
        if (BuildConfig.ISDEBUG) {
            Log.e(TAG, "makeRegisterPTFSSForProductRequest to SJCP octopusCardNum : " + octopusCardNum);
        }
        // The same version string is both sent as keyVer and used to choose the encryption key, so
        // the two always match within one request.
        String keyVer = configHelper.getConfigValue("keyVer1");
        octopusCard.setKeyVer(keyVer);

        String encryptedOctopus = TPQRMobileSDKAESGCMUtil.encrypt(TPQRMobileSDKAESGCMUtil.getKeyVerValueByVersionNum(keyVer, configHelper), octopusCardNum);
        octopusCard.setOctopusCardNum(encryptedOctopus);

        if (BuildConfig.ISDEBUG) {
            Log.e(TAG, "encryptedCardNum : " + encryptedOctopus);
        }

        request.setOctopusCard(octopusCard);


        TPQRMobileSDKAuth auth = new TPQRMobileSDKAuth();
        auth.setMtrMemberId(mtrMemberId);
        auth.setAuthToken(authToken);
        auth.setDevicesSessionId(devicesSessionId);
        request.setAuth(auth);
        return request;
    }

    /**
     * Starts from a success response with code 0 and fills in the details from the reply's data.
     * keyVer1 is read again here rather than reused from the request. The reply's data and its
     * card block must be non-null, otherwise the dereference throws out of call.
     */
    private TPQRMobileSDKRegisterPTFSSResp makeRegisterPTFSSResp(TPQRMobileSDKRegisterPTFSS tpqrMobileSDKRegisterPTFSS) throws Exception {
        TPQRMobileSDKRegisterPTFSSResp response = mHelper.successResponse(0, TPQRMobileSDKRegisterPTFSSResp.class);
        TPQRMobileSDKPTFSSRegistrationDetails ptfssRegistrationDetails = new TPQRMobileSDKPTFSSRegistrationDetails();
        String octopusCardNum = TPQRMobileSDKAESGCMUtil.decrypt(TPQRMobileSDKAESGCMUtil.getKeyVerValueByVersionNum(configHelper.getConfigValue("keyVer1"), configHelper), tpqrMobileSDKRegisterPTFSS.data.octopusCard.getOctopusCardNum());
        ptfssRegistrationDetails.octopusCardNum = octopusCardNum;
        if (BuildConfig.ISDEBUG) {
            Log.e(TAG, "makeRegisterPTFSSResp from SJCP octopusCardNum : " + ptfssRegistrationDetails.octopusCardNum);
        }

        // Status and registration time are copied from the reply as they are, without any checks.
        ptfssRegistrationDetails.ptfssStatus = tpqrMobileSDKRegisterPTFSS.data.ptfssStatus;
        ptfssRegistrationDetails.ptfssRegDateTime = tpqrMobileSDKRegisterPTFSS.data.ptfssRegDateTime;
        response.ptfssRegistrationDetails = ptfssRegistrationDetails;
        // Saving happens after the response is fully built. If the save throws, call fails even
        // though the backend has already accepted the registration.
        mDBHelper.saveZalveLorTicketPTFSSFromSJCPRegister(ticketId, ptfssRegistrationDetails, mtrMemberId);
        return response;
    }

    @Override
    public TPQRMobileSDKRegisterPTFSSResp call() throws Exception {
        long startTimeMillis = 0;
        long endTimeMillis = 0;
        if (BuildConfig.ISDEBUG) {
            startTimeMillis = System.currentTimeMillis();
            String msg = "registerPTFSSForProduct task,begin time:" + startTimeMillis;

        }
        // The backend call is synchronous, so this thread waits for the reply before anything is
        // decrypted or saved.
        TPQRMobileSDKRegisterPTFSS tpqrMobileSDKRegisterPTFSS = mSyncServices.registerPTFSSForProduct(makeRegisterPTFSSForProductRequest());
        TPQRMobileSDKRegisterPTFSSResp response = makeRegisterPTFSSResp(tpqrMobileSDKRegisterPTFSS);
        if (BuildConfig.ISDEBUG) {
            endTimeMillis = System.currentTimeMillis();
            String msg = "registerPTFSSForProduct task,end time:" + endTimeMillis
                    + ", cost:" + (endTimeMillis - startTimeMillis) + "";

        }
        return response;
    }
}
