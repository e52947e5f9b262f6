/*
 * Fetches ticket history through AlipayManager for a date range and delivers it into a
 * MutableLiveData supplied by the caller. fetchLastSixDays builds the range from today's
 * end-of-day and a start six days back, then delegates to fetchTicketsBetween.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TicketHistoryManager {

    private static TicketHistoryManager instance;

    public static TicketHistoryManager getInstance() {
        if (instance == null) {
            instance = new TicketHistoryManager();
        }
        return instance;
    }

    public void fetchLastSixDays(MutableLiveData<List<LSTicket>> result) {
        final Date dayEnd = AppUtils.setEndOfDay(Calendar.getInstance());
        final Calendar tmp = Calendar.getInstance();
        // Shifted back six days before setStartOfDay; run on day 10, the start derives from day 4
        // and the end from day 10.
        tmp.add(Calendar.DATE, -6);
        final Date dayStart = AppUtils.setStartOfDay(tmp);
        fetchTicketsBetween(dayStart, dayEnd, result);
    }

    public void fetchTicketsBetween(Date from, Date to, MutableLiveData<List<LSTicket>> result) {
        AlipayManager.getInstance(MTRMobileApplication.authHandler).fetchTicketHistory(MTRMobileApplication.getCurrentActivity(), result, from, to);
    }
}
