/*
 * Response model for issuing a product sales transaction, adding the sales id to the base
 * response.
 */
package com.brabeto.tpqr.model.response.ticketsales;

import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

public class TPQRMobileSDKIssueProductSalesTransactionResp extends TPQRMobileSDKBaseResp {
    public String salesId;
}
