/*
 * Drives a form of up to limit number entries against a quota fetched from the CRM service.
 * loadData starts the request, and onQuotaLoaded seeds one empty entry and sets the quotaRemaining
 * and addAllowance counters. addEntry and removeEntry then change the shared entries list in place
 * and set it again, which rebuilds formValid from the per-entry validators. submit sends every
 * entry only when all are complete and reports through the same integer codes as the other
 * methods: -1 not loaded, -2 refused, -3 done, otherwise an entry index.
 */
package com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel;

import android.util.Log;
import android.util.Pair;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestAlpha;
import app.format.DateFormatter;
import app.torbevia.ValidatedLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorTransactionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalveLorViewModel extends ViewModel {

    /**
     * Cap on entries, and the base for both counters below; setLimit replaces it.
     */
    private int limit = 4;

    public final LifestyleRequestAlpha zalveLorResponse = new LifestyleRequestAlpha();
    /**
     * Null until a successful quota response arrives.
     */
    public List<LSCRMZalveLorResponse.ZalveLorTransaction> zalveLorTransactions = null;

    public final MutableLiveData<List<ZalveLorEntryViewModel>> entries = new MutableLiveData<>();
    /**
     * quotaRemaining counts all open slots, while addAllowance leaves out the row already shown.
     * With limit 4 and a used quota of 1, they become 3 and 2.
     */
    public final ObservableInt quotaRemaining = new ObservableInt(limit);
    public final ObservableInt addAllowance = new ObservableInt(limit);

    /**
     * switchMap builds a new validator for each list value, so validity only follows adds and
     * removes because those methods call setValue again.
     */
    public LiveData<Boolean> formValid = Transformations.switchMap(entries, this::createValidator);

    public final LifestyleRequestAlpha submitResult = new LifestyleRequestAlpha();

    public ZalveLorViewModel() {
    }

    public static class ZalveLorEntryViewModel extends ViewModel {
        public static final SimpleDateFormat dateFormat = DateFormatter.dateDashFormat;
        public static final SimpleDateFormat displayDateFormat = DateFormatter.dateSlashFormat;

        public final MutableLiveData<String> zalveLorNo = new MutableLiveData<>();
        public final MutableLiveData<String> purchaseDate = new MutableLiveData<>();

        public int position;

        /**
         * Each validation emits a pair of a valid flag and the message to show.
         */
        public LiveData<Pair<Boolean, String>> zalveLorNoValidation = new ValidatedLiveData(
                zalveLorNo, ZalveLorEntryViewModel::validateZalveLorNo);

        public LiveData<Pair<Boolean, String>> purchaseDateValidation = new ValidatedLiveData(
                purchaseDate, ZalveLorEntryViewModel::validatePurchaseDate);

        /**
         * Combines the two field checks; findFirstIncompleteIndex treats an entry as complete only
         * when this emits TRUE.
         */
        public FormValidator validator = new FormValidator() {
            @Override
            protected void init() {
                checkValid("codeValid", zalveLorNoValidation);
                checkValid("dateValid", purchaseDateValidation);
            }
        };

        ZalveLorEntryViewModel(final int pos) {
            position = pos;
        }

        /**
         * Empty input and input that is not letters and digits get the same message; otherwise
         * only length decides, so "ABC123" fails while any 16-character alphanumeric string
         * passes.
         */
        private static Pair<Boolean, String> validateZalveLorNo(final String input) {
            if (input.equals("")) {
                return new Pair<>(false, AppUtils.getResourceString(MTRMobileApplication.getInstance(), "ls_city_saver_enter_valid_number"));
            }

            String pattern = "^[a-zA-Z0-9]+$";
            if (!input.matches(pattern)) {
                return new Pair<>(false, AppUtils.getResourceString(MTRMobileApplication.getInstance(), "ls_city_saver_enter_valid_number"));
            }

            return new Pair<>(input.length() == 16, "City Saver is 16 digit");
        }

        /**
         * Any non-empty date string is accepted; the format is not checked here.
         */
        private static Pair<Boolean, String> validatePurchaseDate(final String input) {
            return new Pair<>(!input.equals(""), "");
        }

        public void setPosition(final int pos) {
            position = pos;
        }
    }

    /**
     * "count" is true only for a non-empty list, and each entry adds a key "entry0", "entry1" and
     * so on, tied to that entry's own validator.
     */
    private LiveData createValidator(List<ZalveLorEntryViewModel> entries) {
        return new FormValidator() {
            @Override
            protected void init() {
                set("count", entries != null && entries.size() > 0);

                for (int i = 0; i < entries.size(); i++) {
                    checkValidBoolean("entry" + i, entries.get(i).validator);
                }

            }
        };
    }

    /**
     * Returns the list index of the first entry that is not fully valid, -1 before loading, or -3
     * when every entry is valid, which includes an empty list.
     */
    private int findFirstIncompleteIndex() {
        final List<ZalveLorEntryViewModel> list = entries.getValue();

        if (list == null) { // not loaded
            return -1;
        }

        int pos = 0;
        for (ZalveLorEntryViewModel m : list) {
            if (!Boolean.TRUE.equals(m.validator.getValue())) {
                return pos;
            }
            pos++;
        }

        return -3;
    }

    /**
     * Failed or pending results change nothing. When the used quota already reaches limit, no
     * entry list is set, so addEntry, removeEntry and submit keep returning -1.
     */
    private void onQuotaLoaded(Resource2 r) {
        if (r.status != Resource2.Status.SUCCESS) {
            return;
        }

        if (r.data != null &&
                ((LSCRMResponse) r.data).data != null) {
            ((LSCRMZalveLorResponse) ((LSCRMResponse) r.data).data).getTransactions();
            if (((LSCRMZalveLorResponse) ((LSCRMResponse) r.data).data).getReducedQuota() < limit) {
                List<ZalveLorEntryViewModel> list = new ArrayList<>();
                list.add(new ZalveLorEntryViewModel(list.size()));
                entries.setValue(list);
            }
            zalveLorTransactions = ((LSCRMZalveLorResponse) ((LSCRMResponse) r.data).data).zalveLorTransactionList;
            // The minus one accounts for the entry just created, e.g. limit 4 and used quota 3
            // give an allowance of 0 with one row shown.
            addAllowance.set(limit - ((LSCRMZalveLorResponse) ((LSCRMResponse) r.data).data).getReducedQuota() - 1);
            quotaRemaining.set(limit - ((LSCRMZalveLorResponse) ((LSCRMResponse) r.data).data).getReducedQuota());
        }
    }

    /**
     * Rather than add a row while another is still incomplete, it returns that row's index so the
     * caller can point to it. For example, with two valid rows and an allowance of 1, a row is
     * added at index 2 and the allowance drops to 0.
     */
    public int addEntry() {
        final List<ZalveLorEntryViewModel> list = entries.getValue();

        if (list == null) { // not loaded
            return -1;
        }

        if (addAllowance.get() > 0) {
            int pos = findFirstIncompleteIndex();

            if (pos == -3) {
                pos = list.size();
                addAllowance.set(addAllowance.get() - 1);
                list.add(new ZalveLorEntryViewModel(pos));
                entries.setValue(list);
                return pos;
            }

            return pos;
        }

        return -2;
    }

    /**
     * Gives back one slot of allowance, renumbers the remaining entries from 0, and returns the
     * index to show next. Removing index 2 of three entries returns 1; removing the only entry
     * returns -1.
     */
    public int removeEntry(final int position) {
        final List<ZalveLorEntryViewModel> list = entries.getValue();

        if (list == null) { // not loaded
            return -1;
        }

        if (list.size() > position) {
            addAllowance.set(addAllowance.get() + 1);
            list.remove(position);
            int pos = 0;
            for (ZalveLorEntryViewModel obj : list) {
                obj.setPosition(pos++);
            }
            entries.setValue(list);
            return position >= list.size() ? list.size() - 1 : position;
        }

        return -2;
    }

    /**
     * Returns -1 before loading, the index of the first incomplete entry, -3 once the request is
     * started, or 500 if building the JSON fails.
     */
    public int submit() {
        final List<ZalveLorEntryViewModel> list = entries.getValue();

        if (list == null) { // not loaded
            return -1;
        }

        final int firstIncompleteIndex = findFirstIncompleteIndex();

        if (firstIncompleteIndex != -3) {
            return firstIncompleteIndex;
        }

        try {

            final JSONArray listObj = new JSONArray();
            int idx = 0;
            for (ZalveLorEntryViewModel entry : list) {
                final JSONObject e = new JSONObject();
                // serialNo follows list order from 0, not the entry's position field.
                e.put("serialNo", idx++);
                // The four-digit prefix means a 16-character number is sent as 20 characters.
                e.put("zalveLorNo", "0000" + entry.zalveLorNo.getValue());
                e.put("purchaseDate", entry.purchaseDate.getValue());
                listObj.put(e);
            }

            DataResultLiveData batch = CrmApi.getInstance().submitZalveLorTransactions(listObj);
            submitResult.load(batch);

            // -3 means only that the request was passed to submitResult; its outcome arrives
            // there.
            return -3;

        } catch (JSONException e) {
            Log.wtf("LSZalveLor", "Unexpected Error: ", e);
            return 500;
        }
    }

    /**
     * The row in the card list of the entry numbered position, or -1 when no entry has that number.
     */
    public int toAdapterPosition(int position) {
        final List<ZalveLorEntryViewModel> list = entries.getValue();
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).position == position) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Resets both counters to the full limit without regard to the quota already used;
     * onQuotaLoaded computes them from limit, so its values stand only if it runs after this.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        quotaRemaining.set(limit);
        addAllowance.set(limit);
    }

    public void loadData() {
        TokenResultLiveData r = CrmApi.getInstance().getZalveLorStatus();
        // The result reaches zalveLorResponse, and onQuotaLoaded builds the entries from it.
        zalveLorResponse.load(r, this::onQuotaLoaded);
    }
}
