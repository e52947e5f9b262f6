/*
 * Stores a points history reply: entries with earned points, date and id, plus a page message and
 * year-month strings. Unlike the registration history, its entries have no card code, and the
 * entry class is inner, so creating one needs an enclosing BpsHistoryResponse.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

public class BpsHistoryResponse extends MCBaseResponse {

    List<BpHistory> bp_history;
    LangResponse page_message;
    List<String> year_month_list;

    public LangResponse getPage_message() {
        return page_message;
    }

    public void setPage_message(LangResponse page_message) {
        this.page_message = page_message;
    }

    public List<String> getYear_month_list() {
        return year_month_list;
    }

    public List<BpHistory> getBp_history() {
        return bp_history;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getBp_history.
     */
    public void setBp_history(List<BpHistory> bp_history) {
        this.bp_history = bp_history;
    }

    public class BpHistory{
        String bp_earned;
        String date;
        String id;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getBp_earned() {
            return bp_earned;
        }

    }
}
