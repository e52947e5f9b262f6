/*
 * Serializable ticket record with public fields: ids, invoice number, status and date-time values
 * as strings, the amount as a float, station ids and codes as ints; TPQRMobileSDKTicketDetail adds
 * a QR code.
 */
package com.brabeto.tpqr.model.response.ticket;

import java.io.Serializable;

public class TPQRMobileSDKTicket implements Serializable {

	public String ticketId;
	public String salesId;
	public String invoiceNo;
	public int ticketType;
	public int ticketClass;
	public int passengerType;
	public String ticketStatus;
	public float ticketAmount;
	public int ticketCurrency;
	public String validStartDate;
	public String validEndDate;
	public int entryStationId;
	public int exitStationId;
	public String issueTime;
	public String ticketStatusUpdateTime;
	public String validityStartTime;
	public String validityEndTime;

	public TPQRMobileSDKTicket() {
	}
}
