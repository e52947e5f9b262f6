/*
 * Serializable ticket record used by the sales, enquiry and travel list responses and extended
 * with a QR code by the detail model; the amount is a float and the dates and statuses are
 * strings.
 */
package com.brabeto.sjqr.model.response.ticket;

import java.io.Serializable;

public class SJQRMobileSDKTicket implements Serializable {
    public String salesId;
    public String ticketId;
    public int ticketCurrency;
    public int ticketClass;
    public int entryStationId;
    public int exitStationId;
    public int passengerType;
    public int ticketType;
    public float ticketAmount;
    public String issueTime;
    public String validStartDate;
    public String validEndDate;
    public String ticketStatus;
    public String ticketStatusUpdateTime;
    public String invoiceNo;
}
