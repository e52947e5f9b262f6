/*
 * Uploads a ticket sales transaction for a member and returns the backend's sales id wrapped in an
 * SDK response. call expands the chosen ticket options into one server option per ticket and sends
 * them through the sync service. When the reply reports code 20000000 with a non-empty sales id,
 * call encrypts that id with the recovery key and saves it to a local file before building the
 * response. Unlike the other two tasks, call lets exceptions escape, so an invalid request, a
 * failed upload or a server error code reach the caller through the Future.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import android.text.TextUtils;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTransactionUploadRequest;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKServerTicketOption;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKIssueTicketSalesTransaction;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.exception.TPQRMobileSDKInvalidRequestException;
import com.brabeto.tpqr.exception.TPQRMobileSDKServerException;
import com.brabeto.tpqr.model.request.TPQRMobileSDKTicketOption;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKIssueProductSalesTransactionResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKAESUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;

import java.util.List;
import java.util.concurrent.Callable;

import javax.crypto.SecretKey;

public class IssueTicketSalesTransactionSyncTask implements Callable<TPQRMobileSDKIssueProductSalesTransactionResp> {
    private ITPQRMobileSDKBackendSyncService mSyncServices;
    private TPQRMobileSDKFileDao mFileDao;
    private TPQRMobileSDKResponseHelper mHelper;
    private String deviceBrand;
    private TPQRMobileSDKExceptionHandler mExceptionHandler;
    private List<TPQRMobileSDKTicketOption> ticketOptions;
    /**
     * Filled from the constructor's tpqrNo argument.
     */
    private String mtrMemberId;
    /**
     * Sent in the request as mtrMobileToken; languageId likewise becomes deviceLang.
     */
    private String notificationToken;
    private String languageId;
    private String authToken;
    private String devicesSessionId;
    private SecretKey recoveryDataEncryptionKey;

    public IssueTicketSalesTransactionSyncTask(ITPQRMobileSDKBackendSyncService syncService
            , String deviceBrand, TPQRMobileSDKResponseHelper helper
            , TPQRMobileSDKExceptionHandler exceptionHandler, String tpqrNo, String authToken, String devicesSessionId
            , String notificationToken, String languageId, List<TPQRMobileSDKTicketOption> tos
            , TPQRMobileSDKFileDao mFileDao, SecretKey recoveryDataEncryptionKey) {
        mSyncServices = syncService;
        mHelper = helper;
        this.deviceBrand = deviceBrand;
        mExceptionHandler = exceptionHandler;
        ticketOptions = tos;
        mtrMemberId = tpqrNo;
        this.notificationToken = notificationToken;
        this.languageId = languageId;
        this.authToken = authToken;
        this.devicesSessionId = devicesSessionId;
        this.mFileDao = mFileDao;
        this.recoveryDataEncryptionKey = recoveryDataEncryptionKey;
    }

    /**
     * Rejects a null or empty selection with TPQRMobileSDKInvalidRequestException before anything
     * is built, then copies the session fields, defaulting the brand to AOS when the configured
     * one is null or empty.
     */
    private TPQRMobileSDKSalesTransactionUploadRequest makeIssueTicketSalesRequest(String mtrMemberId
            , String authToken, String devicesSessionId
            , String mtrMobileToken, String deviceLang , List<TPQRMobileSDKTicketOption>  selectedTicketssList) throws TPQRMobileSDKInvalidRequestException {
        if (selectedTicketssList == null || selectedTicketssList.size() == 0) {
            throw new TPQRMobileSDKInvalidRequestException();
        }

        // 创建request
        TPQRMobileSDKSalesTransactionUploadRequest reuest = new TPQRMobileSDKSalesTransactionUploadRequest();

        // 封装参数
        reuest.mtrMemberId = mtrMemberId;
        reuest.authToken = authToken;
        reuest.devicesSessionId = devicesSessionId;
        reuest.mtrMobileToken = mtrMobileToken;
        reuest.deviceLang = deviceLang;
        reuest.deviceBrand = this.deviceBrand;
        if(TextUtils.isEmpty(reuest.deviceBrand)){
            reuest.deviceBrand = "AOS";
        }

        // 封装票种
        for (TPQRMobileSDKTicketOption selectedTickets : selectedTicketssList) {
            // Each option with quantity n becomes n separate entries of quantity 1, and a quantity
            // of zero or less adds nothing. Example: an option of quantity 2 at 12.5 and one of
            // quantity 1 at 8 yield three entries with amounts 125, 125 and 80, and salesAmount
            // grows by 330.
            for(int i = 0; i < selectedTickets.ticketQuantity; i++){
                TPQRMobileSDKServerTicketOption issueTicketSalesRequest = new TPQRMobileSDKServerTicketOption();
                issueTicketSalesRequest.ticketQuantity = 1;
                issueTicketSalesRequest.ticketSubtype = 0;
                issueTicketSalesRequest.promotionCode = 230;
                issueTicketSalesRequest.ticketType = selectedTickets.ticketType;
                issueTicketSalesRequest.ticketCurrency = selectedTickets.ticketCurrency;
                issueTicketSalesRequest.ticketClass = selectedTickets.ticketClass;
                issueTicketSalesRequest.passengerType = selectedTickets.passengerType;
                // The amount is scaled by ten and truncated toward zero by the int cast, so 12.34
                // becomes 123.
                issueTicketSalesRequest.ticketAmount = Integer.valueOf((int) ((Float) selectedTickets.ticketAmount * 10.0F));

                reuest.salesAmount = reuest.salesAmount + issueTicketSalesRequest.ticketAmount;
                reuest.ticketOptions.add(issueTicketSalesRequest);
            }
        }

        return reuest;
    }

    /**
     * Produces a success response from the helper, or throws when the backend result code is not
     * 20000000. res and res.data are dereferenced here
     * without checks, so both must be non-null.
     */
    protected TPQRMobileSDKIssueProductSalesTransactionResp makeIssueTicketSalesResp(TPQRMobileSDKIssueTicketSalesTransaction res) throws Exception {
        // A null result block skips this check and is treated as success.
        if (res.result != null && res.result.code != 20000000) {
            throw new TPQRMobileSDKServerException(res.result.code, res.result.message);
        }
        TPQRMobileSDKIssueProductSalesTransactionResp result = mHelper.successResponse(0, TPQRMobileSDKIssueProductSalesTransactionResp.class);
        result.salesId = res.data.salesId;
        return  result;
    }

    @Override
    public TPQRMobileSDKIssueProductSalesTransactionResp call() throws Exception {
        Boolean debug = BuildConfig.ISDEBUG;
        long start = 0;
        if(debug){
            start = System.currentTimeMillis();
            new StringBuilder().append("IssueTicketSalesTransactionSyncTask thread start,begin time:").append(start);
        }
        // A null or empty ticket list throws here, before any upload is attempted.
        TPQRMobileSDKSalesTransactionUploadRequest req = makeIssueTicketSalesRequest(mtrMemberId, authToken
                , devicesSessionId, notificationToken, languageId, ticketOptions);
        TPQRMobileSDKIssueTicketSalesTransaction res = mSyncServices.salesTransactionUpload(req);
        // The sales id is saved only for a success code with a non-empty id, and before
        // makeIssueTicketSalesResp runs, so it is already on disk even if building the response
        // then fails.
        if(res != null && res.result != null){
            if(res.result.code == 20000000
                    && res.data != null
                    && !TextUtils.isEmpty(res.data.salesId)){
                // 需要本地保存saleId
                String salesIdAfterEncrypt = TPQRMobileSDKAESUtils.encryptData(recoveryDataEncryptionKey, res.data.salesId);
                // The file receives the encrypted form of the sales id, produced with
                // recoveryDataEncryptionKey.
                mFileDao.saveSaleId2LocalFile(salesIdAfterEncrypt);
                if(debug){
                    Log.e("TPQRMobileSDK-PRO", "IssueTicketSalesTransactionSyncTask saveSaleId2LocalFile:"+res.data.salesId);
                }
            }
        }
        // For a non-success code this throws TPQRMobileSDKServerException carrying the backend
        // code and message, and the save step above has already been skipped for that reply.
        TPQRMobileSDKIssueProductSalesTransactionResp result = makeIssueTicketSalesResp(res);
        if(debug){
            long end = System.currentTimeMillis();
            new StringBuilder().append("IssueTicketSalesTransactionSyncTask thread end,end time:").append(end)
                                        .append(", cost:").append((end - start));
        }
        return result;
    }


}
