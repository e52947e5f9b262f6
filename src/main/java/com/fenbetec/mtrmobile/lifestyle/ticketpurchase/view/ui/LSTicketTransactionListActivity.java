/*
 * Shows a tabbed list of ticket transaction records (QR code, heavy rail when enabled, AEL and
 * tourist) with a date filter. onCreate sets a default window of today plus the six days before,
 * builds the tabs and the view-pager adapter, then loads records. AEL and tourist tickets are
 * gathered once from the launching intent and MyTicketWrapper into cached lists. QR-code and
 * heavy-rail records are requested through the ViewModel or SJQRWrapper. Results go into LiveData
 * on the ViewModel, and observers refresh the adapter's pages. A picked date range refilters the
 * current tab, while switching tabs falls back to the default window.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketTransactionListBinding;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.MyTicketWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketTransactionFragmentAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.sublimepickerlibrary.datepicker.SelectedDatesInfo;
import com.fenbetec.mtrmobile.sublimepickerlibrary.helpers.SublimeOptions;
import com.fenbetec.mtrmobile.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.SublimePickerFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import utilV2.AccessibilityUtils;

/**
 * The activity keeps two date windows and four cached ticket lists; the cached AEL and tourist
 * lists are filled once and then only refiltered, never reloaded.
 */
public class LSTicketTransactionListActivity extends LifeStyleBaseActivity {
    private LSTicketTransactionListViewModel viewModel;
    private LSTicketTransactionListBinding binding;
    /**
     * Set from the tab position in onTabSelected and reused both as the ViewPager page and as the
     * input to valueToEnum.
     */
    private int selectedTabIndex = 0;
    /**
     * startDate and endDate hold the window the user last picked and seed the picker's preselected
     * dates; baseStartDate and baseEndDate hold the default window that tab switches reload with.
     * Both pairs start as today plus the six days before, so when today is day 10 of a month the
     * window runs from the start of day 4 to the end of day 10.
     */
    private Date startDate, endDate,baseStartDate,baseEndDate;
    /**
     * Starts as Alipay, which matches position 0 because initUI always adds Alipay first.
     */
    private  LSTicket.LSTicketType nowDisplaying;
    /**
     * Tab order is Alipay, then HeavyRail only when isSJQREnable() is true, then AEL and TOUR;
     * initUI's second loop walks this list by index to attach custom tab views.
     */
    private List<LSTicket.LSTicketType> displayTabTypeList = new ArrayList<>();
    /**
     * Raw list from the intent extra "recordList"; staying null until the first setRecordList call
     * also marks that the intent records have not been imported yet.
     */
    private List<LSTicket> aelQrRecordTickets;
    /**
     * Null until setRecordList imports from MyTicketWrapper, so the import runs only once per
     * activity instance.
     */
    private List<LSTicket> tourRecordTickets;
    private List<LSTicket> aelTickets;
    /**
     * Replaced wholesale by each successful SJQRWrapper result on the UI thread.
     */
    private List<LSTicket> hrRecordTickets;
    /**
     * Merged AEL tickets from the intent extra and from MyTicketWrapper, bounded only by the end
     * date at import time; setRecordListWithChooseDate applies the start bound when it filters
     * this list.
     */
    private List<LSTicket> aelRecordTickets;
    /**
     * Builds the date-picker options and, as a side effect, fills any null date field with the
     * default window. The base window goes to setTransactionDates, and the current pick goes to
     * setDateParams as the preselected range.
     */
    private Pair<Boolean, SublimeOptions> getOptions() {
        final SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(1);
        options.setCanPickDateRange(true);

        Calendar baseStartCal = Calendar.getInstance();
        Calendar baseEndCal = Calendar.getInstance();
        if (baseStartDate == null) {
            baseStartCal.add(Calendar.DATE,-6);
            baseStartDate = AppUtils.setStartOfDay(baseStartCal);
        } else {
            baseStartCal.setTime(baseStartDate);
        }

        if (baseEndDate == null) {
            baseEndDate= AppUtils.getEndOfDay(baseEndCal);
        } else {
            baseEndCal.setTime(baseEndDate);
        }
        options.setTransactionDates(baseStartCal,baseEndCal);

        final Calendar startCal = Calendar.getInstance();
        final Calendar endCal = Calendar.getInstance();
        if (startDate == null) {
            startCal.add(Calendar.DATE,-6);
            startDate = AppUtils.setStartOfDay(startCal);
        } else {
            startCal.setTime(startDate);
        }

        if (endDate == null) {
            endDate= AppUtils.getEndOfDay(endCal);
        } else {
            endCal.setTime(endDate);
        }

        options.setDateParams(startCal, endCal);

        // maxCal is 89 days before now and minCal is now. They are passed to setDateRange in that order.
        final Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.DATE,-89);
        final Calendar minCal = Calendar.getInstance();
        options.setDateRange(maxCal.getTimeInMillis(),minCal.getTimeInMillis());

