/*
 * Serializable product ticket record with public fields: identifiers, status and times as strings,
 * the amount as a float, and ride counts and codes as ints. TPQRMobileSDKProductTicketDetail
 * extends it with a QR code.
 */
package com.brabeto.tpqr.model.response.ticket;

import java.io.Serializable;

public class TPQRMobileSDKProductTicket implements Serializable {

    public String ticketId;
    public String salesId;
    public int ticketType;
    public int ticketSubType;
    public int ticketClass;
    public int passengerType;
    public String ticketStatus;
    public float ticketAmount;
    public String issueTime;
    public String activationExpireTime;
    public int remainRides;
    public int rideMaxCount;
    public int rideMaxDay;
    public int promotionCode;
    public int ticketCurrency;
    public String validityEndTime;


    public TPQRMobileSDKProductTicket() {
    }
}
