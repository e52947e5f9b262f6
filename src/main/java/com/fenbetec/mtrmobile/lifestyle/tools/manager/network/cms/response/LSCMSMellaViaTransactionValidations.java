/*
 * Filters the transaction validation entries down to those in effect today in Hong Kong that also
 * have an applicable receipt type.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LSCMSMellaViaTransactionValidations extends LSCMSResponse {

    public List<MellaViaTransactionValidation> entries;

    public List<MellaViaTransactionValidation> getEffectiveValidations(){
        DateFormat df = DateFormatUtils.dashDateFormat;
        // Today's date is formatted in the Hong Kong zone, so the cut-over follows Hong Kong
        // midnight rather than the device's zone.
        df.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        String currentDate = df.format(new Date());

        List<MellaViaTransactionValidation> validations = new ArrayList<>(entries.size());
        for(MellaViaTransactionValidation transactionValidation: entries) {
            // Dates are compared as strings, so start_date and end_date must use the same format
            // that dashDateFormat produces for string order to match date order. Both ends are
            // inclusive, so an entry whose end_date equals today is still effective.
            boolean effective = transactionValidation.start_date.compareTo(currentDate)<=0 &&
                    transactionValidation.end_date.compareTo(currentDate)>=0;

            // Entries with no applicable receipt type are dropped even when their dates are in
            // range.
            if(effective && transactionValidation.getApplicableReceiptType()!=null){
                validations.add(transactionValidation);
            }
        }

        return validations;
    }

}
