/*
 * Holds a history reply made of a list of card-linked point entries, a page message and a list of
 * year-month strings. It only stores and returns these values and computes nothing.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

public class BonusPointsRegistrationHistoryResponse extends MCBaseResponse {
    /**
     * Reference fields start as null, so each getter returns null until the field is filled. Each
     * getter hands back the stored list itself, not a copy.
     */
    List<BpHistory> bp_card_history;
    LangResponse page_message;
    List<String> year_month_list;

    public LangResponse getPage_message() {
        return page_message;
    }

    public List<String> getYear_month_list() {
        return year_month_list;
    }

    public List<BpHistory> getBp_card_history() {
        return bp_card_history;
    }

    /**
     * Static nested, so entries can be created without an enclosing response object.
     */
    public static class BpHistory{
        String bp_card_code;
        String bp_earned;
        String date;
        String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBp_card_code() {
            return bp_card_code;
        }

        public void setBp_card_code(String bp_card_code) {
            this.bp_card_code = bp_card_code;
        }

        public String getBp_earned() {
            return bp_earned;
        }

        public void setBp_earned(String bp_earned) {
            this.bp_earned = bp_earned;
        }

    }
}
