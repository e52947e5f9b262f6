/*
 * Combines two sources, the typed spending amount and the rule matched by
 * MellaViaValidationMediator, into a (valid, message) pair, or into null while no rule is known
 * but an amount has been entered. A change from either source stores the new value and reruns the
 * same build-and-publish step, so the order in which the sources emit does not matter.
 */
package app.validation;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.Objects;

/**
 * Checks the entered spending amount against {@code min_txn_amount}.
 * Note: The live data should be nullable.
 */
public class MellaViaMinSpendValidator extends MediatorLiveData<Pair<Boolean, String>> {

    /**
     * Parsed amount, or -1 when the text is null, empty or not a number; Float.parseFloat throws
     * NumberFormatException in each of these cases, and the catch turns that into the -1 sentinel.
     */
    private float spendAmount;

    @Nullable
    private MellaViaTransactionValidation validation;

    public MellaViaMinSpendValidator(MutableLiveData<String> spendAmountLD,
                                     MellaViaValidationMediator validationME) {
        super();

        spendAmount = -1;

        addSource(spendAmountLD, this::onAmountChanged);
        addSource(validationME, this::onValidationChanged);
    }

    private void onAmountChanged(final String amount) {
        try {
            spendAmount = Float.parseFloat(amount == null ? "" : amount);
        } catch (NumberFormatException e) {
            spendAmount = -1;
        }
        update();
    }

    private void onValidationChanged(@Nullable MellaViaTransactionValidation validation) {
        this.validation = validation;
        update();
    }

    private Pair<Boolean, String> buildResult() {
        // Pending data loading (receipt type or mall)
        if (validation == null) {
            // With no rule yet, a blank field gives (false, the unformatted requirement text),
            // while an entered amount such as 150 gives null, which clears any earlier result.
            if (spendAmount == -1) {
                return new Pair<>(false,
                        AppUtils.getResourceString(MTRMobileApplication.getInstance(),
                                "v3_meet_minimum_spending_requirement"));
            } else {
                return null;
            }
        }

        long minSpending = validation.min_txn_amount;
        // Example: with min_txn_amount 200, an amount of 150.5 gives false and 200 gives true,
        // because the minimum is inclusive.
        boolean isValid = spendAmount >= minSpending && spendAmount <= Long.MAX_VALUE;

        String msg = String.format(
                AppUtils.getResourceString(MTRMobileApplication.getInstance(),
                        "v3_meet_minimum_spending_requirement"),
                String.valueOf(minSpending));

        return new Pair<>(isValid, msg);
    }

    private void update() {
        Pair<Boolean, String> result = buildResult();
        // Pair.equals compares both parts, so observers are notified only when the validity or the
        // message text actually changes.
        if (!Objects.equals(result, getValue())) {
            setValue(result);
        }
    }
}
