package com.brabeto.sjqr.model.request;

import java.io.Serializable;

public class SJQRMobileSDKTicketOption implements Serializable {

    public int ticketCurrency;
    public int ticketClass;
    public int entryStationId;
    public int exitStationId;
    public int ticketType;
    public int passengerType;
    public int ticketQty;
    public Object ticketAmount;

}
