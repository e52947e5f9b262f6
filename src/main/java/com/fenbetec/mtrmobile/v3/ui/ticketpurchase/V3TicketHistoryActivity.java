/*
 * Shows the user's ticket transaction history as pager tabs, one per ticket type, with a type
 * selector and a date filter. onCreate sets a seven-day window ending today, takes the starting
 * type from a push flag or a saved preference, builds the pager, registers observers and loads
 * data. AEL and tour entries come from the intent's "recordList" extra and MyTicketWrapper. They
 * are cached in fields, then filtered and sorted here before being published to the view model.
 * Alipay, HeavyRail and ZalveLor records are requested through the view model, and its LiveData
 * results refresh the matching page. Choosing a type or a date range goes back through applyFilter
 * or loadTransactionRecords.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.ticketlist.TicketListBinding;

import app.carbon.SpUtils;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.MyTicketWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketTransactionFragmentAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.sublimepickerlibrary.datepicker.SelectedDatesInfo;
import com.fenbetec.mtrmobile.sublimepickerlibrary.helpers.SublimeOptions;
import com.fenbetec.mtrmobile.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.SublimePickerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

/**
 * Holds the tab selection, the filter window and the locally built AEL and tour caches; the view
 * model owns the lists the pages display.
 */
public class V3TicketHistoryActivity extends LifeStyleBaseActivity {

    /**
     * Inflated in onCreate before any other method reads it, so initUI, setListener and the
     * callbacks all depend on that order.
     */
    private TicketListBinding binding;

    /**
     * Shared with the pager adapter, which reads the published ticket lists from it.
     */
    private LSTicketTransactionListViewModel viewModel;

    /**
     * Unfiltered AEL cache: QR entries from the intent extra plus AEL-coded wrapper tickets bought
     * up to the end date given to loadAllTickets. applyFilter narrows it on each publish.
     */
    private List aelTickets;

    /**
     * Unfiltered tour cache built from the wrapper's TOUR_CBTP and TOUR_DP tickets; it is null
     * until the first loadAllTickets.
     */
    private List tourTickets;

    /**
     * The raw "recordList" parcelable extra, read once; it becomes an empty list when the extra is
     * absent.
     */
    private List recordList;

    private List hrTickets;

    /**
     * Stays null unless ZalveLor is disabled in config, in which case it is published as an empty
     * list instead of fetching.
     */
    private List zalveLorTickets;

    /**
     * Pager index of the selected type, taken from LSTicket.LSTicketType.EnumToValue; refreshPage
     * uses the same numbering.
     */
    private int currentTabIndex = 0;

