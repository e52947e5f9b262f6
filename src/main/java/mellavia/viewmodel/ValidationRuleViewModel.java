/*
 * Selects one rule from a list by the chosen receipt type and, for the mall receipt type, by a
 * mall identifier. A change to the rule list, the receipt type or the mall code each re-runs the
 * search and publishes. The flag that chooses between UID and code only takes effect at the next
 * such change. The first match in list order wins, and no match publishes null.
 */
package mellavia.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;

import java.util.List;

import util.ObjectUtils;

/**
 * Finds the matching {@link MellaViaTransactionValidation} rule based on
 * the selected receipt type and mall.
 *
 * Monitors receipt type and mall UID/code.
 */
public class ValidationRuleViewModel extends MediatorLiveData<MellaViaTransactionValidation> {
    private List<MellaViaTransactionValidation> validations;
    private String receiptType;
    private String mtrMallCode;
    /**
     * Selects whether a mall rule matches on its uid field or its code field.
     */
    private boolean useUid;

    public ValidationRuleViewModel( MutableLiveData validationsSource,
                                    LiveData receiptTypeSource,
                                    LiveData mtrMallSource,
                                    LiveData useUidSource
    ) {
        addSource(validationsSource, v -> setValidations((List<MellaViaTransactionValidation>) v));
        addSource(receiptTypeSource, s -> setReceiptType((String) s));
        addSource(mtrMallSource, s -> setMtrMallCode((String) s));
        addSource(useUidSource, s -> setUseUid((Boolean) s));
    }

    private void setValidations(List<MellaViaTransactionValidation> validations) {
        // A null list is ignored, so the previous list and the current value stay in place.
        if (validations != null) {
            this.validations = validations;
            publish();
        }
    }

    private void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
        publish();
    }

    private void setMtrMallCode(String mtrMallCode) {
        this.mtrMallCode = mtrMallCode;
        publish();
    }

    private void setUseUid(Boolean useUid) {
        // No publish here, so flipping this flag alone does not re-run the match.
        this.useUid = useUid;
    }

    private MellaViaTransactionValidation findMatchingValidation() {
        if (receiptType == null || validations == null) return null;

        // For this receipt type a rule matches on the mall identifier alone. It still needs a
        // non-null receipt-type target, but that target's code is not compared.
        if (receiptType.equals("mtr_mall")) {
            if (mtrMallCode == null) return null;
            for (MellaViaTransactionValidation validation : validations) {
                MellaViaTransactionValidation.RuleTarget receiptTypeObj = validation.getApplicableReceiptType();
                MellaViaTransactionValidation.RuleTarget mtrMallObj = validation.getApplicableMTRMall();
                if (receiptTypeObj != null && mtrMallObj != null) {
                    boolean match = useUid ? mtrMallObj.uid.equals(mtrMallCode) : mtrMallObj.code.equals(mtrMallCode);
                    if (match) return validation;
                }
            }
            return null;
        }

        // Any other receipt type matches the first rule whose receipt-type target code equals it
        // exactly.
        for (MellaViaTransactionValidation validation : validations) {
            MellaViaTransactionValidation.RuleTarget receiptTypeObj = validation.getApplicableReceiptType();
            if (receiptTypeObj != null && receiptTypeObj.code.equals(receiptType)) {
                return validation;
            }
        }
        return null;
    }

    private void publish() {
        MellaViaTransactionValidation match = findMatchingValidation();
        if (match == null) {
            // Null is set on every call that finds no match, even when the value is already null.
            setValue(null);
        } else if (!ObjectUtils.isEqual(match, getValue())) {
            setValue(match);
        }
    }

}
