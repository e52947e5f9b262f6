/*
 * Checks whether the receipt date the user picked falls inside the effective period of the rule
 * matched by MellaViaValidationMediator, and publishes the answer as a (valid, message) pair. The
 * picked date is normalised each time it changes. After that, a change from either source rebuilds
 * the pair. Null is published while no rule is known but a date has been picked.
 */
package app.validation;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.format.DateFormatter;
import java.util.Objects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import utilV2.LogUtil2;

/**
 * Set {@code true} when user-selected date is between the validity period.
 * Note: The live data should be nullable.
 */
public class ReceiptDateValidator extends MediatorLiveData<Pair<Boolean, String>> {
    @Nullable
    private MellaViaTransactionValidation validation;

    @Nullable
    private String receiptDate;
    /**
     * Format used to read incoming date text. It is chosen once, at construction, from the app
     * language.
     */
    public SimpleDateFormat dateFormat;

    public ReceiptDateValidator(MutableLiveData<String> receiptDateLD,
                                MellaViaValidationMediator validationME) {
        super();
        dateFormat = AppUtils.isEnglish() ? DateFormatter.localDayFormat : DateFormatter.localWeekFormat;
        addSource(receiptDateLD, this::onReceiptDateChanged);
        addSource(validationME, this::onValidationChanged);
    }

    private void onReceiptDateChanged(final String dateStr) {
        // Parsing falls back in steps: first the display format, then
        // DateFormatter.dateSlashDefaultFormat. If both fail, the raw text is stored as it is.
        // Empty or null text clears the stored date.
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                Date date = dateFormat.parse(dateStr);
                receiptDate = DateFormatter.dateDashFormat.format(date);
            } catch (ParseException e) {
                LogUtil2.logException("ReceiptDateValidator", "Parse error:", e);
                try {
                    Date date = DateFormatter.dateSlashDefaultFormat.parse(dateStr);
                    receiptDate = DateFormatter.dateDashFormat.format(date);
                } catch (ParseException e1) {
                    LogUtil2.logException("ReceiptDateValidator", "Parse error:", e1);
                    receiptDate = dateStr;
                }
            }
        } else {
            receiptDate = null;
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
            // With no rule yet, a missing date gives (false, date-required text), while a picked
            // date gives null, which clears the previous result.
            if (receiptDate == null || receiptDate.isEmpty()) {
                String dateRequiredMsg = AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_select_date_between");
                return new Pair<>(false, dateRequiredMsg);
            } else {
                return null;
            }
        }

        DateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateFormat outputDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        String validityStart = validation.getEffectiveStartDate();
        String validityEnd = validation.getEffectiveEndDate();
        if (receiptDate == null || receiptDate.isEmpty()) {
            String dateRequiredMsg = AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_select_date_between");
            Calendar calendar = Calendar.getInstance();
            if (validityEnd.compareTo(dateFormat.format(calendar.getTime())) < 0) {

            }
            return new Pair<>(false, dateRequiredMsg);
        }

        Date date;
        Date validityEndDate = null;
        String dateStr;
        // The rule end is parsed first as yyyy/MM/dd, then the receipt date as yyyy-MM-dd. If
        // either parse fails, dateStr keeps the stored text unconverted. validityEndDate stays set
        // when only the receipt date fails to parse.
        try {
            validityEndDate = outputDateFormat.parse(validityEnd);
            date = inputDateFormat.parse(receiptDate);
            dateStr = outputDateFormat.format(date);
        } catch (ParseException e) {
            dateStr = receiptDate;
        }
        Calendar cal = Calendar.getInstance();

        // The validity period never ends later than today
        if (validityEndDate != null && validityEndDate.after(cal.getTime())) {
            // Both the Date and its string form are moved to now in yyyy/MM/dd, so the comparison
            // and the message both use today as the end.
            validityEndDate = cal.getTime();
            validityEnd = outputDateFormat.format(cal.getTime());
        }

        Date validityStartDate = null;
        try {
            validityStartDate = outputDateFormat.parse(validityStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar deadlineCal = Calendar.getInstance();
        if (validityEndDate != null) {
            deadlineCal.setTime(validityEndDate);
        }
        deadlineCal.add(Calendar.DATE, -30);

        // The dates are compared as strings. In yyyy/MM/dd every field is zero-padded to a fixed
        // width, so lexicographic order matches date order, and both bounds are inclusive. A date
        // that could not be converted is compared in whatever form it was stored.
        boolean expired = dateStr.compareTo(validityStart) < 0 || dateStr.compareTo(validityEnd) > 0;
        String msg = String.format(AppUtils.getResourceString(MTRMobileApplication.getInstance(), "string/e1_only_valid_between"),
                validityStart, validityEnd);
        return new Pair<>(!expired, msg);
    }

    private void update() {
        Pair<Boolean, String> result = buildResult();
        // A null result is always set, so observers see the cleared state. A non-null result is
        // set only when it differs by Pair.equals.
        if (result == null) {
            setValue(null);
        } else if (!Objects.equals(result, getValue())) {
            setValue(result);
        }
    }
}
