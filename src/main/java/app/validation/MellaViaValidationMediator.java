/*
 * Picks the single transaction validation rule that applies to the current receipt type and mall
 * from a loaded list, and publishes it, or null, to the validators and the period LiveData built
 * on it. The list, the receipt type and the mall UID each arrive from their own source. Each
 * non-null list, and every receipt type or mall UID change, stores the value and reruns the
 * lookup.
 */
package app.validation;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;

import java.util.Objects;

import java.util.List;

/**
 * Finds the matching transaction validation rule according to the selected receipt type
 * and mall UID.
 * Note: The live data should be nullable.
 */
public class MellaViaValidationMediator extends MediatorLiveData<MellaViaTransactionValidation> {

    @Nullable
    private List<MellaViaTransactionValidation> validations;

    @Nullable
    private String receiptType;

    @Nullable
    private String mallUid;

    private boolean enabled;


    public MellaViaValidationMediator(MutableLiveData<List<MellaViaTransactionValidation>> validationsLD,
                                      LiveData<String> receiptTypeLD,
                                      LiveData<String> mallUidLD,
                                      LiveData<Boolean> enabledLD) {
        super();

        addSource(validationsLD, this::onValidationsChanged);
        addSource(receiptTypeLD, this::onReceiptTypeChanged);
        addSource(mallUidLD, this::onMallUidChanged);
        addSource(enabledLD, this::onEnabledChanged);
    }

    /**
     * A null list is ignored. The last loaded list stays in use and no lookup runs.
     */
    private void onValidationsChanged(List validations) {
        if (validations != null) {
            this.validations = validations;
            update();
        }
    }

    private void onReceiptTypeChanged(String receiptType) {
        this.receiptType = receiptType;
        update();
    }

    private void onMallUidChanged(String uid) {
        this.mallUid = uid;
        update();
    }

    private void onEnabledChanged(Boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    private MellaViaTransactionValidation findMatchingValidation() {
        // Nothing can match until both a receipt type and a loaded list are present.
        if (receiptType == null || validations == null) return null;

        // Mall receipts are matched by mall UID instead of by receipt type code. A rule qualifies
        // when it has both a receipt-type target and a mall target and the mall target's uid
        // equals mallUid. The receipt-type target's code is not compared in this branch.
        if (receiptType.equals("mtr_mall")) {
            if (mallUid == null) {
                return null;
            }

            // The first qualifying rule in list order wins, so list order decides between rules
            // for the same mall.
            for (MellaViaTransactionValidation validation : validations) {

                MellaViaTransactionValidation.RuleTarget applicableReceiptType = validation.getApplicableReceiptType();
                MellaViaTransactionValidation.RuleTarget applicableMall = validation.getApplicableMTRMall();

                if (applicableReceiptType != null && applicableMall != null) {
                    if (applicableMall.uid.equals(mallUid)) {
                        return validation;
                    }
                }
            }
        } else {
            // Here too the first rule whose receipt-type code equals receiptType wins.
            for (MellaViaTransactionValidation validation : validations) {
                MellaViaTransactionValidation.RuleTarget applicableReceiptType = validation.getApplicableReceiptType();
                if (applicableReceiptType != null && applicableReceiptType.code.equals(receiptType)) {
                    return validation;
                }
            }
        }

        return null;
    }

    private void update() {
        MellaViaTransactionValidation validation = findMatchingValidation();
        // Null is set even when the value is already null, so observers hear about each failed
        // match. A found rule is set only when it differs by equals.
        if (validation == null) {
            setValue(null);
        } else {
            if (!Objects.equals(validation, getValue())) {
                setValue(validation);
            }
        }
    }

}
