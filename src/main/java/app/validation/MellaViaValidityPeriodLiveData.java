/*
 * Republishes the effective start and end date strings of the rule chosen by
 * MellaViaValidationMediator as a (start, end) pair, or null while no rule matches.
 */
package app.validation;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;

import java.util.Objects;

/**
 * Builds the period of time when the selected transaction type is valid.
 */
public class MellaViaValidityPeriodLiveData extends MediatorLiveData<Pair<String, String>> {

    @Nullable
    private MellaViaTransactionValidation validation;

    public MellaViaValidityPeriodLiveData(MellaViaValidationMediator validationME) {
        super();
        addSource(validationME, this::onValidationChanged);
    }

    private void onValidationChanged(@Nullable MellaViaTransactionValidation validation) {
        this.validation = validation;
        update();
    }

    @Nullable
    private Pair<String, String> buildPeriod() {
        // Pending data loading (receipt type or mall)
        if (validation == null) return null;

        // The dates are passed on exactly as the rule returns them, with no parsing or
        // reformatting.
        String start = validation.getEffectiveStartDate();
        String end = validation.getEffectiveEndDate();
        return new Pair<>(start, end);
    }

    private void update() {
        Pair<String, String> period = buildPeriod();
        // Pair.equals compares both strings, so an unchanged period, or null after null, does not
        // notify observers again.
        if (!Objects.equals(period, getValue())) {
            setValue(period);
        }
    }
}
