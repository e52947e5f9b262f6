/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets;

final public class TicketModelMarker {
}
