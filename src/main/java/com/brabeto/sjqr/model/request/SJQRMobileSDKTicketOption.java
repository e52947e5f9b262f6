package com.brabeto.sjqr.model.request;

import java.io.Serializable;

/**
 * ticketAmount is the fare as the app gives it (a Float); the server options carry it scaled to
 * an Integer.
 */
public class SJQRMobileSDKTicketOption<T> implements Serializable {

    public int ticketCurrency;
    public int ticketClass;
    public int entryStationId;
    public int exitStationId;
    public int ticketType;
    public int passengerType;
    public int ticketQty;
    public T ticketAmount;

}
