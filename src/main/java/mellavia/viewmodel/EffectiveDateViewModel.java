/*
 * Turns each rule emitted by the rule view model into a pair of its effective start and end date
 * strings. Every rule change stores the rule, rebuilds the pair and sets it only when it differs
 * from the current value, so observers are not notified again for an equal pair.
 */
package mellavia.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;

import util.ObjectUtils;

/**
 * Extracts effective start/end dates from the rule matched by {@link ValidationRuleViewModel}
 * and emits them as a pair.
 */
public class EffectiveDateViewModel extends MediatorLiveData<Pair<String, String>> {
    private MellaViaTransactionValidation validation;

    public EffectiveDateViewModel(
            ValidationRuleViewModel validationRuleSource) {
        addSource(validationRuleSource, v -> onValidationChanged(v));
    }

    private void onValidationChanged(MellaViaTransactionValidation validation) {
        this.validation = validation;
        publish();
    }

    private Pair<String, String> buildDatePair() {
        // No matching rule gives a null value, not a pair holding two nulls.
        if (validation == null) return null;
        String effectiveStartDate = validation.getEffectiveStartDate();
        String effectiveEndDate = validation.getEffectiveEndDate();
        return new Pair<>(effectiveStartDate, effectiveEndDate);
    }

    private void publish() {
        Pair<String, String> result = buildDatePair();
        if (!ObjectUtils.isEqual(result, getValue())) {
            setValue(result);
        }
    }
}
