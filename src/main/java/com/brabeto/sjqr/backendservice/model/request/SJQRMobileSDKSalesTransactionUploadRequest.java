/*
 * Carries one sales transaction upload: member credentials, device details, amount and fund
 * source, plus the ticket options being bought. Construction fills the defaults, including a fresh
 * random UUID for salesRef and two ISO 8601 timestamps of the current time. Each new instance
 * therefore has its own reference and times unless they are overwritten.
 */
package com.brabeto.sjqr.backendservice.model.request;

import com.brabeto.sjqr.utils.SJQRMobileSDKDateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Sjcp upload Sales Transaction API
 */

public class SJQRMobileSDKSalesTransactionUploadRequest {

    public String apiMode = "P";
    public String salesRef = UUID.randomUUID().toString();
    public String mtrMemberId;
    public String mtrMobileToken;
    public String issueDeviceType = "MOA";
    public int issueOnlineMode = 1;
    /**
     * issueTime and salesTime each read their own new Date(), so the two can differ by a few
     * milliseconds.
     */
    public String issueTime = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
    public String salesTime = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
    public String deviceLang;
    public String deviceBrand;
    public String salesDeviceType = "MOA";
    public int acquirerType = 2;
    public int testMode = 0;
    public int salesAmount;
    public int salesCurrency = 0;
    public int fundSourceId;
    public AcquirerSalesInfo acquirerSalesInfo = new AcquirerSalesInfo();
    public List<SJQRMobileSDKServerTicketOption> ticketOptions = new ArrayList<>();
    /**
     * Set separately by the caller; nothing here derives it from ticketOptions.
     */
    public int ticketTotalQty;

    public class AcquirerSalesInfo{

    }
}
