package com.brabeto.tpqr.model.request;

import java.io.Serializable;

/**
 * ticketAmount is the fare as the app gives it (a Float); the server options carry it scaled to
 * an Integer.
 */
public class TPQRMobileSDKTicketOption<T> implements Serializable{

	public int ticketClass;
	public int passengerType;
	public int ticketType;
	public int ticketQuantity;
	public T ticketAmount;
	public int ticketCurrency;

	public TPQRMobileSDKTicketOption() { }
}
