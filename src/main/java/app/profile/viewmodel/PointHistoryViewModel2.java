/*
 * Loads the member's point transaction history, builds the status filters the data supports, and
 * publishes a filtered list plus up to four month labels for paging by month. The constructor
 * starts the request, and pointProfile maps the result. allHistory reacts by cleaning and sorting
 * the list in a background task. applyFilters then rebuilds monthLabels and filteredHistory off
 * the main thread from the current statusFilters and searchKeyword. displayedHistory mirrors
 * filteredHistory, and getHistoryByMonth slices it by label. Balance flags are derived from
 * pointProfile only when updateBalanceFlags is called.
 */
package app.profile.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.common.time.LiveDataCombiner;
import app.events.LifestyleRequestAlpha;
import app.profile2.PointTrxDateComparator;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.AsynTaskLauncher;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PointHistoryViewModel2 extends ViewModel {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Labels built from this format are compared as exact strings against searchKeyword and
     * against monthLabels entries, so all of them must come from this one instance.
     */
    public final SimpleDateFormat dateFormat;

    public MergedResource sources;
    public LifestyleRequestAlpha pointRequest;
    //<editor-fold desc="LiveData variables used by UI">
    public MutableLiveData<String> searchKeyword = new MutableLiveData<>();
    public MutableLiveData<List<SelectableFilter>> selectedFilters = new MutableLiveData<>();
    /**
     * Show current balance if available, otherwise, shows next balance
     */
    public MutableLiveData<Boolean> currentBalanceAvailable = new MutableLiveData<>();
    public MutableLiveData<Boolean> nextBalanceAvailable = new MutableLiveData<>();


    private final MediatorLiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> displayedHistory = new MediatorLiveData<>();

    public LiveData<LSCRMProfilePointResponse> pointProfile;
    public MediatorLiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> allHistory = new MediatorLiveData<>();
    public MutableLiveData<Integer> historyCount = new MutableLiveData<>();
    public MutableLiveData<List<SelectableFilter>> availableFilters = new MutableLiveData<>();
    public MutableLiveData<List<String>> monthLabels = new MutableLiveData<>();
    public MutableLiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> filteredHistory = new MutableLiveData<>();
    public MutableLiveData<List<SelectableFilter>> statusFilters = new MutableLiveData<>();
    //</editor-fold>

    public PointHistoryViewModel2() {
        dateFormat = AppUtils.isEnglish()
                ? new SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                : new SimpleDateFormat("yyyy年M月", Locale.CHINESE);

        // pointRequest has to exist before the map on the next line and before refresh uses it,
        // hence this order of steps in the constructor.
        sources = MergedResource.from(pointRequest = new LifestyleRequestAlpha());
        
        pointProfile = Transformations.map(pointRequest, PointHistoryViewModel2::extractPointResponse);
        
        observeSources();

        refresh();

        displayedHistory.addSource(filteredHistory, new Observer<List<LSCRMProfilePointResponse.PointTrxHistory>>() {
            @Override
            public void onChanged(@Nullable List<LSCRMProfilePointResponse.PointTrxHistory> pointTrxHistories) {
                PointHistoryViewModel2.this.onSourceChanged(pointTrxHistories);
            }
        });
    }

    private void onSourceChanged(@Nullable List<LSCRMProfilePointResponse.PointTrxHistory> pointTrxHistories) {
        publishHistory();
    }

    private void observeSources() {
        allHistory.addSource(pointProfile, this::processPointResponse);
    }
    
    /**
     * Reads filteredHistory again instead of using the callback argument. When called from the
     * source observer, both hold the same list.
     */
    private void publishHistory() {
        List<LSCRMProfilePointResponse.PointTrxHistory> data = filteredHistory.getValue();
        displayedHistory.setValue(data);
    }
    
    /**
     * Matches by group, not by identity, and returns the first match or -1 for a null or empty
     * list; sf.type must be non-null.
     */
    private int getIndex(List<SelectableFilter> filters, SelectableFilter sf) {
        int index = -1;
        if (filters != null && filters.size() > 0) {
            for (int j = 0; j < filters.size(); j++) {
                if (sf.type.equals(filters.get(j).type)) {
                    index = j;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Unlike toggleFilter, this setter reruns filtering at once, using the new status list and the
     * current keyword.
     */
    public void setStatusFilters(List<SelectableFilter> filters) {
        statusFilters.setValue(filters);
        applyFilters();
    }

    public void setSearchKeyword(String keyword) {
        searchKeyword.setValue(keyword);
        applyFilters();
    }

    /**
     * Works on a copy, so the list previously held by selectedFilters is left unchanged and
     * observers receive a new list. A filter whose type matches a selected one removes that entry
     * instead of adding, so each type appears at most once; toggling type 2 twice leaves the list
     * as it was. This updates only selectedFilters; filtering reads statusFilters.
     */
    public void toggleFilter(SelectableFilter f) {
        List<SelectableFilter> current = selectedFilters.getValue();
        List<SelectableFilter> result = current != null
                ? new ArrayList<>(current)
                : new ArrayList<>(0);
        
        int index = getIndex(result, f);
        if (index != -1) {
            result.remove(index);
        } else {
            result.add(f);
        }
        selectedFilters.setValue(result);
    }

    public void clearFilters() {
        selectedFilters.setValue(new ArrayList<>());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Destroys the request source and shuts down the executor when the ViewModel is discarded.
        pointRequest.destroy();
        executor.shutdown();
    }

    /**
     * True for any parsable non-zero number, so "-3" counts, while "0", "0.00", "abc", null and ""
     * do not.
     */
    private boolean isPositiveAmount(String amount) {
        if(TextUtils.isEmpty(amount)) {
            return false;
        }
        double val;
        try {
            val = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return false;
        }
        return val != 0;
    }

    /**
     * Default case for showing both points, is to show the current point.
     */
    public boolean updateBalanceFlags(){
        // Returns true when at most one balance can be shown, including when no profile is loaded.
        // Returns false only when both balances are non-zero, in which case only the current one
        // is shown.
        if(getPointProfile() == null) {
            currentBalanceAvailable.setValue(false);
            nextBalanceAvailable.setValue(false);
            return true;
        }
        final boolean currentAvailable = isPositiveAmount(getPointProfile().pointBalance);
        final boolean nextAvailable = isPositiveAmount(getPointProfile().nextPointBalance);

        // Example: pointBalance "120" with nextPointBalance "0" shows only the current balance;
        // "0" with "50" shows only the next one.
        if(!currentAvailable || !nextAvailable) {
            if(currentAvailable) {
                currentBalanceAvailable.setValue(true);
                nextBalanceAvailable.setValue(false);
            } else if(nextAvailable) {
                currentBalanceAvailable.setValue(false);
                nextBalanceAvailable.setValue(true);
            } else {
                currentBalanceAvailable.setValue(false);
                nextBalanceAvailable.setValue(false);
            }
            return true;
        }

        currentBalanceAvailable.setValue(true);
        nextBalanceAvailable.setValue(false);
        return false;
    }

    public void refresh() {
        TokenResultLiveData req = CrmApi.getInstance().getPointHistoryList();
        pointRequest.load(req);
    }

    /**
     * A null profile is ignored. A profile without a history list publishes an empty allHistory
     * directly, without the background task or applyFilters.
     */
    private void processPointResponse(LSCRMProfilePointResponse resp) {
        if (resp == null) {
            return;
        }

        if (resp.pointTrxHistory == null) {
            allHistory.setValue(new ArrayList<>(0));
            return;
        }

        // buildHistory runs off the main thread and onHistoryBuilt receives its result, which it
        // publishes before starting filtering.
        AsynTaskLauncher.launchTask(() -> buildHistory(resp), PointHistoryViewModel2.this::onHistoryBuilt);
    }

    private List buildHistory(LSCRMProfilePointResponse response) {
        List<LSCRMProfilePointResponse.PointTrxHistory> new_history = new ArrayList<>();

        List<LSCRMProfilePointResponse.PointTrxHistory> oldHistory = response.pointTrxHistory;

        boolean flagGreen = false,
                flagPurple = false,
                flagYellow = false,
                flagRed = false,
                flagReward = false;
        // Entries without a point value are dropped before they can set any flag. Entries dropped
        // later, for a missing date or as status 3 reservations, still set theirs, so a filter can
        // appear that matches no listed entry.
        for (LSCRMProfilePointResponse.PointTrxHistory p : oldHistory) {
            int status = p.trxStatus;

            String pnt = p.point;
            if (pnt == null || pnt.isEmpty()) {
                continue;
            }
            if (status == 1) {
                flagYellow = true;
            } else if (status == 2) {
                flagGreen = true;
            } else if (status == 3) {
                flagPurple = true;
            } else if (status == 4) {
                flagRed = true;
            }

            if (p.pointReservation) {
                flagReward = true;
            }

            // Skip entries without a date
            if (p.trxDate == null) {
                continue;
            }

            // Skip point reservations with status 3
            if (status == 3 && p.pointReservation) {
                continue;
            }

            new_history.add(p);
        }


        Context ctx = MTRMobileApplication.getInstance().getApplicationContext();
        List<SelectableFilter> filters = new ArrayList<>();
        // The group value is the status code matched in filterHistory; "5" marks point reservations
        if (flagYellow) {
            filters.add(new SelectableFilter("1", "1", "1", ctx.getString(R.string.ls_profile_point_pending)));
        }
        if (flagGreen) {
            filters.add(new SelectableFilter("2", "2", "2", ctx.getString(R.string.ls_profile_point_accepted)));
        }
        if (flagPurple) {
            filters.add(new SelectableFilter("4", "3", "3", ctx.getString(R.string.ls_profile_point_declined)));
        }
        if (flagRed) {
            filters.add(new SelectableFilter("5", "4", "4", ctx.getString(R.string.ls_profile_point_declined_and_allow)));
        }
        if (flagReward) {
            filters.add(new SelectableFilter("3", "5", "5", ctx.getString(R.string.ph_transaction_status_reserved)));
        }
        // Sorting uses PointTrxDateComparator, and the sorted order decides which months
        // filterHistory collects first.
        Collections.sort(new_history, new PointTrxDateComparator());
        // need to call postValue not setValue, as this runs on a background thread
        availableFilters.postValue(filters);

        return new_history;
    }

    /**
     * allHistory is set first because applyFilters reads it back through getValue.
     */
    private Unit onHistoryBuilt(List result, Throwable throwable) {
        allHistory.setValue(result);
        applyFilters();
        return null;
    }

    private void applyFilters() {
        // Values are read here on the calling thread and handed to the task, so later changes do
        // not affect a run already in progress.
        final List<SelectableFilter> localStatusFilters = statusFilters.getValue();
        final List<LSCRMProfilePointResponse.PointTrxHistory> localAllHistory = allHistory.getValue();
        final String localSearchKeyword = searchKeyword.getValue();

        if (localAllHistory == null || localAllHistory.isEmpty()) {
            historyCount.setValue(0);
            monthLabels.setValue(new ArrayList<>());
            filteredHistory.setValue(new ArrayList<>());
            return;
        }

        // historyCount counts the whole cleaned history, not the filtered result.
        historyCount.setValue(localAllHistory.size());
        Set<String> uniqueMonths = new LinkedHashSet<>();
        List<LSCRMProfilePointResponse.PointTrxHistory> filtered = new ArrayList<>();

        // uniqueMonths and filtered are created here, filled by the background task, and read only
        // in the completion callback, which publishes them.
        AsynTaskLauncher.launchTask(
            () -> runTask(() -> filterHistory(localStatusFilters, localSearchKeyword, localAllHistory, uniqueMonths, filtered)),
            (r, t) -> onFilterComplete(uniqueMonths, filtered, r, t)
        );
    }

    private void filterHistory(List<SelectableFilter> localStatusFilters, String localSearchKeyword, List<LSCRMProfilePointResponse.PointTrxHistory> localAllHistory, Set<String> uniqueMonths, List<LSCRMProfilePointResponse.PointTrxHistory> filtered) {
        // With no status filter and an empty keyword, the loop only collects month labels, and
        // every item is appended after the loop.
        final boolean filtersActive = (localStatusFilters != null && !localStatusFilters.isEmpty())
            || !TextUtils.isEmpty(localSearchKeyword);

        for (LSCRMProfilePointResponse.PointTrxHistory item : localAllHistory) {
            // The size check comes before adding, so at most four distinct labels are kept, in the
            // order items appear in the sorted history.
            if (uniqueMonths.size() < 4) {
                String formattedDate = formatMonthLabel(item, localStatusFilters);
                if (formattedDate != null) {
                    uniqueMonths.add(formattedDate);
                }
            }
            
            if (!filtersActive) {
                continue;
            }
            
            if (localStatusFilters != null && !localStatusFilters.isEmpty()) {
                for (int i = 0; i < localStatusFilters.size(); i++) {
                    // Type "5" selects reservation items. Any other type must parse as an integer
                    // and selects non-reservation items with that trxStatus; for example, type "2"
                    // keeps non-reserved items with trxStatus 2.
                    if (localStatusFilters.get(i).type.equals("5")) {
                        if (item.pointReservation) {
                            filtered.add(item);
                        }
                    } else {
                        if (item.trxStatus == Integer.parseInt(localStatusFilters.get(i).type) && !item.pointReservation) {
                            filtered.add(item);
                        }
                    }
                }
            }
            
            // The label lowercases the formatted month and capitalises its first character, and it
            // must equal the keyword exactly. Without status filters, a match adds the item. With
            // status filters, a non-matching keyword removes an item the status loop added.
            String trxDate = formatDate(item.trxDate).toLowerCase();
            String date = trxDate.substring(0, 1).toUpperCase() + trxDate.substring(1);
            if (localStatusFilters == null || localStatusFilters.isEmpty()) {
                if (date.equals(localSearchKeyword) && !filtered.contains(item)) {
                    filtered.add(item);
                }
            } else if (!TextUtils.isEmpty(localSearchKeyword) && !date.equals(localSearchKeyword) && filtered.contains(item)) {
                filtered.remove(item);
            }
        }
        
        if (!filtersActive) {
            // No filters active, show all items
            filtered.addAll(localAllHistory);
        }
    }

    private Unit onFilterComplete(Set<String> uniqueMonths, List<LSCRMProfilePointResponse.PointTrxHistory> filtered, Object r, Throwable t) {
        monthLabels.setValue(new ArrayList<>(uniqueMonths));
        filteredHistory.setValue(filtered);
        return null;
    }

    private String formatDate(Object date) {
        // SimpleDateFormat keeps internal state and is not thread-safe. This method is called both
        // from background filtering and from filterByMonth, so access is serialized on the shared
        // instance.
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    /**
     * Wraps a Runnable as a value-returning task so it fits launchTask; onFilterComplete ignores
     * the null result.
     */
    private static Object runTask(Runnable r) {
        r.run();
        return null;
    }

    private String formatMonthLabel(LSCRMProfilePointResponse.PointTrxHistory item, List<SelectableFilter> localStatusFilters) {
        // Reservation items always yield a label. Other items yield one only when no status filter
        // is set or matchesFilter accepts them; otherwise the result is null, which filterHistory
        // skips.
        if (item.pointReservation) {
            String trxDate = formatDate(item.trxDate).toLowerCase();
            return trxDate.substring(0, 1).toUpperCase() + trxDate.substring(1);
        } else if (localStatusFilters == null || localStatusFilters.isEmpty() || item.matchesFilter(localStatusFilters)) {
            String trxDate = formatDate(item.trxDate).toLowerCase();
            return trxDate.substring(0, 1).toUpperCase() + trxDate.substring(1);
        }
        return null;
    }

    public String getSearchKeyword() {
        return searchKeyword.getValue();
    }

    public LiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> getHistoryByMonth(final int monthIndex) {
        // Each call builds a new LiveData for one month index, combining monthLabels and
        // filteredHistory through filterByMonth.
        return LiveDataCombiner.combine2(monthLabels, filteredHistory, (pair) -> filterByMonth(monthIndex, pair));
    }

    private List filterByMonth(int monthIndex, Pair<List<String>, List<LSCRMProfilePointResponse.PointTrxHistory>> pair) {
        List<String> localMonthLabels = pair.first;
        List<LSCRMProfilePointResponse.PointTrxHistory> history = pair.second;

        // An index past the last label, or missing labels or history, gives an empty list; with
        // four labels, index 4 returns empty.
        if (localMonthLabels == null || monthIndex >= localMonthLabels.size() || history == null) {
            return new ArrayList<>(0);
        }

        String targetMonth = localMonthLabels.get(monthIndex);
        
        // This sorts the list held by filteredHistory in place, then keeps only the entries whose
        // label equals the target month.
        Collections.sort(history, new PointTrxDateComparator());
        List<LSCRMProfilePointResponse.PointTrxHistory> result = new ArrayList<>(history.size());
        for (LSCRMProfilePointResponse.PointTrxHistory item : history) {
            if (item.trxDate == null) {
                continue;
            }
            String trxDate = formatDate(item.trxDate).toLowerCase();
            String date = trxDate.substring(0, 1).toUpperCase() + trxDate.substring(1);
            if (date.equals(targetMonth)) {
                result.add(item);
            }
        }
        
        return result;
    }

    @Nullable
    private static LSCRMProfilePointResponse extractPointResponse(Resource2<LSCRMResponse<LSCRMProfilePointResponse>> pointRes) {
        // The status is not checked: any resource carrying data passes its inner data through, and
        // a null resource or null data gives null.
        return pointRes != null && pointRes.data != null ? pointRes.data.data : null;
    }

    public LiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> getDisplayedHistory() {
        return displayedHistory;
    }

    /**
     * Returns the latest point profile, or null if none is loaded.
     */
    public LSCRMProfilePointResponse getPointProfile() {
        return pointProfile.getValue();
    }
}
