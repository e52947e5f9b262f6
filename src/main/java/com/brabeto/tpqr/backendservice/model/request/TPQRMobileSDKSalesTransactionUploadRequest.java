/*
 * Sales upload carrying credentials as flat fields rather than an auth object, plus device
 * details, amount, currency, card number and ticket options. Defaults are set at construction,
 * productType is a String here, and the ticket option list starts empty.
 */
package com.brabeto.tpqr.backendservice.model.request;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TPQRMobileSDKSalesTransactionUploadRequest {

    public TPQRMobileSDKSalesTransactionUploadRequest() {
        super();
    }

        public String authToken;
        public String devicesSessionId;
        public String mtrMemberId;

    public String   mtrMobileToken;
    public String   apiMode           = "P";
    public String   productType       = "030000000";
    public String   salesDeviceType   = "MOA";
    public String   issueDeviceType   = "MOA";
    public String   deviceBrand;
    public String   deviceLang;
    public int issueOnlineMode = 1;
    public int acquirerType  = 2;
    public int salesAmount;
    public int testMode        = 0;
    public int salesCurrency;

    public String octopusCardNum;

    public List<TPQRMobileSDKServerTicketOption> ticketOptions = new ArrayList<TPQRMobileSDKServerTicketOption>();
    /**
     * A fresh random UUID is drawn for each new instance, so reusing one object reuses its
     * salesRef, while building a new one gives a new ref.
     */
    public String         salesRef = UUID.randomUUID().toString();

}
