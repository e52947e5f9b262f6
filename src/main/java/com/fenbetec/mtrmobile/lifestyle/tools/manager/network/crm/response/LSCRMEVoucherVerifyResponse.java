/*
 * CRM response for e-voucher verification, with shop name, face value and two voucher counts.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMEVoucherVerifyResponse extends LSCRMBaseResponse {

	public String shopName;
	public double faceValue;
	public int maxNoVoucherUse;
	public int noVoucherInWallet;
}
