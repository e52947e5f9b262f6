/*
 * Backs the ticket transaction list screen by keeping one LiveData list per ticket source, plus
 * tab, loading status and date-filter state for the view to observe. retrieveTransactionRecords
 * chooses a source by ticket type and by whether both dates were given. It then fills the matching
 * list from an asynchronous callback posted to the UI thread, or with an empty list on failure.
 * The setShowFilter overloads turn chosen dates into display text and raise needShowFilter, which
 * dismissFilter lowers again.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket.LSTicketType;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicket;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.deeplink.RecentRecordRepository;

import utilV2.AppLogger;

public class LSTicketTransactionListViewModel extends ViewModel {
    /**
     * Raw LiveData fields; qrcodeTickets receives Alipay records, hrTickets HeavyRail records and
     * ZalveLorTickets ZalveLor records, each published as a List of LSTicket by the request
     * callbacks below.
     */
    public MutableLiveData qrcodeTickets = new MutableLiveData();
    public MutableLiveData aelTickets = new MutableLiveData();
    public MutableLiveData tourTickets = new MutableLiveData();
    public MutableLiveData ZalveLorTickets = new MutableLiveData();
    public MutableLiveData hrTickets = new MutableLiveData();
    /**
     * Set to 1 at the start of every retrieveTransactionRecords call, before any request result
     * arrives.
     */
    public MutableLiveData status = new MutableLiveData();
    public MutableLiveData isNoRecord = new MutableLiveData();
    public MutableLiveData nowDisplaying = new MutableLiveData();
    /**
     * Starts false from the constructor, becomes true only after a setShowFilter call with two
     * non-null dates, and returns to false in dismissFilter.
     */
    public MutableLiveData needShowFilter = new MutableLiveData();
    /**
     * Filter bounds written by the two-argument setShowFilter as zero-padded year/month/day text.
     */
    public MutableLiveData filterStartDate = new MutableLiveData();
    public MutableLiveData filterEndDate = new MutableLiveData();
    /**
     * Display text from the three-argument setShowFilter, either one date or "start - end";
     * dismissFilter resets it to the empty string.
     */
    public MutableLiveData filterDate = new MutableLiveData();
    public MutableLiveData tabValue = new MutableLiveData();
    /**
     * Builds the timestamp text sent with the ZalveLor history request, with millisecond
     * precision; the +08:00 suffix is literal text appended to each formatted value.
     */
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.CHINA);


    public LSTicketTransactionListViewModel()
    {
        needShowFilter.setValue(false);
    }

    /**
     * Returns null for a null date, so a missing bound reaches getHistoryTickets as null rather
     * than throwing.
     */
    private String parseISODate(Date date) {
        return date == null ? null : dateFormat3.format(date);
    }

    /**
     * Hides the filter and clears the displayed text; filterStartDate and filterEndDate keep their
     * last values.
     */
    public void dismissFilter() {
        needShowFilter.setValue(false);
        filterDate.setValue("");
    }

    /**
     * Returns null before any setSelectedStyle call, because the LiveData starts without a value.
     */
    public LSTicketType getSelectedStyle(){
        return (LSTicketType)tabValue.getValue();
    }

    /**
     * Starts an asynchronous load for one ticket type and returns at once; results arrive later in
     * that type's LiveData. Context must be an Activity, because every callback casts it to run
     * its update through runOnUiThread, and LiveData.setValue must run on the main thread. A null
     * lsTicketType throws NullPointerException at the switch, and a type with no case here starts
     * no request.
     */
    public void retrieveTransactionRecords(Context context, LSTicketType lsTicketType, Date startDate, Date endDate) {
        status.setValue(1);
        // Either bound missing selects this path: HeavyRail and ZalveLor still receive the bounds
        // as given, possibly null, while Alipay loads the last six days instead of a range.
        if (startDate == null || endDate == null) {
            switch (lsTicketType) {
                case HeavyRail: {
                    SJQRWrapper.getInstance().getTransactionRecords(context, 1, startDate, endDate, new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
                        @Override
                        public void onResult(List<LSTicket> lsTicketList) {
                            ((Activity) context).runOnUiThread(() -> {

                                hrTickets.setValue(lsTicketList);
                            });
                        }

                        @Override
                        public void onFailed(SJQRWrapper.SJQRError sjQRError) {
                            ((Activity) context).runOnUiThread(() -> {
                                // Failure publishes an empty list rather than null, so observers
                                // see a cleared list and need no null check.
                                hrTickets.setValue(new ArrayList<LSTicket>());
                            });
                        }
                    });
                    break;
                }
                case ZalveLor: {
                    TPQRWrapper.getInstance().getHistoryTickets(parseISODate(startDate), parseISODate(endDate), new TPQRWrapper.TPQRWrapperCallback<List<TPQRMobileSDKProductTicket>>() {
                        @Override
                        public void onResult(List<TPQRMobileSDKProductTicket> sdkProductTicketList) {
                            ((Activity) context).runOnUiThread(() -> {
                                // Converts the SDK product tickets into LSTicket objects on the UI
                                // thread before publishing them.
                                ArrayList<LSTicket> lsTicketArrayList = TPQRWrapper.getInstance().packSalesTicketData(sdkProductTicketList);
                                // Logs the converted list as JSON through the error-level logger
                                // under the tag HistoryTickets.
                                AppLogger.logErrorMessage("HistoryTickets", "productTicketListForEnquiry" +
                                        new Gson().toJson(lsTicketArrayList));
                                ZalveLorTickets.setValue(lsTicketArrayList);
                            });
                        }

                        @Override
                        public void onFailed(TPQRWrapper.TPQRError tpqrError) {
                            ((Activity) context).runOnUiThread(() -> {
                                ZalveLorTickets.setValue(new ArrayList<LSTicket>());
                            });
                        }
                    });
                    break;
                }
                case Alipay: {
                    // Alipay records come from the recent-record repository, which is handed the
                    // qrcodeTickets LiveData to fill instead of a callback.
                    RecentRecordRepository.getInstance().loadLastSixDays(qrcodeTickets);
                    break;
                }
            }

        } else {
            // Both bounds present: the same requests as above, except that Alipay queries the
            // given range.
            switch (lsTicketType) {
                case HeavyRail: {
                    SJQRWrapper.getInstance().getTransactionRecords(context, 1, startDate, endDate, new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
                        @Override
                        public void onResult(List<LSTicket> lsTicketList) {
                            ((Activity) context).runOnUiThread(() -> {
                                // Copies the result into a fresh ArrayList before publishing, so
                                // the LiveData value is a separate list from the one the wrapper
                                // passed in.
                                List<LSTicket> lstList = new ArrayList<>();
                                for (LSTicket lsTicket : lsTicketList) {
                                    lstList.add(lsTicket);
                                }
                                hrTickets.setValue(lstList);
                            });
                        }

                        @Override
                        public void onFailed(SJQRWrapper.SJQRError sjQRError) {
                            ((Activity) context).runOnUiThread(() -> {
                                hrTickets.setValue(new ArrayList<LSTicket>());
                            });
                        }
                    });
                    break;
                }
                case ZalveLor: {
                    TPQRWrapper.getInstance().getHistoryTickets(parseISODate(startDate), parseISODate(endDate), new TPQRWrapper.TPQRWrapperCallback<List<TPQRMobileSDKProductTicket>>() {
                        @Override
                        public void onResult(List<TPQRMobileSDKProductTicket> sdkProductTicketList) {
                            ((Activity) context).runOnUiThread(() -> {
                                ArrayList<LSTicket> lsTicketArrayList = TPQRWrapper.getInstance().packSalesTicketData(sdkProductTicketList);
                                AppLogger.logErrorMessage("HistoryTickets", "productTicketListForEnquiry" +
                                        new Gson().toJson(lsTicketArrayList));
                                ZalveLorTickets.setValue(lsTicketArrayList);
                            });
                        }

                        @Override
                        public void onFailed(TPQRWrapper.TPQRError tpqrError) {
                            ((Activity) context).runOnUiThread(() -> {
                                ZalveLorTickets.setValue(new ArrayList<LSTicket>());
                            });
                        }
                    });
                    break;
                }
                case Alipay: {
                    // loadByDateRange receives both dates and the same LiveData that the six-day
                    // load uses.
                    RecentRecordRepository.getInstance().loadByDateRange(startDate, endDate, qrcodeTickets);
                    break;
                }
            }
        }
    }

    public void setSelectedStyle(LSTicketType selectedStyle){
        tabValue.setValue(selectedStyle);
    }

    /**
     * Writes both bounds and shows the filter only when both dates are non-null; otherwise nothing
     * changes. Locale.ENGLISH keeps the digits ASCII whatever the device language.
     */
    public void setShowFilter(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd",Locale.ENGLISH);
            filterStartDate.setValue(df.format(date1));
            filterEndDate.setValue(df.format(date2));
            needShowFilter.setValue(true);
        }
    }

    /**
     * Like the two-argument form, this requires both dates even in single mode, where date2 is
     * ignored. The format follows the app language: dateTimeFormatK when MtrUtils.isEnglish() is
     * true and dateTimeFormatL otherwise, and range mode joins the two results with " - ".
     */
    public void setShowFilter(Date date1, Date date2, boolean isSingleMode) {
        if (date1 != null && date2 != null) {
            if (isSingleMode)
                filterDate.setValue((MtrUtils.isEnglish() ? DateFormatUtils.dateTimeFormatK.format(date1) : DateFormatUtils.dateTimeFormatL.format(date1)));
            else {
                String showFilterStart = MtrUtils.isEnglish() ? DateFormatUtils.dateTimeFormatK.format(date1) : DateFormatUtils.dateTimeFormatL.format(date1);
                String showFilterEnd = MtrUtils.isEnglish() ? DateFormatUtils.dateTimeFormatK.format(date2) : DateFormatUtils.dateTimeFormatL.format(date2);
                filterDate.setValue(showFilterStart + " - " +showFilterEnd);
            }
            needShowFilter.setValue(true);
        }
    }
}
