/*
 * Turns one light-rail ticket response into display-ready LiveData for a ticket detail screen, and
 * runs a one-second clock for it. A ticket arrives either as a Parcelable in the launching Intent,
 * which setUp publishes straight into ticketDetail, or as an ID, which setUp hands to getTicketAPI
 * for loading. Every mapped field derives from ticketDetail, so replacing that value refreshes
 * status, fare, zones, stations and dates together. The clock is driven by start, reset and stop
 * calls that share one Handler, one Runnable and the serviceCurrentTime calendar.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.TicketManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import apicall.TicketDetailAPI;

public class LSLRTicketDetailsViewModel extends ViewModel {
    /**
     * Receives the ticket that setUp(ticket) replaced, so observers can compare the previous
     * response with the new one.
     */
    public MutableLiveData<LSLRTicketGetTicketByIDResponse> oldTicketDetail = new MutableLiveData<>();
    public MutableLiveData<LSLRTicketGetTicketByIDResponse> ticketDetail = new MutableLiveData<>();
    public TicketDetailAPI getTicketAPI = new TicketDetailAPI();
    public MutableLiveData<String> ticketName = new MutableLiveData<>();
    public MutableLiveData<Boolean> isAllCase = new MutableLiveData<>();

    // screen data mapping
    public LiveData<Boolean> isActive = Transformations.map(ticketDetail, input -> {
        // A null ticket counts as active, so the screen shows the active state until data arrives;
        // otherwise only the exact status text "valid" is active.
        if (null == input)
            return true;

        return "valid".equals(input.ticket_id_validity_status.ticket_status_text);
    });
    public LiveData<String> ticketStatus = Transformations.map(ticketDetail, input -> {
        if (null == input)
            return "";

        LSLRTicketGetTicketByIDResponse response = input;
        if ("valid".equals(response.ticket_id_validity_status.ticket_status_text)) {
            return "Active";
        } else {
            Calendar c = Calendar.getInstance();
            // Multiplying epoch seconds by 1000L gives milliseconds in long arithmetic; adding two
            // hours gives the expiry shown, so an issue time of 23:30 reads as 01:30 on the next
            // day because Calendar rolls the date.
            c.setTimeInMillis(response.ticket_issue_date_time * 1000L);
            c.add(Calendar.HOUR_OF_DAY, 2);

            Date newDate = new Date(c.getTimeInMillis());
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return String.format("Expired on %s", dateformat.format(newDate));
        }
    });

    public LiveData<String> ticketFare = Transformations.map(ticketDetail, input -> {
        if (null == input)
            return "";

        return String.format("HK$ %s", input.ticket_value);
    });

    public LiveData<String> fromZone = Transformations.map(ticketDetail, input -> {
        if (null != input && null != input.sales_zone)
            return input.sales_zone.display_sales_zone_text;

        return "";
    });

    public LiveData<String> fromStationName = Transformations.map(ticketDetail, input -> {
        if (null != input && null != input.sales_stop) {
            LRStationsResponse stationsResponse = Repository.getStationBaseInfo().getLRStationsResponse();
            // Needs the cached light-rail station list and a non-empty stop code; the result is
            // the Chinese name over the English name, or null when any lookup step fails.
            if (null != stationsResponse && !TextUtils.isEmpty(input.sales_stop.sales_stop_text)) {
                LRStation station = stationsResponse.getStation(input.sales_stop.sales_stop_text);
                if (null != station)
                    return String.format("%s\n%s", station.getNameTC(), station.getNameEN());
            }
        }

        return null;
    });

    public LiveData<String> toZone = Transformations.map(ticketDetail, input -> {
        if (null != input && null != input.destination_zone)
            return input.destination_zone.display_destination_zone_text;

        return "";
    });

    public LiveData<String> toStationName = Transformations.map(ticketDetail, input -> {
        if (null != input && null != input.destination_stop) {
            LRStationsResponse stationsResponse = Repository.getStationBaseInfo().getLRStationsResponse();
            if (null != stationsResponse && !TextUtils.isEmpty(input.destination_stop.destination_stop_text)) {
                LRStation station = stationsResponse.getStation(input.destination_stop.destination_stop_text);
                if (null != station)
                    return String.format("%s\n%s", station.getNameTC(), station.getNameEN());
            }
        }

        // Same lookup as the origin, but any failure yields an empty string.
        return "";
    });

    public LiveData<String> ticketIssueDate = Transformations.map(ticketDetail, input -> {
        if (null == input)
            return null;

        Date newDate = new Date(input.ticket_issue_date_time * 1000L);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return dateformat.format(newDate);
    });

    public LiveData<String> ticketValidDate = Transformations.map(ticketDetail, input -> {
        if (null == input)
            return null;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(input.ticket_issue_date_time * 1000L);
        c.add(Calendar.HOUR_OF_DAY, 2);

        Date newDate = new Date(c.getTimeInMillis());
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return dateformat.format(newDate);
    });

    public MutableLiveData<String> currentTime = new MutableLiveData<>();

    private boolean startedCountCurrentTime = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model, and
     * setValue in the Runnable needs that to be the main thread.
     */
    private Handler currentTimeHandler = new Handler();
    private Runnable countCurrentTime = new Runnable() {
        @Override
        public void run() {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

            // The clock is advanced by one second per tick rather than re-read, so a start at
            // 10:00:00 first shows 10:00:01.
            if (null != serviceCurrentTime) {
                serviceCurrentTime.add(Calendar.SECOND,1);
                currentTime.setValue(dateFormat.format(new Date(serviceCurrentTime.getTimeInMillis())));
            }

            // Reposts only while started, so a run triggered by resetCountCurrentTime alone ticks
            // once and stops.
            if (startedCountCurrentTime)
                currentTimeHandler.postDelayed(countCurrentTime, 1000);
        }
    };
    private Calendar serviceCurrentTime;

    public boolean setUp(Intent intent) {
        if (null == intent)
            return false;

        // A Parcelable ticket takes priority; only without one is the ticketID extra used, and a
        // missing or empty ID makes setUp return false.
        if (null != intent.getParcelableExtra("ticket") && intent.getParcelableExtra("ticket") instanceof LSLRTicketGetTicketByIDResponse)
            return setUp((LSLRTicketGetTicketByIDResponse)intent.getParcelableExtra("ticket"));

        return setUp(intent.getStringExtra("ticketID"));
    }

    public boolean setUp(String ticketID) {
        return callTicketDetailAPI(ticketID);
    }

    public boolean setUp(LSLRTicketGetTicketByIDResponse ticket) {
        if (null == ticket)
            return false;

        // The current value is saved before it is replaced; a null ticket leaves both holders
        // unchanged.
        if (null != ticketDetail.getValue())
            oldTicketDetail.setValue(ticketDetail.getValue());

        ticketDetail.setValue(ticket);
        return true;
    }

    // ************ api call ************
    public boolean callTicketDetailAPI(String ticketID) {
        if (TextUtils.isEmpty(ticketID))
            return false;

        // True means the request was handed to the loader, not that it succeeded; the result
        // arrives through getTicketAPI.
        getTicketAPI.load(TicketManager.getInstance().getTicket(ticketID));
        return true;
    }

    public boolean callTicketDetailAPI() {
        if (null == ticketDetail.getValue())
            return false;

        // Reloads the ticket already shown, using its ticket_id; false when nothing has been set
        // yet.
        return callTicketDetailAPI(ticketDetail.getValue().ticket_id);
    }

    public void resetCountCurrentTime(){
        serviceCurrentTime = Calendar.getInstance();
        // Removing pending callbacks first keeps a single tick chain; two chains would advance the
        // clock twice per second.
        currentTimeHandler.removeCallbacks(countCurrentTime);
        currentTimeHandler.post(countCurrentTime);
    }

    public void startCountCurrentTime() {
        startedCountCurrentTime = true;
        serviceCurrentTime = Calendar.getInstance();
        currentTimeHandler.removeCallbacks(countCurrentTime);
        currentTimeHandler.post(countCurrentTime);
    }

    public void stopCountCurrentTime() {
        startedCountCurrentTime = false;
        // Both steps are needed: removing callbacks drops the queued tick, and the false flag
        // keeps any tick that still runs from reposting.
        currentTimeHandler.removeCallbacks(countCurrentTime);
    }

}
