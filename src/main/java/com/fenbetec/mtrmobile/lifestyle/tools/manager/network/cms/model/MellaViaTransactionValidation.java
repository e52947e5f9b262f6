/*
 * Holds a transaction-validation rule (amount range, date window, receipt targets) and works out
 * the date range a user may pick from. getEffectiveStartDate and getEffectiveEndDate each parse
 * the stored date, rewrite the field into display form as a side effect, and clamp it against the
 * current day, so calling them changes start_date and end_date. The receipt getters read the first
 * entry of the nested RuleTargetWrapper lists. The mall is returned only when the receipt type's
 * code is "mtr_mall".
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import app.binding.checkbox.DateFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MellaViaTransactionValidation {

    public String title;
    /**
     * Length of the look-back window in days: the earliest allowed day is now minus (this value −
     * 1) days.
     */
    public int no_of_valid_days_after_txn;
    public String start_date;
    public String end_date;
    public long min_txn_amount;
    public long max_txn_amount;
    public RuleTargetWrapper receipt_information;

    SimpleDateFormat hyphenDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    public MellaViaTransactionValidation() {
    }

    /**
     * Returns the later of start_date and the first day of the look-back window. For example, with
     * no_of_valid_days_after_txn = 30 the window opens 29 days before now, so an older start_date
     * is replaced by that day. A value of 0 moves the window start to tomorrow.
     */
    public String getEffectiveStartDate(){
        try {
            Date minStartDate = DateFormatUtils.SOURCE_DATE_FORMAT.parse(start_date);
            // Overwrites the field, so the else branch and any later caller see the display form.
            start_date = DateFormatUtils.DISPLAY_DATE_FORMAT.format(minStartDate);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1*no_of_valid_days_after_txn + 1);
            if(calendar.getTime().after(minStartDate)){
                return DateFormatUtils.DISPLAY_DATE_FORMAT.format(calendar.getTime());
            }else{
                return start_date;
            }
        } catch (ParseException e) {
            // Fallback for slash-separated dates. Here start_date is not rewritten, so the else
            // branch returns it in its original slash form.
            try {
                Date startDate = slashDateFormat.parse(start_date);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1*no_of_valid_days_after_txn + 1);
                if(calendar.getTime().after(startDate)){
                    return DateFormatUtils.DISPLAY_DATE_FORMAT.format(calendar.getTime());
                }else{
                    return start_date;
                }
            }catch(ParseException errorParse){

                // Neither format matched, so the raw string is returned unchanged.
                return start_date;
            }
        }
    }

    /**
     * Caps end_date at today by comparing the two display-format strings as text rather than as
     * dates, then returning the one that sorts first.
     */
    public String getEffectiveEndDate(){
        try{
            Date maxEndDate = DateFormatUtils.SOURCE_DATE_FORMAT.parse(end_date);
            end_date = DateFormatUtils.DISPLAY_DATE_FORMAT.format(maxEndDate);
            Date today = new Date();
            String todayString = DateFormatUtils.DISPLAY_DATE_FORMAT.format(today);
            if(todayString.compareTo(end_date) < 0){
                return todayString;
            }else {
                return end_date;
            }
        } catch (ParseException e) {
            // an unparsable end date is returned unchanged
        }
        return end_date;
    }

    public RuleTarget getApplicableReceiptType() {
        return this.receipt_information == null ? null : this.receipt_information.getReceiptType();
    }

    /**
     * receipt_information is non-null whenever receiptType is non-null, so the later call on the
     * wrapper cannot hit a null wrapper.
     */
    public RuleTarget getApplicableMTRMall() {
        RuleTarget receiptType = getApplicableReceiptType();
        if (receiptType != null && receiptType.code.equals("mtr_mall")) {
            return this.receipt_information.getMTRMall();
        }
        else {
            return null;
        }
    }

    public class RuleTarget {
        public String uid;
        public String code;
        public String title;
        public String district;
        public int mall_sorting;
    }

    /**
     * Both getters return the first list entry, or null when the list is null or empty.
     */
    public class RuleTargetWrapper {
        public List<RuleTarget> mtr_mall;
        public List<RuleTarget> self_earn_receipt_type;

        private RuleTarget getMTRMall() {
            if (mtr_mall == null || mtr_mall.size() <= 0) {
                return null;
            }
            return mtr_mall.get(0);
        }

        private RuleTarget getReceiptType() {
            if (self_earn_receipt_type == null || self_earn_receipt_type.size() <= 0) {
                return null;
            }
            return self_earn_receipt_type.get(0);
        }
    }

}
