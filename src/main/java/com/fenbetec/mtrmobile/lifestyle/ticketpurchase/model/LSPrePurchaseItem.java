/*
 * Plain mutable holder for one pending purchase: origin and destination stations, three ticket
 * enums from LSTicket, a float fare, a quantity and a currency code, with no validation or derived
 * values.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;

public class LSPrePurchaseItem {

    public LSStation from;

    public LSStation to;

    /**
     * 车票类别
     */
    public LSTicket.LSTicketType type;
    /**
     * 座位类型
     */
    public LSTicket.LSTicketSeatType ticketClass;
    /**
     * 座位等级
     */
    public LSTicket.LSTicketsSeatClass ticketSeatClass;

    /**
     * 票面金额
     */
    public float fare;

    /**
     * 购票数量
     */
    public int quantity;

    /**
     * 货币代码
     */
    public String currencyCode;
}
