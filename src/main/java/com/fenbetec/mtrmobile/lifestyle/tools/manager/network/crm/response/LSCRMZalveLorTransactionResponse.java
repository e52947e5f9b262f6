package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

/**
 * A missing trxStatus key leaves 0, which matches none of the ZalveLor status labels.
 */
public class LSCRMZalveLorTransactionResponse extends LSCRMBaseResponse {

    public int trxStatus;
}