        // The Boolean in the pair is always true here.
        return new Pair<>(true, options);
    }

    private SublimePickerFragment.PickerCallback mFragmentCallback
            = new SublimePickerFragment.PickerCallback() {
        // Cancelling leaves the date fields, the filter state and the shown lists as they were.
        @Override
        public void onCancelled() {

        }

        @Override
        public void onSelected(SelectedDatesInfo datePickerSelection, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceRule recurrenceRule, String recurrenceString) {
            // For a single-day selection both bounds come from getStartDate(), widened to the start and end
            // of that day. The third argument to setShowFilter is true only in this branch.
            if(datePickerSelection.getType() == SelectedDatesInfo.Type.SINGLE) {
                startDate = AppUtils.setStartOfDay(datePickerSelection.getStartDate());
                endDate = AppUtils.getEndOfDay(datePickerSelection.getStartDate());
                viewModel.setShowFilter(startDate,endDate,true);
            } else if (datePickerSelection.getType() == SelectedDatesInfo.Type.RANGE) {
                startDate = AppUtils.setStartOfDay(datePickerSelection.getStartDate());
                endDate = AppUtils.getEndOfDay(datePickerSelection.getEndDate());
                viewModel.setShowFilter(startDate,endDate,false);
            }

            // If the selection is neither SINGLE nor RANGE, the previous startDate and endDate are
            // reused, so the current tab is simply filtered again.
            setRecordListWithChooseDate(nowDisplaying,startDate,endDate);
            setObserve();
            // Only the visible page is redrawn; other pages pick up new data when their own
            // refresh runs.
            if (binding.vpgInfo.getAdapter() != null && binding.vpgInfo.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {
                LSTicketTransactionFragmentAdapter lsTicketTransactionFragmentAdapter = (LSTicketTransactionFragmentAdapter) binding.vpgInfo.getAdapter();
                lsTicketTransactionFragmentAdapter.refreshPage(binding.vpgInfo.getCurrentItem());
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is fetched and asked for Alipay records before setContentView, so the
        // binding is attached to a ViewModel whose request is already under way.
        viewModel = ViewModelProviders.of(this).get(LSTicketTransactionListViewModel.class);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE,-6);
        // The same Calendar feeds both startDate and baseStartDate, so the two start out equal;
        // endDate and baseEndDate are built the same way from a fresh Calendar.
        startDate = AppUtils.setStartOfDay(calendar);
        baseStartDate = AppUtils.setStartOfDay(calendar);
        calendar = Calendar.getInstance();
        endDate = AppUtils.getEndOfDay(calendar);
        baseEndDate = AppUtils.getEndOfDay(calendar);
        nowDisplaying = LSTicket.LSTicketType.Alipay;
        // Without a network the dialog is shown, but the record request below is still made.
        if (!AppUtils.isNetworkAvailable(this)) DialogHelper.showNoNetworkDialog(this);
        viewModel.retrieveTransactionRecords(this, nowDisplaying,startDate,endDate);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_ticket_transaction_list);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Order matters: initUI creates the custom tab views that the listeners from setListener
        // cast and recolour, and setRecordList needs the binding and ViewModel set up above.
        initUI();
        setListener();
        setObserve();
        setRecordList(startDate,endDate);
        setUpContentDescription();
        // Runs after setListener so that a selection change here reaches onTabSelected and its
        // styling and reload.
        binding.tabs.getTabAt(0).select();
    }

    // Sorts tickets by purchase time, newest first
    Comparator<LSTicket> comparator = new Comparator<LSTicket>() {
        @Override
        public int compare(LSTicket o1, LSTicket o2) {
            // Returns 0 when both calls return the same reference; otherwise the arguments are
            // swapped in compareTo, so a later purchase time sorts ahead of an earlier one.
            return o1.getPurchaseOn() != o2.getPurchaseOn() ? o2.getPurchaseOn().compareTo(o1.getPurchaseOn()) : 0;
        }
    };

    private void initUI()  {
       // The adapter is told which pages to build through the setNeedShow flags set in the loop
       // below, and refresh() is called only after every flag is set.
       LSTicketTransactionFragmentAdapter lsTicketTransactionFragmentAdapter = new LSTicketTransactionFragmentAdapter(this, getSupportFragmentManager(), viewModel);
        displayTabTypeList.add(LSTicket.LSTicketType.Alipay);
        // When the HeavyRail tab is added, AEL and TOUR move from positions 1 and 2 to positions 2
        // and 3.
        if(isSJQREnable()) {
            displayTabTypeList.add(LSTicket.LSTicketType.HeavyRail);
        }
        displayTabTypeList.add(LSTicket.LSTicketType.AEL);
        displayTabTypeList.add(LSTicket.LSTicketType.TOUR);

        for (LSTicket.LSTicketType type : displayTabTypeList) {
            TabLayout.Tab tab = binding.tabs.newTab();
            switch (type) {
                case LightRail:
                    tab.setText(getString(R.string.ls_ticket_transaction_record_tab_lr));
                    lsTicketTransactionFragmentAdapter.setNeedShowLR(true);
                    break;
                case HeavyRail:
                    tab.setText(getString(R.string.ls_ticket_transaction_record_tab_hr));
                    lsTicketTransactionFragmentAdapter.setNeedShowHR(true);
                    break;
                case AEL:
                    tab.setText(getString(R.string.ls_ticket_transaction_record_tab_ael));
                    lsTicketTransactionFragmentAdapter.setNeedShowAEL(true);
                    break;
                case Alipay:
                    tab.setText(getString(R.string.ls_ticket_transaction_record_tab_qr_code));
                    lsTicketTransactionFragmentAdapter.setNeedShowQRCode(true);
                    break;
                case TOUR:
                    tab.setText(getString(R.string.ls_ticket_purchase_tourist));
                    lsTicketTransactionFragmentAdapter.setNeedShowTOUR(true);
                    break;
                default:
                    break;
            }
            tab.setTag(type);
            binding.tabs.addTab(tab);
        }
        lsTicketTransactionFragmentAdapter.refresh();
        binding.tabs.setupWithViewPager(binding.vpgInfo, true);
        binding.vpgInfo.setAdapter(lsTicketTransactionFragmentAdapter);

        // Runs after the adapter is attached and assumes the tab layout then holds at least as
        // many tabs as displayTabTypeList has entries, in the same order.
        int index = 0;

        for (LSTicket.LSTicketType type : displayTabTypeList) {
                TextView itemTabTv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_ticket_tab_text, null);

                // Every tab starts grey; the tab listener turns the selected one black.
                itemTabTv.setTextColor(getColor(R.color.gray6f));

                switch (type) {
                case LightRail:
                    itemTabTv.setText(getString(R.string.ls_ticket_transaction_record_tab_lr));
                    break;
                case HeavyRail:
                    itemTabTv.setText(getString(R.string.ls_ticket_transaction_record_tab_hr));
                    break;
                case AEL:
                    itemTabTv.setText(getString(R.string.ls_ticket_transaction_record_tab_ael));
                    break;
                case Alipay:
                    itemTabTv.setText(getString(R.string.ls_ticket_transaction_record_tab_qr_code));
                    break;
                case TOUR:
                    itemTabTv.setText(getString(R.string.ls_ticket_purchase_tourist));
                    break;
                default:
                    break;
            }

            binding.tabs.getTabAt(index).setCustomView(itemTabTv);
            index++;
        }

    }


    private boolean isSJQREnable(){
        // True when the hrmts_function_enabled_disabled flag is false, which is what adds the
        // HeavyRail tab.
        return !HRMobileTicketingManager.getManager().hrSettingResponse.hrmts_function_enabled_disabled;
    }

    private void  reSetOneTabRecordList(LSTicket.LSTicketType type) {
        // The loading indicator is shown and dismissed around the calls in this method; startDate
        // and endDate are left unchanged, so a later picker opens on the user's last pick.
        showLoading(getResources().getString(R.string.Loading));
        // AEL and tour republish the cached lists over the base range. Alipay refetches with no
        // date bounds, and HeavyRail refetches over the base range. Together these undo any date
        // filter when the user switches tabs.
        if(LSTicket.LSTicketType.AEL == type || LSTicket.LSTicketType.TOUR == type) {
            setRecordListWithChooseDate(type, baseStartDate, baseEndDate);
        } else if (LSTicket.LSTicketType.Alipay == type) {
            viewModel.retrieveTransactionRecords(this,type,null,null);
        } else if (LSTicket.LSTicketType.HeavyRail== type) {
            viewModel.retrieveTransactionRecords(this,type,baseStartDate,baseEndDate);
        }
        dismissLoading();
    }

    private void setListener() {
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabIndex = tab.getPosition();
                TextView itemTabTv = (TextView) tab.getCustomView();

                itemTabTv.setTextColor(getColor(R.color.black));
                // The tab type comes from the position through valueToEnum, not from
                // displayTabTypeList or the tab's tag.
                nowDisplaying = LSTicket.LSTicketType.valueToEnum(selectedTabIndex);
                binding.vpgInfo.setCurrentItem(selectedTabIndex);
                // The filter display is cleared before reloading, since the reload below ignores
                // the picked dates.
                viewModel.dismissFilter();
                reSetOneTabRecordList(nowDisplaying);

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView itemTabTv = (TextView) tab.getCustomView();

                itemTabTv.setTextColor(getColor(R.color.gray6f));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView itemTabTv = (TextView) tab.getCustomView();

                itemTabTv.setTextColor(getColor(R.color.black));
            }
        });

        binding.filterBtn.setOnClickListener(view -> {
            // getOptions is rebuilt on every tap, so the picker always opens with the current
            // startDate, endDate and base window.
            SublimePickerFragment.showPicker(LSTicketTransactionListActivity.this, mFragmentCallback, getOptions());
        });
        // Tapping the date-range bar resets startDate and endDate to the default week, reloads the
        // current tab over the base window, redraws the visible page and hides the filter.
        binding.layDateRange.setOnClickListener(view -> {
            Calendar startCal = Calendar.getInstance();
            startCal.add(Calendar.DATE,-6);
            startDate = AppUtils.setStartOfDay(startCal);
            Calendar endCal = Calendar.getInstance();
            endDate= AppUtils.getEndOfDay(endCal);
            reSetOneTabRecordList(nowDisplaying);
            setObserve();
            if (binding.vpgInfo.getAdapter() != null && binding.vpgInfo.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {
                LSTicketTransactionFragmentAdapter lsTicketTransactionFragmentAdapter = (LSTicketTransactionFragmentAdapter) binding.vpgInfo.getAdapter();
                lsTicketTransactionFragmentAdapter.refreshPage(binding.vpgInfo.getCurrentItem());
            }
            viewModel.dismissFilter();

        });
    }

    private void setObserve() {
        // Each observer ignores null values and sets status to 1 before redrawing a page.
        viewModel.qrcodeTickets.observe(this, qrTickets -> {
                    if (qrTickets == null) {
                        return;
                    }

            viewModel.status.setValue(1);

                    if (binding.vpgInfo.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {
                        LSTicketTransactionFragmentAdapter lsTicketTransactionFragmentAdapter = (LSTicketTransactionFragmentAdapter) binding.vpgInfo.getAdapter();
                        lsTicketTransactionFragmentAdapter.refreshPage(binding.vpgInfo.getCurrentItem());
                    }
        });

        viewModel.hrTickets.observe(this, hrTickets -> {
                    if (hrTickets == null) {
                        return;
                    }
                    viewModel.status.setValue(1);

                    if (binding.vpgInfo.getAdapter() != null &&
                            binding.vpgInfo.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {
                        LSTicketTransactionFragmentAdapter lsTicketTransactionFragmentAdapter =
                                (LSTicketTransactionFragmentAdapter) binding.vpgInfo.getAdapter();
                        // Always redraws page 1, which is the HeavyRail page whenever that tab
                        // exists, because Alipay always takes position 0.
                        lsTicketTransactionFragmentAdapter.refreshPage(1);
                    }
                });

        viewModel.ZalveLorTickets.observe(this,ZalveLorTickets -> {
            if (ZalveLorTickets == null) {
                return;
            }
            viewModel.status.setValue(1);
            if (binding.vpgInfo.getAdapter() != null &&
                    binding.vpgInfo.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {
                LSTicketTransactionFragmentAdapter lsTicketTransactionFragmentAdapter =
                        (LSTicketTransactionFragmentAdapter) binding.vpgInfo.getAdapter();
                lsTicketTransactionFragmentAdapter.refreshPage(binding.vpgInfo.getCurrentItem());
            }
        });



    }

    /**
     * Imports the cached AEL and tourist lists on the first call, requests heavy-rail records for
     * the given window, then publishes filtered AEL and tourist lists.
     */
    private void setRecordList(Date start, Date end) {
        showLoading(getResources().getString(R.string.Loading));
        if (aelRecordTickets == null) {
            aelRecordTickets = new ArrayList<>();
        }
        if (aelQrRecordTickets == null) {
            // The null guard makes this block run only on the first call. Records passed in under
            // "recordList" are kept only if they are QRTickets with a non-empty QR code and an
            // amount other than the exact string "0.0". Their transaction time must also be no
            // later than end, inclusive.
            aelQrRecordTickets = getIntent().getParcelableArrayListExtra("recordList");
            if (aelQrRecordTickets == null) {
                aelQrRecordTickets = new ArrayList<>();
            }
            List<LSTicket> newTickets = new ArrayList<>();
            for (LSTicket ticket : aelQrRecordTickets) {
                if (ticket instanceof QRTicket) {
                    QRTicket qrTicket = (QRTicket) ticket;

                    if (TextUtils.isEmpty(qrTicket.getQrCode())) {
                        continue;
                    }

                    if (qrTicket.getTicketPrice().equals("0.0")) {
                        continue;
                    }

                    try {
                        long transactionTime = ((QRTicket) ticket).getTransactionDate().getTime();
                        if (transactionTime <= end.getTime()) {
                            newTickets.add(ticket);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            aelRecordTickets.addAll(newTickets);
        }

        // Only QRTickets whose price is not the exact string "0.0" are considered. They are split
        // by type code: AEL_RT, AEL_SJ and AEL_TP are retyped AEL and joined to aelRecordTickets,
        // TOUR_CBTP and TOUR_DP are retyped TOUR, and any other code is dropped.
        if (tourRecordTickets == null) {
            tourRecordTickets = new ArrayList<>();
            MyTicketWrapper manager = MyTicketWrapper.getInstance();
            List<LSTicket> nonQRTicketList = manager.getNonQRTicketList();
            if (nonQRTicketList == null) {
                nonQRTicketList = new ArrayList<>();
            }
            for (LSTicket ticket : nonQRTicketList) {
                if (ticket instanceof QRTicket) {
                    QRTicket qrTicket = (QRTicket) ticket;

                    if (qrTicket.getTicketPrice().equals("0.0")) {
                        continue;
                    }

                    switch (qrTicket.getTicketTypeCode()) {
                        case "AEL_RT":
                        case "AEL_SJ":
                        case "AEL_TP":
                            // setTicketType changes the ticket object taken from the manager's
                            // list, not a separate copy made here.
                            ticket.setTicketType(LSTicket.LSTicketType.AEL);
                            try {
                                long transactionTime = ((QRTicket) ticket).getTransactionDate().getTime();
                                if (transactionTime <= end.getTime()) {
                                    // This depends on aelRecordTickets having been created at the
                                    // top of this method, even when the intent block was skipped.
                                    aelRecordTickets.add(ticket);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "TOUR_CBTP":
                        case "TOUR_DP":
                            ticket.setTicketType(LSTicket.LSTicketType.TOUR);
                            try {
                                long transactionTime = ((QRTicket) ticket).getTransactionDate().getTime();
                                if (transactionTime <= end.getTime()) {
                                    tourRecordTickets.add(ticket);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            }

        }

        if (hrRecordTickets == null) {
            hrRecordTickets = new ArrayList<>();
        }

        // The heavy-rail window is the start and end passed in, independent of the cached AEL and
        // tourist lists.
        SJQRWrapper.getInstance().getTransactionRecords(this, 1,
                start, end, new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
                    @Override
                    public void onResult(List<LSTicket> tickets) {
                        // The result is posted to the UI thread before the LiveData value is set,
                        // so setValue runs on the main thread.
                        runOnUiThread(() -> {

                            viewModel.hrTickets.setValue(tickets);
                            hrRecordTickets.clear();
                            // The old list is cleared and the field then points at the callback's
                            // list, so later changes to that list show up here too.
                            hrRecordTickets = tickets;
                        });
                    }

                    @Override
                    public void onFailed(SJQRWrapper.SJQRError error) {


                    }
                });


        // Both lists are published through the date filter, which sorts them newest first, so
        // observers always receive them in that order.
        setRecordListWithChooseDate(LSTicket.LSTicketType.AEL, start, end);
        setRecordListWithChooseDate(LSTicket.LSTicketType.TOUR, start, end);
        dismissLoading();
    }

    /**
     * AEL and TOUR are filtered in memory from the cached lists and sorted with comparator; Alipay
     * and HeavyRail are passed to the ViewModel with the same bounds; any other type only shows
     * and hides the loading indicator.
     */
    private void setRecordListWithChooseDate(LSTicket.LSTicketType type,Date start,Date end) {
        showLoading(getResources().getString(R.string.Loading));
        if (LSTicket.LSTicketType.AEL == type) {
            List<LSTicket> newTickets = new ArrayList<>();
            // This filters the already loaded aelRecordTickets and does not reload them.
            for (LSTicket ticket : aelRecordTickets) {
                if (ticket instanceof QRTicket) {
                    try {
                        long transactionTime = ((QRTicket) ticket).getTransactionDate().getTime();
                        // Both bounds are inclusive, so a ticket stamped exactly at start or
                        // exactly at end is kept; for example, a window from the start of day 4 to
                        // the end of day 10 keeps a ticket from the last moment of day 10.
                        if (transactionTime >= start.getTime() &&
                                transactionTime <= end.getTime()) {
                            newTickets.add(ticket);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            Collections.sort(newTickets, comparator);

            viewModel.aelTickets.setValue(newTickets);
        } else if (LSTicket.LSTicketType.TOUR == type) {
            List<LSTicket> newTickets = new ArrayList<>();
            for (LSTicket ticket : tourRecordTickets) {
                try {
                    // Tickets that are not QRTickets are skipped here, as in the AEL branch,
                    // because only QRTicket exposes a transaction date.
                    if (ticket instanceof QRTicket) {
                        long transactionTime = ((QRTicket) ticket).getTransactionDate().getTime();
                        if (transactionTime >= start.getTime() &&
                                transactionTime <= end.getTime()) {
                            newTickets.add(ticket);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Collections.sort(newTickets, comparator);
            viewModel.tourTickets.setValue(newTickets);
        } else if (LSTicket.LSTicketType.Alipay == type) {
            // The ViewModel owns the fetch for these two types, so the result arrives through its
            // LiveData rather than through a list kept in this activity.
            viewModel.retrieveTransactionRecords(this,type,start,end);
        } else if (LSTicket.LSTicketType.HeavyRail== type) {
            viewModel.retrieveTransactionRecords(this,type,start,end);
        }
        dismissLoading();
    }


    private void setUpContentDescription() {

        // The check uses the application's current activity rather than this instance, and skips
        // the labels when it is null or finishing.
        if (MTRMobileApplication.getCurrentActivity()!=null && !MTRMobileApplication.getCurrentActivity().isFinishing()){

            AppCompatTextView ttvEnquiryTitle = binding.appBar.titleTextView;
            // The title and back button get spoken labels from string resources with the NORMAL
            // role.
            AccessibilityUtils.setContentDescription(ttvEnquiryTitle, getString(R.string.REDEEM_LIST_PAGE_HEADER_vi),AccessibilityUtils.AccessibilityRole.NORMAL,this);


            AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi),AccessibilityUtils.AccessibilityRole.NORMAL,this);
        }



    }

}
