/*
 * Loads the member's point transaction history, derives the status filters and month labels it
 * supports, and filters it by status and month keyword for display. Data flows from repository to
 * profileResponse to historyList via buildHistory, which builds the filter list and sorted history
 * through CoroutineLauncher; onHistoryReceived then stores the list and runs applyFilters.
 * applyFilters reads statusFilters, historyList and searchKeyword, runs collectMatches through
 * CoroutineLauncher, and publishes monthLabels and matchedHistory, which feed filteredHistory and
 * getHistoryForMonth. setStatusFilters and setSearchKeyword each rerun applyFilters, and refresh
 * restarts the chain by loading a new request into the repository.
 */
package app.viewmodel4;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import barcode.LiveDataCombiner;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.CoroutineLauncher;

import kotlin.Unit;

import app.events.PointHistoryRequest;

import profile.PointTrxHistoryComparator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PointHistoryViewModel extends ViewModel
{
    /**
     * Mirrors matchedHistory: each new matched list is republished here and exposed through
     * getFilteredHistory.
     */
    private final MediatorLiveData<List<Object>> filteredHistory;
    public LiveData<LSCRMProfilePointResponse> profileResponse;

    public MediatorLiveData<List<Object>> historyList;
    public MutableLiveData<Integer> resultCount;
    public MutableLiveData<List<SelectableFilter>> availableFilters;

    public MutableLiveData<List<String>> monthLabels;
    public MutableLiveData<List> matchedHistory;

    public MutableLiveData<Boolean> balanceValid;
    public MutableLiveData<Boolean> nextBalanceValid;

    public MutableLiveData<List<SelectableFilter>> pendingFilters;
    public MutableLiveData<List> statusFilters;
    public MutableLiveData<String> searchKeyword;
    public MergedResourceLiveData profileResource;
    public PointHistoryRequest repository;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();


    /**
     * Chosen once at construction from the app language; every month label and keyword comparison
     * in this class goes through this format, so labels keep the language that was active when the
     * view model was created.
     */
    public final SimpleDateFormat dateFormat = AppUtils.isEnglish() ? new SimpleDateFormat("MMM yyyy", Locale.ENGLISH) : new SimpleDateFormat("yyyy年M月", Locale.CHINESE);

    public PointHistoryViewModel() {
        historyList = new MediatorLiveData<>();
        resultCount = new MutableLiveData<>();
        pendingFilters = new MutableLiveData<>();
        statusFilters = new MutableLiveData<>();
        searchKeyword = new MutableLiveData<>();
        repository = new PointHistoryRequest();
        availableFilters = new MutableLiveData<>();
        balanceValid = new MutableLiveData<>();
        nextBalanceValid = new MutableLiveData<>();

        monthLabels = new MutableLiveData<>();
        matchedHistory = new MutableLiveData<>();

        filteredHistory = new MediatorLiveData<>();

        profileResource = MergedResourceLiveData.from(new LiveData[]{repository});
        // Unwraps the repository's Resource into the point response, yielding null when the
        // resource or its data is missing; buildHistory ignores those nulls.
        profileResponse = Transformations.map(repository, given -> extractProfileResponse((Resource) given));

        bindHistorySource();
        refresh();

        // The list passed to this observer is not used, because publishFilteredHistory rereads
        // matchedHistory's current value.
        filteredHistory.addSource(matchedHistory, new Observer() {
            @Override
            public void onChanged(Object matched) {
                onHistoryLoaded((List) matched);
            }
        });
    }

    /**
     * A null response leaves the current list untouched. A response without history publishes an
     * empty list and applies the filters, which clears the count, month labels and matches.
     */
    private void buildHistory(LSCRMProfilePointResponse response) {
        if (response == null) return;
        if (response.pointTrxHistory == null) {
            historyList.setValue(new ArrayList<>(0));
            applyFilters();
            return;
        }

        PointHistoryViewModel self = this;
        // buildAvailableFilters posts availableFilters itself, and the sorted list it returns
        // arrives at onHistoryReceived together with any error.
        CoroutineLauncher.execute(() -> self.buildAvailableFilters(response),
                (result, error) -> self.onHistoryReceived((List) result, (Throwable) error));
    }

    private static LSCRMProfilePointResponse extractProfileResponse(Resource resource) {
        if (resource == null || resource.data == null) return null;
        // The casts assume the resource holds an LSCRMResponse whose data is the point response.
        LSCRMResponse response = (LSCRMResponse) resource.data;
        return (LSCRMProfilePointResponse) response.data;
    }

    private void onHistoryLoaded(List list) {
        publishFilteredHistory();
    }

    private void publishFilteredHistory() {
        List matched = matchedHistory.getValue();
        filteredHistory.setValue(matched);
    }

    /**
     * Returns true for any amount that parses to a non-zero double, negative values included;
     * empty or unparseable text gives false.
     */
    private boolean isPositiveAmount(String amount) {
        if (TextUtils.isEmpty(amount)) return false;
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return false;
        }
        return value != 0.0;
    }

    /**
     * Matches by type only, so two filters with the same type count as the same entry; returns -1
     * for a null or empty list or when no type matches.
     */
    private int indexOfFilter(List filters, SelectableFilter target) {
        if (filters != null && filters.size() > 0) {
            for (int i = 0; i < filters.size(); i++) {
                SelectableFilter filter = (SelectableFilter) filters.get(i);
                if (target.type.equals(filter.type)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Reserved transactions always get a label; others get one only when no filters are active or
     * matchesFilter accepts them, and null keeps the month out of the label set. The formatted
     * text is lower-cased and then its first character upper-cased, so an English label has only
     * its first letter capitalized.
     */
    private String monthLabelFor(LSCRMProfilePointResponse.PointTrxHistory history, List activeFilters) {
        if (history.pointReservation) {
            String raw = dateFormat.format(history.trxDate).toLowerCase();
            return raw.substring(0, 1).toUpperCase() + raw.substring(1);
        }

        if ((activeFilters == null || activeFilters.isEmpty()) || history.matchesFilter(activeFilters)) {
            String raw = dateFormat.format(history.trxDate).toLowerCase();
            return raw.substring(0, 1).toUpperCase() + raw.substring(1);
        }

        return null;
    }

    private void applyFilters() {
        // All three inputs are read at call time, so each setter that changes one of them calls
        // this afterwards to refresh the outputs.
        List filters = statusFilters.getValue();
        List source = historyList.getValue();
        String keyword = searchKeyword.getValue();

        // An empty or missing history publishes zero, no labels and no matches directly, without
        // going through collectMatches.
        if (source == null || source.isEmpty()) {
            resultCount.setValue(0);
            monthLabels.setValue(new ArrayList<String>());
            matchedHistory.setValue(new ArrayList());
            return;
        }

        // The count is the size of the whole history, not of the matches.
        resultCount.setValue(source.size());

        // A LinkedHashSet drops repeated month labels while keeping the order in which they first
        // appear in the history.
        Set months = new LinkedHashSet();
        List matches = new ArrayList();

        PointHistoryViewModel self = this;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                self.collectMatches(filters, keyword, source, months, matches);
            }
        };

        // months and matches are filled by the task and only read in the callback, so they are
        // published once collectMatches has returned; the task's own result is always null.
        CoroutineLauncher.execute(() -> runTask(task),
                (result, error) -> self.onFiltersApplied(months, matches, result, (Throwable) error));
    }

    private void bindHistorySource() {
        historyList.addSource(profileResponse, new Observer<LSCRMProfilePointResponse>() {
            @Override
            public void onChanged(LSCRMProfilePointResponse response) {
                buildHistory(response);
            }
        });
    }

    /**
     * Selects the matched transactions whose month label equals the label at index; an index past
     * the end or a missing list gives an empty list. The matched list itself is sorted in place
     * before filtering, and transactions without a date are skipped.
     */
    @SuppressWarnings("unchecked")
    private List filterByMonth(int index, Pair<List<String>, List> pair) {
        List months = pair.first;
        List history = pair.second;
        if (months == null || index >= months.size() || history == null) {
            return new ArrayList(0);
        }

        String targetMonth = (String) months.get(index);
        Collections.sort(history, new PointTrxHistoryComparator());

        List filtered = new ArrayList(history.size());
        for (Object item : history) {
            LSCRMProfilePointResponse.PointTrxHistory trx = (LSCRMProfilePointResponse.PointTrxHistory) item;
            if (trx.trxDate == null) continue;
            String raw = dateFormat.format(trx.trxDate).toLowerCase();
            String label = raw.substring(0, 1).toUpperCase() + raw.substring(1);
            if (label.equals(targetMonth)) {
                filtered.add(trx);
            }
        }
        return filtered;
    }

    /**
     * Month labels are collected for every transaction, whether or not it ends up matched; with
     * neither a filter nor a keyword every transaction is kept by the addAll after the loop.
     */
    @SuppressWarnings("unchecked")
    private void collectMatches(List filters, String keyword, List source, Set months, List matches) {
        boolean hasFilterOrKeyword = (filters != null && !filters.isEmpty()) || !TextUtils.isEmpty(keyword);

        for (Object item : source) {
            LSCRMProfilePointResponse.PointTrxHistory trx = (LSCRMProfilePointResponse.PointTrxHistory) item;

            String monthLabel = monthLabelFor(trx, filters);
            if (monthLabel != null) {
                months.add(monthLabel);
            }

            if (!hasFilterOrKeyword) continue;

            if (filters != null && !filters.isEmpty()) {
                for (int j = 0; j < filters.size(); j++) {
                    SelectableFilter sf = (SelectableFilter) filters.get(j);
                    // Type "5" selects reserved transactions; any other type is parsed as a status
                    // number and selects unreserved transactions with that status. A transaction
                    // is added once per filter it satisfies. For example, with filter types "1"
                    // and "5", each unreserved status-1 transaction and each reserved one is
                    // added.
                    if (sf.type.equals("5")) {
                        if (trx.pointReservation) {
                            matches.add(trx);
                        }
                    } else if (trx.trxStatus == Integer.parseInt(sf.type) && !trx.pointReservation) {
                        matches.add(trx);
                    }
                }

                String raw = dateFormat.format(trx.trxDate).toLowerCase();
                String label = raw.substring(0, 1).toUpperCase() + raw.substring(1);
                // A keyword narrows the status matches to one month: a transaction whose label
                // differs from the keyword has its first occurrence removed again.
                if (keyword != null && !keyword.isEmpty()) {
                    if (!label.equals(keyword) && matches.contains(trx)) {
                        matches.remove(trx);
                    }
                }
            } else {
                // Without filters the keyword alone decides: a transaction is added when its month
                // label equals the keyword exactly.
                String raw = dateFormat.format(trx.trxDate).toLowerCase();
                String label = raw.substring(0, 1).toUpperCase() + raw.substring(1);
                if (label.equals(keyword) && !matches.contains(trx)) {
                    matches.add(trx);
                }
            }
        }

        if (!hasFilterOrKeyword) {
            matches.addAll(source);
        }
    }

    /**
     * Wraps the task so it fits CoroutineLauncher's result-returning form; it always returns null.
     */
    private static Object runTask(Runnable runnable) {
        runnable.run();
        return null;
    }

    @SuppressWarnings("unchecked")
    private Unit onFiltersApplied(Set months, List matches, Object result, Throwable error) {
        // The label set is copied into a list in first-seen order; the result and error arguments
        // are not used.
        monthLabels.setValue(new ArrayList(months));
        matchedHistory.setValue(matches);
        return null;
    }

    /**
     * Scans the raw history once to record which statuses occur and whether any reservation
     * occurs. It keeps dated transactions except those that are both status 3 and reserved, then
     * sorts them with PointTrxHistoryComparator.
     */
    @SuppressWarnings("unchecked")
    private List buildAvailableFilters(LSCRMProfilePointResponse response) {
        List all = new ArrayList();
        List history = response.pointTrxHistory;

        // Bit n is set when a transaction with status n occurs
        int statusSeen = 0;
        boolean hasReservation = false;

        for (Object item : history) {
            LSCRMProfilePointResponse.PointTrxHistory trx = (LSCRMProfilePointResponse.PointTrxHistory) item;
            int status = trx.trxStatus;

            // Statuses outside 0 to 31 cannot be stored in the int mask and produce no filter.
            if (status >= 0 && status < 32) {
                statusSeen |= (1 << status);
            }
            if (trx.pointReservation) {
                hasReservation = true;
            }

            if (trx.trxDate != null && (status != 3 || !trx.pointReservation)) {
                all.add(trx);
            }
        }

        List filters = new ArrayList();
        // The mask checks map statuses 1, 2, 3 and 4 to the pending, accepted, declined and
        // declined-and-allow filters in that order, with the reserved filter last. For instance,
        // statuses 1 and 3 plus one reservation give statusSeen 10 and the pending, declined and
        // reserved filters.
        if ((statusSeen & 2) != 0) {
            filters.add(new SelectableFilter("1","1","1", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_profile_point_pending)));
        }
        if ((statusSeen & 4) != 0) {
            filters.add(new SelectableFilter("2","2","2", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_profile_point_accepted)));
        }
        if ((statusSeen & 8) != 0) {
            filters.add(new SelectableFilter("4","3","3", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_profile_point_declined)));
        }
        if ((statusSeen & 0x10) != 0) {
            filters.add(new SelectableFilter("5","4","4", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_profile_point_declined_and_allow)));
        }
        if (hasReservation) {
            filters.add(new SelectableFilter("3","5","5", MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ph_transaction_status_reserved)));
        }

        Collections.sort(all, new PointTrxHistoryComparator());
        // postValue can publish from any thread; the list itself is returned to onHistoryReceived.
        availableFilters.postValue(filters);
        return all;
    }

    /**
     * A null result leaves historyList null, and applyFilters then publishes the empty state.
     */
    private Unit onHistoryReceived(List result, Throwable error) {
        historyList.setValue(result);
        applyFilters();
        return null;
    }

    /**
     * Clears only the pending selection; statusFilters and the published matches stay as they are.
     */
    public void clearFilters() {
        pendingFilters.setValue(new ArrayList<>());
    }

    public void setStatusFilters(List filters) {
        statusFilters.setValue(filters);
        applyFilters();
    }

    public void setSearchKeyword(String keyword) {
        searchKeyword.setValue(keyword);
        applyFilters();
    }

    /**
     * Works on a copy so observers receive a new list instance; a filter whose type is already
     * selected is removed, otherwise it is appended.
     */
    public void toggleFilter(SelectableFilter filter) {
        List<SelectableFilter> current = pendingFilters.getValue();
        List copy = current != null ? new ArrayList(current) : new ArrayList(0);
        int idx = indexOfFilter(copy, filter);
        if (idx != -1) {
            copy.remove(idx);
        } else {
            copy.add(filter);
        }
        pendingFilters.setValue(copy);
    }

    public LiveData getFilteredHistory() {
        return filteredHistory;
    }

    public String getSearchKeyword() {
        return searchKeyword.getValue();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.destroy();
        executor.shutdown();
    }

    public LiveData getHistoryForMonth(int index) {
        // Each call builds a new combined LiveData; every pair it delivers from monthLabels and
        // matchedHistory is reduced by filterByMonth to the given month.
        return LiveDataCombiner.combinePair(monthLabels, matchedHistory,
                given -> PointHistoryViewModel.this.filterByMonth(index, (Pair) given));
    }

    public LSCRMProfilePointResponse getProfileResponse() {
        return profileResponse.getValue();
    }

    /**
     * Each call issues a new point history request and hands it to the repository, whose response
     * flows through profileResponse into buildHistory.
     */
    public void refresh() {
        TokenResultLiveData result = CrmApi.getInstance().getPointHistoryList();
        repository.load(result);
    }

    /**
     * Returns false only when both balances are non-zero, and in that case only balanceValid is
     * set; every other case, including a missing response, returns true. For example, a zero
     * balance with a non-zero next balance sets only nextBalanceValid.
     */
    public boolean updateBalanceFlags() {
        if (getProfileResponse() == null) {
            balanceValid.setValue(false);
            nextBalanceValid.setValue(false);
            return true;
        }

        boolean hasBalance = isPositiveAmount(getProfileResponse().pointBalance);
        boolean hasNextBalance = isPositiveAmount(getProfileResponse().nextPointBalance);

        if (hasBalance && hasNextBalance) {
            balanceValid.setValue(true);
            nextBalanceValid.setValue(false);
            return false;
        } else if (hasBalance) {
            balanceValid.setValue(true);
            nextBalanceValid.setValue(false);
        } else if (hasNextBalance) {
            balanceValid.setValue(false);
            nextBalanceValid.setValue(true);
        } else {
            balanceValid.setValue(false);
            nextBalanceValid.setValue(false);
        }

        return true;
    }
}
