package com.brabeto.tpqr.model.request;

import java.io.Serializable;

public class TPQRMobileSDKTicketOption implements Serializable{

	public int ticketClass;
	public int passengerType;
	public int ticketType;
	public int ticketQuantity;
	public Object ticketAmount;
	public int ticketCurrency;

	public TPQRMobileSDKTicketOption() { }
}
