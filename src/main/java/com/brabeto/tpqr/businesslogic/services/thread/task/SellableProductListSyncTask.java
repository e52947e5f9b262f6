/*
 * Works out how many more tickets of each sellable product the member may buy. call builds an
 * authenticated request, queries the backend, and passes the result to
 * makeSellableProductListResp. That method counts, for each product profile, the member's local
 * tickets in the counted statuses with the same ticket type, subtype and promotion code, and
 * subtracts them from the profile's sellableMaxNum. Exceptions are not caught here, so a failed
 * query, a malformed profile or a database error reaches the caller of call.
 */
package com.brabeto.tpqr.businesslogic.services.thread.task;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.backendservice.ITPQRMobileSDKBackendSyncService;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKAuth;
import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKSellableProductListRequest;
import com.brabeto.tpqr.backendservice.model.response.TPQRMobileSDKSellableProductList;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.model.TPQRTickets;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceededAllowedTicketQuantityException;
import com.brabeto.tpqr.exception.TPQRMobileSDKExceptionHandler;
import com.brabeto.tpqr.model.response.sellableProduct.TPQRMobileSDKSellableProduct;
import com.brabeto.tpqr.model.response.sellableProduct.TPQRMobileSDKSellableProductListResp;
import com.brabeto.tpqr.utils.TPQRMobileSDKResponseHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.crypto.SecretKey;

public class SellableProductListSyncTask implements Callable<TPQRMobileSDKSellableProductListResp> {

	private ITPQRMobileSDKBackendSyncService mSyncServices;
	private TPQRMobileSDKResponseHelper mHelper;
	private TPQRMobileSDKDBDao mDao;
	private TPQRMobileSDKExceptionHandler mExceptionHandler;
	private String mtrMemberId;
	private String authToken;
	private String devicesSessionId;
	private SecretKey appDataEncryptionKey;

	public SellableProductListSyncTask(ITPQRMobileSDKBackendSyncService syncServices, TPQRMobileSDKDBDao dao,
			TPQRMobileSDKResponseHelper helper, TPQRMobileSDKExceptionHandler exceptionHandler, String mtrMemberId, String authToken,
			String devicesSessionId, SecretKey appDataEncryptionKey) {
		this.mSyncServices = syncServices;
		this.mHelper = helper;
		this.mDao = dao;
		this.mExceptionHandler = exceptionHandler;
		this.mtrMemberId = mtrMemberId;
		this.authToken = authToken;
		this.devicesSessionId = devicesSessionId;
		this.appDataEncryptionKey = appDataEncryptionKey;
	}

	/**
	 * The member id is set both on the request itself and inside the auth block, together with the
	 * token and device session id given to the constructor.
	 */
	private TPQRMobileSDKSellableProductListRequest makeSellableProductListRequest() {
		TPQRMobileSDKSellableProductListRequest request = new TPQRMobileSDKSellableProductListRequest();
		request.setIdType(66);
		request.setMtrMemberId(mtrMemberId);
		TPQRMobileSDKAuth auth = new TPQRMobileSDKAuth();
		auth.setMtrMemberId(mtrMemberId);
		auth.setAuthToken(authToken);
		auth.setDevicesSessionId(devicesSessionId);
		request.setAuth(auth);
		return request;
	}

	protected TPQRMobileSDKSellableProductListResp makeSellableProductListResp(TPQRMobileSDKSellableProductList resp) throws TPQRMobileSDKExceededAllowedTicketQuantityException, Exception {

		// The response starts as a success from the helper and is only switched to the quota error
		// further down.
		TPQRMobileSDKSellableProductListResp ret = this.mHelper.successResponse(0, TPQRMobileSDKSellableProductListResp.class);
		// ticket statuses that count against the allowed quantity
		String[] statusArr = { "N", "U", "J" };

		String mtrMemberId = this.mtrMemberId;
		List<TPQRMobileSDKSellableProduct> sellableProductList = new ArrayList<TPQRMobileSDKSellableProduct>();
		// A response with no data or no profile list throws the same exception type as an exceeded
		// quota, so a caller cannot tell the two cases apart by type.
		if (null == resp.data || null == resp.data.ProductProfiles){
			throw new TPQRMobileSDKExceededAllowedTicketQuantityException();
		}

		for (int i = 0; i < resp.data.ProductProfiles.size(); i++) {
			// ticketType, ticketSubtype and promotionCode arrive as strings and are parsed here; a
			// non-numeric value throws NumberFormatException out of call. The query is limited to
			// this member and to the N, U and J statuses.
			List<TPQRTickets> tickets = this.mDao.queryTicketsFromDB(null, statusArr, Integer.parseInt(resp.data.ProductProfiles.get(i).ticketType),
					Integer.parseInt(resp.data.ProductProfiles.get(i).ticketSubtype), Integer.parseInt(resp.data.ProductProfiles.get(i).promotionCode), null, 0, 0, null, null, null, mtrMemberId).tickets;
			int usedTickets = 0;
			// A null ticket list from the query counts as zero tickets used.
			if (tickets != null) {
				usedTickets = tickets.size();
			}
			TPQRMobileSDKSellableProduct sellableProduct = new TPQRMobileSDKSellableProduct();
			TPQRMobileSDKSellableProductList.ApiJsonData.ProductProfiles data = resp.data.ProductProfiles.get(i);
			sellableProduct.productPrice = com.brabeto.tpqr.utils.TPQRMobileSDKUtils.branchToYuan(data.productProfileSaleInfo.amount.amount);
			// Only the currency string "HKD" sets currency to 0; any other value leaves the field
			// at its default, and a null currency throws.
			if(data.productProfileSaleInfo.amount.currency.equals("HKD")){
				sellableProduct.currency = 0;
			}
			sellableProduct.serviceClass = data.productProfileAssignmentInfo.serviceClass;
			sellableProduct.concession = data.productProfileAssignmentInfo.concession;
			sellableProduct.numberOfRide = data.productProfileSaleInfo.numberOfRide;
			sellableProduct.maxQuantity = data.sellableMaxNum;
			// Worked example: sellableMaxNum 5 with 3 counted tickets gives 2 available; with 6
			// counted tickets it gives -1, because the result is not clamped at zero.
			sellableProduct.availableQuantity = resp.data.ProductProfiles.get(i).sellableMaxNum - usedTickets;
			// The product is added in both branches, so the list always mirrors the backend
			// profiles. Any profile at zero or below sets code -1019 on the whole response, and
			// later profiles never reset it.
			if(sellableProduct.availableQuantity>0){
				sellableProductList.add(sellableProduct);
			}else{
				sellableProductList.add(sellableProduct);
				ret.returnCode = -1019;
				ret.returnMessage = "Exceeded allowed ticket quantity.";
			}
		}
		ret.sellableProductList = sellableProductList;
		return ret;
	}

	@Override
	public TPQRMobileSDKSellableProductListResp call() throws Exception {
		long beginTime = 0;
		if (BuildConfig.ISDEBUG) {
			beginTime = System.currentTimeMillis();
		}
		TPQRMobileSDKSellableProductListRequest request = makeSellableProductListRequest();
		TPQRMobileSDKSellableProductList resp = this.mSyncServices.sellableProductListQuery(request);

		TPQRMobileSDKSellableProductListResp returnResp = makeSellableProductListResp(resp);

		if (BuildConfig.ISDEBUG) {
			long endTime = System.currentTimeMillis();
			long cost = endTime - beginTime;
		}

		return returnResp;
	}

}
