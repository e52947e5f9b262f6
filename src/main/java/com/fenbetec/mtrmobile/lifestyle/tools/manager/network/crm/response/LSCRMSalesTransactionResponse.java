/*
 * Extends LSCRMBaseResponse with one int trxStatus field, zero unless set.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

@SuppressWarnings("unused")
public class LSCRMSalesTransactionResponse extends LSCRMBaseResponse
{
	public int trxStatus;
}
