/*
 * Types the CMS car park availability response as entries, each pairing a carpark_id with mall
 * references and availability figures stored as strings. Entries parses those strings to numbers
 * on demand, and getCarpark scans the inherited entry list for a matching id.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import android.content.Context;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;

import java.util.List;

public class LSCMSMTRMallCarParkAvailabilityResponse extends LSCMSBaseResponse<LSCMSMTRMallCarParkAvailabilityResponse.Entries> {

    public static class Entries {

        public String title;
        public String uid;
        public List<MTRMall> mtr_mall;
        public boolean display_carpark_availability;
        public String carpark_id;
        public String carpark_availability;
        public String ev_charging_availability;

        /**
         * Integer.valueOf throws NumberFormatException for null or non-numeric text, so "12" gives
         * 12 while "abc" or null gives 0.
         */
        public int getCarparkAvailability() {
            try {
                return Integer.valueOf(carpark_availability);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Round-trips through Integer, so "07" shows as "7". Unparsable or null text shows the
         * carpark_empty string resource instead.
         */
        public String getCarparkAvailabilityString(Context context) {
            try {
                return String.valueOf(Integer.valueOf(carpark_availability));
            } catch (NumberFormatException e) {
                return context.getString(R.string.carpark_empty);
            }
        }

        /**
         * Falls back to -1 rather than 0, so callers can tell unparsable or null text apart from a
         * parsed count of zero.
         */
        public int getEvChargingAvailability() {
            try {
                return Integer.valueOf(ev_charging_availability);
            } catch (NumberFormatException e) {
                return -1;
            }
        }


    }

    /**
     * Returns null for a null or empty id. Otherwise it returns the first entry whose carpark_id
     * equals the id, or null if none does. Calling equals on the argument keeps a null carpark_id
     * from throwing.
     */
    public LSCMSMTRMallCarParkAvailabilityResponse.Entries getCarpark(String carparkId) {
        if (TextUtils.isEmpty(carparkId)) {
            return null;
        }
        for (LSCMSMTRMallCarParkAvailabilityResponse.Entries entry : getEntries()) {
            if (carparkId.equals(entry.carpark_id)) {
                return entry;
            }
        }
        return null;
    }

}