    private SimpleDateFormat dateFormat =

            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.CHINA);


    /**
     * Selected Type
     */
    private LSTicket.LSTicketType selectedType;

    /**
     * Filter start date
     */
    private Date filterStartDate;

    /**
     * Filter end date
     */
    private Date filterEndDate;

    /**
     * Transaction Date Range
     */
    private Date transactionStartDate;

    /**
     * End of the range sent with HeavyRail and ZalveLor requests. onCreate sets it to the end of
     * today, and loadTransactionRecords resets only the start.
     */
    private Date transactionEndDate;

    /**
     * Tab types
     */
    private List tabTypes = new ArrayList<>();

    /**
     * From the "is_go_to_history_by_tpqr_push" extra; when true the first type shown is ZalveLor,
     * whatever the saved preference says.
     */
    private boolean isFromTpqrPush = false;

    /**
     * Callback for the Sublime Picker Date Time Picker
     */
    private SublimePickerFragment.PickerCallback dateSetListener = new SublimePickerFragment.PickerCallback() {

        @Override
        public void onCancelled() {

        }

        // A SINGLE pick turns one day into a whole-day window, from the start of that day to its
        // end; a RANGE spans from the start of the first day to the end of the last. For any other
        // type, the previous filter dates are applied again.
        @Override
        public void onSelected(final SelectedDatesInfo selectedDates, int hourOfDay, int minute,
                               SublimeRecurrencePicker.RecurrenceRule recurrenceRule, String recurrenceRuleText) {
            if (selectedDates.getType() == SelectedDatesInfo.Type.SINGLE) {
                filterStartDate = MtrUtils.setStartOfDay(selectedDates.getStartDate());
                filterEndDate = MtrUtils.setEndOfDay(selectedDates.getStartDate());
                viewModel.setShowFilter(filterStartDate, filterEndDate, true);
            } else if (selectedDates.getType() == SelectedDatesInfo.Type.RANGE) {
                filterStartDate = MtrUtils.setStartOfDay(selectedDates.getStartDate());
                filterEndDate = MtrUtils.setEndOfDay(selectedDates.getEndDate());
                viewModel.setShowFilter(filterStartDate, filterEndDate, false);
            }

            // Filters with the currently selected type, so a date pick never changes the tab.
            applyFilter(selectedType, filterStartDate, filterEndDate);

            setObserve();

            // The page for the selected type is redrawn at index EnumToValue(selectedType), the
            // same index the pager uses in selectTicketType.
            if (binding.infoViewPager.getAdapter() != null) {

                if (binding.infoViewPager.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {
                    ((LSTicketTransactionFragmentAdapter) binding.infoViewPager.getAdapter()).refreshPage(LSTicket.LSTicketType.EnumToValue(selectedType));
                }
            }

        }
    };

    /**
     * Enabled only when the config value is exactly "1"; any other string, including "true",
     * counts as disabled.
     */
    private boolean isZalveLorEnabled(){
        String public_cityn_saver_Enable = LSMobileConfigManager.getInstance().getMobileConfigNoNull(LSMobileConfigManager.ConfigType.ECITY_SAVER_PURCHASE_ENABLE);
        return public_cityn_saver_Enable.equals("1");
    }

    private boolean isPaygHistoryEnabled(){
        String payg_history_Enable = LSMobileConfigManager.getInstance().getMobileConfigNoNull(LSMobileConfigManager.ConfigType.PAYG_HISTORY_ENABLE);
        return payg_history_Enable.equals("1");
    }

    /**
     * Reads the type saved by selectTicketType under "ticket_record_default_show", falling back to
     * HeavyRail's name. The stored string must match an enum constant name, because valueOf does
     * the lookup.
     */
    private LSTicket.LSTicketType getDefaultTicketType(){
        LSTicket.LSTicketType type = LSTicket.LSTicketType.HeavyRail;
        type = LSTicket.LSTicketType.valueOf(SpUtils.factory.getInstance(this, "app_setting").getString("ticket_record_default_show", type.name()));
        // A saved ZalveLor or Alipay choice is honoured only while its config switch is on;
        // otherwise the tab reverts to HeavyRail.
        if(type.equals(LSTicket.LSTicketType.ZalveLor)){
            return isZalveLorEnabled() ? type : LSTicket.LSTicketType.HeavyRail;
        }else if(type.equals(LSTicket.LSTicketType.Alipay)){
            return isPaygHistoryEnabled() ? type : LSTicket.LSTicketType.HeavyRail;
        }
        return type;
    }

    /**
     * Types without a case fall through to default and get an empty title.
     */
    private String getTabTitle(LSTicket.LSTicketType type) {
        String title = "";
        switch (type) {
            case LightRail:
                title = getString(R.string.ls_ticket_transaction_record_tab_lr);
                break;

            case HeavyRail:
                title = getString(R.string.ls_ticket_transaction_record_tab_hr);
                break;

            case AEL:
                title = getString(R.string.ls_ticket_transaction_record_tab_ael);
                break;

            case Alipay:
                title = getString(R.string.ls_ticket_transaction_record_tab_qr_code);
                break;

            case TOUR:
                title = getString(R.string.ls_ticket_purchase_tourist);
                break;

            case ZalveLor:
                title = getString(R.string.v3_ticket_style_city_save);
                break;

            default:
        }

        return title;
    }

    /**
     * Rebuilt on every filter click so the picker opens on the current filter window. Any null
     * window is first set to the seven days ending today, which are the same defaults onCreate
     * uses.
     */
    private Pair buildSublimeOptions() {


        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);

        options.setDisplayOptions(1);

        options.setCanPickDateRange(true);

        Calendar startTransDate = Calendar.getInstance();
        Calendar endTransDate = Calendar.getInstance();

        // Six days back plus today gives seven calendar days, for example day 4 through day 10
        // when today is day 10.
        if (transactionStartDate == null) {
            startTransDate.add(Calendar.DATE, -6);
            transactionStartDate = MtrUtils.setStartOfDay(startTransDate);
        } else {
            startTransDate.setTime(transactionStartDate);
        }

        if (transactionEndDate == null) {
            transactionEndDate = MtrUtils.setEndOfDay(endTransDate);
        } else {
            endTransDate.setTime(transactionEndDate);
        }

        // Transaction dates and filter dates are handed to the picker separately; the filter dates
        // become the preselected range.
        options.setTransactionDates(startTransDate, endTransDate);

        Calendar startFilterDate = Calendar.getInstance();
        Calendar endFilterDate = Calendar.getInstance();


        if (filterStartDate == null) {
            startFilterDate.add(Calendar.DATE, -6);
            filterStartDate = MtrUtils.setStartOfDay(startFilterDate);
        } else {
            startFilterDate.setTime(filterStartDate);
        }

        if (filterEndDate == null) {
            filterEndDate = MtrUtils.setEndOfDay(endFilterDate);
        } else {
            endFilterDate.setTime(filterEndDate);
        }

        options.setDateParams(startFilterDate, endFilterDate);

        // Selectable dates: the last 90 days up to today
        Calendar displayStartDate = Calendar.getInstance();
        // Going back 89 days plus today gives 90 selectable days, matching the 90 passed to
        // showPickerWithLimit for ZalveLor.
        displayStartDate.add(Calendar.DATE, -89);

        Calendar displayEndDate = Calendar.getInstance();
        options.setDateRange(displayStartDate.getTimeInMillis(), displayEndDate.getTimeInMillis());
        return new Pair<>(true, options);
    }

    /**
     * Runs whenever the view model's tabValue emits. It updates the filter label, remembers and
     * saves the type, moves the pager, closes the filter display and reloads that type's records.
     */
    private void selectTicketType(LSTicket.LSTicketType type) {
        binding.filterStatusText.setText(getTabTitle(type));

        selectedType = type;

        // Saved under the key getDefaultTicketType reads, so the next launch opens on this type.
        SpUtils.factory.getInstance(this, "app_setting").putString2("ticket_record_default_show", selectedType.name());

        currentTabIndex = LSTicket.LSTicketType.EnumToValue(type);
        binding.infoViewPager.setCurrentItem(currentTabIndex);

        viewModel.dismissFilter();

        // This resets the filter start to the default window, so a date range picked earlier does
        // not carry over to the new tab.
        loadTransactionRecords(selectedType);
    }


    /**
     * A null value is ignored. Otherwise the status is set to 1 and only the Alipay page is
     * redrawn; the list itself is read by the adapter from the view model.
     */
    private void onQrcodeTicketsChanged(List value) {
        if (value == null) {
            return;
        }
        viewModel.status.setValue(1);
        if (binding.infoViewPager.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {
            ((LSTicketTransactionFragmentAdapter) binding.infoViewPager.getAdapter()).refreshPage(LSTicket.LSTicketType.EnumToValue(LSTicket.LSTicketType.Alipay));
        }

    }

    /**
     * Same pattern as the Alipay handler, but it redraws the HeavyRail page.
     */
    private void onHrTicketsChanged(List value) {
        if (value == null) {
            return;
        }
        viewModel.status.setValue(1);
        if (binding.infoViewPager.getAdapter() != null) {

            if (binding.infoViewPager.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {

                ((LSTicketTransactionFragmentAdapter) binding.infoViewPager.getAdapter()).refreshPage(LSTicket.LSTicketType.EnumToValue(LSTicket.LSTicketType.HeavyRail));
            }
        }
    }

    /**
     * Also receives the empty list published by loadAllTickets when ZalveLor is disabled, so that
     * page still gets redrawn.
     */
    private void onZalveLorTicketsChanged(List value){
        if(value == null){
            return;
        }

        viewModel.status.setValue(1);
        if (binding.infoViewPager.getAdapter() instanceof LSTicketTransactionFragmentAdapter) {
            ((LSTicketTransactionFragmentAdapter) binding.infoViewPager.getAdapter()).refreshPage(LSTicket.LSTicketType.EnumToValue(LSTicket.LSTicketType.ZalveLor));
        }
    }

    /**
     * Resets the start of the window to six days back while keeping the current end date, then
     * reloads by type. ZalveLor widens the window further, and Alipay is requested without date
     * bounds.
     */
    private void loadTransactionRecords(final LSTicket.LSTicketType type) {
        showLoading(getResources().getString(R.string.Loading));

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -6);
        filterStartDate = MtrUtils.setStartOfDay(cal);
        transactionStartDate = MtrUtils.setStartOfDay(cal);
        // AEL and tour pages get the cached lists again over that window, with no new request.
        if (LSTicket.LSTicketType.AEL == type || LSTicket.LSTicketType.TOUR == type) {
            applyFilter(type, filterStartDate, filterEndDate);
        } else if (LSTicket.LSTicketType.Alipay == type) {
            // Alipay passes null for both dates, unlike the later filter path in applyFilter,
            // which passes the picked range.
            viewModel.retrieveTransactionRecords(this, type, null, null);
        } else if (LSTicket.LSTicketType.HeavyRail == type) {
            viewModel.retrieveTransactionRecords(this, type, transactionStartDate, transactionEndDate);
        } else if (LSTicket.LSTicketType.ZalveLor == type) {
            // ZalveLor looks back 89 days plus today, i.e. the full 90-day window the picker
            // allows for it.
            Calendar cityCal = Calendar.getInstance();
            cityCal.add(Calendar.DATE, -89);
            filterStartDate = MtrUtils.setStartOfDay(cityCal);
            transactionStartDate = MtrUtils.setStartOfDay(cityCal);
            viewModel.retrieveTransactionRecords(this, type, transactionStartDate, transactionEndDate);
        }
        dismissLoading();
    }

    /**
     * Comparator to sort LSTicket list
     * in reverse chronological order (by purchase date)
     */
    Comparator purchaseDateComparator = new Comparator() {
        // Descending order: if o1 was bought before o2, then o2.compareTo(o1) is positive, so o1
        // sorts after o2. The same reference on both sides returns 0 without calling compareTo.
        public int comparePurchaseDates(LSTicket o1, LSTicket o2) {
            if (o1.getPurchaseOn() != o2.getPurchaseOn()) {
                return o2.getPurchaseOn().compareTo(o1.getPurchaseOn());
            } else {
                return 0;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Casting here means every list sorted with this comparator must hold only LSTicket
            // instances.
            return comparePurchaseDates((LSTicket) o1, (LSTicket) o2);
        }
    };

    /**
     * Each cache is filled only while its field is null, so the intent extra and the wrapper are
     * read once per activity instance. Tickets up to eDate are kept, and sDate..eDate is applied
     * when they are published.
     */
    private void loadAllTickets(Date sDate, Date eDate) {
        // Called once from onCreate; later date or tab changes reuse the caches through
        // applyFilter.
        showLoading(getResources().getString(R.string.Loading));
        if (aelTickets == null) aelTickets = new ArrayList();
        if (recordList == null) {
            recordList = getIntent().getParcelableArrayListExtra("recordList");
            if (recordList == null) recordList = new ArrayList();
            List tmpQRList = new ArrayList();
            for (Object e : recordList) {
                // Keeps QRTicket entries that have a non-empty status and whose price string is
                // not exactly "0.0". Other element types are skipped.
                if (e instanceof QRTicket && !TextUtils.isEmpty(((QRTicket) e).getStatus()) && !((QRTicket) e).getTicketPrice().equals("0.0")) {
                    try {
                        // If reading the purchase date throws, for instance on a missing date,
                        // only that entry is dropped and the loop goes on.
                        if (((QRTicket) e).getPurchaseDate().getTime() <= eDate.getTime()) {
                            tmpQRList.add(e);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            aelTickets.addAll(tmpQRList);
        }

        if (tourTickets == null) {
            tourTickets = new ArrayList();
            // Despite the variable name, these come from getNonQRTicketList; each entry is sorted
            // into a cache by its type code.
            List qrTickets = MyTicketWrapper.getInstance().getNonQRTicketList();
            if (qrTickets == null) qrTickets = new ArrayList();
            for (Object e : qrTickets) {
                if (e instanceof QRTicket && !((QRTicket) e).getTicketPrice().equals("0.0")) {
                    // Matching entries are retagged in place with setTicketType, so the wrapper's
                    // own objects change type too; codes not listed below are left out.
                    switch (((QRTicket) e).getTicketTypeCode()) {
                        case "TOUR_CBTP":
                        case "TOUR_DP":
                            ((QRTicket) e).setTicketType(LSTicket.LSTicketType.TOUR);
                            try {
                                if (((QRTicket) e).getPurchaseDate().getTime() <= eDate.getTime()) {
                                    tourTickets.add(e);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;

                        // These AEL codes are appended after the intent-extra entries in the same
                        // aelTickets cache.
                        case "AEL_TP":
                        case "AEL_RT":
                        case "AEL_SJ":
                            ((QRTicket) e).setTicketType(LSTicket.LSTicketType.AEL);
                            try {
                                if (((QRTicket) e).getPurchaseDate().getTime() <= eDate.getTime()) {
                                    aelTickets.add(e);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;
                    }

                }
            }
        }

        // Both lists are published through applyFilter, which sorts them, so pages always receive
        // them newest first.
        applyFilter(LSTicket.LSTicketType.AEL, sDate, eDate);
        applyFilter(LSTicket.LSTicketType.TOUR, sDate, eDate);
        if (hrTickets == null) {
            hrTickets = new ArrayList();
        }

        // A disabled ZalveLor tab gets an empty list published directly, so no request is made for
        // it.
        if(!isZalveLorEnabled()){
            if (zalveLorTickets == null) {
                zalveLorTickets = new ArrayList();
            }
            viewModel.ZalveLorTickets.setValue(zalveLorTickets);
        }

        dismissLoading();
    }

    /**
     * The range is inclusive at both ends: with sDate at the start of day 4 and edate at the end
     * of day 10, a purchase just after midnight on day 4 is kept. AEL and tour lists are built
     * here from the caches, while the other three types go to the view model.
     */
    private void applyFilter(LSTicket.LSTicketType type, Date sDate, Date edate) {
        showLoading(getResources().getString(R.string.Loading));
        if (LSTicket.LSTicketType.AEL == type) {
            List tmpQRList = new ArrayList();
            // Expects loadAllTickets to have created aelTickets first; the date picker only
            // becomes usable after onCreate has done so.
            for (Object e : aelTickets) {
                if (e instanceof QRTicket) {
                    try {
                        if (((QRTicket) e).getPurchaseDate().getTime() >= sDate.getTime() && ((QRTicket) e).getPurchaseDate().getTime() <= edate.getTime()) {
                            tmpQRList.add(e);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Sorting before publishing makes AEL and tour pages list tickets newest first.
            Collections.sort(tmpQRList, purchaseDateComparator);
            viewModel.aelTickets.setValue(tmpQRList);
        } else if (LSTicket.LSTicketType.TOUR == type) {
            List tmpTourList = new ArrayList();
            for (Object e : tourTickets) {
                try {
                    if (e instanceof QRTicket && ((QRTicket) e).getPurchaseDate().getTime() >= sDate.getTime() && ((QRTicket) e).getPurchaseDate().getTime() <= edate.getTime()) {
                        tmpTourList.add(e);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Collections.sort(tmpTourList, purchaseDateComparator);
            viewModel.tourTickets.setValue(tmpTourList);
        } else if (LSTicket.LSTicketType.Alipay == type) {
            // Alipay, HeavyRail and ZalveLor filters are left to the view model, which receives
            // the same date range.
            viewModel.retrieveTransactionRecords(this, type, sDate, edate);
        } else if (LSTicket.LSTicketType.HeavyRail == type) {
            viewModel.retrieveTransactionRecords(this, type, sDate, edate);
        } else if(LSTicket.LSTicketType.ZalveLor == type) {
            viewModel.retrieveTransactionRecords(this, type, sDate, edate);
        }
        dismissLoading();
    }

    /**
     * Every listed type switches on its adapter flag; the flags must all be set before refresh and
     * setAdapter for their pages to exist.
     */
    private void initUI() {

        // The adapter is given the view model so its pages read the lists this activity publishes.
        LSTicketTransactionFragmentAdapter pagerAdapter = new LSTicketTransactionFragmentAdapter(this, getSupportFragmentManager(), viewModel);
        this.tabTypes.add(LSTicket.LSTicketType.LightRail);

        this.tabTypes.add(LSTicket.LSTicketType.AEL);

        this.tabTypes.add(LSTicket.LSTicketType.Alipay);

        this.tabTypes.add(LSTicket.LSTicketType.HeavyRail);

        this.tabTypes.add(LSTicket.LSTicketType.ZalveLor);

        this.tabTypes.add(LSTicket.LSTicketType.AEL);

        this.tabTypes.add(LSTicket.LSTicketType.TOUR);

        for (Object tabType : tabTypes) {
            switch ((LSTicket.LSTicketType) tabType) {
                case LightRail:
                    pagerAdapter.setNeedShowLR(true);
                    break;
                case HeavyRail:
                    pagerAdapter.setNeedShowHR(true);
                    break;

                case AEL:
                    pagerAdapter.setNeedShowAEL(true);
                    break;

                case TOUR:
                    pagerAdapter.setNeedShowTOUR(true);
                    break;

                case Alipay:
                    pagerAdapter.setNeedShowQRCode(true);
                    break;

                case ZalveLor:
                    pagerAdapter.setNeedShowCitySave(true);
                    break;

                default:
                    break;
            }
        }

        // Applies the flags before the adapter is attached to the pager.
        pagerAdapter.refresh();

        binding.infoViewPager.setAdapter(pagerAdapter);

    }

    /**
     * The type bottom sheet and the date picker are the two entry points for changing what is
     * shown.
     */
    private void setListener() {
        binding.contentLayout.setOnClickListener(v -> {
            V3TicketStyleFilterBottomSheetDialogFragment bottomSheetDialog = new V3TicketStyleFilterBottomSheetDialogFragment();
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        });
        binding.filterLayout.setOnClickListener(v -> {
            // ZalveLor uses the picker variant limited to 90 days, matching its 89-days-back fetch
            // window.
            if (LSTicket.LSTicketType.ZalveLor == selectedType) {
                SublimePickerFragment.showPickerWithLimit(this, dateSetListener, buildSublimeOptions(), 90);
            } else {
                SublimePickerFragment.showPicker(this, dateSetListener, buildSublimeOptions());
            }
        });


    }

    /**
     * Ties each view-model list to the handler that redraws its page; it is also called again
     * after each date pick.
     */
    private void setObserve() {
        viewModel.qrcodeTickets.observe(this, value -> onQrcodeTicketsChanged((List) value));
        viewModel.hrTickets.observe(this, value -> onHrTicketsChanged((List) value));
        viewModel.ZalveLorTickets.observe(this, value -> onZalveLorTicketsChanged((List) value));
    }

    private void setUpContentDescription() {
        // Labels are set only while the application has a current activity that is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityText(binding.appBar.titleTextView, getString(R.string.ls_ticket_transaction_record_title), AccessibilityUtils.AccessibilityRole.NORMAL, this);
            AccessibilityUtils.setAccessibilityText(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The order matters: the view model and dates are set first, then the binding, then the pager,
     * listeners and observers, and only then the cached load. Tab selection is wired up last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(LSTicketTransactionListViewModel.class);
        // Filter and transaction windows start equal: from six days back at the start of day to
        // the end of today.
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -6);
        filterStartDate = MtrUtils.setStartOfDay(cal);
        transactionStartDate = MtrUtils.setStartOfDay(cal);

        final Calendar calEnd = Calendar.getInstance();
        filterEndDate = MtrUtils.setEndOfDay(calEnd);
        transactionEndDate = MtrUtils.setEndOfDay(calEnd);

        isFromTpqrPush = getIntent().getBooleanExtra("is_go_to_history_by_tpqr_push", false);
        // A push-launched screen skips the preference and opens on ZalveLor.
        selectedType = isFromTpqrPush ? LSTicket.LSTicketType.ZalveLor : getDefaultTicketType();

        // Only a dialog is shown when offline; setup and loading still go ahead.
        if (!MtrUtils.isNetworkAvailable(this)) {
            ApiErrorDialogs.showNoNetworkError(this);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_ticket_history);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Drop fragments restored by the system; the adapter recreates its pages
        if (savedInstanceState != null) {
            AppLogger.logErrorMessage("LSTicketTransactionListFragment", "savedInstanceState != null");
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            for (Fragment fragment : supportFragmentManager.getFragments()) {
                beginTransaction.remove(fragment);
                AppLogger.logErrorMessage("LSTicketTransactionListFragment", "remove" + fragment.hashCode());
            }
            beginTransaction.commitAllowingStateLoss();
        }

        initUI();
        setListener();
        setObserve();
        loadAllTickets(filterStartDate, filterEndDate);
        setUpContentDescription();

        // The pager is moved only through selectTicketType; setting the style here and observing
        // tabValue is how the starting tab is reached.
        viewModel.setSelectedStyle(selectedType);
        currentTabIndex = LSTicket.LSTicketType.EnumToValue(selectedType);

        // Each emitted type triggers a full reselect, including saving the preference and
        // reloading.
        viewModel.tabValue.observe(this, value -> selectTicketType((LSTicket.LSTicketType) value));

    }


}
