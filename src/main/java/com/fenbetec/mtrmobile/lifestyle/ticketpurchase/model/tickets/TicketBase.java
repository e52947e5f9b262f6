/*
 * Declares an abstract class with no members of its own, so subclasses inherit nothing from it.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets;

public abstract class TicketBase {
}
