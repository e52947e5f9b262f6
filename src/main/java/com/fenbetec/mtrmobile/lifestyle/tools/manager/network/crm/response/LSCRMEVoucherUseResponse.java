/*
 * CRM response for an e-voucher use, with reference, mall and station names.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMEVoucherUseResponse extends LSCRMBaseResponse {

	public String referenceNo;
	public String mallName;
	public String stationName;
}
