/*
 * Parses the amount text to a float and checks it against the minimum transaction amount of the
 * matched rule, emitting validity together with a hint that names the minimum. A text change and a
 * rule change both rebuild the result, which is set only when it differs from the current value.
 * The value -1 marks text that did not parse.
 */
package mellavia.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import util.ObjectUtils;

/**
 * Validates the parsed spend amount against the minimum transaction amount of the rule
 * from {@link ValidationRuleViewModel} and emits {@code Pair<isValid, hint>}.
 *
 * Monitors amount text. When no rule is available (no validation set)
 * and no valid amount has been entered, emits {@code Pair(false, hint)}.
 */
public class SpendAmountViewModel extends MediatorLiveData<Pair<Boolean, String>> {
    private MellaViaTransactionValidation validation;
    /**
     * Starts at -1, so before any text arrives the amount counts as not entered.
     */
    private float amount = -1;

    public SpendAmountViewModel(
            MutableLiveData amountSource,
            ValidationRuleViewModel validationRuleSource) {
        addSource(amountSource, s -> onAmountChanged((String) s));
        addSource(validationRuleSource, v -> onValidationChanged(v));
    }

    private void onAmountChanged(String text) {
        try {
            // Null becomes an empty string, which Float.parseFloat rejects, so null, empty and
            // non-numeric text all end at -1. Typed text of "-1" ends at the same value.
            this.amount = Float.parseFloat(text == null ? "" : text);
        } catch (NumberFormatException e) {
            this.amount = -1;
        }
        publish();
    }

    private void onValidationChanged(MellaViaTransactionValidation validation) {
        this.validation = validation;
        publish();
    }

    private Pair<Boolean, String> buildResult() {
        if (validation == null) {
            // Without a rule, only the no-amount case shows a hint; a parsed amount gives null.
            if (amount == -1) {
                return new Pair<>(false, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_meet_minimum_spending_requirement"));
            } else {
                return null;
            }
        }
        long minTxnAmount = validation.min_txn_amount;
        // The minimum is inclusive. Example: with a minimum of 50, "49.5" gives false, "50" gives
        // true, and the hint is filled with "50".
        boolean valid = amount >= minTxnAmount && amount <= Long.MAX_VALUE;
        String hint = String.format(MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_meet_minimum_spending_requirement"),
                String.valueOf(minTxnAmount));
        return new Pair<>(valid, hint);
    }

    private void publish() {
        Pair<Boolean, String> result = buildResult();
        if (!ObjectUtils.isEqual(result, getValue())) {
            setValue(result);
        }
    }
}
