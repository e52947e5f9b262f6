/*
 * Pairs an LSTicket with the View that shows it, plus a type string and an integer priority. Only
 * the constructor sets the ticket and the view, and they have no setters. The type and priority
 * start as null and 0 and change only through setLSTicketType and setPriority.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object;

import android.view.View;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;

public class LSTicketListStackObject {
    private static final String tag = LSTicketListStackObject.class.getSimpleName();

    private String TicketType;
    private View ticketView;
    private LSTicket ticketObj;
    private int priority;

    public LSTicketListStackObject(LSTicket ticket, View view) {
        ticketObj = ticket;
        ticketView = view;
    }

    public String getLSTicketType()
    {
        return TicketType;
    }
    public int getPriority()
    {
        return priority;
    }
    public LSTicket getTicketObj()
    {
        return ticketObj;
    }
    public View getTicketView()
    {
        return ticketView;
    }

    public void setLSTicketType(String TicketType)
    {
         this.TicketType = TicketType;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }
}
