/*
 * Holds zalvelor history entries along with a page message, remarks and a count. Each entry has a
 * number, an id, purchase and registration dates, a registration number and a status object.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

public class BpsZalveLorDataResponse extends MCBaseResponse {
    LangResponse page_message;
    /**
     * Kept as text and set separately from zalvelor_history, so it need not equal the list size;
     * nothing here checks one against the other.
     */
    String count;
    List<ZalveLorHistory> zalvelor_history;
    LangResponse remarks;

    public LangResponse getPage_message() {
        return page_message;
    }

    public String getCount() {
        return count;
    }

    public List<ZalveLorHistory> getZalvelor_history() {
        return zalvelor_history;
    }

    public LangResponse getRemarks() {
        return remarks;
    }

    /**
     * This is a non-static inner class. Each instance belongs to an enclosing
     * BpsZalveLorDataResponse, so code outside this class needs outer.new ZalveLorHistory().
     */
    public class ZalveLorHistory{
        String zalvelor_no;
        String id;
        String purchase_date;
        String registration_date;
        String registration_no;
        /**
         * Only the status is an object; the dates and numbers are plain strings returned without
         * parsing.
         */
        LangResponse registration_status;

        public String getId() {
            return id;
        }

        public String getRegistration_date() {
            return registration_date;
        }

        public String getZalvelor_no() {
            return zalvelor_no;
        }

        public String getPurchase_date() {
            return purchase_date;
        }

        public String getRegistration_no() {
            return registration_no;
        }

        public LangResponse getRegistration_status() {
            return registration_status;
        }
    }
}
