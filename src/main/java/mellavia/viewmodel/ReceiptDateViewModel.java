/*
 * Combines a receipt date text source with the matched rule and emits whether the date lies inside
 * the rule's effective range, together with a hint text. Entered text is normalized to dash form
 * when it parses, and both a date change and a rule change rebuild and publish the result. The
 * range check compares strings in slash form, so it depends on the rule's dates sharing that
 * fixed-width form for lexical order to follow date order. With no rule, an empty date yields
 * false with the select-date hint, and an entered date yields null.
 */
package mellavia.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.binding.checkbox.DateFormatUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import util.ObjectUtils;
import utilV2.AppLogger;

/**
 * Validates the receipt purchase date against the {@link ValidationRuleViewModel}
 * rule's effective date range, and emits {@code Pair<isValid, hint>}.
 *
 * Monitors date text.
 */
public class ReceiptDateViewModel extends MediatorLiveData<Pair<Boolean, String>> {
    private MellaViaTransactionValidation validation;
    private String formattedReceiptDate;
    /**
     * Picked once, when the instance is built, from the current language, so a later language
     * switch does not change it.
     */
    public SimpleDateFormat dateFormat = MtrUtils.isEnglish() ? DateFormatUtils.dateFormatS : DateFormatUtils.dateFormatT;

    public ReceiptDateViewModel(
            MutableLiveData dateSource,
            ValidationRuleViewModel validationRuleSource) {
        addSource(dateSource, s -> onDateChanged((String) s));
        addSource(validationRuleSource, v -> onValidationChanged(v));
    }

    /** Reformats the entered date text; keeps the raw text when it can't be parsed. */
    private void onDateChanged(String dateText) {
        if (!TextUtils.isEmpty(dateText)) {
            try {
                // Tries the language-specific format first and then the short slash format. Text
                // that parses with neither is kept as typed and later compared as a raw string.
                this.formattedReceiptDate = DateFormatUtils.dashDateFormat.format(dateFormat.parse(dateText));
            } catch (ParseException e) {
                AppLogger.logException("ReceiptDateValidator", "Parse error:", e);
                try {
                    this.formattedReceiptDate = DateFormatUtils.dashDateFormat.format(DateFormatUtils.slashDateFormatShort.parse(dateText));
                } catch (ParseException e1) {
                    AppLogger.logException("ReceiptDateValidator", "Parse error:", e1);
                    this.formattedReceiptDate = dateText;
                }
            }
        } else {
            // Null or empty text clears the date, which buildResult treats as nothing entered.
            this.formattedReceiptDate = null;
        }
        publish();
    }

    private void onValidationChanged(MellaViaTransactionValidation validation) {
        this.validation = validation;
        publish();
    }

    private Pair<Boolean, String> buildResult() {
        if (validation == null) {
            String emptyReceiptDate = formattedReceiptDate;
            if (emptyReceiptDate == null || emptyReceiptDate.isEmpty()) {
                return new Pair<>(false, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_select_date_between"));
            } else {
                return null; // date entered but no rule yet -> no hint
            }
        }
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        String effectiveStartDate = validation.getEffectiveStartDate();
        String effectiveEndDate = validation.getEffectiveEndDate();

        String realHint;
        boolean send;
        // With no date the result is always invalid, with the hint asking for a date.
        if (formattedReceiptDate == null || formattedReceiptDate.isEmpty()) {
            int i = effectiveEndDate.compareTo(this.dateFormat.format(new Date()));
            realHint = MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_select_date_between");
            send = false;
        } else {
            Date edd = null;
            Date rsd = null;
            String rsdStr = null;
            try {
                // The rule's end date is read in slash form, and the dash-form receipt date is
                // converted to slash form so both sides of the string comparison share one format.
                rsd = df.parse(effectiveEndDate);
                edd = sdf.parse(this.formattedReceiptDate);
                rsdStr = df.format(edd);
            } catch (ParseException e) {
                // If the receipt date does not parse, the text as stored is compared instead.
                rsdStr = formattedReceiptDate;
            }
            Calendar maxDate = Calendar.getInstance();
            // A rule end date later than the current time is replaced by today's date. A receipt
            // dated after today therefore fails the check, and the hint shows today as the end of
            // the range.
            if(rsd.after(maxDate.getTime())){
                rsd = maxDate.getTime();
                effectiveEndDate = df.format(maxDate.getTime());
            }
            Date sd = null;
            try {
                sd = df.parse(effectiveStartDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 30 days before the latest allowed date; the result is not used
            Calendar minDate = Calendar.getInstance();
            minDate.setTime(rsd);
            minDate.add(Calendar.DAY_OF_YEAR, -30);
            // Both bounds are inclusive: a receipt date equal to the start or to the possibly
            // capped end counts as valid.
            send = rsdStr.compareTo(effectiveStartDate) >= 0 && rsdStr.compareTo(effectiveEndDate) <= 0;

            realHint = MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "string/e1_only_valid_between");
            // The format string takes start then end, so the hint shows the capped end whenever
            // capping happened.
            realHint = String.format(realHint, effectiveStartDate, effectiveEndDate);
        }
        return new Pair<>(send, realHint);
    }

    private void publish() {
        Pair<Boolean, String> result = buildResult();
        if (result == null) {
            // Null is set on every call, even when the value is already null, while a non-null
            // result is set only when it differs from the current value.
            setValue(null); // no hint when nothing to show
        } else if (!ObjectUtils.isEqual(result, getValue())) {
            setValue(result);
        }
    }

}
