/*
 * Asks the backend to recover the member's sales tickets from a recent purchase period and shapes
 * the answer with the inherited makeQuerySalesTicketsResp. The constructor hands every dependency
 * to the QuerySalesTicketsSyncTask constructor, adding a final true argument. The request and its
 * auth block are built from inherited fields. Any exception, including a date ParseException or a
 * backend failure, is thrown from call rather than handled here.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKAuth;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSalesTicketQueryRequest;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKFileDao;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.exception.TPQRMobileSDKInvalidRequestException;
import com.brabeto.tpqr.model.response.ticketsales.TPQRMobileSDKQueryProductSalesTicketResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKDateUtils;
import com.brabeto.tpqr.utils.TPQRMobileSDKGsonFormat;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;

import java.text.ParseException;
import java.util.Date;

import javax.crypto.SecretKey;

public class TicketRecoverySyncTask extends QuerySalesTicketsSyncTask {

	public TicketRecoverySyncTask(ITPQRMobileSDKBackendSyncService syncServices, TPQRMobileSDKFileDao fileDao, SecretKey appDataEncryptionKey,
			TPQRMobileSDKExceptionHandler exceptionHandler, TPQRMobileSDKResponseHelper helper, int ticketQueryAndRecoveryPeriod,
			TPQRMobileSDKDBDao dao, SecretKey ticketEncryptionKey, String salesId, String mtrMemberId, String authToken, String devicesSessionId,
			TPQRMobileSDKConfigHelper configHelper, TPQRMobileSDKGsonFormat gson) {
		super(syncServices, fileDao, appDataEncryptionKey, exceptionHandler, helper, ticketQueryAndRecoveryPeriod, dao,
				ticketEncryptionKey, salesId, mtrMemberId, authToken, devicesSessionId, configHelper, gson, true);
	}

	/**
	 * The request asks for status flag "A" for this sale and member. The date range ends at the
	 * current timestamp and starts ticketQueryAndRecoveryPeriod earlier.
	 */
	private TPQRMobileSDKSalesTicketQueryRequest makeTicketRecoveryRequest() throws TPQRMobileSDKInvalidRequestException, ParseException {
		TPQRMobileSDKSalesTicketQueryRequest request = new TPQRMobileSDKSalesTicketQueryRequest();
		request.salesId = this.salesId;
		request.mtrMemberId = this.mtrMemberId;
		request.statusFlag = "A";
		// The same nowDate string is both the end of the range and the base for its start, so the
		// two bounds come from one clock reading. The start is shifted back using the yyyyMMdd
		// pattern, and text that does not match it throws ParseException.
		String nowDate = TPQRMobileSDKDateFormat.getSJCPTimestamp(new Date());
		request.purchaseDateFrom = TPQRMobileSDKDateUtils.addOrSubDate(nowDate, -this.ticketQueryAndRecoveryPeriod, "yyyyMMdd");
		request.purchaseDateTo = nowDate;

		// The auth block repeats the member id next to the token and device session id, as in the
		// other authenticated requests.
		TPQRMobileSDKAuth auth = new TPQRMobileSDKAuth();
		auth.setMtrMemberId(this.mtrMemberId);
		auth.setAuthToken(this.authToken);
		auth.setDevicesSessionId(this.devicesSessionId);
		request.auth = auth;

		return request;
	}

	@Override
	public TPQRMobileSDKQueryProductSalesTicketResp call() throws Exception {
		
		long beginTime = 0;
		if (BuildConfig.ISDEBUG) {
			beginTime = System.currentTimeMillis();
		}
		
		TPQRMobileSDKSalesTicketQueryRequest request = makeTicketRecoveryRequest();
		// The ticketRecovery call replaces the parent's query call, while response conversion is
		// reused unchanged from the parent.
		TPQRMobileSDKQueryProductSalesTicketResp returnResp = makeQuerySalesTicketsResp(this.mSyncServices.ticketRecovery(request));
		
		if (BuildConfig.ISDEBUG) {
			long endTime = System.currentTimeMillis();
			long cost = endTime - beginTime;
		}
		
		return returnResp;
	}
}
